/*
 * Builds and shows the app's confirmation and message dialogs from custom layouts. Most public
 * methods only choose a message and button texts and pass them to showWithButtons or
 * showWithOneButton; the phone list and update dialogs inflate their own layouts. Every button is
 * wired through bindButton, and each method returns the dialog already shown, so a caller may keep
 * it to dismiss later.
 */
package com.zaldaria.androideasywin.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.adapter.TextListAdapter;

/**
 * The app's dialogs. Each button closes its dialog and then runs the listener the caller passed for
 * it; a null listener only closes the dialog. In the two-button dialogs the first listener belongs to
 * the cancel button and the second to the confirm button.
 */
public class DialogFactory {

    /**
     * 返回键的退出确认：type 0 退出应用（MainActivity），1 退出游戏（WebGameActivity）
     */
    public static AlertDialog showStatusDialog(Context context, View.OnClickListener confirmListener, int type) {
        // Type 0 asks about leaving the app; any other value asks about leaving the game.
        String message = context.getString(type == 0 ? R.string.dialog_exit_app : R.string.dialog_exit_game);
        // No cancel listener: Cancel only closes the dialog, and only the exit button reaches the
        // caller.
        return showWithButtons(context, message, context.getString(R.string.cancel),
                context.getString(R.string.dialog_exit), null, confirmListener);
    }

    /**
     * 权限未授予时：退出应用或重新申请权限
     */
    public static AlertDialog showConfirmDialog(Context context, View.OnClickListener exitListener,
                                                View.OnClickListener retryListener) {
        // Exit takes the cancel slot and retry the confirm slot, so exitListener is bound to
        // btn_dialog_cancel and retryListener to btn_dialog_confirm.
        return showWithButtons(context, context.getString(R.string.dialog_permission_message),
                context.getString(R.string.dialog_exit), context.getString(R.string.dialog_retry),
                exitListener, retryListener);
    }

    /**
     * 注销确认
     */
    public static AlertDialog showNoticeDialog(Context context, View.OnClickListener confirmListener) {
        // Logging out happens only in confirmListener; Cancel just closes the dialog.
        return showWithButtons(context, context.getString(R.string.dialog_logout_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_logout), null, confirmListener);
    }

    /**
     * 列表中还有投注时离开页面的确认
     */
    public static AlertDialog showTwoButtonDialog(Context context, View.OnClickListener cancelListener,
                                                  View.OnClickListener confirmListener) {
        return showWithButtons(context, context.getString(R.string.dialog_leave_bets_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_leave),
                cancelListener, confirmListener);
    }

    /**
     * 清空投注列表的确认
     */
    public static AlertDialog showChoiceDialog(Context context, View.OnClickListener cancelListener,
                                               View.OnClickListener confirmListener) {
        return showWithButtons(context, context.getString(R.string.dialog_clear_bets_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_clear),
                cancelListener, confirmListener);
    }

    /**
     * 没有投注时提议机选
     */
    public static AlertDialog showOptionDialog(Context context, View.OnClickListener cancelListener,
                                               View.OnClickListener confirmListener) {
        // Declining the random pick reaches cancelListener, so the caller can tell a refusal from
        // a tap outside, which calls neither listener.
        return showWithButtons(context, context.getString(R.string.dialog_random_pick_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_random_pick),
                cancelListener, confirmListener);
    }

    /**
     * 个人信息未完善（is_complete 为 0）
     */
    public static AlertDialog showActionPairDialog(Context context, View.OnClickListener cancelListener,
                                                   View.OnClickListener confirmListener) {
        return showWithButtons(context, context.getString(R.string.dialog_complete_personal_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_go_complete),
                cancelListener, confirmListener);
    }

    /**
     * 银行资料未完善（is_complete 为 1）
     */
    public static AlertDialog showButtonPairDialog(Context context, View.OnClickListener cancelListener,
                                                   View.OnClickListener confirmListener) {
        return showWithButtons(context, context.getString(R.string.dialog_complete_bank_message),
                context.getString(R.string.cancel), context.getString(R.string.dialog_go_complete),
                cancelListener, confirmListener);
    }

    /**
     * 服务器的提示（余额不足 8004），确认键去充值
     */
    public static AlertDialog showMessageDialog(Context context, String message, View.OnClickListener cancelListener,
                                                View.OnClickListener confirmListener) {
        // The message is the server's own text, shown as given; the confirm button is labelled for
        // recharging.
        return showWithButtons(context, message, context.getString(R.string.cancel),
                context.getString(R.string.recharge), cancelListener, confirmListener);
    }

    /**
     * 投注金额的支付确认，例如 "600" 显示为 "Pay K600 for these bets?"
     */
    public static AlertDialog showFormattedMessageDialog(Context context, String amount, View.OnClickListener cancelListener,
                                                         View.OnClickListener confirmListener) {
        // The currency symbol is passed before the amount, so the format string's first
        // placeholder takes the symbol and the second the amount, as in K then 600.
        String message = String.format(context.getString(R.string.dialog_pay_message), ApiUrls.currencySymbol, amount);
        return showWithButtons(context, message, context.getString(R.string.cancel),
                context.getString(R.string.dialog_pay), cancelListener, confirmListener);
    }

    /**
     * 游戏资源下载确认：isContainName 为 1 时已有旧版本资源，size 为资源大小
     */
    public static AlertDialog showResultDialog(Context context, int isContainName, String size,
                                               View.OnClickListener confirmListener) {
        // isContainName 1 picks the update text and any other value the first-download text; size
        // fills the chosen string's placeholder as given.
        String message = String.format(context.getString(isContainName == 1
                ? R.string.dialog_game_update_message : R.string.dialog_game_download_message), size);
        // Cancel only closes; the download starts from confirmListener alone.
        return showWithButtons(context, message, context.getString(R.string.cancel),
                context.getString(R.string.dialog_download), null, confirmListener);
    }

    /**
     * 投注超时，结果未知
     */
    public static AlertDialog showSingleActionDialog(Context context, View.OnClickListener confirmListener) {
        // Single button: the caller learns that the user saw the timeout through confirmListener.
        return showWithOneButton(context, context.getString(R.string.dialog_bet_timeout_message), confirmListener);
    }

    /**
     * 只显示一段服务器文字（卡赞充值的提示）
     */
    public static AlertDialog showMessageOnlyDialog(Context context, String message) {
        // A null listener means the one button just closes the dialog.
        return showWithOneButton(context, message, null);
    }

    /**
     * 提款申请已提交
     */
    public static AlertDialog showEmptyDialog(Context context) {
        return showWithOneButton(context, context.getString(R.string.dialog_withdraw_submitted), null);
    }

    /**
     * 系统版本低于 5.0，不能运行游戏
     */
    public static AlertDialog showSimpleDialog(Context context) {
        return showWithOneButton(context, context.getString(R.string.dialog_game_needs_lollipop), null);
    }

    /**
     * 客服电话列表，点击号码拨打
     */
    public static AlertDialog showServicePhoneDialog(Context context, String[] phones) {
        // Inflated with no parent, so the layout root's layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_phone, null);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new TextListAdapter(context, phones));
        // No builder buttons: the layout's own cancel button is the only one bound, and it just
        // closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        bindButton(dialog, (Button) view.findViewById(R.id.btn_dialog_cancel), null);
        dialog.show();
        return dialog;
    }

    /**
     * 邀请信息已复制
     */
    public static AlertDialog showCopySuccessDialog(Context context) {
        return showWithOneButton(context, context.getString(R.string.dialog_copy_success), null);
    }

    /**
     * APP 新版本：description 为更新说明，isMandatory 为 1 时强制更新，不能点外面关闭，取消键为退出
     */
    public static AlertDialog showImageDialog(Context context, String description, int isMandatory,
                                              View.OnClickListener cancelListener, View.OnClickListener updateListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(description);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        // A forced update relabels cancel as exit; the button still only closes the dialog before
        // cancelListener runs, so leaving the app is up to that listener.
        if (isMandatory == 1) {
            cancel.setText(R.string.dialog_exit);
        }
        // With setCancelable(false) neither the back key nor a tap outside closes a forced update,
        // leaving the two buttons as the only way out.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(isMandatory != 1).create();
        bindButton(dialog, cancel, cancelListener);
        bindButton(dialog, (Button) view.findViewById(R.id.btn_dialog_confirm), updateListener);
        dialog.show();
        return dialog;
    }

    /**
     * Shared two-button form: the message and both button texts are set on the dialog_message
     * layout, cancelListener goes to btn_dialog_cancel and confirmListener to btn_dialog_confirm.
     */
    private static AlertDialog showWithButtons(Context context, String message, String cancelText, String confirmText,
                                                   View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        Button confirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        // The buttons live in the custom view rather than the builder, which is why each needs
        // bindButton to close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        bindButton(dialog, cancel, cancelListener);
        bindButton(dialog, confirm, confirmListener);
        dialog.show();
        return dialog;
    }

    /**
     * Same layout with the cancel button taken out of the layout flow; the confirm button keeps
     * the text the layout gives it, since only the message is set here.
     */
    private static AlertDialog showWithOneButton(Context context, String message, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        view.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        bindButton(dialog, (Button) view.findViewById(R.id.btn_dialog_confirm), listener);
        dialog.show();
        return dialog;
    }

    /**
     * Closes the dialog first, then hands the click to the caller's listener with the pressed
     * button as its view; with a null listener the click only closes the dialog.
     */
    private static void bindButton(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener runs means a listener that opens another dialog
                // or finishes the screen never finds this one still open.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
