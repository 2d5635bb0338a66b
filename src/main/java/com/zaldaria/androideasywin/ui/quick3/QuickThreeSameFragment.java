/*
 * Shows the triple-number picks in a three-column grid backed by SameNumberAdapter, with a
 * separate "all" toggle beside it. A preset bet in the "betting" argument is applied only when the
 * adapter is first created: type 2 goes to the adapter, and type 3 turns on the toggle. The
 * toggle's state lives in allSelected, which sets its colors and is reported to the host as
 * updateSelected(3, 1 or 0). The host reads bets back through getAllBetting and getSameBetting,
 * and can call resetSelection, shake, collapseDrop and setDropHeight. The context is cast to
 * Quick3Activity throughout, so the fragment must be hosted by that activity.
 */
package com.zaldaria.androideasywin.ui.quick3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.AppConstants;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.SameNumberAdapter;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

/**
 * 快三豹子
 */

public class QuickThreeSameFragment extends BaseFragment {
    @BindView(R.id.ll3_same)
    DropLinearLayout ll3Same;
    @BindView(R.id.ll_shake_3same)
    LinearLayout llShake;
    @BindView(R.id.rv_3same)
    RecyclerView rv3Same;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_all_tips)
    TextView tvAllTips;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Host activity, stored in createView and used both for resource lookups and for casts to
     * Quick3Activity.
     */
    private Context context;
    /**
     * Created once and kept when the view is rebuilt, so picks survive the rebuild; it is null
     * until initViews first runs, and the public methods check for that.
     */
    private SameNumberAdapter sameAdapter;
    /**
     * Belongs to the fragment instance rather than the view, so it outlives a view rebuild and
     * initViews restores the toggle colors from it.
     */
    private boolean allSelected = false;

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle
            savedInstanceState) {
        context = getActivity();
        return layoutInflater.inflate(R.layout.fragment_quick_three_same, viewGroup, false);
    }

    /**
     * 重置所有选择状态
     */
    public void resetSelection() {
        // RecyclerView rejects adapter changes while it is computing a layout, so the reset is
        // retried every 100 ms until that pass has finished.
        if (rv3Same.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetSelection();
                }
            }, 100L);
            return;
        }
        // Before initViews has created the adapter, only the toggle's flag and colors are reset.
        if (sameAdapter != null) {
            sameAdapter.clearSelection();
        }
        allSelected = false;
        llAll.setBackgroundResource(R.drawable.shape_default_selector_999);
        tvAll.setTextColor(context.getResources().getColor(R.color.neutralDefault));
    }

    @Override
    protected void initViews() {
        String currency = getResources().getString(R.string.reward_tips);
        tvAllTips.setText(String.format(currency, AppConstants.currencyCode));

        Bundle bundle = getArguments();
        // The drop height comes from the activity's history height; setDropHeight applies it later
        // through a post.
        setDropHeight(((Quick3Activity) context).getHistoryHeight());

        // Three columns, and vertical scrolling is turned off so the grid never scrolls on its
        // own.
        rv3Same.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // On a view rebuild the existing adapter and its selections move to the new grid, so a
        // preset bet from the arguments is applied only once.
        if (sameAdapter == null) {
            sameAdapter = new SameNumberAdapter(context);
            rv3Same.setAdapter(sameAdapter);
            if (bundle != null) {
                Object o = bundle.getSerializable("betting");
                if (o != null) {
                    BettingEntity betting = (BettingEntity) o;
                    // Type 2 is a pick from the grid; type 3 is the all bet, which only sets the
                    // flag here, and the colors and report follow below.
                    if (2 == betting.getType()) {
                        sameAdapter.selectFromBetting(betting);
                    } else if (3 == betting.getType()) {
                        allSelected = true;
                    }
                }
            }
        } else {
            // Reattaches the kept adapter to the new RecyclerView and redraws its existing picks.
            rv3Same.setAdapter(sameAdapter);
            sameAdapter.notifyDataSetChanged();
        }

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shake();
            }
        });

        // Restores the toggle colors from allSelected; when it is on, the activity is told that
        // one type 3 bet is selected.
        if (allSelected) {
            llAll.setBackgroundResource(R.drawable.shape_default_sel_selector);
            tvAll.setTextColor(context.getResources().getColor(R.color.white));
            ((Quick3Activity) context).updateSelected(3, 1);
        } else {
            llAll.setBackgroundResource(R.drawable.shape_default_selector_999);
            tvAll.setTextColor(context.getResources().getColor(R.color.neutralDefault));
        }
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colors are chosen from the old value, then the flag is inverted, and the new
                // value is reported as 1 or 0.
                if (allSelected) {
                    llAll.setBackgroundResource(R.drawable.shape_default_selector_999);
                    tvAll.setTextColor(context.getResources().getColor(R.color.neutralDefault));
                } else {
                    llAll.setBackgroundResource(R.drawable.shape_default_sel_selector);
                    tvAll.setTextColor(context.getResources().getColor(R.color.white));
                }
                allSelected = !allSelected;
                ((Quick3Activity) context).updateSelected(3, allSelected ? 1 : 0);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 获取全骰子投注
     * @return BettingEntity
     */
    public BettingEntity getAllBetting() {
        // Returns null when the toggle is off; otherwise a type 3 bet with money 1 and number
        // "[000]", using the reward_need string for both the bets and rate fields.
        return allSelected ? new BettingEntity(3, context.getResources().getString(R.string.reward_need),
                context.getResources().getString(R.string.reward_need), 1, "[000]") : null;
    }

    /**
     * 获取三同号信息
     * @return BettingEntity
     */
    public BettingEntity getSameBetting() {
        // Null before the adapter exists, otherwise whatever the adapter builds from its picks.
        BettingEntity bettingEntity = sameAdapter != null ? sameAdapter.getBetting() : null;
        return bettingEntity;
    }

    /**
     * 摇摇
     */
    public void shake() {
        // The activity's shake feedback and the random pick run only once there is an adapter to
        // pick into.
        if (sameAdapter != null) {
            ((Quick3Activity) context).shake();
            sameAdapter.selectRandom();
        }
    }

    /**
     * 折叠列表
     */
    public void collapseDrop() {
        ll3Same.collapse();
    }

    /**
     * 设置下拉列表高度
     * @param height 高度
     */
    public void setDropHeight(final int height) {
        // Posted to the drop layout's message queue, so the maximum height is set after the view's
        // pending work instead of during initViews.
        ll3Same.post(new Runnable() {
            @Override
            public void run() {
                ll3Same.setMaxDropHeight(height);
            }
        });
    }
}
