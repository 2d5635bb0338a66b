/*
 * Turns one OkHttp call into RequestCallback events on the main thread. The constructor shows the
 * optional loading dialog and sends the request at once. OkHttp's thread reads and closes the
 * body, then posts it to the main looper, where deliver picks one branch and finish closes the
 * dialog and ends with onComplete and onFinish. Cancelling the dialog sets a flag that drops any
 * answer arriving later.
 */
package com.zaldaria.androideasywin.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.util.CipherUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Sends a request as soon as it is made: posts request.getPostText() to ApiUrls.apiUrl and reads the
 * answer, which comes back encrypted like the request: {"code": 0 or an error code, "msg": text, "data": the
 * payload}. On the main thread it then calls request.onFinished(data), callback.onSuccess(msg) and
 * callback.onComplete(); see RequestCallback for the other outcomes. With showLoading a loading dialog stays
 * up while the request runs, and with cancelable the user may close it, which drops the answer.
 */
public class DialogRequestCallback implements Callback {
    private static final String CIPHER_KEY = "CIPHER_KEY_PLACEHOLDER";
    /**
     * Answer code for a session that is gone; besides the four error calls it also triggers
     * onLoginExpired.
     */
    private static final int CODE_LOGIN_EXPIRED = -2000;

    private final ApiRequest request;
    private final RequestCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private Call call;
    private boolean cancelled;

    public DialogRequestCallback(Context context, FragmentManager fragmentManager, ApiRequest request,
                                 RequestCallback callback, boolean showLoading, boolean cancelable) {
        this.request = request;
        this.callback = callback;
        // With no FragmentManager the request runs without a dialog even when showLoading is set.
        if (showLoading && fragmentManager != null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.request = this;
            loadingDialog.setCancelable(cancelable);
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, at the cost of it not being restored.
            fragmentManager.beginTransaction().add(loadingDialog, "loading").commitAllowingStateLoss();
        }
        // The request is already on its way when the constructor returns; call is kept only so
        // cancel can stop it.
        call = OkHttpHelper.getInstance().post(ApiUrls.apiUrl, request.getPostText(), this);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // call.cancel makes OkHttp fail the call with an IOException; this check keeps
                // that failure, and any other late one, from reaching the screen.
                if (cancelled) {
                    return;
                }
                callback.onConnectError(e.toString());
                callback.onError(e.toString());
                callback.onNetworkError();
                finish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int status = response.code();
        final String body;
        try {
            // The body is read here on OkHttp's thread so the main thread never waits on the
            // network; a read failure is reported like a connection failure.
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            response.close();
            onFailure(call, e);
            return;
        }
        response.close();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    deliver(status, body);
                    finish();
                }
            }
        });
    }

    private void deliver(int status, String body) {
        // Any status but 200 ends here: 500 gives onFailure with ErrorMsg(500, "HTTP 500"), then
        // onConnectError("HTTP 500").
        if (status != 200) {
            callback.onFailure(new ErrorMsg(status, "HTTP " + status));
            callback.onConnectError("HTTP " + status);
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(CipherUtil.decrypt(body, CIPHER_KEY).trim());
        } catch (Exception e) {
            callback.onParseError(e.toString());
            callback.onFailure(new ErrorMsg(-1, e.toString()));
            return;
        }
        // A missing code reads as -1 and counts as an error.
        int code = answer.optInt("code", -1);
        String message = answer.optString("msg");
        if (code != 0) {
            ErrorMsg errorMsg = new ErrorMsg(code, message);
            callback.onRequestError(errorMsg);
            callback.onRespDataError(errorMsg);
            callback.onError(errorMsg);
            callback.onErrorCode(errorMsg);
            if (code == CODE_LOGIN_EXPIRED) {
                callback.onLoginExpired(errorMsg);
            }
            return;
        }
        Object data = answer.opt("data");
        // Only a missing data field, JSON null or an empty array count as empty; an empty object
        // still goes to onFinished.
        if (data == null || data == JSONObject.NULL || data instanceof JSONArray && ((JSONArray) data).length() == 0) {
            callback.onEmptyError();
            return;
        }
        try {
            request.onFinished(data.toString());
        } catch (RuntimeException e) {
            // A RuntimeException inside onFinished becomes onParseError, and onSuccess is skipped.
            callback.onParseError(e.toString());
            return;
        }
        callback.onSuccess(message);
    }

    private void finish() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        callback.onComplete();
        callback.onFinish();
    }

    /**
     * Reached from LoadingDialog.onCancel while the dialog is already closing, so it is not
     * dismissed here; the flag stops finish from ever running, so onComplete and onFinish are
     * called here instead.
     */
    private void cancel() {
        cancelled = true;
        call.cancel();
        callback.onCancel(request.getReqestName());
        callback.onComplete();
        callback.onFinish();
    }

    /** The loading dialog shown while a request runs */
    public static class LoadingDialog extends DialogFragment {
        DialogRequestCallback request;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.loading));
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // A dialog recreated by the system has no request set, so cancelling it then reaches
            // nothing.
            if (request != null) {
                request.cancel();
            }
        }
    }
}
