/*
 * Shows the outcome of one finished Diamonds Red ticket using extras from the launching Intent:
 * the ticket id, the stake, a prize headline, six winning numbers and a grid of scratched cells.
 * initViews reads the extras and splits the result string at '#'. The part before it becomes the
 * winning-number list and the part after it becomes ScratchResult entries, which are handed to the
 * grid adapter. Each winning cell colours the winning number it equals. A rotation animation is
 * then queued on the body. The button closes the seven listed scratch game screens and opens a new
 * Diamonds Red game.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultGridAdapter;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details screen for the six-number Diamonds Red card: the ticket's winning numbers and its
 * scratched cells, already revealed.
 */
public class ScratchDetailsDiamondsRedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scratch_details_diamonds_red_result)
    TextView tvResultTop;
    @BindView(R.id.rl_scratch_details_diamonds_red_body)
    RelativeLayout rlBody;
    @BindView(R.id.tv_scratch_details_diamonds_red_your)
    TextView tvYourNum;
    @BindView(R.id.tv_scratch_details_diamonds_red_money)
    TextView tvMoney;
    @BindView(R.id.tv_scratch_details_diamonds_red_order)
    TextView tvOrder;
    @BindView(R.id.gv_scratch_details_diamonds_red)
    GridView gvScratchDetials;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning)
    TextView tvWinning;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_1)
    TextView tvWinning1;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_2)
    TextView tvWinning2;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_3)
    TextView tvWinning3;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_4)
    TextView tvWinning4;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_5)
    TextView tvWinning5;
    @BindView(R.id.tv_scratch_details_diamonds_red_winning_6)
    TextView tvWinning6;
    @BindView(R.id.btn_scratch_diamonds_red_details)
    Button btnNext;

    /**
     * Holds one entry for each well-formed cell string. It is cleared and refilled in initViews
     * and passed to the grid adapter when that adapter is first created.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();
    /**
     * Stays null until the first initViews call. On any later call, the existing adapter is only
     * told that the list has changed.
     */
    private ScratchResultGridAdapter gridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_diamonds_red_details;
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
        // A missing prize extra defaults to 0, which selects the no-prize headline below; the same
        // default applies to the stake.
        double resultAmount = getIntent().getDoubleExtra("details_prz_amt", 0);
        double betAmount = getIntent().getDoubleExtra("details_bet_amt", 0);
        tvOrder.setText(ticket);
        tvMoney.setText(ApiUrls.currencyCode + " " + NumberFormatUtils.formatAmount(betAmount));
        // The comparison with 0 is exact, so any non-zero amount, even 0.01, gets the prize
        // headline with the currency code and the formatted amount filled into the format string.
        if (0 == resultAmount) {
            tvResultTop.setText(getResources().getString(R.string.scratch_not_prize_title));
        } else {
            tvResultTop.setText(String.format(getResources().getString(R.string.scratch_prize_title), ApiUrls.currencyCode, NumberFormatUtils.formatAmount(resultAmount)));
        }

        // After an 18-character prefix come the six winning numbers, then '#', then
        // "num:prize:flag" entries joined by '-', then two closing characters.
        int winIndex = resultDetial.indexOf("#");
        // Example: if the text from index 18 reads "3-7-12-20-25-31#7:50:1-9:0:0" plus two closing
        // characters, winArr is [3, 7, 12, 20, 25, 31]. If there is no '#', winIndex is -1 and
        // substring throws.
        String[] winArr = resultDetial.substring(18, winIndex).split("-");
        // The +1 skips the '#' and length() - 2 drops the closing characters, so the example gives
        // results ["7:50:1", "9:0:0"].
        String[] results = resultDetial.substring(winIndex + 1, resultDetial.length() - 2).split("-");
        // Keeps the six views in an array so that index j lines up with winArr[j], both in the
        // match loop and when the texts are filled.
        TextView[] winningViews = {tvWinning1, tvWinning2, tvWinning3, tvWinning4, tvWinning5, tvWinning6};
        // Clearing first keeps a repeated initViews call from appending a second copy of every
        // cell.
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult info = new ScratchResult();
            String[] numbers = results[i].split(":");
            // Entries that do not split into exactly three parts, such as the empty string that a
            // doubled '-' produces, are dropped and never reach the grid.
            if (numbers.length == 3) {
                info.num = numbers[0];
                info.prize = numbers[1];
                // Only the flag text "0" marks a losing cell, so flags such as "1" or "2" both
                // count as wins.
                if ("0".equals(numbers[2])) {
                    info.winning = false;
                } else {
                    info.winning = true;
                    // The winning number that the cell matched is highlighted.
                    for (int j = 0; j < winArr.length && j < winningViews.length; j++) {
                        // Matching uses exact string equality, so "07" and "7" do not match. The
                        // break stops at the first equal winning number.
                        if (info.num.equals(winArr[j])) {
                            winningViews[j].setTextColor(getResources().getColor(R.color.yellow_6));
                            break;
                        }
                    }
                }
                scratchResults.add(info);
            }
        }
        // The texts are filled only when exactly six numbers were parsed. With any other count the
        // views keep their layout text, although the colouring above has already been applied.
        if (winArr.length == 6) {
            for (int j = 0; j < 6; j++) {
                winningViews[j].setText(winArr[j]);
            }
        }
        // Setting winner display before the adapter is attached means the grid is first drawn with
        // that setting in place.
        if (gridAdapter == null) {
            gridAdapter = new ScratchResultGridAdapter(activity, scratchResults);
            gridAdapter.setShowWinners(true);
            gvScratchDetials.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
        // post queues this work on the UI thread to run after initViews returns, instead of
        // starting the animation during setup.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                // Gives the body's drawing cache an opaque dark background before the animation
                // starts.
                rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
                Animation rotatelisted = AnimationUtils.loadAnimation(activity, R.anim.rotatelisted);
                rlBody.startAnimation(rotatelisted);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every scratch game screen is closed first, so only the new Diamonds Red game
                // stays on the stack.
                ActivityStack.getInstance().finishActivity(ScratchFruitsSlotsActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsBlueActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchLuckyLoveRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchPlentyOfFruitActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchRedHotActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchCardWheelActivity.class);
                // This details screen is not finished here, so it stays underneath the new game
                // screen.
                startActivity(new Intent(activity, ScratchDiamondsRedActivity.class));
            }
        });
    }
}
