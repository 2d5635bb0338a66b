/*
 * Lets the user pick numbers for a three-different bet in a 6-column grid and toggle a separate
 * serial option, inside a collapsible layout. The grid choice lives in a Quick3SelectAdapter,
 * while the serial choice is the serialSelected flag. That flag is drawn by the background and
 * text color of llSerial and reported to the host with updateSelected(7, 1 or 0). The host reads
 * the two choices separately through getBetting and getSerialBetting, and can reset, shake,
 * collapse or resize through the public methods. In a saved bet, type 6 restores the grid and type
 * 7 restores the serial option.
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
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.Quick3SelectAdapter;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class QuickThreeDifferentFragment extends BaseFragment {
    @BindView(R.id.ll_3different)
    DropLinearLayout ll3Different;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;

    @BindView(R.id.tv_singletips)
    TextView tvSingleTips;
    @BindView(R.id.rv_3different)
    RecyclerView rv3Different;

    @BindView(R.id.ll_serial)
    LinearLayout llSerial;
    @BindView(R.id.tv_serialtips)
    TextView tvSerialTips;
    @BindView(R.id.tv_serial)
    TextView tvSerial;

    //适配器
    private Quick3SelectAdapter adapter;
    //是否选择了连号
    private boolean serialSelected = false;

    /**
     * getActivity() saved in createView; it is cast to Quick3Activity in initViews and shake.
     */
    private Context context;

    @Override
    protected void initViews() {
        // Both tips are format strings filled with ApiUrls.currencyCode.
        tvSingleTips.setText(String.format(getResources().getString(2131690155), ApiUrls.currencyCode));
        tvSerialTips.setText(String.format(getResources().getString(2131690153), ApiUrls.currencyCode));

        Bundle bundle = this.getArguments();
        updateMaxDropHeight(((Quick3Activity)context).getHistoryHeight());

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shake();
            }
        });

        rv3Different.setLayoutManager(new GridLayoutManager(context, 6){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // On first creation the saved "betting" argument is restored, type 6 into the adapter and
        // type 7 only as the serial flag. On view recreation the same adapter is attached to the
        // new RecyclerView and redrawn, so its selection is kept.
        if (null == adapter) {
            adapter = new Quick3SelectAdapter(context);
            rv3Different.setAdapter(adapter);

            if (null != bundle) {
                BettingEntity be = (BettingEntity)bundle.getSerializable("betting");
                if (null != be) {
                    if (6 == be.getType()) { // 三不同号
                        adapter.applyBettingEntity(be);
                    } else if (7 == be.getType()){ // 三不同号连号
                        serialSelected = true;
                    }
                }
            }
        } else {
            rv3Different.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // The serial style is drawn from the flag on every initViews, and a selected serial is
        // reported to the host again.
        if (serialSelected) {
            llSerial.setBackgroundResource(2131165285);
            tvSerial.setTextColor(context.getResources().getColor(2131034362));

            ((Quick3Activity) context).updateSelected(7, 1);
        } else {
            llSerial.setBackgroundResource(2131165286);
            tvSerial.setTextColor(context.getResources().getColor(2131034365));
        }

        llSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serialSelected) {
                    llSerial.setBackgroundResource(2131165286);
                    tvSerial.setTextColor(context.getResources().getColor(2131034365));
                } else {
                    llSerial.setBackgroundResource(2131165285);
                    tvSerial.setTextColor(context.getResources().getColor(2131034362));
                }

                // The flag flips after the style is chosen from its old value. E.g. from
                // unselected, a click applies the selected style, sets the flag true and reports
                // 1.
                serialSelected = !serialSelected;

                ((Quick3Activity) context).updateSelected(7, serialSelected ? 1 : 0);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View root = inflater.inflate(2131427501, container, false);

        return root;
    }

    @Override
    protected void loadData() {}

    /**
     * 重置选择
     */
    public void resetSelection() {
        // Retries every 100 ms while the grid is computing layout; once free it clears both the
        // grid choice and the serial option.
        if (rv3Different.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetSelection();
                }
            }, 100);
        } else {
            if (null != adapter) {
                adapter.clearSelection();
            }


            this.serialSelected = false;
            llSerial.setBackgroundResource(2131165286);
            tvSerial.setTextColor(context.getResources().getColor(2131034365));
        }
    }

    public BettingEntity getSerialBetting() {
        if (serialSelected) {
            // Built only when the serial option is on: type 7, the same string resource for both
            // text arguments, 1 and "[abc]".
            return new BettingEntity(7, context.getResources().getString(2131690187), context.getResources().getString(2131690187), 1, "[abc]");
        }
        return null;
    }

    /**
     * 获取投注实例
     */
    public BettingEntity getBetting() {
        // Covers the grid choice only; the serial choice comes from getSerialBetting.
        if (null != adapter) {
            return adapter.buildBettingEntity();
        }

        return null;
    }

    public void shake() {
        // Nothing happens until the adapter exists; the host's shake runs before the random grid
        // pick.
        if (null != adapter) {
            ((Quick3Activity) context).shake();
            adapter.selectRandomNumbers();
        }
    }

    public void hideDropDown() {
        ll3Different.collapse();
    }

    public void updateMaxDropHeight(final int height) {
        // Posted so the height is set later on the UI thread rather than during initViews.
        ll3Different.post(new Runnable() {
            @Override
            public void run() {
                ll3Different.setMaxDropHeight(height);
            }
        });
    }
}
