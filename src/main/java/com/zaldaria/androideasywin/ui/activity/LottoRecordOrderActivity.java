/*
 * Shows the ticket records of one order as a paged list, with pull-to-refresh, loading of the next
 * page when scrolled to the end, and an empty view with a retry button. Every load goes through
 * loadOrders, which sends a GetTicketsOrder request through DialogRequestCallback and handles the
 * outcome in an anonymous RequestCallback. That callback and the refresh, scroll and retry
 * listeners share page, loadedPage, orders, totalPages, hasMore and canLoadMore, which keep the
 * requested page, the last good page and the accumulated list in step. A request error with code
 * -2000 closes the record screens and opens the login screen.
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
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetTicketsOrder;
import com.zaldaria.androideasywin.data.entity.RecordTickets;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.RecordTicketAdapter;

import java.util.List;

public class LottoRecordOrderActivity extends BaseActivity{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * Read from intent extras in initViews. orderId becomes the request key, while winResult and
     * lotteryId are only handed to the adapter.
     */
    private long orderId;
    private String winResult;
    private int lotteryId;
    private LinearLayoutManager layoutManager;
    private RecordTicketAdapter adapter;

    /**
     * The 1-based page being requested. Page 1 replaces the list, and any higher page appends to
     * it.
     */
    private int page = 1;
    /**
     * Last page that loaded successfully; page is set back to it after every request.
     */
    private int loadedPage = 1;
    /**
     * Page count from the page-1 response. It stays 0 until page 1 succeeds, and later pages never
     * update it.
     */
    private int totalPages;
    /**
     * Cleared when the list is judged finished, so scrolling stops asking for pages. Only a
     * pull-to-refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Blocks overlapping loads. loadNextPage clears it and onComplete sets it again; both the
     * scroll and the refresh listeners check it.
     */
    private boolean canLoadMore = true;

    /**
     * All tickets loaded so far. Null means no page has loaded yet, which showEmptyView and the
     * scroll listener treat differently from an empty list.
     */
    private List<RecordTickets> orders;

    /**
     * Does nothing until page 1 has produced a list. Example: with page 2 shown, this blocks
     * further loads, moves page to 3 and requests it without the loading dialog.
     */
    private void loadNextPage(){
        if(orders != null){
            canLoadMore = false;
            page++;
            loadOrders(false, page);
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks read the field through
     * LottoRecordOrderActivity.this.page. ticketsOrder is final so that onSuccess can read the
     * tickets and the page count it parsed.
     */
    private void loadOrders(boolean showLoading, int page){
        // The long id becomes text by concatenation, so a missing extra sends "0".
        final GetTicketsOrder ticketsOrder = new GetTicketsOrder(orderId + "", page);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onParseError(String result) {
                // Failures on a later page leave the current list on screen and step the page back
                // so it is asked for again. A failure on page 1 goes to showEmptyView.
                if(1 == LottoRecordOrderActivity.this.page){
                    showEmptyView();
                }else {
                    LottoRecordOrderActivity.this.page--;
                }
            }

            // Same page handling as a parse error.
            @Override
            public void onConnectError(String tag) {
                if(1 == LottoRecordOrderActivity.this.page){
                    showEmptyView();
                }else {
                    LottoRecordOrderActivity.this.page--;
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                if(-2000 == error.code){//Session ID 失效
                    ToastUtils.showLongText(activity,error.message);
                    ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                    Intent toLogin = new Intent(activity, LoginActivity.class);
                    startActivity(toLogin);
                    finish();
                }else {
                    if(1 == LottoRecordOrderActivity.this.page){
                        showEmptyView();
                    }else {
                        LottoRecordOrderActivity.this.page--;
                    }
                }

            }

            // Unlike the failures above, a data error or an empty response on a later page does
            // not step page back here.
            @Override
            public void onRespDataError(ErrorMsg error) {
                if(1 == LottoRecordOrderActivity.this.page){
                    showEmptyView();
                }
            }

            @Override
            public void onEmptyError() {
                if(1 == LottoRecordOrderActivity.this.page){
                    showEmptyView();
                }
            }

            @Override
            public void onSuccess(String response) {
                // Recorded before merging, so onComplete keeps this page. Example: page 3
                // succeeding makes loadedPage 3, so the next scroll asks for page 4.
                loadedPage = LottoRecordOrderActivity.this.page;
                if(1 == LottoRecordOrderActivity.this.page){
                    // A first page replaces the whole list and resets totalPages, which is how
                    // refresh and retry start over.
                    orders = ticketsOrder.getRecordTickets();
                    totalPages = ticketsOrder.getTotal_pages();
                    showOrders();
                }else {
                    List<RecordTickets> temp = ticketsOrder.getRecordTickets();
                    // A later page with no tickets adds nothing but still redraws the list.
                    if(temp != null) {
                        orders.addAll(temp);
                    }
                    showOrders();
                }
            }

            @Override
            public void onComplete() {
                // Reopens loading and sets page back to the last good page. Example: a failed
                // request for page 4 after page 3 loaded leaves page at 3, so the next scroll asks
                // for page 4 again. It also stops the refresh spinner.
                canLoadMore = true;
                LottoRecordOrderActivity.this.page = loadedPage;
                if(srlOrder.isRefreshing()){
                    srlOrder.setRefreshing(false);
                }
            }
        };

        // showLoading is true for the first load and the retry button, and false for refresh and
        // next-page loads.
        new DialogRequestCallback(activity, getSupportFragmentManager(), ticketsOrder, callback, showLoading, false);
    }

    /**
     * With no data ever loaded it offers a retry button. With an empty list it shows a "no more"
     * message and hides the button. A list that already has tickets stays on screen.
     */
    private void showEmptyView(){
        if(orders != null && orders.size() > 0){
            return;
        }
        if(orders == null){
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.btn_network_request_more));
            btnEmpty.setVisibility(View.VISIBLE);
        }else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.text_empty_no_more));
            btnEmpty.setVisibility(View.GONE);
        }
        // The list container is hidden while the empty view shows; showOrders swaps them back.
        llEmpty.setVisibility(View.VISIBLE);
        srlOrder.setVisibility(View.GONE);
    }

    private void showOrders(){
        if(orders != null && orders.size() > 0){
            llEmpty.setVisibility(View.GONE);
            srlOrder.setVisibility(View.VISIBLE);
            // The adapter is built once around the list; later loads pass the list to it through
            // setTickets.
            if(adapter == null){
                adapter = new RecordTicketAdapter(activity, lotteryId, winResult, orders);
                rvOrder.setAdapter(adapter);
            }else {
                adapter.setTickets(orders);
            }
            //显示完之后判断是否还有更多订单
            if(orders.size() < 20){
                // The check uses the whole accumulated list. Example: 15 tickets after page 1
                // clears hasMore and sets load state "2", so no further page is requested; 20 or
                // more sets state "1".
                hasMore = false;
                adapter.setLoadState("2");
            }else {
                adapter.setLoadState("1");
            }
        }else {
            showEmptyView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_record_order;
    }

    @Override
    protected void initViews() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText(getResources().getString(R.string.title_record_order));

        // A missing order_id or lottery_id gives 0.
        orderId = getIntent().getLongExtra("order_id",0);
        winResult = getIntent().getStringExtra("win_res");
        lotteryId = getIntent().getIntExtra("lottery_id", 0);

        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is accepted only once an adapter exists and no next page is pending;
                // otherwise the spinner stops at once. An accepted refresh starts over at page 1
                // and allows more pages again.
                if (canLoadMore && adapter != null) {
                    hasMore = true;
                    page = 1;
                    loadOrders(false,page);
                }else {
                    srlOrder.setRefreshing(false);
                }
            }
        });

        layoutManager = new LinearLayoutManager(activity);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so that the idle check knows the last visible row.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //是否在底部和是否滑动
                if (null != adapter && !srlOrder.isRefreshing() && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    // Reached when scrolling stops with the last row visible, for example 21 items
                    // with last visible position 20. At or past totalPages the list is marked
                    // finished. Otherwise a page loads only when more is expected and no load is
                    // pending.
                    if (null != orders && page >= totalPages) {
                        //没有更多了
                        hasMore = false;
                        adapter.setLoadState("2");
                    } else if (null != orders && hasMore && canLoadMore) {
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
            public void onClick(View view) {
                // Retry starts again from page 1 and shows the loading dialog.
                page = 1;
                loadOrders(true,page);
            }
        });

        // The first load requests page 1 and shows the loading dialog.
        loadOrders(true,page);

    }
}
