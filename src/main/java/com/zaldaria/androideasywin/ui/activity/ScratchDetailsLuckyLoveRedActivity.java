/*
 * Shows the outcome of one finished Lucky Love Red ticket from the launching Intent's extras: the
 * ticket id, the stake, a prize headline, two winning numbers and a grid of scratched cells.
 * initViews splits the result string at '#' into the winning numbers and the cell entries. It
 * builds the ScratchResult list read by a ScratchResultAdapter3 that is set to revealed, and
 * colours a winning-number view for each winning cell. It then queues a rotation animation on the
 * body. The button closes the seven listed scratch game screens before opening a new Lucky Love
 * Red game.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter3;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details screen for the two-number Lucky Love Red card: the ticket's winning numbers and its
 * scratched cells, already revealed.
 */
public class ScratchDetailsLuckyLoveRedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131297633)
    TextView tvResultTop;
    @BindView(2131296995)
    RelativeLayout rlBody;
    @BindView(2131297637)
    TextView tvYourNum;
    @BindView(2131297631)
    TextView tvMoney;
    @BindView(2131297632)
    TextView tvOrder;
    @BindView(2131296553)
    GridView gvScratchDetials;
    @BindView(2131297634)
    TextView tvWinning;
    @BindView(2131297635)
    TextView tvWinning1;
    @BindView(2131297636)
    TextView tvWinning2;
    @BindView(2131296393)
    Button btnNext;

    /**
     * Cleared and refilled in initViews, and passed to the adapter when that adapter is created.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();
    /**
     * Created on the first initViews call; later calls only notify it that the list has changed.
     */
    private ScratchResultAdapter3 resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_lucky_love_red_details;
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
        // The comparison is exact, so any non-zero amount gets the prize headline with the
        // currency code and the formatted amount.
        if (0 == resultAmount) {
            tvResultTop.setText(getResources().getString(R.string.scratch_not_prize_title));
        } else {
            tvResultTop.setText(String.format(getResources().getString(R.string.scratch_prize_title), ApiUrls.currencyCode, NumberFormatUtils.formatAmount(resultAmount)));
        }

        // After an 18-character prefix come the two winning numbers, then '#', then
        // "num:prize:flag" entries joined by '-', then two closing characters.
        int winIndex = resultDetial.indexOf("#");
        // Example: if the text from index 18 reads "4-9#9:20:1-5:0:0" plus two closing characters,
        // winArr is ["4", "9"]. If there is no '#', indexOf returns -1 and substring throws.
        String[] winArr = resultDetial.substring(18, winIndex).split("-");
        // The +1 skips the '#' and length() - 2 drops the closing characters, so the example gives
        // results ["9:20:1", "5:0:0"].
        String[] results = resultDetial.substring(winIndex + 1, resultDetial.length() - 2).split("-");
        // Clearing first keeps a repeated initViews call from duplicating the cells.
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult info = new ScratchResult();
            String[] numbers = results[i].split(":");
            // Entries that do not split into exactly three parts are skipped.
            if (numbers.length == 3) {
                info.num = numbers[0];
                info.prize = numbers[1];
                // Only the flag "0" is a loss, and any other flag text counts as a win. In the
                // example, "9:20:1" wins and "5:0:0" loses.
                if ("0".equals(numbers[2])) {
                    info.winning = false;
                } else {
                    info.winning = true;
                    // A winning cell that is not the first winning number matches the second one.
                    if (info.num.equals(winArr[0])) {
                        // Only winArr[0] is compared. In the example, cell "9" does not equal "4",
                        // so the second view is coloured.
                        tvWinning1.setTextColor(getResources().getColor(R.color.scratch_num_win));
                    } else {
                        tvWinning2.setTextColor(getResources().getColor(R.color.scratch_num_win));
                    }
                }
                scratchResults.add(info);
            }
        }
        // Both texts are set only when exactly two numbers were parsed. With any other count the
        // views keep their layout text, while the colouring above has already run.
        if (winArr.length == 2) {
            tvWinning1.setText(winArr[0]);
            tvWinning2.setText(winArr[1]);
        }
        // Revealed mode is set before the adapter is attached, so the first draw already uses it.
        if (resultAdapter == null) {
            resultAdapter = new ScratchResultAdapter3(activity, scratchResults);
            resultAdapter.setRevealed(true);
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
                // Every scratch game screen is closed first, so only the new Lucky Love Red game
                // stays on the stack.
                ActivityStack.getInstance().finishActivity(ScratchFruitsSlotsActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsBlueActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchLuckyLoveRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchPlentyOfFruitActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchRedHotActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchCardWheelActivity.class);
                // This details screen is not finished here and stays beneath the new game.
                startActivity(new Intent(activity, ScratchLuckyLoveRedActivity.class));
            }
        });
    }
}
