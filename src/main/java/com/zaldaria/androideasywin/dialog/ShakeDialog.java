package com.zaldaria.androideasywin.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.zaldaria.androideasywin.R;

/**
 * The "shake" picture shown while a lottery screen makes a random pick. The screen itself listens
 * to the accelerometer, makes the pick and dismisses this dialog about 1.5 s after showing it. The
 * picture is the fragment's own view, so isVisible() is true while the dialog is up, which is what
 * the screens check before showing it again.
 */
public class ShakeDialog extends DialogFragment {

    /**
     * @param cancelable whether a tap outside or the back key may close the dialog
     */
    public static ShakeDialog newInstance(boolean cancelable) {
        ShakeDialog dialog = new ShakeDialog();
        // Must be set before the dialog is shown, because the fragment passes it on to the Dialog
        // it creates.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. A theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shake, container, false);
        // The swing starts each time the view is created, so it also restarts when the fragment's
        // view is rebuilt.
        view.findViewById(R.id.iv_shake).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_swing));
        return view;
    }
}
