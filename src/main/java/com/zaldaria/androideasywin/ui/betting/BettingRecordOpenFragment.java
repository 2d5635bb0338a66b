/*
 * Shows a paged list of betting records in a RecyclerView, with pull-to-refresh, automatic loading
 * of the next page when the list is scrolled to its last item, and an empty or error panel with a
 * retry button. loadData wires the listeners and fires the first request; each response either
 * replaces the list (page 1) or appends to it, and showRecords then chooses between the list and
 * the panel. The fields page, loadedPage, totalPages, canLoadMore and canRefresh are shared by the
 * refresh listener, the scroll listener and the request callbacks so that a refresh and a
 * next-page load do not run together.
 */
package com.zaldaria.androideasywin.ui.betting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.achieve.GetBettingList;
import com.zaldaria.androideasywin.data.entity.BettingRecordList;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.activity.BettingRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingRecordAdapter2;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.List;

/**
 * 未结算注单Fragment
 */
public class BettingRecordOpenFragment extends BaseFragment {

    /**
     * These view fields are filled by BettingRecordOpenFragment_ViewBinding and set to null again
     * when it unbinds.
     */
    @BindView(R.id.srl_open)
    SwipeRefreshLayout srlOpen;
    @BindView(R.id.rv_open)
    RecyclerView rvOpen;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * Set in createView and used by the adapter, the toasts and the request; the error handler
     * also casts it to BettingRecordListActivity.
     */
    private Context context;
    private BettingRecordAdapter2 adapter;
    /**
     * null means the first page never loaded and selects the network-error panel; an empty list
     * selects the no-records panel instead.
     */
    private List<BettingRecordList> recordList;
    /**
     * page is the page being requested; totalPages is read only from the page 1 response.
     */
    private int page=1,totalPages;
    /**
     * Last page that loaded successfully; page is set back to it after every request.
     */
    private int loadedPage=1;
    /**
     * Read from the page 1 response and handed to the adapter on creation and on every update.
     */
    private String taxRatio;
    /**
     * canLoadMore turns false once the last page is reached; canRefresh is false while a next-page
     * request is running.
     */
    private boolean canLoadMore=true,canRefresh=true;

    /**
     * A null list shows the network-error text, enables the icon and shows the retry button; a
     * non-null list shows the no-records text without a retry button. Either way the list is
     * hidden.
     */
    private void updateEmptyView() {
        if (recordList == null) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.network_error));
            btnEmpty.setVisibility(View.VISIBLE);
        }else{
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.betting_record_empty));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlOpen.setVisibility(View.GONE);
    }

    private void showRecords() {
        //有注单时显示列表
        if(recordList!=null&&recordList.size()>0){
            llEmpty.setVisibility(View.GONE);
            srlOpen.setVisibility(View.VISIBLE);
            // The adapter is created once with the first non-empty list; later loads only push the
            // grown list and the tax ratio into it.
            if(adapter==null){
                //注单数据
                adapter=new BettingRecordAdapter2(context,1,taxRatio,recordList,null);
                rvOpen.setAdapter(adapter);
            }else{
                adapter.updateRecords(recordList,taxRatio);
            }
            // Example: with totalPages 3, loading page 3 sets tab type "2" and stops further
            // loads, while pages 1 and 2 set "1".
            if(page>=totalPages){
                //最后一页
                canLoadMore=false;
                adapter.setTabType("2");
            }else{
                adapter.setTabType("1");
            }
        }else{
            //网络错误、未查到注单
            updateEmptyView();
        }
    }

    //加载数据
    private LinearLayoutManager layoutManager;
    /**
     * Requests the page held in page; isDialog chooses whether DialogRequestCallback shows a
     * dialog while the request runs.
     */
    private void loadRecords(boolean isDialog){
        final GetBettingList bettingList=new GetBettingList(1,null,null,0,0,
                page);
        RequestCallback requestCallback=new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Records the page as loaded so that onComplete can restore page to it.
                loadedPage=page;
                if(1==page){
                    // A page 1 response replaces the whole list and is the only place where
                    // totalPages and the tax ratio are refreshed.
                    recordList=bettingList.getRecordLists();
                    totalPages=bettingList.getTotal_pages();
                    taxRatio=bettingList.getTax_ratio();
                    showRecords();
                }else{
                    List<BettingRecordList> tmpList=bettingList.getRecordLists();
                    // A later page with no records leaves the list unchanged, and showRecords then
                    // recomputes the last-page state.
                    if(tmpList!=null){
                        recordList.addAll(tmpList);
                    }
                    showRecords();
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                // Code -2000 shows the server message, opens LoginActivity and closes the host,
                // which must be a BettingRecordListActivity or the cast fails.
                if(-2000==error.code){
                    ToastUtils.showLongText(context,error.message);
                    startActivity(new Intent(context,LoginActivity.class));
                    ((BettingRecordListActivity)context).closePage();
                }else{
                    // A failed page 1 shows the error or empty panel; a failed later page steps
                    // page back so that the same page is requested again on the next scroll.
                    if(1==page)showRecords();else page--;
                }
            }

            @Override
            public void onRespDataError(ErrorMsg error) {
                // Unlike the error handlers above, this one and onEmptyError do not step page
                // back; onComplete resets page to loadedPage.
                if(1==page)showRecords();
            }

            @Override
            public void onConnectError(String errorMsg) {
                if(1==page)showRecords();else page--;
            }

            @Override
            public void onParseError(String error) {
                if(1==page)showRecords();else page--;
            }

            @Override
            public void onEmptyError() {
                if(1==page)showRecords();
            }

            @Override
            public void onComplete() {
                // Re-enables pull-to-refresh once a request finishes, whatever its outcome.
                canRefresh=true;
                // Example: if page 3 was requested and failed, page returns to 2, the last page
                // that loaded successfully.
                page=loadedPage;
                // The refresh view may already be unbound when a late response arrives, hence the
                // null check.
                if(srlOpen!=null&&srlOpen.isRefreshing()){
                    srlOpen.setRefreshing(false);
                }
            }
        };
        // Constructing DialogRequestCallback is what sends the request, and the results come back
        // through requestCallback.
        new DialogRequestCallback(context,getChildFragmentManager(),
                bettingList,requestCallback,isDialog,false);
    }

    //加载下一页
    private void loadNextPage(){
        // Does nothing until a first page has loaded; blocks refresh while the next page is in
        // flight.
        if(recordList!=null){
            canRefresh=false;
            page++;
            loadRecords(false);
        }
    }

    @Override
    protected void loadData() {
        //刷新事件
        srlOpen.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh before an adapter exists, or while a next page is loading, only stops
                // the spinner; the retry button is the way to reload from the empty panel.
                if(canRefresh&&adapter!=null){
                    canLoadMore=true;
                    // Resets page to 1 so that the response replaces the list rather than
                    // appending to it.
                    page=1;
                    loadRecords(false);
                }else{
                    srlOpen.setRefreshing(false);
                }
            }
        });

        //设置RecyclerView
        layoutManager=new LinearLayoutManager(context);
        rvOpen.setLayoutManager(layoutManager);
        //设置滚动事件
        rvOpen.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll in onScrolled and read here once scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(null!=adapter&&null!=srlOpen){
                    //不在刷新中
                    if(!srlOpen.isRefreshing()){
                        //空闲状态
                        if(newState== RecyclerView.SCROLL_STATE_IDLE){
                            //滚动到最后一项
                            if((lastVisiblePosition+1)==adapter.getItemCount()){
                                if(recordList!=null&&page>=totalPages){
                                    //最后一页，现在the End
                                    canLoadMore=false;
                                    adapter.setTabType("2");
                                }else if(recordList!=null&&canLoadMore&&canRefresh){
                                    loadNextPage();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition=layoutManager.findLastVisibleItemPosition();
            }
        });
        //刷新按钮
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with a dialog, using whatever page is current.
                loadRecords(true);
            }
        });

        // The first load shows a dialog; later refreshes and page loads do not.
        loadRecords(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is assigned here, before loadData and the callbacks use it.
        context=getActivity();
        return inflater.inflate(R.layout.fragment_betting_record_open, container,false);
    }
}
