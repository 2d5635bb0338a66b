/*
 * Shows a paged list of withdrawal records fetched by GetWithdrawRecordList, with pull-to-refresh
 * and loading of the next page when the list is scrolled to its last row. initViews wires the
 * listeners and triggers the first load. loadRecords sends the request for pageIndex, and its
 * callback updates records, totalPages and loadedPage before showRecords picks between the list
 * and the empty view. The refresh listener, the scroll listener and the callback share pageIndex,
 * loadedPage, hasMore and requestIdle, and requestIdle keeps a paging request from starting while
 * another is running.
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
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetWithdrawRecordList;
import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.adapter.RechargeRecordAdapter;

import java.util.List;

public class CashRecordListActivity extends BaseActivity {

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
     * Page to request next; page 1 replaces the list rather than appending to it.
     */
    private int pageIndex = 1;
    /**
     * Last page that loaded successfully; pageIndex is set back to it after every request.
     */
    private int loadedPage = 1;
    /**
     * Null until page 1 succeeds; showEmptyView uses null to tell "never loaded" from "loaded but
     * empty", and loadNextPage refuses to page without it.
     */
    private List<RechargeOrWithdrawRecord> records;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared once the list has fewer than 20 rows or the last page is reached; a pull-to-refresh
     * sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Total page count reported with page 1; the scroll listener stops paging once pageIndex
     * reaches it.
     */
    private int totalPages;
    private RechargeRecordAdapter adapter;
    /**
     * False from loadNextPage until onComplete, so neither scrolling nor refresh can start a
     * second request meanwhile.
     */
    private boolean requestIdle = true;

    /**
     * Requests the page in pageIndex. Errors only touch the UI on page 1, where showRecords falls
     * back to the empty view. A failed later page leaves the list as it is, and pageIndex goes
     * back so the next scroll asks for that page again.
     */
    private void loadRecords(boolean dialog) {
        // The page number goes over as a string, e.g. "3" for pageIndex 3.
        final GetWithdrawRecordList request = new GetWithdrawRecordList(pageIndex + "");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                if(1 == pageIndex) {
                    showRecords();
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onEmptyError() {
                if(1 == pageIndex) {
                    showRecords();
                }
            }

            @Override
            public void onComplete() {
                requestIdle = true;
                // Runs after success and failure alike: after a success loadedPage already equals
                // pageIndex, and after a failure it rolls pageIndex back to the last good page,
                // e.g. page 3 fails with loadedPage 2 and pageIndex ends at 2.
                pageIndex = loadedPage;
                if(srlList.isRefreshing()){
                    srlList.setRefreshing(false);
                }
            }

            @Override
            public void onParseError(String msg) {
                if(1 == pageIndex) {
                    showRecords();
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
                // -2000 sends the user back to the login screen
                if(-2000 == msg.code) {
                    ToastUtils.showLongText(activity, msg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                } else {
                    if(1 == pageIndex) {
                        showRecords();
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {
                if(1 == pageIndex) {
                    showRecords();
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Recorded before records changes, so onComplete keeps this page as the current
                // one.
                loadedPage = pageIndex;
                if(1 == pageIndex) {
                    // Page 1 replaces the whole list, which is how a refresh discards pages loaded
                    // earlier.
                    records = request.getRechargeOrWithdrawRecords();
                    totalPages = request.getTotal_pages();
                    showRecords();
                } else {
                    List<RechargeOrWithdrawRecord> r = request.getRechargeOrWithdrawRecords();
                    // A later page with no record list adds nothing but still redraws the view.
                    if(null != r) {
                        records.addAll(r);
                    }
                    showRecords();
                }
            }
        };
        // The callback object is not kept; dialog is true for the first load and the empty-view
        // button, false for refresh and paging.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, dialog, false);
    }

    private void loadNextPage() {
        // Paging before page 1 has loaded would append to a null list, so nothing happens until
        // records exists.
        if(null != records) {
            requestIdle = false;
            pageIndex++;
            loadRecords(false);
        }
    }


    private void showRecords(){
        if(null != records && records.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            // The adapter is made once, on the first non-empty result; later results hand it the
            // current list.
            if (null == adapter) {
                adapter = new RechargeRecordAdapter(activity, records, true);
                rvList.setAdapter(adapter);
            } else {
                adapter.setRecords(records);
            }
            // Compares the whole list size, not the last page: 15 rows from page 1 set hasMore
            // false and type "2", while 40 rows after two pages keep type "1".
            if (records.size() < 20) {
                hasMore = false;
                adapter.setType("2");
            } else {
                adapter.setType("1");
            }
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Null records means no page has loaded, so the button is shown; an empty non-null list
        // hides it.
        if(null == records) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(2131689940));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(2131689938));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlList.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return 2131427368;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689669));

        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs only when no request is in flight and a list has been shown;
                // otherwise the spinner is stopped at once.
                if(requestIdle && null != adapter) {
                    hasMore = true;
                    pageIndex = 1;
                    loadRecords(false);
                } else {
                    srlList.setRefreshing(false);
                }
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle-state check knows whether the last row is on
            // screen.
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(null != adapter && !srlList.isRefreshing()) {
                    // Acts only when scrolling has stopped with the final adapter item visible.
                    if (RecyclerView.SCROLL_STATE_IDLE == newState && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // With totalPages 3 and pageIndex 3 paging stops here; with pageIndex 2
                        // the next page loads if hasMore and requestIdle allow it.
                        if(null != records && pageIndex >= totalPages) {
                            hasMore = false;
                            adapter.setType("2");
                        }else if(null != records && hasMore && requestIdle) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords(true);
            }
        });
        // The first load shows the dialog and asks for page 1.
        loadRecords(true);
    }

}
