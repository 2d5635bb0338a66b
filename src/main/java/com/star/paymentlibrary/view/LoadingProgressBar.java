/*
 * Loading indicator view that inflates the loading_progress layout as its own children in both
 * constructors.
 */
package com.star.paymentlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.star.paymentlibrary.R;

public class LoadingProgressBar extends LinearLayout {

    public LoadingProgressBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.loading_progress,this);
        initProgress();
    }

    private void initProgress() {
        CircularProgress progress = (CircularProgress) findViewById(R.id.circularProgressView);

    }

    /**
     * Used when the view is declared in XML; the attributes go to LinearLayout before the same
     * layout is inflated.
     */
    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.loading_progress,this);
        initProgress();

    }
}
