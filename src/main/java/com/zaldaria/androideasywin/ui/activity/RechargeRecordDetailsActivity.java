package com.zaldaria.androideasywin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * One recharge from the recharge records (RechargeRecordListActivity): its order number, amount,
 * status and time.
 */
public class RechargeRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // titleId() and sign() are package-private and can be overridden. A subclass in this
        // package can reuse the screen with its own title and amount sign.
        tvTitle.setText(getResources().getString(titleId()));

        // The record the list's adapter put in the intent
        RechargeOrWithdrawRecord record = (RechargeOrWithdrawRecord) getIntent().getSerializableExtra("details_obj");
        // With no extra, the four lines keep the layout's text and no error shows. An extra of
        // another Serializable type throws at the cast above.
        if (record != null) {
            tvOrderNumber.setText(String.format(getResources().getString(R.string.record_order_number), record.id));
            // The amount is the sign, then the currency symbol, then the fee, placed into
            // record_amount. For example, symbol S and fee 50 give "+S50".
            tvAmount.setText(String.format(getResources().getString(R.string.record_amount), sign() + ApiUrls.currencySymbol + record.fee));
            tvStatus.setText(String.format(getResources().getString(R.string.record_status), record.status));
            // The same colours as the list: grey once settled (fee_status 1), red otherwise
            if (1 == record.fee_status) {
                tvStatus.setTextColor(getResources().getColor(R.color.textLightGreyColor2));
            } else {
                tvStatus.setTextColor(getResources().getColor(R.color.textRedColor));
            }
            tvTime.setText(String.format(getResources().getString(R.string.record_time), record.created_at));
        }
    }

    /** The screen's title */
    int titleId() {
        return R.string.recharge_record_details;
    }

    /** The amount's sign: a recharge adds to the balance */
    String sign() {
        return "+";
    }
}
