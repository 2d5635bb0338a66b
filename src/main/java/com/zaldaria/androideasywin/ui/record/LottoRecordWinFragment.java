/*
 * Shows a paged list of RecordList items, built like the all-records list except that each
 * GetRecordList request passes 1 as a second argument. It supports pull-to-refresh, load-more when
 * scrolling stops at the end, and a failed or empty panel with a retry button. loadData sets up
 * the listeners and sends the first request. The callbacks of each request update records, page
 * and loadedPage and then call showRecords. ready stops new load-more and refresh requests while a
 * load-more request is out. loadData relies on the context stored in createView and on the bound
 * views.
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

public class LottoRecordWinFragment extends BaseFragment{
    @BindView(R.id.refresh_win)
    SwipeRefreshLayout srlWin;
    @BindView(R.id.recycler_win)
    RecyclerView rvWin;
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
     * Stays null until a page-1 response brings a list. null selects the failure text in
     * showEmptyState, while an empty list selects the no-records text. Later pages are added to
     * this list.
     */
    private List<RecordList> records;
    /**
     * page is the number for the next request: loadNextPage increments it, refresh sets it to 1,
     * and onComplete sets it back to loadedPage. totalPages is read only from page-1 responses and
     * is 0 until then.
     */
    private int page=1,totalPages;
    /**
     * Last page that loaded successfully; page is set back to it after every request.
     */
    private int loadedPage=1;
    private boolean hasMore=true;//还有下一页，默认有
    private boolean ready=true;//没有正在进行的分页请求

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        //当前列表不为空，分页请求
        if(records!=null){
            // Cleared here and set again only in onComplete, so no scroll or refresh request
            // overlaps this one. With page 2 loaded, this asks for page 3.
            ready=false;
            page++;
            loadRecords(false);
        }
    }

    /**
     * 请求注单数据
     */
    private void loadRecords(boolean isLoading) {
        // The callbacks compare the page field at the time they run, not the page this request
        // used.
        GetRecordList request=new GetRecordList(page,1);
        RequestCallback callback=new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                // On page 1, a failure shows the failed or empty panel through showRecords. On a
                // later page, it undoes the increment.
                if(1==page){
                    showRecords();
                }else{
                    page--;
                }
            }

            @Override
            public void onEmptyError() {
                // Later pages are not stepped back here; onComplete resets page from loadedPage.
                if(1==page){
                    showRecords();
                }
            }

            @Override
            public void onComplete() {
                // After a failed request for page 4 with loadedPage 3, page is set back to 3.
                // After a success, the two already match.
                ready=true;
                page=loadedPage;
                //取消刷新动画
                if(null!=srlWin&&srlWin.isRefreshing()){
                    srlWin.setRefreshing(false);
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
                // -2000 shows the message, opens LoginActivity and closes the host, which must be
                // a LottoRecordListActivity or the cast throws ClassCastException.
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
                // Recorded before anything else so that onComplete keeps this page.
                loadedPage=page;
                if(1==page){
                    // A page-1 response replaces the list and totalPages, which is how a refresh
                    // discards appended pages.
                    records=request.getBet_records();
                    totalPages=request.getTotal_pages();
                    showRecords();
                }else{
                    List<RecordList> temp=request.getBet_records();
                    if(null!=temp){
                        // Adds to the list the adapter already holds; a page with no list adds
                        // nothing and still redraws.
                        records.addAll(temp);
                    }
                    showRecords();
                }
            }
        };
        // isLoading is true only for the first load and for retry. The final argument is false for
        // every request.
        new DialogRequestCallback(context, getChildFragmentManager(),request,callback,isLoading,false);
    }

    /**
     * 展示“无数据”状态
     */
    private void showEmptyState() {
        // Null means no page-1 data was received, so the retry button appears; otherwise the list
        // is empty and the button is hidden.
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
        srlWin.setVisibility(View.GONE);
    }

    /**
     * 展示记录（先判断是否有记录）
     */
    private void showRecords() {
        if(records!=null&&records.size()>0){
            llEmpty.setVisibility(View.GONE);
            srlWin.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty list and reused afterwards.
            if(null==adapter){
                adapter=new RecordListAdapter(context,records);
                rvWin.setAdapter(adapter);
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
        srlWin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requires a list on screen and no load-more request out; otherwise the spinner is
                // stopped straight away.
                if(ready&&null!=adapter){
                    hasMore=true;
                    page=1;
                    loadRecords(false);
                }else{
                    srlWin.setRefreshing(false);
                }
            }
        });
        layoutManager=new LinearLayoutManager(context);
        rvWin.setLayoutManager(layoutManager);
        //上拉加载
        rvWin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on each scroll and read when scrolling stops.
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
                if(null!=srlWin&&!srlWin.isRefreshing()){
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
                // Retries the current page, with the loading flag set.
                loadRecords(true);
            }
        });
        loadRecords(true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity stored here serves as context for requests, toasts, the adapter and
        // Intents.
        context=getActivity();
        return inflater.inflate(R.layout.fragment_lotto_record_win,container,false);
    }
}
