/*
 * Obtains a client id from the server as id "31" and name "get_client_id", using device
 * identifiers read in the constructor. On newer platforms only the Android ID is gathered into
 * imei; on older ones the TelephonyManager supplies the IMSI and IMEI. onFinished saves a
 * non-empty returned cid both to the "cfg" preferences and to MyApplication.clientId.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetClientId extends ApiRequest {
    private String cid = null;
    /**
     * Kept so that onFinished can write to preferences after the response arrives.
     */
    private Context context;
    private String imei = null;
    private String imsi = null;

    public GetClientId(Context context) {
        this.context = context;
        // Above API 28 the Android ID is sent in place of the IMEI.
        if (Build.VERSION.SDK_INT > 28) {
            this.imei = Settings.System.getString(context.getContentResolver(), "android_id");
            return;
        }
        // Reading the subscriber and device ids throws SecurityException without phone permission;
        // the toast then asks for it and both ids stay null, which put omits from the body.
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        if (tm != null) {
            try {
                this.imsi = tm.getSubscriberId();
                this.imei = tm.getDeviceId();
                Logger.d("==== imei ======" + this.imei + "===imsi===" + this.imsi);
            } catch (SecurityException e) {
                ToastUtils.showLongText(context, context.getResources().getString(R.string.see_call_phone_permissions));
            }
        }
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            object.put("imsi", this.imsi);
            object.put("imei", this.imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            this.cid = new JSONObject(response).optString("cid");
            // An empty or missing cid leaves the stored preference and MyApplication.clientId
            // unchanged.
            if (!TextUtils.isEmpty(this.cid)) {
                PrefsUtils.putString(this.context, "cfg", "cid", this.cid);
                MyApplication.clientId = this.cid;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "31";
    }

    @Override
    protected String getReqestName() {
        return "get_client_id";
    }
}
