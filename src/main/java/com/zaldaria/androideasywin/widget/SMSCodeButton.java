package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zaldaria.androideasywin.R;

/**
 * The SMS screen's resend button: after a code is sent it counts down 60 seconds, unclickable, then
 * offers to resend and tells its OnFinishListener.
 */
public class SMSCodeButton extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;

    private OnFinishListener onFinishListener;

    public SMSCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The old timer is cancelled so two countdowns never write the text.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows 60, so 0 never shows before onFinish.
                setText(getResources().getString(R.string.sms_code_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // Cleared so that startCountDown and reset see no running timer.
                timer = null;
                showResend();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Stops the countdown (the code could not be sent) so that a new code can be asked for at once.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The listener is not told here, only when the countdown runs out.
        showResend();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void showResend() {
        setEnabled(true);
        setText(R.string.sms_code_resend);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
