/*
 * Runnable that ResultCountdown posts after its countdown ends; it moves the owning activity into
 * the polling wait state for the same lottery.
 */
package com.zaldaria.androideasywin.ui.activity;

class DelayedRefresh implements Runnable {
    final ResultCountdown countdown;

    DelayedRefresh(ResultCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        countdown.activity.startWaitCountdown(countdown.lottery);
    }
}
