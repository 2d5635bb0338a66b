/*
 * Shows draw notices from GetDrawNotices in a swipe-to-refresh list, with an empty view for when
 * nothing is available. loadNotices is the one loading path. It runs at start and from the empty
 * view's button with a loading dialog, and from swipe refresh without one. A successful non-empty
 * result hides the empty view and fills or updates the adapter, while onComplete stops the spinner
 * and shows the empty view whenever notices is still null or empty.
 */
package com.zaldaria.androideasywin.ui.activity;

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
import com.zaldaria.androideasywin.data.achieve.GetDrawNotices;
import com.zaldaria.androideasywin.data.entity.DrawNotices;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.DrawNoticesAdapter;

import java.util.List;

public class DrawNoticesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.rv_draw_notices)
    RecyclerView rvDrawNotices;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    @BindView(R.id.srl_draw_notices)
    SwipeRefreshLayout srlDrawNotices;

    /**
     * Last list from a successful request. Null means nothing has loaded, and an empty list means
     * none were returned; showEmptyView words its message by that difference.
     */
    private List<DrawNotices> notices;
    private DrawNoticesAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_draw_notices;
    }

    @Override protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.draw_notice));
        rvDrawNotices.setLayoutManager(new LinearLayoutManager(activity));
        srlDrawNotices.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh only reloads once the adapter exists; otherwise it just stops the
                // spinner, and the empty view's button is the way to retry.
                if (adapter != null) {
                    loadNotices(false);
                } else {
                    srlDrawNotices.setRefreshing(false);
                }
            }
        });
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadNotices(true);
            }
        });
        loadNotices(true);
    }

    private void loadNotices(boolean isShowLoading) {
        final GetDrawNotices request = new GetDrawNotices();
        RequestCallback callback = new RequestCallback() {
            // Both error callbacks do nothing, so when no notices are held, onComplete shows the
            // empty view.
            @Override public void onRequestError(ErrorMsg msg) {
            }

            @Override public void onRespDataError(ErrorMsg msg) {
            }

            @Override public void onComplete() {
                if (srlDrawNotices.isRefreshing()) {
                    srlDrawNotices.setRefreshing(false);
                }
                if (notices == null || notices.size() == 0) {
                    showEmptyView();
                }
            }

            @Override public void onSuccess(String result) {
                notices = request.getDrawNotices();
                if (notices != null && notices.size() > 0) {
                    // The empty view is swapped back for the list only if it is currently showing.
                    if (llEmpty.getVisibility() == View.VISIBLE) {
                        llEmpty.setVisibility(View.GONE);
                        srlDrawNotices.setVisibility(View.VISIBLE);
                    }
                    if (adapter == null) {
                        adapter = new DrawNoticesAdapter(activity, notices);
                        rvDrawNotices.setAdapter(adapter);
                    } else {
                        adapter.setNotices(notices);
                    }
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, isShowLoading, false);
    }

    /**
     * Null notices enable the icon and show the no-notices text with the retry button. An empty
     * list disables the icon, shows the no-records text and hides the button. In both cases the
     * list is hidden.
     */
    private void showEmptyView() {
        if (notices == null) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.curr_no_draw_notices));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.no_draw_records));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlDrawNotices.setVisibility(View.GONE);
    }

}
