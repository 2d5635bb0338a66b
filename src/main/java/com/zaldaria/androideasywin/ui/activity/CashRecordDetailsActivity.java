package com.zaldaria.androideasywin.ui.activity;

import com.zaldaria.androideasywin.R;

/**
 * One withdrawal from the withdrawal records (CashRecordListActivity): the same screen as a recharge's
 * details, with its own title and the amount taken from the balance.
 */
public class CashRecordDetailsActivity extends RechargeRecordDetailsActivity {

    @Override
    int titleId() {
        return R.string.cash_record_details;
    }

    /**
     * Withdrawals show the amount with a minus, as money leaving the balance.
     */
    @Override
    String sign() {
        return "-";
    }
}
