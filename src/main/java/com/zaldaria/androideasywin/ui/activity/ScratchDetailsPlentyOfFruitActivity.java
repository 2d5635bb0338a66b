/*
 * Shows the settled result of one Plenty of Fruit scratch ticket. initViews reads the result
 * string, ticket, prize amount and bet amount from the launching Intent and fills the header
 * texts. It then parses the result into ScratchResult entries for the grid and colours the
 * winning-number views that match a winning entry. The list scratchResults is shared with the
 * adapter, so it is cleared and refilled before the adapter is created or refreshed. After layout,
 * the body plays an animation, and the next button finishes the scratch game screens before
 * opening a new ScratchPlentyOfFruitActivity.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ScratchDetailsPlentyOfFruitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(2131297640)
    TextView tvResultTop;

    @BindView(2131296996)
    RelativeLayout rlBody;

    @BindView(2131297645)
    TextView tvYourNum;

    @BindView(2131297638)
    TextView tvMoney;

    @BindView(2131297639)
    TextView tvOrder;

    @BindView(2131296554)
    GridView gvScratchDetials;

    @BindView(2131297641)
    TextView tvWinning;

    @BindView(2131297642)
    TextView tvWinning1;

    @BindView(2131297643)
    TextView tvWinning2;

    @BindView(R.id.tv_winning_3)
    TextView tvWinning3;

    @BindView(2131296395)
    Button btnNext;


    /**
     * Backing list that is passed to the adapter. It is refilled in place, so notifyDataSetChanged
     * picks up the new entries without a new adapter.
     */
    private List<ScratchResult> scratchResults=new ArrayList<>();
    /**
     * Null until the first initViews run; any later run reuses it.
     */
    private ScratchResultListAdapter2 resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_plenty_of_fruit_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScratchDetailsPlentyOfFruitActivity.this.finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689886));
        // The result string must be present, because the parsing below calls methods on it.
        // Missing amounts default to 0.
        String resultDetial= getIntent().getStringExtra("details_result");
        String ticket= getIntent().getStringExtra("details_ticket");
        double resultAmount= getIntent().getDoubleExtra("details_prz_amt",0);
        double betAmount= getIntent().getDoubleExtra("details_bet_amt",0);
        tvOrder.setText(ticket);
        tvMoney.setText(ApiUrls.currencyCode+" "+ NumberFormatUtils.formatAmount(betAmount));
        // An exact zero prize, including a missing extra, selects the no-prize title. Any other
        // amount is formatted with the currency code into the prize title.
        if(0==resultAmount){
            tvResultTop.setText(getResources().getString(R.string.scratch_not_prize_title));
        }else{
            tvResultTop.setText(String.format(getResources().getString(R.string.scratch_prize_title),ApiUrls.currencyCode,NumberFormatUtils.formatAmount(resultAmount)));
        }

        // After an 18-character prefix come the winning numbers, then '#', then "num:prize:flag" entries joined by '-'
        int winIndex =resultDetial.indexOf("#");
        // The '#' must sit at index 18 or later, or substring throws. For example, a winning part
        // "07-12-33" gives winArr {"07","12","33"}.
        String win=resultDetial.substring(18,winIndex);
        String[] winArr = win.split("-");
        // Skips the '#' and drops the last two characters. For example, "07:50:1-20:0:0" followed
        // by two trailing characters leaves two entries.
        String result=resultDetial.substring(winIndex+1,resultDetial.length()-2);
        String[] results = result.split("-");
        scratchResults.clear();
        // Entries that do not split into exactly three parts are skipped and never reach the grid.
        for (int i=0;i<results.length;i++){
            ScratchResult info=new ScratchResult();
            String[] numbers = results[i].split(":");
            if(numbers.length==3){
                info.num=numbers[0];
                info.prize=numbers[1];
                // Only the flag "0" marks a losing entry; every other flag value counts as a win.
                if("0".equals(numbers[2])){
                    info.winning=false;
                }else{
                    info.winning=true;
                    // A winning entry colours the first or second winning-number view when it
                    // matches winArr[0] or winArr[1]; any other winning entry colours the third
                    // view. With fewer than two winning numbers, there is no winArr[1] to compare.
                    if(info.num.equals(winArr[0])){
                        tvWinning1.setTextColor(getResources().getColor(R.color.scratch_winning));
                    }else if(winArr.length>1 && info.num.equals(winArr[1])){
                        tvWinning2.setTextColor(getResources().getColor(R.color.scratch_winning));
                    }else{
                      tvWinning3.setTextColor(getResources().getColor(R.color.scratch_winning));
                    }
                }
                scratchResults.add(info);
            }
        }
        // The winning numbers are written only when exactly three are present. Otherwise these
        // views keep their layout text, though their colours may already have changed above.
        if(winArr.length==3){
            tvWinning1.setText(winArr[0]);
            tvWinning2.setText(winArr[1]);
            tvWinning3.setText(winArr[2]);
        }
        // On the first call, the adapter is created in revealed state. Later calls only refresh it
        // over the refilled list.
        if(resultAdapter==null){
            resultAdapter=new ScratchResultListAdapter2(activity,scratchResults);
            resultAdapter.setRevealed(true);
            gvScratchDetials.setAdapter(resultAdapter);
        }else{
            resultAdapter.notifyDataSetChanged();
        }
        // Posting defers the animation until rlBody has been attached and laid out.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
                Animation rotatelisted = AnimationUtils.loadAnimation(activity, R.anim.rotatelisted);
                rlBody.startAnimation(rotatelisted);
            }
        });
        // Finishes any activities of these game classes that ActivityStack holds, then starts a
        // new Plenty of Fruit game.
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
                ScratchDetailsPlentyOfFruitActivity.this.startActivity(new Intent(ScratchDetailsPlentyOfFruitActivity.this.activity, ScratchPlentyOfFruitActivity.class));
            }
        });
    }
}
