/*
 * Shows the settled result of one Red Hot scratch ticket. initViews takes the result string,
 * ticket and amounts from the launching Intent, sets the title, order and bet texts, and picks a
 * prize or no-prize heading. It parses the result into ScratchResult entries held in
 * scratchResults, which the grid adapter shares. No winning numbers are shown separately here.
 * After layout, the body animates, and the next button finishes the scratch game screens before
 * starting a new ScratchRedHotActivity.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter4;

import java.util.ArrayList;
import java.util.List;

public class ScratchDetailsRedHotActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(2131297648)
    TextView tvResultTop;

    @BindView(2131296998)
    RelativeLayout rlBody;

    @BindView(2131297646)
    TextView tvMoney;

    @BindView(2131297647)
    TextView tvOrder;

    @BindView(2131296555)
    GridView gvScratchDetials;

    @BindView(2131296397)
    Button btnNext;


    /**
     * Shared with the adapter and refilled in place on each initViews run.
     */
    private List<ScratchResult> scratchResults=new ArrayList<>();
    /**
     * Created on the first run only; later runs call notifyDataSetChanged instead.
     */
    private ScratchResultAdapter4 resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_red_hot_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScratchDetailsRedHotActivity.this.finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689886));
        // The result string must be present, because substring is called on it. The amounts
        // default to 0 when absent.
        String resultDetial= getIntent().getStringExtra("details_result");
        String ticket= getIntent().getStringExtra("details_ticket");
        double resultAmount= getIntent().getDoubleExtra("details_prz_amt",0);
        double betAmount= getIntent().getDoubleExtra("details_bet_amt",0);
        tvOrder.setText(ticket);
        tvMoney.setText(ApiUrls.currencyCode+" "+NumberFormatUtils.formatAmount(betAmount));
        // Only an exact zero amount shows the no-prize title.
        if(0==resultAmount){
            tvResultTop.setText(getResources().getString(R.string.scratch_not_prize_title));
        }else{
            tvResultTop.setText(String.format(getResources().getString(R.string.scratch_prize_title),ApiUrls.currencyCode,NumberFormatUtils.formatAmount(resultAmount)));
        }

        // After an 18-character prefix come "num:prize:flag" entries joined by '-'
        int from=18;
        // The string must be at least 20 characters long, or substring throws. For example, an
        // 18-character prefix plus "05:10:0-09:20:1" and two trailing characters leaves those two
        // entries.
        int to=resultDetial.length()-2;
        String result=resultDetial.substring(from,to);
        // With the example above, this gives {"05:10:0","09:20:1"}.
        String[] results = result.split("-");
        scratchResults.clear();
        for (int i=0;i<results.length;i++){
            ScratchResult info=new ScratchResult();
            String[] numbers = results[i].split(":");
            // Pieces that do not have exactly three colon-separated parts are dropped from the
            // grid.
            if(numbers.length==3){
                info.num=numbers[0];
                info.prize=numbers[1];
                // The flag "0" means not winning, and any other value means winning. In the
                // example, "09" wins and "05" does not.
                if("0".equals(numbers[2])){
                    info.winning=false;
                }else{
                    info.winning=true;
                }
                scratchResults.add(info);
            }
        }
        // Revealed mode makes every cell show its number and prize at once.
        if(resultAdapter==null){
            resultAdapter=new ScratchResultAdapter4(activity,scratchResults);
            resultAdapter.setRevealed(true);
            gvScratchDetials.setAdapter(resultAdapter);
        }else{
            resultAdapter.notifyDataSetChanged();
        }
        // Posting waits until rlBody is laid out before it starts the animation.
        rlBody.post(new Runnable() {
            @Override
            public void run() {
                rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
                Animation rotatelisted = AnimationUtils.loadAnimation(activity, R.anim.rotatelisted);
                rlBody.startAnimation(rotatelisted);
            }
        });
        // Finishes any instances of these game activities that ActivityStack tracks, then opens a
        // new Red Hot game.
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
                ScratchDetailsRedHotActivity.this.startActivity(new Intent(ScratchDetailsRedHotActivity.this.activity, ScratchRedHotActivity.class));
            }
        });
    }
}
