/*
 * Picks for the two-different-number bet, shown in a six-column grid backed by SelectNumberAdapter
 * inside a drop layout. When the adapter is first created, any "betting" argument is handed to it
 * with no type check. On a view rebuild the kept adapter is reattached, so picks survive. The host
 * activity reads the bet through getBetting and can call clearSelection, shake, collapseDrop and
 * setDropHeight, all through casts to Quick3Activity.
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
import com.zaldaria.androideasywin.ui.adapter.SelectNumberAdapter;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

/**
 * 快三二不同号
 */

public class QuickTwoDifferentFragment extends BaseFragment {

    @BindView(R.id.ll2_different)
    DropLinearLayout ll2Different;
    @BindView(R.id.ll_shake_2different)
    LinearLayout llShake;
    @BindView(R.id.tv_different_tips)
    TextView tvDifferentTips;
    @BindView(R.id.rv_2different)
    RecyclerView rv2Different;

    /**
     * Host activity stored in createView and cast to Quick3Activity wherever the fragment calls
     * back into it.
     */
    private Context context;
    /**
     * Created once in initViews and kept across view rebuilds; public methods treat null as "view
     * not yet built".
     */
    private SelectNumberAdapter adapter;

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {
        context = getActivity();
        return layoutInflater.inflate(R.layout.fragment_quick_two_different, viewGroup, false);
    }

    @Override
    protected void initViews() {
        String currency = getResources().getString(R.string.reward_tips_two_different);
        tvDifferentTips.setText(String.format(currency, AppConstants.currencyCode));

        Bundle bundle = getArguments();
        // Drop height is taken from the activity and applied after layout by setDropHeight.
        setDropHeight(((Quick3Activity) context).getHistoryHeight());

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shake();
            }
        });

        // Six columns with vertical scrolling turned off.
        rv2Different.setLayoutManager(new GridLayoutManager(context, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        if (adapter == null) {
            adapter = new SelectNumberAdapter(context);
            rv2Different.setAdapter(adapter);
            if (bundle != null) {
                Object o = bundle.getSerializable("betting");
                if (o != null) {
                    BettingEntity betting = (BettingEntity) o;
                    // Every non-null preset is passed to the adapter whatever its type.
                    adapter.selectFromBetting(betting);
                }
            }
        } else {
            // Reattaches the kept adapter to the new RecyclerView and redraws its current picks.
            rv2Different.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * 清除所有选中
     */
    public void clearSelection() {
        // RecyclerView rejects data changes during a layout computation, so clearing is retried
        // every 100 ms until that pass is over.
        if (rv2Different.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearSelection();
                }
            }, 100L);
            return;
        }
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * 获取投注信息
     * @return BettingEntity
     */
    public BettingEntity getBetting() {
        // Null until initViews has created the adapter.
        BettingEntity bettingEntity = adapter != null ? adapter.getBetting() : null;
        return bettingEntity;
    }

    /**
     * 摇摇
     */
    public void shake() {
        // The activity's shake feedback and the random pick happen only when an adapter exists.
        if (adapter != null) {
            ((Quick3Activity) context).shake();
            adapter.selectRandom();
        }
    }

    /**
     * 折叠列表
     */
    public void collapseDrop() {
        ll2Different.collapse();
    }

    /**
     * 设置下拉列表高度
     * @param height 高度
     */
    public void setDropHeight(final int height) {
        // Deferred through post so the height is set on the UI thread after the layout's pending
        // work.
        ll2Different.post(new Runnable() {
            @Override
            public void run() {
                ll2Different.setMaxDropHeight(height);
            }
        });
    }
}
