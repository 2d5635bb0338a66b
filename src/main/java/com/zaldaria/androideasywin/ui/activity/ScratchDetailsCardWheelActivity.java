/*
 * Shows the outcome of one card-wheel scratch ticket from values passed in the launching Intent:
 * ticket number, stake, prize and an encoded result string. initViews parses that string into the
 * winning numbers and one ScratchResult per scratched cell. It highlights each winning number that
 * a winning cell matched and hands the cells to a grid adapter set to show them revealed. The body
 * then fades in, and the next button finishes the scratch game screens through ActivityStack
 * before opening a new card-wheel game.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScratchDetailsCardWheelActivity extends BaseActivity {


    @BindView(2131296722)
    ImageView ivBack;
    @BindView(2131297734)
    TextView tvTitle;
    @BindView(2131297602)
    TextView tvResultTop;
    @BindView(2131296987)
    RelativeLayout rlBody;
    @BindView(2131297607)
    TextView tvYourNum;

    @BindView(2131297600)
    TextView tvMoney;
    @BindView(2131297601)
    TextView tvOrder;
    @BindView(2131296549)
    GridView gvScratchDetials;

    @BindView(2131297603)
    TextView tvWinning;
    @BindView(2131297604)
    TextView tvWinning1;
    @BindView(2131297605)
    TextView tvWinning2;
    @BindView(2131297606)
    TextView tvWinning3;




    @BindView(2131296385)
    Button btnNext;

    private ScratchResultAdapter adapter;
    /**
     * The adapter is given this same list object, so refilling it in place is what lets a notify
     * on an existing adapter show new cells.
     */
    private List<ScratchResult> results = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131427413;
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
        // If an amount extra is missing it defaults to 0.00, and for the prize that selects the
        // no-win headline below.
        double przAmt = getIntent().getDoubleExtra("details_prz_amt", 0.00);
        double betAmt = getIntent().getDoubleExtra("details_bet_amt", 0.00);

        tvOrder.setText(orderNo);
        tvMoney.setText(ApiUrls.currencyCode + " " + NumberFormatUtils.formatAmount(betAmt));

        // This is an exact comparison with zero, so any non-zero prize, however small, shows the
        // win message built from the currency code and the formatted amount.
        if (0 == przAmt) {
            tvResultTop.setText(getResources().getString(2131690223));
        } else {
            tvResultTop.setText(String.format(getResources().getString(2131690222), ApiUrls.currencyCode, NumberFormatUtils.formatAmount(przAmt)));
        }

        // The winning numbers are the text from index 18 up to the first '#', split on '-'. For
        // example, "7-12-25" there gives {"7","12","25"}. The result string must be non-null and
        // must have its '#' at index 18 or later.
        String[] winNumbers = result.substring(18, result.indexOf("#")).split("-");
        // The cells are the text after the '#', minus the last two characters, split on '-'. Each
        // cell has the form num:prize:flag. For example, "5:10:0-7:50:1xx" yields "5:10:0" and
        // "7:50:1".
        String[] scratchNumbers = result.substring(result.indexOf("#") + 1, result.length() - 2).split("-");

        // Clearing first stops a repeated pass from appending cells after the previous ones.
        results.clear();

        for (int i = 0; i < scratchNumbers.length; i++) {
            ScratchResult model = new ScratchResult();
            String[] split = scratchNumbers[i].split(":");
            // A cell that does not split into exactly three parts is dropped, so the grid can hold
            // fewer cells than the string lists.
            if (split.length == 3) {
                model.num = split[0];
                model.prize = split[1];
                // Only the flag "0" marks a losing cell; any other flag value counts as a win.
                if ("0".equals(split[2])) {
                    model.winning = false;
                } else {
                    // A winning cell colors the winning-number view whose text it equals. A cell
                    // equal to neither of the first two colors the third. With winning numbers
                    // {"7","12","25"}, cell "7:50:1" colors tvWinning1.
                    model.winning = true;
                    // Highlight the winning number that was matched
                    if (model.num.equals(winNumbers[0])) {
                        tvWinning1.setTextColor(getResources().getColor(2131034370));
                    } else if (model.num.equals(winNumbers[1])) {
                        tvWinning2.setTextColor(getResources().getColor(2131034370));
                    } else {
                        tvWinning3.setTextColor(getResources().getColor(2131034370));
                    }

                }
                results.add(model);
            }
        }

        // The three views get their text only when exactly three winning numbers were parsed.
        // Otherwise they keep their layout text, though colors set above still apply.
        if (winNumbers.length == 3) {
            tvWinning1.setText(winNumbers[0]);
            tvWinning2.setText(winNumbers[1]);
            tvWinning3.setText(winNumbers[2]);
        }

        // The adapter is built once over results and set to reveal every cell. A later pass only
        // notifies it that the shared list was refilled.
        if (adapter == null) {
            adapter = new ScratchResultAdapter(activity, results);
            adapter.setRevealed(true);
            gvScratchDetials.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        // Posting queues the fade-in on the UI thread so it starts after the current setup work
        // has finished, rather than during initViews.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
                Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.details_fade_in);
                rlBody.startAnimation(alpha);

            }
        });
        // Asks ActivityStack to finish each listed scratch game screen, whichever one led here,
        // and then starts a fresh card-wheel game.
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


                Intent i = new Intent(activity, ScratchCardWheelActivity.class);
                startActivity(i);

            }
        });
    }
}
