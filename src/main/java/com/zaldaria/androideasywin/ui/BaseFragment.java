/*
 * Runs loadData lazily, once per created view, only after the view exists and the fragment has
 * been marked visible by setUserVisibleHint or onHiddenChanged. onCreateView inflates through
 * createView, binds ButterKnife and calls initViews before trying the load; onDestroyView clears
 * the view flag and unbinds after releaseViews.
 */
package com.zaldaria.androideasywin.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment{

    private Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    /**
     * Reset to true in each onCreateView so a recreated view loads again; lazyLoad clears it so
     * later visibility toggles don't reload.
     */
    private boolean needLoad = true;

    protected void lazyLoad(){
        // All three must hold; whichever of onCreateView or a visibility callback comes last
        // triggers the load.
        if (isViewCreated && isVisibleToUser && needLoad){
            needLoad = false;
            loadData();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews(){}

    protected abstract void loadData();

    protected void releaseViews(){

    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        needLoad = true;
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        initViews();
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Runs before unbind so subclasses can still reach their bound views.
        releaseViews();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            isVisibleToUser = true;
            onVisible();
        }else{
            isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists only records visibility; the lazyLoad in
        // onCreateView then does the load.
        if (getUserVisibleHint()){
            this.isVisibleToUser = true;
            onVisible();
        }else{
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
}
