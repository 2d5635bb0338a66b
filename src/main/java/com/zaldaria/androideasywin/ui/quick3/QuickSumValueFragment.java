/*
 * Lets the user pick sum values in a 4-column grid and with big, small, single and double check
 * boxes, inside a collapsible layout. initViews builds a SumValueAdapter that gets the grid and
 * the four boxes; each box's click calls the matching select or deselect on it. The shake row asks
 * the host to shake, then lets the adapter choose at random. The host reads the choice through
 * getBetting and can refresh, collapse or resize through the public methods. The host activity
 * must be a Quick3Activity, since context is cast to it.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.SumValueAdapter;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class QuickSumValueFragment extends BaseFragment {
    //总和值布局（可折叠）
    @BindView(R.id.ll_sumvalue)
    DropLinearLayout llSumvalue;
    //摇一摇
    @BindView(R.id.ll_shake_sumvalue)
    LinearLayout llShake;
    //总和值视图
    @BindView(R.id.rv_sumvalue)
    RecyclerView rvSumValue;

    //大
    @BindView(R.id.cb_big)
    CheckBox cbBig;
    //小
    @BindView(R.id.cb_small)
    CheckBox cbSmall;
    //单
    @BindView(R.id.cb_single)
    CheckBox cbSingle;
    //双
    @BindView(R.id.cb_double)
    CheckBox cbDouble;

    private SumValueAdapter adapter;
    
    /**
     * getActivity() saved in createView; initViews and shake cast it to Quick3Activity.
     */
    private Context context;

    @Override
    protected void loadData() {
        
    }

    @Override
    protected void initViews() {
        Bundle bundle = this.getArguments();

        updateMaxDropHeight(((Quick3Activity)context).getHistoryHeight());

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shake();
            }
        });

        // Four columns, with vertical scrolling turned off so drags inside the collapsible layout
        // don't scroll the grid.
        rvSumValue.setLayoutManager(new GridLayoutManager(context, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // On view recreation the current bet moves to a new adapter bound to the new views; a
        // saved bet from the arguments is applied only when the adapter is first created.
        if  (null == adapter) {
            adapter = new SumValueAdapter(context, rvSumValue, cbBig, cbSmall, cbSingle, cbDouble);
            rvSumValue.setAdapter(adapter);

            if (null != bundle) {
                BettingEntity be = (BettingEntity)bundle.getSerializable("betting");
                if (null != be) {
                    adapter.applyBettingEntity(be);
                }
            }
        } else {
            // Read the current bet before the old adapter is replaced; null means there is nothing
            // to carry over.
            BettingEntity current = adapter.buildBettingEntity();
            adapter = new SumValueAdapter(context, rvSumValue, cbBig, cbSmall, cbSingle, cbDouble);
            rvSumValue.setAdapter(adapter);
            if (null != current) {
                adapter.applyBettingEntity(current);
            }
        }

        cbBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so isChecked gives the new state:
                // unchecked deselects, checked selects. The other three boxes follow the same
                // rule.
                if (!cbBig.isChecked()) {
                    adapter.deselectBig();
                } else {
                    adapter.selectBig();
                }
            }
        });

        cbSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbSmall.isChecked()) {
                    adapter.deselectSmall();
                } else {
                    adapter.selectSmall();
                }
            }
        });

        cbSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbSingle.isChecked()) {
                    adapter.deselectSingle();
                } else {
                    adapter.selectSingle();
                }
            }
        });

        cbDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbDouble.isChecked()) {
                    adapter.deselectDouble();
                } else {
                    adapter.selectDouble();
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View root = inflater.inflate(2131427503, container, false);

        return root;
    }

    /**
     * 刷新视图
     */
    public void refreshAdapter() {
        // Adapter data must not change while the RecyclerView computes layout, so the call retries
        // every 100 ms until the layout pass is over.
        if (rvSumValue.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter();
                }
            }, 100);
        } else {
            if (null != adapter) {
                adapter.refresh();
            }
        }
    }

    /**
     * 获取总和值的投注
     */
    public BettingEntity getBetting() {
        // Returns null until initViews has built the adapter.
        if (null != adapter) {
            return adapter.buildBettingEntity();
        }
        return null;
    }

    public void shake() {
        // Nothing happens until the adapter exists; the host's shake runs before the adapter's
        // random pick.
        if (null != adapter) {
            ((Quick3Activity) context).shake();
            adapter.shake();
        }
    }

    public void hideDropDown() {
        llSumvalue.collapse();
    }

    public void updateMaxDropHeight(final int height) {
        // Posted so the height is set later on the UI thread rather than during initViews.
        llSumvalue.post(new Runnable() {
            @Override
            public void run() {
                llSumvalue.setMaxDropHeight(height);
            }
        });
    }
}
