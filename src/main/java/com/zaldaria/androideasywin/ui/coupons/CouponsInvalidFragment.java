/*
 * Same flow as CouponsAvailableFragment, but the request is built with argument 2, the list and
 * refresh views use the _invalid ids, the layout is fragment_coupons_invalid, and the adapter is
 * created with false. loadData attaches the swipe and retry listeners and starts a load; the
 * callback stores the response in coupons and calls refreshList, which fills or updates the
 * adapter or shows the empty panel. A null coupons field marks that no load has succeeded yet,
 * while an empty list means the server returned nothing.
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

public class CouponsInvalidFragment extends BaseFragment {

    /**
     * Assigned by CouponsInvalidFragment_ViewBinding and cleared by its unbind; the two list ids
     * differ from the available-coupons screen, while the empty-panel ids are the same.
     */
    @BindView(R.id.srl_list_invalid)
    SwipeRefreshLayout srlList;
    @BindView(R.id.rv_list_invalid)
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
     * Hosting activity captured in createView; the re-login path casts it to CouponsActivity.
     */
    private Context context;

    /**
     * Set only in onSuccess and never reset, so a failed refresh after a success still shows the
     * previous list.
     */
    private List<Coupon> coupons;
    /**
     * Built lazily on the first non-empty list and reused for later loads.
     */
    private CouponAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_coupons_invalid, container, false);
    }

    @Override
    protected void loadData() {
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner already signals progress, so no dialog is requested; the retry
                // button and first load ask for one.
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
        // A fresh request per call, final so the anonymous callback can read getUser_cards from
        // it.
        final GetCoupons request = new GetCoupons(2);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                // Null or empty results both end in showEmptyView, with different text for each.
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
                    // The message comes from the server; the host activity is finished and nothing
                    // is refreshed on this path.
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
     * Example: a first result of 2 coupons creates the adapter with false; a refresh returning 4
     * calls setCoupons; a refresh returning 0 shows the no-data panel.
     */
    private void refreshList() {
        if (coupons != null && coupons.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new CouponAdapter(context, coupons, false);
                rvList.setAdapter(adapter);
            } else {
                adapter.setCoupons(coupons);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Null coupons shows the load-failed text and the retry button; an empty list shows the
     * no-data text and hides the button. The refresh layout is hidden in both cases, so only the
     * retry button can start a new load.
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
