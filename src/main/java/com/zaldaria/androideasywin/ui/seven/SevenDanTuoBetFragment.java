/*
 * Lets the user pick two separate number sets, dan and tuo, on two six-column grids and reports
 * every change, with a validity flag, to the hosting SevenOutOf36Activity. createView saves the
 * host and inflates the layout, and initViews then uses that host and the bound views to set up
 * both grids and their listeners. Picking a number in one grid clears the same position in the
 * other, so no number sits in both lists at once. danList and tuoList hold the latest lists the
 * adapters report, and updateBetState judges them on each change.
 */
package com.zaldaria.androideasywin.ui.seven;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.NumberGridAdapter;
import com.zaldaria.androideasywin.ui.adapter.NumberSelectAdapter;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SevenDanTuoBetFragment extends BaseFragment {

    @BindView(R.id.dansumvalue_drop)
    DropLinearLayout llSumvalue;
    @BindView(R.id.lv_shake)
    LinearLayout llShake;
    @BindView(R.id.lv_sumvalue)
    RecyclerView danSumValue;
    @BindView(R.id.lv_tuosumvalue)
    RecyclerView tuoSumValue;
    private NumberSelectAdapter danAdapter;
    private NumberGridAdapter tuoAdapter;
    List<String> danNumbers;
    private List<String> danList = new ArrayList<>();
    private List<String> tuoList = new ArrayList<>();
    private Context activity;

    // A valid bet needs 1-6 dan numbers, at least 2 tuo numbers and at least 7 numbers in total.
    private void updateBetState() {
        // For example, 2 dan and 5 tuo gives 7 in total and passes, while 2 dan and 4 tuo gives 6
        // and fails.
        if (danList.size() > 0 && danList.size() < 7 && tuoList.size() > 1 && (danList.size() + tuoList.size() >= 7)) {
            ((SevenOutOf36Activity) activity).updateDanTuoCount(danList, tuoList, true);
        } else {
            ((SevenOutOf36Activity) activity).updateDanTuoCount(danList, tuoList, false);
        }
    }

    @Override
    protected void initViews() {
        // The host's history height caps how far the collapsible number panel can drop, so the
        // grids open at the size the activity reports.
        int historyHeight = ((SevenOutOf36Activity) activity).getHistoryHeight();
        updateDropHeight(historyHeight);
        GridLayoutManager danSumValueManager = new GridLayoutManager(activity, 6);
        danSumValue.setLayoutManager(danSumValueManager);
        // Adapters outlive a view rebuild, so a second initViews call reuses them on the new grids.
        if (danAdapter == null) {
            danAdapter = new NumberSelectAdapter(activity, danList);
            danSumValue.setAdapter(danAdapter);
        } else {
            danSumValue.setAdapter(danAdapter);
            danAdapter.notifyDataSetChanged();
        }
        // The listener is set on every initViews call, so a reused adapter is wired to the current
        // fragment and its lists.
        danAdapter.setSelectionListener(new NumberSelectAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int pos) {
                if (tuoAdapter != null) {
                    // The same position is cleared in the tuo grid, which keeps a just-picked dan
                    // number out of the tuo selection.
                    tuoAdapter.deselect(pos);
                    tuoAdapter.notifySelectionChanged();
                }
            }

            @Override
            public void onSelectionChanged(List<String> list) {
                // The adapter's list replaces the field rather than being copied, so danList is
                // whatever list the adapter last passed.
                danList = list;
                updateBetState();
            }
        });
        tuoSumValue.setLayoutManager(new GridLayoutManager(activity, 6));
        if (tuoAdapter == null) {
            tuoAdapter = new NumberGridAdapter(activity, tuoList);
            tuoSumValue.setAdapter(tuoAdapter);
        } else {
            tuoSumValue.setAdapter(tuoAdapter);
            tuoAdapter.notifyDataSetChanged();
        }
        tuoAdapter.setOnSelectListener(new NumberGridAdapter.OnNumberSelectListener() {
            @Override
            public void onItemSelected(int pos) {
                if (danAdapter != null) {
                    // The mirror of the dan listener: a tuo pick clears the same position in the
                    // dan grid.
                    danAdapter.deselect(pos);
                    danAdapter.notifySelectionChanged();
                }
            }

            @Override
            public void onSelectionChanged(List<String> list) {
                tuoList = list;
                updateBetState();
            }
        });
        llShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shake button and the public onShake share one path, so the host can trigger
                // a random pick the same way a tap does.
                onShake();
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater
                .inflate(R.layout.fragment_seven_dantuo, container, false);
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each grid is cleared only once its adapter exists, so a call before initViews does nothing.
     */
    public void clearSelections() {
        if (danAdapter != null) {
            danAdapter.clearSelection();
        }
        if (tuoAdapter!=null){
            tuoAdapter.clearSelection();
        }
    }

    public void onShake() {
        if (danAdapter != null) {
            // The dan adapter makes the random pick, and its result is then handed to the tuo
            // adapter.
            danNumbers = danAdapter.randomPick();
        }
        if (tuoAdapter != null) {
            // The tuo grid is only touched when the dan pick returned at least one number.
            if(danNumbers.size() > 0) {
                tuoAdapter.selectNumbers(danNumbers);
            }
        }
    }

    public void collapseSumValue() {
        llSumvalue.collapse();
    }

    public void updateDropHeight(final int height) {
        // Posting defers setMaxDropHeight to the view's message queue, so it runs after the
        // current call returns.
        llSumvalue.post(new Runnable() {
            @Override
            public void run() {
                llSumvalue.setMaxDropHeight(height);
            }
        });
    }
}
