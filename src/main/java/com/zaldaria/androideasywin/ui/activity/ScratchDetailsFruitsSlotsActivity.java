/*
 * Shows the outcome of one finished Fruits Slots ticket from the launching Intent's extras: the
 * ticket id, the stake, a prize headline and a grid of rows. initViews parses the result string
 * into ScratchResult entries and hands them to a ScratchResultAdapter2 that is set to highlight
 * winners. It then queues a rotation animation on the body and wires the button, which closes the
 * seven listed scratch game screens and opens a new Fruits Slots game. The string has no '#'
 * section, so every entry after the prefix is a row.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter2;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details screen for the Fruits Slots card: the ticket's rows, already revealed. The card has no
 * winning numbers; a row wins on its own.
 */
public class ScratchDetailsFruitsSlotsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scratch_details_fruits_slots_result)
    TextView tvResultTop;
    @BindView(R.id.rl_scratch_details_fruits_slots_body)
    RelativeLayout rlBody;
    @BindView(R.id.tv_scratch_details_fruits_slots_money)
    TextView tvMoney;
    @BindView(R.id.tv_scratch_details_fruits_slots_order)
    TextView tvOrder;
    @BindView(R.id.gv_scratch_details_fruits_slots)
    GridView gvScratchDetials;
    @BindView(R.id.btn_scratch_fruits_slots_details)
    Button btnNext;

    /**
     * Refilled on each initViews call and passed to the adapter when that adapter is first
     * created.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();
    /**
     * Created once; later initViews calls only notify it that the list has changed.
     */
    private ScratchResultAdapter2 resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_fruits_slots_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(R.string.scratch_details_title));
        String resultDetial = getIntent().getStringExtra("details_result");
        String ticket = getIntent().getStringExtra("details_ticket");
        // A missing prize extra defaults to 0, which shows the no-prize headline.
        double resultAmount = getIntent().getDoubleExtra("details_prz_amt", 0);
        double betAmount = getIntent().getDoubleExtra("details_bet_amt", 0);
        tvOrder.setText(ticket);
        tvMoney.setText(ApiUrls.currencyCode + " " + NumberFormatUtils.formatAmount(betAmount));
        // The comparison is exact, so any non-zero amount selects the prize headline with the
        // currency code and the formatted amount.
        if (0 == resultAmount) {
            tvResultTop.setText(getResources().getString(R.string.scratch_not_prize_title));
        } else {
            tvResultTop.setText(String.format(getResources().getString(R.string.scratch_prize_title), ApiUrls.currencyCode, NumberFormatUtils.formatAmount(resultAmount)));
        }

        // After an 18-character prefix come "symbols:prize:flag" rows joined by '-', then two
        // closing characters.
        String[] results = resultDetial.substring(18, resultDetial.length() - 2).split("-");
        // Example: if the text from index 18 reads "A:10:1-B:0:0" plus two closing characters,
        // results is ["A:10:1", "B:0:0"], which gives one winning row and one losing row. A string
        // shorter than 20 characters makes the substring throw.
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult info = new ScratchResult();
            String[] numbers = results[i].split(":");
            // Entries that do not have exactly three ':' parts are skipped and never shown.
            if (numbers.length == 3) {
                info.num = numbers[0];
                info.prize = numbers[1];
                // Only the flag "0" is a loss; "1", "2" or any other text counts as a win.
                info.winning = !"0".equals(numbers[2]);
                scratchResults.add(info);
            }
        }
        // Highlighting is switched on before the adapter is attached, so the first draw already
        // uses it.
        if (resultAdapter == null) {
            resultAdapter = new ScratchResultAdapter2(activity, scratchResults);
            resultAdapter.setHighlightWinners(true);
            gvScratchDetials.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
        // Queued on the UI thread so the animation starts after initViews returns.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
                Animation rotatelisted = AnimationUtils.loadAnimation(activity, R.anim.rotatelisted);
                rlBody.startAnimation(rotatelisted);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every scratch game screen is closed first, so only the new Fruits Slots game
                // stays on the stack.
                ActivityStack.getInstance().finishActivity(ScratchFruitsSlotsActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsBlueActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchLuckyLoveRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchPlentyOfFruitActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchRedHotActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchCardWheelActivity.class);
                // This details screen is not finished, so it stays beneath the new game.
                startActivity(new Intent(activity, ScratchFruitsSlotsActivity.class));
            }
        });
    }
}
