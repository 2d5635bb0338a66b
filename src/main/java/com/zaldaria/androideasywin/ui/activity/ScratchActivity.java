/*
 * Shows the scratch-ticket game grid and a horizontally scrolling ticker of game broadcasts.
 * initViews fills the grid from a cached JSON list in preferences, falling back to a built-in list
 * whenever the cache is missing, unparsable or empty. It then requests the broadcasts, and the
 * callback fills the ticker, or hides it when there are none. The sheet icon leads to the game
 * records for a logged-in user, or to login otherwise.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.data.achieve.GetScratchBroadcast;
import com.zaldaria.androideasywin.data.entity.GameBroadcast;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.tools.JsonMapper;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.ScratchListAdapter;
import com.zaldaria.androideasywin.ui.adapter.BroadcastAdapter;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.NestedGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ScratchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_scratch_back)
    ImageView ivBack;
    @BindView(R.id.tv_scratch_title)
    TextView tvTitle;
    @BindView(R.id.iv_sheet)
    ImageView ivSheet;
    @BindView(R.id.rv_scratch)
    AutoPollRecyclerView rvScratch;
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    @BindView(R.id.gv_scratch)
    NestedGridView gvScratch;

    /**
     * The list is replaced by each successful broadcast response. It is read only inside that
     * callback.
     */
    private List<GameBroadcast> gameBroadcasts;
    /**
     * Created on the first response that has broadcasts, and only notified of changes afterwards.
     */
    private BroadcastAdapter scratchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.scratch_ticket));
        ivSheet.setOnClickListener(this);

        // The "scratchList" entry of the "cfg" preferences holds a JSON array of scratch items.
        String result = PrefsUtils.getString2(activity, "cfg", "scratchList");
        if (!TextUtils.isEmpty(result)) {
            try {
                List<HomeIndexScratch> scratchList = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(result));
                // A cached array that parses but is empty is treated the same as no cache at all.
                if (scratchList != null && scratchList.size() > 0) {
                    ScratchListAdapter scratchListAdapter = new ScratchListAdapter(activity, scratchList);
                    gvScratch.setAdapter(scratchListAdapter);
                } else {
                    loadDefaultScratchList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON also falls back to the default list, so the grid is never left
                // without an adapter.
                loadDefaultScratchList();
            }
        } else {
            loadDefaultScratchList();
        }

        // The broadcast list scrolls horizontally. Its layout manager is set before the request,
        // so the adapter has one when it is attached.
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        loadBroadcasts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sheet:
                // A non-empty session id counts as logged in. Without one, the user is sent to
                // login rather than to the record list.
                if (!TextUtils.isEmpty(MyApplication.sessionId)) {
                    startActivity(new Intent(activity, GameRecordListActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    private void loadBroadcasts() {
        GetScratchBroadcast request = new GetScratchBroadcast();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // The broadcasts are read from the request object once the call succeeds.
                gameBroadcasts = request.getGameBroadcasts();
                if (gameBroadcasts != null && gameBroadcasts.size() > 0) {
                    llFlipper.setVisibility(View.VISIBLE);
                    // startPolling runs only after an adapter is attached. It starts the ticker on
                    // both first and later responses.
                    if (scratchAdapter == null) {
                        scratchAdapter = new BroadcastAdapter(activity, gameBroadcasts);
                        rvScratch.setAdapter(scratchAdapter);
                    } else {
                        scratchAdapter.notifyDataSetChanged();
                    }
                    rvScratch.startPolling();
                } else {
                    // When there are no broadcasts, the ticker container is hidden so no empty
                    // strip is shown. A failed request leaves the container's visibility
                    // unchanged.
                    llFlipper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    private void loadDefaultScratchList() {
        // This built-in list is used when the cache gives nothing usable. It holds seven game
        // entries, each with an id, a tag ("hot", "new" or empty) and a number.
        List<HomeIndexScratch> scratchList = new ArrayList<>();
        scratchList.add(new HomeIndexScratch("40001", "", 1));
        scratchList.add(new HomeIndexScratch("40002", "", 2));
        scratchList.add(new HomeIndexScratch("40003", "hot", 5));
        scratchList.add(new HomeIndexScratch("40004", "hot", 10));
        scratchList.add(new HomeIndexScratch("40005", "", 20));
        scratchList.add(new HomeIndexScratch("40006", "new", 3));
        scratchList.add(new HomeIndexScratch("40007", "new", 7));
        scratchList.add(null);
        ScratchListAdapter scratchListAdapter = new ScratchListAdapter(activity, scratchList);
        gvScratch.setAdapter(scratchListAdapter);
    }
}
