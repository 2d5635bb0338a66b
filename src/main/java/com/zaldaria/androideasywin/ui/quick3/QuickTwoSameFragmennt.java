/*
 * Handles two bets in the two-same-number play: a single bet built from the same-pair and
 * different-number grids (type 4), and a double bet from a third grid (type 5). Three
 * NumberSelectAdapter3 instances in modes 1, 2 and 3 report their counts through listeners into
 * the count fields. reportSingleResult and reportDoubleResult turn those counts into
 * updateSelected calls on Quick3Activity. The two single grids exclude each other, so a number
 * picked in one is deselected in the other. getBetting joins both single grids into one entity,
 * and getDoubleBetting comes from the third adapter.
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
import com.zaldaria.androideasywin.ui.adapter.NumberSelectAdapter3;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

/**
 * 快三二同号
 */

public class QuickTwoSameFragmennt extends BaseFragment {
    @BindView(R.id.ll2_same)
    DropLinearLayout ll2Same;
    @BindView(R.id.ll_shake_2same)
    LinearLayout llShake;
    @BindView(R.id.tv_single_tips)
    TextView tvSingleTips;
    @BindView(R.id.rv_single_same)
    RecyclerView rvSingleSame;
    @BindView(R.id.rv_single_different)
    RecyclerView rvSingleDifferent;
    @BindView(R.id.tv_double_tips)
    TextView tvDoubleTips;
    @BindView(R.id.rv_double_same)
    RecyclerView rvDoubleSame;

    private Context context;
    /**
     * All three adapters are created once in initViews and kept across view rebuilds; null means
     * the view has not been built yet.
     */
    private NumberSelectAdapter3 singleSameAdapter;
    private NumberSelectAdapter3 singleDifferentAdapter;
    private NumberSelectAdapter3 doubleSameAdapter;

    /**
     * Latest counts reported by each adapter's listener, used for the bet count, the sign codes
     * and getBetting's precondition.
     */
    private int singleSameCount = 0;
    private int singleDifferentCount = 0;
    private int doubleSameCount = 0;


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {
        context = getActivity();
        return layoutInflater.inflate(R.layout.fragment_quick_two_same, viewGroup, false);
    }

    /**
     * 负数表示某一组尚未选择号码
     */
    private void reportSingleResult() {
        // When both groups have picks, the count is their product, for example 2 pairs and 3
        // different numbers give 6. Both empty gives 0, same empty with different chosen gives -1,
        // and different empty with same chosen gives -2.
        if (singleSameCount != 0 && singleDifferentCount != 0) {
            ((Quick3Activity) context).updateSelected(4, singleSameCount * singleDifferentCount);
        } else if (singleSameCount == 0 && singleDifferentCount == 0) {
            ((Quick3Activity) context).updateSelected(4, 0);
        } else if (singleSameCount == 0) {
            ((Quick3Activity) context).updateSelected(4, -1);
        } else {
            ((Quick3Activity) context).updateSelected(4, -2);
        }
    }

    /**
     * The double bet count is passed on unchanged.
     */
    private void reportDoubleResult() {
        ((Quick3Activity) context).updateSelected(5, doubleSameCount);
    }

    @Override
    protected void initViews() {
        String currencyCode = getResources().getString(R.string.reward_tips_two_same);
        tvSingleTips.setText(String.format(currencyCode, AppConstants.currencyCode));

        currencyCode = getResources().getString(R.string.reward_tips_two);
        tvDoubleTips.setText(String.format(currencyCode, AppConstants.currencyCode));

        // The preset is read once and shared by the three grids, each of which checks the type it
        // accepts.
        BettingEntity betting = null;
        if (getArguments() != null) {
            Object o = getArguments().getSerializable("betting");
            if (o != null) {
                betting = (BettingEntity) o;
            }
        }
        setDropHeight(((Quick3Activity) context).getHistoryHeight());

        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shake();
            }
        });

        // Each grid gets its own six-column, non-scrolling GridLayoutManager, because one layout
        // manager cannot be attached to two RecyclerViews.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSingleSame.setLayoutManager(gridLayoutManager);
        if (singleSameAdapter == null) {
            singleSameAdapter = new NumberSelectAdapter3(context, 1);
            singleSameAdapter.setListener(new NumberSelectAdapter3.SelectionListener() {
                @Override
                public void onItemSelected(int number) {
                    // Keeps the two single groups disjoint: the number just picked here is removed
                    // from the different grid, and that grid's count is recomputed.
                    if (singleDifferentAdapter != null) {
                        singleDifferentAdapter.deselectNumber(number);
                        singleDifferentAdapter.updateSelectionCount();
                    }
                }

                @Override
                public void onSelectionCountChanged(int count) {
                    // Stores the new count and reports the combined single result, which depends
                    // on both groups.
                    singleSameCount = count;
                    reportSingleResult();
                }
            });
            rvSingleSame.setAdapter(singleSameAdapter);
            // A type 4 preset fills both single grids; a type 5 preset fills only the double grid
            // further down.
            if (betting != null && 4 == betting.getType()) {
                singleSameAdapter.applyBettingEntity(betting);
            }
        } else {
            // Reattaches the kept adapter to the new view and redraws its picks.
            rvSingleSame.setAdapter(singleSameAdapter);
            singleSameAdapter.notifyDataSetChanged();
        }

        gridLayoutManager = new GridLayoutManager(context, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSingleDifferent.setLayoutManager(gridLayoutManager);
        if (singleDifferentAdapter == null) {
            singleDifferentAdapter = new NumberSelectAdapter3(context, 2);
            singleDifferentAdapter.setListener(new NumberSelectAdapter3.SelectionListener() {
                @Override
                public void onItemSelected(int number) {
                    // Mirror of the same-grid listener: a number picked here is removed from the
                    // same grid.
                    if (singleSameAdapter != null) {
                        singleSameAdapter.deselectNumber(number);
                        singleSameAdapter.updateSelectionCount();
                    }
                }

                @Override
                public void onSelectionCountChanged(int count) {
                    singleDifferentCount = count;
                    reportSingleResult();
                }
            });
            rvSingleDifferent.setAdapter(singleDifferentAdapter);
            if (betting != null && 4 == betting.getType()) {
                singleDifferentAdapter.applyBettingEntity(betting);
            }
        } else {
            rvSingleDifferent.setAdapter(singleDifferentAdapter);
            singleDifferentAdapter.notifyDataSetChanged();
        }

        gridLayoutManager = new GridLayoutManager(context, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDoubleSame.setLayoutManager(gridLayoutManager);
        if (doubleSameAdapter == null) {
            doubleSameAdapter = new NumberSelectAdapter3(context, 3);
            doubleSameAdapter.setListener(new NumberSelectAdapter3.SelectionListener() {

                // The double grid has no partner grid, so a pick needs no cross-deselection.
                @Override
                public void onItemSelected(int number) {
                }

                @Override
                public void onSelectionCountChanged(int count) {
                    doubleSameCount = count;
                    reportDoubleResult();
                }
            });
            rvDoubleSame.setAdapter(doubleSameAdapter);
            if (betting != null && 5 == betting.getType()) {
                doubleSameAdapter.applyBettingEntity(betting);
            }
        } else {
            rvDoubleSame.setAdapter(doubleSameAdapter);
            doubleSameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * 重置投注选择，并通知更新
     */
    public void resetSelection() {
        // Retries every 100 ms while any of the three grids is mid-layout, because RecyclerView
        // rejects data changes then.
        if (rvDoubleSame.isComputingLayout()
                || rvSingleDifferent.isComputingLayout()
                || rvSingleSame.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetSelection();
                }
            }, 100L);
            return;
        }
        // Runs only once all three adapters exist. The counts are zeroed directly and both reports
        // are sent, so the activity receives 0 for types 4 and 5.
        if (singleSameAdapter != null && singleDifferentAdapter != null && doubleSameAdapter != null) {
            singleSameAdapter.clearSelection();
            singleDifferentAdapter.clearSelection();
            doubleSameAdapter.clearSelection();
            singleSameCount = 0;
            singleDifferentCount = 0;
            doubleSameCount = 0;
            reportSingleResult();
            reportDoubleResult();
        }
    }

    /**
     * 获取二同号全包信息
     * @return BettingEntity
     */
    public BettingEntity getDoubleBetting() {
        // Null until the double adapter is created, otherwise the adapter's own bet.
        return doubleSameAdapter != null ? doubleSameAdapter.getBetting() : null;
    }

    /**
     * 获取投注信息
     * @return BettingEntity
     */
    public BettingEntity getBetting() {
        // Both groups need at least one pick; otherwise the result is null, which covers the -1
        // and -2 states.
        if (singleSameAdapter != null && singleDifferentAdapter != null && singleSameCount != 0 && singleDifferentCount != 0) {
            String one = singleSameAdapter.getSelectedNumbers();
            String two = singleDifferentAdapter.getSelectedNumbers();
            // bets joins the two picks with "#", and number wraps each group in brackets with
            // spaces turned into commas. For example, same picks "a b" and different pick "c" give
            // number "[a,b]/[c]" and money 2 × 1 = 2.
            String bets = one + "#" + two;
            String rate = context.getResources().getString(R.string.reward_compound_two_same);
            int money = singleSameCount * singleDifferentCount;
            String number = "[" + singleSameAdapter.getSelectedNumbers().replace(" ", ",")
                            + "]/[" + singleDifferentAdapter.getSelectedNumbers().replace(" ", ",") + "]";
            return new BettingEntity(4, bets, rate, money, number);
        }
        return null;
    }

    /**
     * 摇摇
     */
    public void shake() {
        if (singleSameAdapter != null && singleDifferentAdapter != null) {
            ((Quick3Activity) context).shake();
            // Draws a random number in the same grid (-1 passed as the argument) and passes the
            // result to the different grid's draw. Both counts are then recomputed and the single
            // result reported; the double grid is left untouched.
            int number = singleSameAdapter.selectRandom(-1);
            singleDifferentAdapter.selectRandom(number);
            singleSameAdapter.updateSelectionCount();
            singleDifferentAdapter.updateSelectionCount();
            reportSingleResult();
        }
    }

    /**
     * 折叠列表
     */
    public void collapseDrop() {
        ll2Same.collapse();
    }

    /**
     * 设置下拉列表高度
     * @param height 高度
     */
    public void setDropHeight(final int height) {
        // Posted so the maximum drop height is applied on the UI thread after the layout's pending
        // work.
        ll2Same.post(new Runnable() {
            @Override
            public void run() {
                ll2Same.setMaxDropHeight(height);
            }
        });
    }
}
