/*
 * Fills the capital entry screen from a CapitalLogs object passed as the "details_obj" intent
 * extra, after setting the back button and the title. When the extra is absent, only the title bar
 * is filled and the four detail lines keep their layout text.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.CapitalLogs;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

/**
 * One entry of the capital log (CapitalListActivity): its type, amount, order number and time.
 */
public class CapitalDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.capital_details));

        // The entry CapitalLogsAdapter put in the intent
        CapitalLogs log = (CapitalLogs) getIntent().getSerializableExtra("details_obj");
        if (log != null) {
            tvType.setText(log.deal_type_desc);
            // Shown as in the list: a minus in the amount marks money going out (red), else in (blue)
            if (log.deal_money != null && log.deal_money.contains("-")) {
                // Every minus is stripped before formatting so that the sign appears once: "-12.5"
                // is shown as a minus, the currency symbol and the formatted 12.5, in red.
                tvAmount.setText("-" + ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(log.deal_money.replaceAll("-", "")));
                tvAmount.setTextColor(getResources().getColor(R.color.red6));
            } else {
                // A null deal_money also takes this branch and reaches formatStringAmount
                // unchanged, behind a plus sign.
                tvAmount.setText("+" + ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(log.deal_money));
                tvAmount.setTextColor(getResources().getColor(R.color.normalBlue));
            }
            // Each resource pattern must take one argument: the order number here and the time
            // below.
            tvOrderNumber.setText(String.format(getResources().getString(R.string.record_order_number), log.order_no));
            tvTime.setText(String.format(getResources().getString(R.string.record_time), log.order_time));
        }
    }
}
