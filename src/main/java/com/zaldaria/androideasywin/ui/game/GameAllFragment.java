/*
 * Shows the user's game records as a pull-to-refresh list that loads more pages when scrolled to
 * the end, or an empty panel when there is nothing to show. loadData wires the refresh, scroll and
 * retry listeners and asks for the first page. Every request goes through loadPage, whose callback
 * replaces records on page 1 or appends to them on later pages, then calls showRecords, which
 * chooses between the list and showEmptyState. The fields page, loadedPage, totalPages, hasMore
 * and loadIdle are shared by the listeners and the callback; they decide whether another page may
 * be requested and which page to return to after a failure.
 */
package com.zaldaria.androideasywin.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetGameRecordList;
import com.zaldaria.androideasywin.data.entity.GameRecordList;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.GameRecordAdapter;
import com.zaldaria.androideasywin.ui.activity.GameRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;

import java.util.List;

public class GameAllFragment extends BaseFragment {
    @BindView(R.id.srl_all)
    SwipeRefreshLayout srlAll;
    @BindView(R.id.rv_all)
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
    /**
     * Null until a page-1 response supplies a list; showEmptyState treats null and empty
     * differently.
     */
    private List<GameRecordList> records;
    private LinearLayoutManager layoutManager;
    private GameRecordAdapter adapter;
    /**
     * Page number sent by the next loadPage call; refresh sets it to 1 and loadNextPage raises it
     * by one.
     */
    private int page = 1;
    /**
     * Last page that loaded successfully; page is set back to it after a failed request.
     */
    private int loadedPage = 1;
    /**
     * Read only from a page-1 response; the scroll listener stops paging once page reaches it.
     */
    private int totalPages;
    /**
     * Cleared when all pages are loaded or fewer than 20 records are held; only pull-to-refresh
     * sets it back.
     */
    private boolean hasMore = true;
    /**
     * False while a scroll-triggered page load is running, until onComplete; refresh and further
     * paging are refused meanwhile.
     */
    private boolean loadIdle = true;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is kept for the adapter, toasts and intents, and for the cast in
        // onRequestError.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_game_all, container, false);
    }

    @Override
    protected void loadData() {
        srlAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused while a page load runs or before any list has been shown (no
                // adapter yet); the spinner is stopped here because no request is made whose
                // onComplete would stop it.
                if(!loadIdle || null == adapter) {
                    srlAll.setRefreshing(false);
                    return;
                }
                // Going back to page 1 makes onSuccess replace the held records instead of
                // appending to them.
                hasMore = true;
                page = 1;
                loadPage(false);
            }
        });
        layoutManager = new LinearLayoutManager(context);
        rvAll.setLayoutManager(layoutManager);
        rvAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept from onScrolled, because onScrollStateChanged is not given the visible range.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No paging while a refresh runs, so page 1 and a later page are not requested
                // together.
                if (null == adapter || null == srlAll || srlAll.isRefreshing()) {
                    return;
                }
                int itemCount = adapter.getItemCount();
                // E.g. with 20 items, a last visible index of 19 gives 20, equal to itemCount, so
                // only a settled list with its last row in view passes.
                int position = lastVisiblePosition + 1;//索引值加1才是当前所有item的数量，值大一位
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position == itemCount) {
                    //最后一个item显示时触发请求
                    if (null != records && page >= totalPages) {//已加载全部页面
                        hasMore = false;
                        adapter.setFilterType("2");
                    } else if (null != records && hasMore && loadIdle) {//滚动加载
                        loadNextPage();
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
            public void onClick(View v) {
                //重新加载页面
                loadPage(true);
            }
        });
        // The first load and the retry button pass isFront true; refresh and scroll paging pass
        // false.
        loadPage(true);
    }

    /**
     * 加载数据
     */
    private void loadPage(final boolean isFront) {
        // Final so the callback can read the parsed records and page count from it after success.
        final GetGameRecordList request = new GetGameRecordList(page);
        RequestCallback callback = new RequestCallback() {
            // Set only in onSuccess; onComplete reads it to decide whether to roll page back.
            private boolean succeeded;

            @Override
            public void onSuccess(String resp) {
                succeeded = true;
                // E.g. loadedPage 2 and scrolling sets page 3: if page 3 succeeds, loadedPage
                // becomes 3; otherwise onComplete returns page to 2, so the next scroll asks for 3
                // again.
                loadedPage = page;
                if (1 == page) {
                    // Page 1 replaces the whole list and is the only place totalPages is set.
                    records = request.getRecords();
                    totalPages = request.getTotal_pages();
                    showRecords();
                } else {
                    // Later pages come through loadNextPage, which requires records to be
                    // non-null; a null page result adds nothing.
                    List<GameRecordList> recordList = request.getRecords();
                    if (null != recordList) {
                        records.addAll(recordList);
                    }
                    showRecords();
                }
            }

            @Override
            public void onConnectError(String errorMsg) {
                // Errors on later pages leave the shown rows alone; on page 1, showRecords falls
                // through to the empty panel when records is still null, which offers the retry
                // button.
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Code -2000 sends the user to LoginActivity and closes the host; the cast throws
                // ClassCastException unless the host is a GameRecordListActivity.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(context, errorMsg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                    ((GameRecordListActivity) context).closePage();
                } else {
                    if (1 == page) {
                        showRecords();
                    }
                }
            }

            @Override
            public void onEmptyError() {
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                // This handler calls showEmptyState directly rather than showRecords, so on a
                // failed page-1 refresh the list is hidden even if earlier records are still held,
                // and the no-data text is shown.
                if (1 == page) {
                    showEmptyState();
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                if (1 == page) {
                    showRecords();
                }
            }

            @Override
            public void onComplete() {
                // Resets the paging guard, rolls page back to loadedPage unless a success was
                // seen, then stops the refresh spinner.
                loadIdle = true;
                if (!succeeded) {
                    page = loadedPage;
                }
                // srlAll becomes null once the view binding is cleared, which can happen before a
                // late response arrives.
                if (null != srlAll) {
                    if (srlAll.isRefreshing()) {
                        srlAll.setRefreshing(false);
                    }
                }
            }
        };
        // The request is started by constructing DialogRequestCallback with the callback and
        // isFront; no reference to it is kept.
        new DialogRequestCallback(context, getChildFragmentManager(), request, callback, isFront, false);
    }

    /**
     * 展示记录
     */
    private void showRecords() {
        // Reached with null or empty records after page-1 errors or an empty result.
        if (null == records || records.size() <= 0) {//没有加载到数据
            showEmptyState();
            return;
        }
        llEmpty.setVisibility(View.GONE);
        srlAll.setVisibility(View.VISIBLE);
        // The adapter is created on the first non-empty result and reused after that; until it
        // exists, pull-to-refresh does nothing.
        if (null == adapter) {
            adapter = new GameRecordAdapter(context, records);
            rvAll.setAdapter(adapter);
        } else {
            adapter.setRecords(records);
        }
        // The threshold counts all records held, not only the latest page: e.g. 15 after page 1
        // clears hasMore and sets "2", while 40 after page 2 keeps "1".
        if (records.size() < 20) {
            hasMore = false;
            adapter.setFilterType("2");
        } else {
            adapter.setFilterType("1");
        }
    }

    /**
     * 未加载到数据
     */
    private void showEmptyState() {
        // Null means no usable response, so the failure text and the retry button are shown; an
        // empty list means there were no records, so the no-data text is shown without a retry.
        if (null == records) {//没有获取到数据
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.access_subscription_information_failed));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {//数据不存在
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.no_data));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlAll.setVisibility(View.GONE);
    }

    /**
     * 滚动加载下一页
     */
    private void loadNextPage() {
        // Checking records keeps page from advancing before any page-1 data exists.
        if (null != records) {
            loadIdle = false;
            page += 1;
            loadPage(false);
        }
    }
}
