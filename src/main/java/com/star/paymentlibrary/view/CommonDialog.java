/*
 * Prompt dialog with an optional title, scrollable content, a confirm button and an optional later
 * button. Setters change the views found in initContentView and return this for chaining. A click
 * goes to the matching listener and then, while autoDismiss is true, dismisses the dialog.
 */
package com.star.paymentlibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.star.paymentlibrary.R;

/**
 * 通用对话框
 */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    // 标题,内容,按钮
    private TextView contentView;

    /**
     * These view fields must stay without initializers, because initContentView fills them during
     * the base constructor and an initializer would later reset them to null.
     */
    private TextView laterButton, confirmButton;

    // 是否在按钮点击后自动关闭
    private boolean autoDismiss = true;

    private android.view.View.OnClickListener confirmListener;

    private android.view.View.OnClickListener laterListener;

    private View titleDivider;

    private TextView titleView;

    public CommonDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.common_dialog);
        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_content);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        laterButton = (TextView) findViewById(R.id.dialog_later);

        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts with the later button and the title hidden and the divider shown; setLaterText
        // and setTitle change this.
        laterButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        confirmButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        titleDivider = findViewById(R.id.dialog_title_down);
        titleDivider.setVisibility(View.VISIBLE);
        laterButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        confirmButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public CommonDialog setLaterListener(View.OnClickListener laterListener) {
        this.laterListener = laterListener;
        return this;
    }

    public CommonDialog setLaterText(String text) {
        // Null or empty text hides the button, and it shows again only after a later call with
        // non-empty text.
        if (TextUtils.isEmpty(text)) {
            laterButton.setVisibility(View.GONE);
        } else {
            laterButton.setVisibility(View.VISIBLE);
            laterButton.setText(text);
        }
        return this;
    }

    public CommonDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        // Unlike setLaterText, empty text does not hide the confirm button.
        confirmButton.setText(text);
        return this;
    }

    public CommonDialog setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public CommonDialog setTitle(String title) {
        // Title and divider are mutually exclusive: the divider shows only while the title is
        // hidden.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.GONE);
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_later) {
            if (laterListener != null) {
                // The listener runs before dismiss; clicks on any other view id are ignored.
                laterListener.onClick(v);
            }
            if (autoDismiss) {
                dismiss();
            }
        } else if (id == R.id.dialog_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            if (autoDismiss) {
                dismiss();
            }
        }
    }

    /**
     * Button outcomes used by BaseActivity's dialog helpers: onConfirm for the confirm button,
     * onLater for the later one.
     */
    public interface DialogCallback {

        void onConfirm();

        void onLater();
    }
}
