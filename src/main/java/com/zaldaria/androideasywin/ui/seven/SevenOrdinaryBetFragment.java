/*
 * Shows one six-column number grid backed by NumberSelectAdapter2, with a shake button for a
 * random pick. The adapter builds the BettingEntity the host asks for, and it survives a view
 * rebuild, so a later initViews call reattaches it to the new grid. createView stores the host
 * activity that initViews then casts to SevenOutOf36Activity.
 */
package com.zaldaria.androideasywin.ui.seven;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.NumberSelectAdapter2;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SevenOrdinaryBetFragment extends BaseFragment {

    @BindView(R.id.sumvalue_drop)
    DropLinearLayout llSumvalue;
    @BindView(R.id.lv_shake_ordinary)
    LinearLayout llShake;
    @BindView(R.id.lv_sumvalue)
    RecyclerView rvSumValue;
    private NumberSelectAdapter2 ordinaryAdapter;
    /**
     * This list is handed to the adapter once and is not read again here.
     */
    private List<String> numbers = new ArrayList<>();
    private Context activity;

    @Override
    protected void initViews() {
        int historyHeight = ((SevenOutOf36Activity) activity).getHistoryHeight();
        // The drop panel's maximum height follows the history height the host activity reports.
        updateDropHeight(historyHeight);
        GridLayoutManager rvSumValueManager = new GridLayoutManager(activity, 6);
        rvSumValue.setLayoutManager(rvSumValueManager);
        // When the adapter already exists, it is reattached to the new grid and refreshed, so
        // earlier selections survive.
        if (ordinaryAdapter == null) {
            ordinaryAdapter = new NumberSelectAdapter2(activity,numbers);
            rvSumValue.setAdapter(ordinaryAdapter);
        } else {
            rvSumValue.setAdapter(ordinaryAdapter);
            ordinaryAdapter.notifyDataSetChanged();
        }
        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShake();
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater
                .inflate(R.layout.fragment_sevenordinarybet, container, false);
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    public void clearSelections() {
        if (ordinaryAdapter != null) {
            ordinaryAdapter.clearSelection();
        }
    }

    /**
     * Returns null until initViews has created the adapter, so callers must handle a null betting.
     */
    public BettingEntity getBetting() {
        if (ordinaryAdapter != null) {
            return ordinaryAdapter.createBetting();
        } else {
            return null;
        }

    }

    public void onShake() {
        if (ordinaryAdapter != null) {
            // The random pick and its display are left entirely to the adapter.
            ordinaryAdapter.randomPick();
        }
    }

    public void collapseSumValue() {
        llSumvalue.collapse();
    }

    /**
     * Posting queues the height change on the panel rather than applying it during the current
     * call.
     */
    public void updateDropHeight(final int height) {
        llSumvalue.post(new Runnable() {
            @Override
            public void run() {
                llSumvalue.setMaxDropHeight(height);
            }
        });
    }


}
