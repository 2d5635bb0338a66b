/*
 * Shows a grid of game menu entries that GameMenuAdapter builds from a list of names. The list is
 * the saved "homeList" config string when a "homePage" value is stored, and otherwise a fixed list
 * of six names. Before it is split on commas, the saved string has its brackets, braces, spaces
 * and free_try entries removed.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.GameMenuAdapter;
import com.zaldaria.androideasywin.util.PrefsUtils;

public class IntroductionListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_list)
    GridView gvList;
    private GameMenuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduction_list;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(R.string.introduction_list));
        // Both prefs must be non-empty for the saved list to be used; if either is empty,
        // showDefaultList is used instead.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "homePage"))) {
            String homeList = PrefsUtils.getString2(activity, "cfg", "homeList");
            if (!TextUtils.isEmpty(homeList)) {
                // E.g. "[slot, free_try, sicbo]" becomes "slot,sicbo", which splits into the two
                // names slot and sicbo.
                homeList = homeList.replace("[", "");
                homeList = homeList.replace("]", "");
                homeList = homeList.replace("{", "");
                homeList = homeList.replace("}", "");
                homeList = homeList.replace(" ", "");
                homeList = homeList.replace("free_try,", "");
                homeList = homeList.replace("free_try", "");
                String list[] = homeList.split(",");
                if (list.length > 0) {
                    // The adapter is made once with this list; if it already exists, only
                    // notifyDataSetChanged is called.
                    if (null == adapter) {
                        adapter = new GameMenuAdapter(activity, list);
                        gvList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showDefaultList();
                }
            } else {
                showDefaultList();
            }
        } else {
            showDefaultList();
        }
    }

    /**
     * Fallback names, used whenever no saved list is available.
     */
    private void showDefaultList(){
        String[] list = new String[]{"slot", "roulette", "sicbo", "scratch",
                "jacks_poker", "poker_wild"};
        if (null == adapter) {
            adapter = new GameMenuAdapter(activity, list);
            gvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
