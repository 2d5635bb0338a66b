/*
 * Shows the outcome of one blue-diamonds scratch ticket from the ticket number, stake, prize and
 * encoded result string carried by the launching Intent. initViews splits the result into four
 * winning numbers and a list of scratched cells. It colors each winning number that a winning cell
 * equals and shows the cells in a grid through an adapter told to mark the winners. After a
 * fade-in of the body, the next button finishes the scratch game screens via ActivityStack and
 * starts a new blue-diamonds game.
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
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.ScratchResultListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScratchDetailsDiamondsBlueActivity extends BaseActivity {


    @BindView(2131296722)
    ImageView ivBack;
    @BindView(2131297734)
    TextView tvTitle;
    @BindView(2131297610)
    TextView tvResultTop;
    @BindView(2131296989)
    RelativeLayout rlBody;
    @BindView(2131297616)
    TextView tvYourNum;

    @BindView(2131297608)
    TextView tvMoney;
    @BindView(2131297609)
    TextView tvOrder;
    @BindView(2131296550)
    GridView gvScratchDetials;

    @BindView(2131297611)
    TextView tvWinning;
    @BindView(2131297612)
    TextView tvWinning1;
    @BindView(2131297613)
    TextView tvWinning2;
    @BindView(2131297614)
    TextView tvWinning3;
    /**
     * This screen has a fourth winning-number view, which the card-wheel details screen does not
     * have.
     */
    @BindView(2131297615)
    TextView tvWinning4;


    @BindView(2131296387)
    Button btnNext;

    /**
     * This screen uses the list adapter variant, configured below with setShowWinners rather than
     * setRevealed.
     */
    private ScratchResultListAdapter adapter;
    /**
     * Passed by reference to the adapter; it is refilled in place, never replaced.
     */
    private List<ScratchResult> results = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131427414;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689886));

        String result = getIntent().getStringExtra("details_result");
        String orderNo = getIntent().getStringExtra("details_ticket");
        // Missing extras read as 0.00, which for the prize leads to the no-win headline.
        double przAmt = getIntent().getDoubleExtra("details_prz_amt", 0.00);
        double betAmt = getIntent().getDoubleExtra("details_bet_amt", 0.00);

        tvOrder.setText(orderNo);
        tvMoney.setText(ApiUrls.currencyCode + " " + NumberFormatUtils.formatAmount(betAmt));

        // Exactly zero selects the no-win string. Any other amount fills the win format with the
        // currency code and the formatted prize.
        if (0 == przAmt) {
            tvResultTop.setText(getResources().getString(2131690223));
        } else {
            tvResultTop.setText(String.format(getResources().getString(2131690222), ApiUrls.currencyCode, NumberFormatUtils.formatAmount(przAmt)));
        }

        // The text between index 18 and the first '#', split on '-', gives the winning numbers.
        // For example, "3-8-14-21" gives four entries. The string must be non-null and must have
        // its '#' at index 18 or later.
        String[] winNumbers = result.substring(18, result.indexOf("#")).split("-");
        // After the '#', the last two characters are dropped and the rest is split on '-' into
        // num:prize:flag cells. For example, "8:20:1-9:0:0xx" gives "8:20:1" and "9:0:0".
        String[] scratchNumbers = result.substring(result.indexOf("#") + 1, result.length() - 2).split("-");

        // Emptied so that a repeated pass replaces the cells rather than adding to them.
        results.clear();

        for (int i = 0; i < scratchNumbers.length; i++) {
            ScratchResult model = new ScratchResult();
            String[] split = scratchNumbers[i].split(":");
            // A malformed cell that does not have exactly three parts is skipped and never reaches
            // the grid.
            if (split.length == 3) {
                model.num = split[0];
                model.prize = split[1];
                // Any flag other than "0" makes the cell a winner.
                if ("0".equals(split[2])) {
                    model.winning = false;
                } else {
                    // A winning cell is compared with the four winning numbers in turn and colors
                    // the first one it equals. A winning cell that equals none of them leaves all
                    // four views uncolored. For example, with {"3","8","14","21"}, cell "8:20:1"
                    // colors tvWinning2.
                    model.winning = true;
                    // Highlight the winning number that was matched
                    if (model.num.equals(winNumbers[0])) {
                        tvWinning1.setTextColor(getResources().getColor(2131034370));
                    } else if (model.num.equals(winNumbers[1])) {
                        tvWinning2.setTextColor(getResources().getColor(2131034370));
                    } else if (model.num.equals(winNumbers[2])) {
                        tvWinning3.setTextColor(getResources().getColor(2131034370));
                    } else if (model.num.equals(winNumbers[3])) {
                        tvWinning4.setTextColor(getResources().getColor(2131034370));
                    }

                }
                results.add(model);
            }
        }

        // The four views are filled only when exactly four winning numbers were parsed; otherwise
        // they keep their layout text.
        if (winNumbers.length == 4) {
            tvWinning1.setText(winNumbers[0]);
            tvWinning2.setText(winNumbers[1]);
            tvWinning3.setText(winNumbers[2]);
            tvWinning4.setText(winNumbers[3]);
        }

        // The adapter is created once over results with winners marked. Later passes just tell it
        // the shared list changed.
        if (adapter == null) {
            adapter = new ScratchResultListAdapter(activity, results);
            adapter.setShowWinners(true);
            gvScratchDetials.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        // Posted to the UI thread so the fade-in begins after the current setup work has finished.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
                Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.details_fade_in);
                rlBody.startAnimation(alpha);

            }
        });
        // Finishes the same seven scratch game screens as the other details screen, through
        // ActivityStack, so the new game opened below is not stacked on an old one.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityStack.getInstance().finishActivity(ScratchFruitsSlotsActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsBlueActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchDiamondsRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchLuckyLoveRedActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchPlentyOfFruitActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchRedHotActivity.class);
                ActivityStack.getInstance().finishActivity(ScratchCardWheelActivity.class);


                // Unlike the card-wheel details screen, this one restarts the blue-diamonds game.
                Intent i = new Intent(activity, ScratchDiamondsBlueActivity.class);
                startActivity(i);

            }
        });
    }
}
