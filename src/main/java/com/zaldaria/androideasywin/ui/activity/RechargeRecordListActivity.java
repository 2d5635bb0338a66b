/*
 * Shows the user's recharge history as a paged list, with pull-to-refresh and load-more on scroll.
 * initViews wires the back button, the refresh listener, the scroll listener and the retry button,
 * then asks for page 1. loadRecords requests the current page, and its callback either replaces
 * the list (page 1) or appends to it. showRecords then chooses between the list and the empty
 * view. The fields page, loadedPage, canLoad and hasMore are shared by all of these: loadNextPage
 * clears canLoad and bumps page, and onComplete restores both so loads don't overlap.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetRechargeRecordList;
import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.RechargeRecordAdapter;

import java.util.List;

/**
 * 充值记录列表页
 */
public class RechargeRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * Page number sent with the next request. It starts at 1, and a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Last page that loaded successfully; page is set back to it after every request.
     */
    private int loadedPage = 1;
    /**
     * Set to false once a short list or the last page is seen, and set back to true by a refresh.
     * Only the scroll listener reads it before loading more.
     */
    private boolean hasMore = true;
    /**
     * Cleared by loadNextPage and set again in onComplete, so neither a second load-more nor a
     * refresh can start while a later page is still in flight.
     */
    private boolean canLoad = true;
    private LinearLayoutManager layoutManager;
    private RechargeRecordAdapter adapter;
    private List<RechargeOrWithdrawRecord> records;
    /**
     * Page count the server reports with page 1. The scroll listener compares page against it to
     * decide whether another page exists.
     */
    private int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(R.string.recharge_list));
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                if (!canLoad || adapter == null) {
                    // A refresh is dropped before the first list has been shown (adapter is still
                    // null) or while a next page is loading. The spinner is stopped here so it
                    // doesn't keep turning.
                    srlList.setRefreshing(false);
                } else {
                    hasMore = true;
                    page = 1;
                    loadRecords(false);
                }
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed on every scroll step, so that when scrolling stops the listener knows
            // whether the last row is on screen.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter != null && !srlList.isRefreshing()) {
                    // Acts only when scrolling settles with the last adapter item in view. For
                    // example, with 20 items, lastVisiblePosition 19 gives 19 + 1 == 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                        // Once the last reported page is loaded, no request is made. The footer
                        // gets the same type "2" that showRecords sets when no more data remains.
                        if (records != null && (page >= totalPages)) {
                            hasMore = false;
                            adapter.setType("2");
                        } else {
                            if (records != null && hasMore && canLoad) {
                                loadNextPage();
                            }
                        }
                    }
                }
            }
        });
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords(true);
            }
        });
        loadRecords(true);
    }

    private void loadRecords(boolean showLoading) {
        GetRechargeRecordList request = new GetRechargeRecordList(page + "");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String url) {//成功回调
                // Remembers the page that succeeded, so onComplete can put page back to it.
                loadedPage = page;
                // Page 1 replaces the list and the page total, which is how a refresh discards
                // appended pages. Later pages append to the existing list, which loadNextPage only
                // allows to be non-null.
                if (1 == page) {
                    records = request.getRechargeOrWithdrawRecords();
                    totalPages = request.getTotal_pages();
                    showRecords();
                } else {
                    List<RechargeOrWithdrawRecord> moreRecords = request.getRechargeOrWithdrawRecords();
                    if (moreRecords != null) {
                        records.addAll(moreRecords);
                    }
                    showRecords();
                }
            }

            @Override
            public void onErrorCode(ErrorMsg errorMsg) {
                // Code -2000 sends the user to the login screen and closes this one. For any other
                // code on page 1, showRecords redraws: an earlier list is shown again, and a first
                // load with no records shows the network-error view.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                } else {
                    if (1 == page) {
                        showRecords();
                    }
                }
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                // A failed later page leaves the shown list untouched. Its page number is rolled
                // back in onComplete.
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onError(String url) {
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onCancel(String url) {
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onNetworkError() {
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onComplete() {
                // Re-enables loading and undoes an unconfirmed page bump. For example, a failed
                // request for page 3 after page 2 loaded puts page back to 2, so the next scroll
                // asks for page 3 again.
                canLoad = true;
                page = loadedPage;
                if (srlList.isRefreshing()) {
                    srlList.setRefreshing(false);
                }
            }
        };
        // The first load and the retry button pass true for showLoading. Refresh and load-more
        // pass false, because the swipe spinner or the list footer already shows progress.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, showLoading, false);
    }

    private void loadNextPage() {
        if (records != null) {
            // Cleared before the request so the scroll listener can't start another load until
            // onComplete runs.
            canLoad = false;
            // Incremented before the request; a failed request rolls it back in onComplete, so the
            // next scroll asks for the same page again.
            page++;
            loadRecords(false);
        }
    }

    private void showRecords() {
        // An empty list falls through to the empty view, even when a refresh returned zero
        // records.
        if (records != null && records.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            // The adapter is created with the first non-empty list. After that it is only handed
            // the updated list.
            if (adapter == null) {
                adapter = new RechargeRecordAdapter(activity, records, false);
                rvList.setAdapter(adapter);
            } else {
                adapter.setRecords(records);
            }
            // This checks the total accumulated size, not the page size. For example, a first page
            // of 12 records sets hasMore to false and footer type "2", while 20 or more records
            // give type "1".
            if (records.size() < 20) {
                hasMore = false;
                adapter.setType("2");
            } else {
                adapter.setType("1");
            }
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        // A null list means page 1 never arrived, so the network-error text and the retry button
        // are shown. A non-null empty list shows the empty-history text and hides the button. The
        // image's enabled state differs between the two cases.
        if (records == null) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.net_error));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.recharge_list_empty));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlList.setVisibility(View.GONE);
    }
}
