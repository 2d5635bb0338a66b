/*
 * Shows the account's capital log as a paged list whose state lives in fields shared by the
 * request callback, the pull-to-refresh listener and the scroll listener. initViews wires those
 * listeners and asks for page 1. loadLogs asks for whichever page pageIndex names; its callback
 * stores the result and calls showLogs, which chooses between the list and the empty view and
 * tells the adapter whether more may follow. requestIdle and the refreshing state keep a refresh
 * and a next-page request from starting together.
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
import com.zaldaria.androideasywin.data.achieve.GetCapitalList;
import com.zaldaria.androideasywin.data.entity.CapitalLogs;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.adapter.CapitalLogsAdapter;

import java.util.List;

/**
 * 资金明细: the account's money movements (fund_list), paged like the other record lists. Page 1
 * replaces the list and later pages append to it, fetched when the user scrolls to the last item.
 */
public class CapitalListActivity extends BaseActivity {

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
     * Page of the current or next request: a refresh sets it to 1, only loadNextPage raises it, a
     * failed later page lowers it, and it is set to loadedPage when a request completes.
     */
    private int pageIndex = 1;
    /**
     * Last page that loaded successfully; pageIndex is set back to it after every request.
     */
    private int loadedPage = 1;
    /**
     * Null until a page-1 response is stored, and null again if such a response carries no list,
     * which showEmptyView then reports as a load failure.
     */
    private List<CapitalLogs> logs;
    private LinearLayoutManager layoutManager;
    /**
     * Once a short list or the last page clears it, only a refresh sets it again, so scrolling
     * stops asking for pages.
     */
    private boolean hasMore = true;
    /**
     * Read from page-1 responses only and compared with pageIndex in the scroll listener.
     */
    private int totalPages;
    private CapitalLogsAdapter adapter;
    /**
     * False while a next-page request is in flight, so a refresh cannot reset pageIndex under it.
     */
    private boolean requestIdle = true;

    /**
     * Requests the page in pageIndex. Errors only touch the UI on page 1, where showLogs falls
     * back to the empty view.
     */
    private void loadLogs(boolean dialog) {
        final GetCapitalList request = new GetCapitalList(pageIndex);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                // A failed page 1 still calls showLogs with the logs it already had: null on the
                // first load gives the retry view, while a failed refresh keeps the earlier list
                // on screen.
                if (1 == pageIndex) {
                    showLogs();
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onEmptyError() {
                if (1 == pageIndex) {
                    showLogs();
                }
            }

            @Override
            public void onComplete() {
                requestIdle = true;
                // Worked case: with page 1 loaded, a scroll asks for page 2. On success loadedPage
                // becomes 2 and pageIndex stays 2; on failure pageIndex returns to 1. Either way,
                // the next scroll asks for the page after the last good one.
                pageIndex = loadedPage;
                if (srlList.isRefreshing()) {
                    srlList.setRefreshing(false);
                }
            }

            @Override
            public void onParseError(String msg) {
                if (1 == pageIndex) {
                    showLogs();
                } else {
                    pageIndex--;
                }
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
                // -2000 sends the user back to the login screen
                if (-2000 == msg.code) {
                    ToastUtils.showLongText(activity, msg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                } else {
                    if (1 == pageIndex) {
                        showLogs();
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Set before the branch so that onComplete keeps pageIndex on this page.
                loadedPage = pageIndex;
                if (1 == pageIndex) {
                    logs = request.getLogs();
                    totalPages = request.getTotal_pages();
                } else {
                    List<CapitalLogs> page = request.getLogs();
                    // A later page without a list adds nothing and keeps what is shown.
                    if (null != page) {
                        logs.addAll(page);
                    }
                }
                showLogs();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, dialog, false);
    }

    private void loadNextPage() {
        if (null != logs) {
            // Marked busy before the request, so a pull-to-refresh or another idle scroll in the
            // meantime starts nothing.
            requestIdle = false;
            pageIndex++;
            loadLogs(false);
        }
    }

    private void showLogs() {
        if (null != logs && logs.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            // The adapter is made once, from the first non-empty list. Later calls hand it the
            // current list, which after paging is the same object extended by addAll.
            if (null == adapter) {
                adapter = new CapitalLogsAdapter(activity, logs);
                rvList.setAdapter(adapter);
            } else {
                adapter.setLogs(logs);
            }
            // A page holds 20 entries; fewer than 20 in all means there is nothing more to load.
            if (logs.size() < 20) {
                // The size counts all entries, not just the last page: a short second page of 15
                // after a full first page gives 35, so only the totalPages test in the scroll
                // listener stops further requests.
                hasMore = false;
                adapter.setType("2");
            } else {
                adapter.setType("1");
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * A null list means the request failed, so the retry button is shown. An empty list means
     * there are no entries.
     */
    private void showEmptyView() {
        if (null == logs) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.list_load_failed));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.list_empty_no_records));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlList.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_list;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.capital_list));

        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refused before the first list exists and while a next page loads; the spinner is
                // then stopped at once.
                if (requestIdle && null != adapter) {
                    // Starting over from page 1 allows paging again, and that page's success
                    // replaces logs and totalPages.
                    hasMore = true;
                    pageIndex = 1;
                    loadLogs(false);
                } else {
                    srlList.setRefreshing(false);
                }
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check can tell whether the last adapter row is
            // on screen.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts when scrolling stops on the footer row, never during a refresh.
                if (null != adapter && !srlList.isRefreshing()) {
                    if (RecyclerView.SCROLL_STATE_IDLE == newState && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // With totalPages 3, pageIndex is 3 once page 3 has loaded, so hasMore is
                        // cleared instead of asking for page 4.
                        if (null != logs && pageIndex >= totalPages) {
                            hasMore = false;
                            adapter.setType("2");
                        } else if (null != logs && hasMore && requestIdle) {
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
                loadLogs(true);
            }
        });
        // The first load passes true for the dialog flag, as the retry button does; refresh and
        // paging pass false.
        loadLogs(true);
    }
}
