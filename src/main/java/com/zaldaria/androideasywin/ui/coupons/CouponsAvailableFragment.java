/*
 * Shows a list of coupons fetched with a GetCoupons request built with argument 1, inside a
 * swipe-to-refresh RecyclerView, and falls back to an empty panel when there is nothing to show.
 * loadData wires the refresh gesture and the retry button to loadCoupons and then starts the first
 * load. The request callback stores the response in the shared coupons field and calls
 * refreshList, which either fills the adapter or hands off to showEmptyView. coupons stays null
 * until the first successful response, and showEmptyView relies on that null to tell a failed load
 * from an empty one.
 */
package com.zaldaria.androideasywin.ui.coupons;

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
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetCoupons;
import com.zaldaria.androideasywin.data.entity.Coupon;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.CouponAdapter;
import com.zaldaria.androideasywin.ui.activity.CouponsActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;

import java.util.List;

public class CouponsAvailableFragment extends BaseFragment {

    /**
     * View fields are assigned by CouponsAvailableFragment_ViewBinding and set back to null by its
     * unbind, so code running late, such as onComplete, checks srlList for null first.
     */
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
     * The hosting activity, captured in createView; onRequestError casts it to CouponsActivity, so
     * the fragment has to be hosted by that activity.
     */
    private Context context;

    /**
     * Result of the last successful load; error paths never reset it, so after one success a later
     * failure keeps showing the old list.
     */
    private List<Coupon> coupons;
    /**
     * Created on the first non-empty result and reused afterwards, so later loads only swap its
     * data.
     */
    private CouponAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_coupons_available, container, false);
    }

    @Override
    protected void loadData() {
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe passes false, since the SwipeRefreshLayout spinner is already showing
                // progress; the retry button and the first load pass true.
                loadCoupons(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvList.setLayoutManager(manager);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons(true);
            }
        });
        loadCoupons(true);
    }

    private void loadCoupons(boolean showDialog) {
        // A new request object is built on every call and declared final so the callback can read
        // its result after it completes.
        final GetCoupons request = new GetCoupons(1);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                // The list may be null or empty; refreshList sends both cases to showEmptyView.
                coupons = request.getUser_cards();
                refreshList();
            }

            @Override
            public void onEmptyError() {
                refreshList();
            }

            @Override
            public void onConnectError(String msg) {
                refreshList();
            }

            @Override
            public void onParseError(String msg) {
                refreshList();
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
                // -2000: the user has to log in again
                if (-2000 == msg.code) {
                    // On this path the list is not refreshed: the server's message is shown, the
                    // login screen opened and the host activity finished.
                    ToastUtils.showLongText(context, msg.message);
                    startActivity(new Intent(context, LoginActivity.class));
                    ((CouponsActivity) context).finish();
                } else {
                    refreshList();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {
                refreshList();
            }

            @Override
            public void onComplete() {
                if (srlList != null && srlList.isRefreshing()) {
                    srlList.setRefreshing(false);
                }
            }
        };
        new DialogRequestCallback(context, getFragmentManager(), request, callback, showDialog, true);
    }

    /**
     * A non-empty list shows the RecyclerView; for example a first success with 3 coupons creates
     * the adapter, and a later refresh with 5 passes the new list to setCoupons.
     */
    private void refreshList() {
        if (coupons != null && coupons.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new CouponAdapter(context, coupons, true);
                rvList.setAdapter(adapter);
            } else {
                adapter.setCoupons(coupons);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Null coupons gives the load-failed text, an enabled image and a visible retry button; an
     * empty list gives the no-data text, a disabled image and no button. Either way the refresh
     * layout is hidden, so swiping is unavailable until the retry button loads data.
     */
    private void showEmptyView() {
        if (coupons == null) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.empty_load_failed));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.empty_no_data));
            btnEmpty.setVisibility(View.GONE);
        }
        llEmpty.setVisibility(View.VISIBLE);
        srlList.setVisibility(View.GONE);
    }
}
