/*
 * Counts down to a period's sale end for Quick3Activity. Each tick writes the remaining time into
 * the activity's time text. At the end it clears that text and shows the waiting text. It then
 * posts DelayedRefresh on the activity's shared handler after refreshDelay, the gap from sale end
 * to draw.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.os.CountDownTimer;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.util.DateUtil;

class ResultCountdown extends CountDownTimer {
    final Quick3Activity activity;
    final Lottery lottery;
    final long refreshDelay;

    ResultCountdown(Quick3Activity activity,long millisInFuture, long countDownInterval, Lottery lottery,long refreshDelay) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.lottery = lottery;
        this.refreshDelay = refreshDelay;
    }

    @Override
    public void onTick(long l) {
        activity.tvTime.setText(DateUtil.formatDuration(l));
    }

    @Override
    public void onFinish() {
        activity.tvTime.setText("");
        activity.tvWaiting.setText(String.format(activity.getResources().getString(R.string.waiting_result), lottery.issue_no));
        // Posted on the shared handler so that releaseResources can remove it.
        activity.refreshHandler.postDelayed(new DelayedRefresh(this), refreshDelay);
    }
}
