/*
 * Shows a dialog that explains why permissions are being requested, and lets the user continue or
 * stop the request through the RequestExecutor.
 */
package com.zaldaria.androideasywin.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zaldaria.androideasywin.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * <p>权限请求解释回调。</p>
 *
 */
public final class RationaleDialog implements Rationale<List<String>> {
    @Override public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText turns the permission names into readable text, and they are
        // listed one per line inside the rationale string.
        String message = context.getString(R.string.message_permission_rationale,
            TextUtils.join("\n", Permission.transformText(context, permissions)));
        // The dialog cannot be cancelled, so back presses and outside taps do not close it. The
        // user must press a button, and each button settles the executor.
        new AlertDialog.Builder(context).setCancelable(false)
            .setTitle(R.string.title_dialog).setMessage(message)
            .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // Continues the pending permission request.
                    executor.execute();
                }
            })
            .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // Abandons the pending permission request.
                    executor.cancel();
                }
            })
            .show();
    }
}
