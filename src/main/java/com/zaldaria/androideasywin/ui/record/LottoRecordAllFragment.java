/*
 * Shows a paged list of RecordList items fetched with GetRecordList(page), with pull-to-refresh,
 * load-more when scrolling stops at the end, and a failed or empty panel with a retry button.
 * loadData wires the listeners and makes the first request. loadRecords builds one request per
 * page and hands it, with a RequestCallback, to DialogRequestCallback. Those callbacks update
 * records, page and loadedPage and then call showRecords. The fields page, loadedPage, hasMore and
 * ready are shared by the callbacks and the listeners. ready stops new load-more and refresh
 * requests while a load-more request is out. loadData relies on the context stored in createView
 * and on the bound view fields.
 */
package com.zaldaria.androideasywin.ui.record;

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
import com.zaldaria.androideasywin.data.achieve.GetRecordList;
import com.zaldaria.androideasywin.data.entity.RecordList;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.LottoRecordListActivity;
import com.zaldaria.androideasywin.ui.adapter.RecordListAdapter;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.List;

public class LottoRecordAllFragment extends BaseFragment{
    @BindView(R.id.refresh_all)
    SwipeRefreshLayout srlAll;
    @BindView(R.id.recycler_all)
    RecyclerView rvAll;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    private Context context;
    private LinearLayoutManager layoutManager;
    private RecordListAdapter adapter;

    /**
     * Null until a page-1 response succeeds, and still null if that response carries no list.
     * showEmptyState reads null as a failed load and an empty list as no records. Later pages are
     * appended to this same list.
     */
    private List<RecordList> records;
    /**
     * page is the number sent with the next request; loadNextPage raises it and refresh sets it to
     * 1. totalPages is set only from a page-1 response and is 0 before one arrives.
     */
    private int page=1,totalPages;
    /**
     * Last page that loaded successfully; page is set back to it after every request.
     */
    private int loadedPage=1;
    private boolean hasMore=true;//还有下一页，默认有
    private boolean ready=true;//没有正在进行的分页请求

    /**
     * 展示“无数据”状态
     */
    private void showEmptyState() {
        // Null means no page-1 data arrived, so the failure text and the retry button are shown. A
        // non-null list only reaches here when it is empty.
        if(records==null){
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.text_get_failed));
            btnEmpty.setVisibility(View.VISIBLE);
        }else{
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.text_record_empty_more));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        // showRecords makes the swipe layout visible again and hides this panel once records
        // exist.
        srlAll.setVisibility(View.GONE);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        //当前列表不为空，分页请求
        if(records!=null){
            // ready stays false until onComplete, so the scroll listener and pull-to-refresh start
            // no other request meanwhile. With page at 1, this asks for page 2.
            ready=false;
            page++;
            loadRecords(false);
        }
    }

    /**
     * 请求注单数据
     */
    private void loadRecords(boolean isLoading) {
        // The callbacks below read the page field when they run, not the page this request was
        // built with.
        GetRecordList request=new GetRecordList(page);
        RequestCallback callback=new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                // On page 1, a failure goes to showRecords, which shows the failed or empty panel
                // when no records are held. On a later page, it steps page back by one.
                if(1==page){
                    showRecords();
                }else{
                    page--;
                }
            }

            @Override
            public void onEmptyError() {
                // For later pages this leaves page as it is, so it relies on onComplete restoring
                // it from loadedPage.
                if(1==page){
                    showRecords();
                }
            }

            @Override
            public void onComplete() {
                // Releases the load-more gate and restores page. After a failed request for page 3
                // with loadedPage 2, page returns to 2; after a success, loadedPage already equals
                // page.
                ready=true;
                page=loadedPage;
                //取消刷新动画
                if(null!=srlAll&&srlAll.isRefreshing()){
                    srlAll.setRefreshing(false);
                }
            }

            @Override
            public void onParseError(String msg) {
                if(1==page){
                    showRecords();
                }else{
                    page--;
                }
            }

            @Override
            public void onRequestError(ErrorMsg errMsg) {
                // Code -2000 shows the message, opens LoginActivity and closes the host. The cast
                // needs the host activity to be a LottoRecordListActivity, or it throws
                // ClassCastException.
                if(-2000==errMsg.code){
                    ToastUtils.showLongText(context,errMsg.message);
                    startActivity(new Intent(context,LoginActivity.class));
                    ((LottoRecordListActivity)context).closeActivity();
                }else if(1==page){
                    showRecords();
                }else{
                    page--;
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errMsg) {
                if(1==page){
                    showRecords();
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Set first so that the restore in onComplete keeps this page.
                loadedPage=page;
                if(1==page){
                    // Page 1 replaces the whole list and sets totalPages, so a pull-to-refresh
                    // drops earlier pages.
                    records=request.getBet_records();
                    totalPages=request.getTotal_pages();
                    showRecords();
                }else{
                    List<RecordList> temp=request.getBet_records();
                    if(null!=temp){
                        // Appends into the list the adapter already holds. A response with no list
                        // adds nothing but still redraws.
                        records.addAll(temp);
                    }
                    showRecords();
                }
            }
        };
        // isLoading is true for the first load and for retry, and false for refresh and load-more.
        // The last argument is always false here.
        new DialogRequestCallback(context, getChildFragmentManager(),request,callback,isLoading,false);
    }

    /**
     * 展示记录（先判断是否有记录）
     */
    private void showRecords() {
        if(records!=null&&records.size()>0){
            llEmpty.setVisibility(View.GONE);
            srlAll.setVisibility(View.VISIBLE);
            // The adapter is created once and then reused; refresh and later pages hand it the
            // current list.
            if(null==adapter){
                adapter=new RecordListAdapter(context,records);
                rvAll.setAdapter(adapter);
            }else{
                adapter.setRecords(records);
            }
            //不足一页，没有更多
            if(records.size()<20){
                hasMore=false;
                adapter.setType("2");
            }else{
                adapter.setType("1");
            }

        }else{
            showEmptyState();
        }
    }

    @Override
    protected void loadData() {
        //下拉刷新
        srlAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only starts once a list is shown and no load-more request is out;
                // otherwise the spinner stops at once.
                if(ready&&null!=adapter){
                    hasMore=true;
                    page=1;
                    loadRecords(false);
                }else{
                    srlAll.setRefreshing(false);
                }
            }
        });
        layoutManager=new LinearLayoutManager(context);
        rvAll.setLayoutManager(layoutManager);
        //上拉加载
        rvAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept up to date on every scroll so the idle check below sees the last visible
            // position.
            private int lastVisiblePosition;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的itemPosition
                lastVisiblePosition=layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果adapter空，退出
                if(null==adapter){
                    return;
                }
                //刷新时就让它等等
                if(null!=srlAll&&!srlAll.isRefreshing()){
                    // 停止滚动且已经到最后一个数据项
                    if(RecyclerView.SCROLL_STATE_IDLE==newState&&lastVisiblePosition+1==adapter.getItemCount()){
                        //判断是否已达到最大页数/已无更多数据
                        if(null!=records&&page>=totalPages){
                            hasMore=false;
                            adapter.setType("2");
                            return;
                        }
                        //还有下一页
                        if(null!=records&&hasMore&&ready){
                            loadNextPage();
                        }
                    }
                }
            }
        });
        //点击重试
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page, with the loading flag set.
                loadRecords(true);
            }
        });
        loadRecords(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored activity is used by every request, toast, adapter and Intent in this class.
        context=getActivity();
        return inflater.inflate(R.layout.fragment_lotto_record_all,container,false);
    }
}
