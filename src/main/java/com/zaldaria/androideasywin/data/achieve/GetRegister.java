/*
 * Registers a new user from the area code, nickname, password, mobile, SMS code, optional invite
 * code and push token, and also sends a device identifier. The constructor resolves that
 * identifier through TelephonyManager and falls back to the push token. On a reply with a
 * non-empty "sid", onFinished saves it to preferences and to MyApplication.sessionId, then sets
 * success and the invite and completion fields. Without a sid, every result keeps its default:
 * false, 0 or an empty string.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

//用户注册接口
public class GetRegister extends ApiRequest {

    private String area_code;       //国家区号
    private String nick_name;       //昵称
    private String mobile;          //用户手机号
    private String password;        //用户密码
    private String auth_code;       //短信验证码

    private String invite_code;     //邀请码，可为空
    private String device_token;    //推送设备码
    /**
     * Stays null when no TelephonyManager is available, since no fallback runs in that case.
     */
    private String imei;            //设备标识，取不到时使用 device_token

    /**
     * Kept so onFinished can write the session id to preferences.
     */
    private Context context;

    private String sid = "";//会话标识

    private String my_invite_code = "";//我的邀请码


    private String invite_msg = "";//注册成功弹框内容
    private int is_complete;      //是否完成注册

    /**
     * True only after a reply with a non-empty sid. It is the one flag saying the session fields
     * were set.
     */
    private boolean success = false; //接口是否调用成功

    public GetRegister(Context context,String area_code,String nick_name,
                       String password,String mobile,String auth_code,
                       String invite_code,String device_token){

        this.context = context;
        this.area_code = area_code;
        this.mobile = mobile;
        this.nick_name = nick_name;
        this.password = password;
        this.auth_code = auth_code;
        this.device_token = device_token;
        this.invite_code = invite_code;
        // If the phone permission is denied, the SecurityException is caught and imei falls back
        // to device_token when it is still empty.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The lookup order is device id, then subscriber id, then device_token, each taken only if
        // the one before is null or empty.
        if (tm != null){
            try {
                // A SecurityException from either call jumps to the catch, skipping any later
                // lookups.
                imei = tm.getDeviceId();
                if (TextUtils.isEmpty(imei))
                    imei = tm.getSubscriberId();
                if (TextUtils.isEmpty(imei))
                    imei = device_token;

            }catch (SecurityException e){
                e.printStackTrace();
                if (TextUtils.isEmpty(imei))
                    imei = device_token;
            }
        }
    }

    public String getInvite_msg() {
        return invite_msg;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public String getMy_invite_code() {
        return my_invite_code;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("area_code",area_code);
            json.put("nick_name",nick_name);
            json.put("mobile",mobile);
            json.put("password",password);
            json.put("auth_code",auth_code);
            // An empty or null invite code is left out of the body instead of being sent.
            if (!TextUtils.isEmpty(invite_code))
                json.put("invite_code",invite_code);
            json.put("device_token",device_token);
            // This can be null only when no TelephonyManager was returned in the constructor.
            json.put("imei",imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            sid = jsonObject.optString("sid");
            // An empty or missing sid counts as a failed registration. The preferences, the
            // application session and the result fields are then not touched.
            if (!TextUtils.isEmpty(sid)){
                // The sid is stored in the "cfg" preferences under "sid" and also made the live
                // session id, so later requests in this process can use it.
                PrefsUtils.putString(context,"cfg","sid",sid);
                MyApplication.sessionId = sid;
                success = true;
                // Read only on success. A missing key gives 0 for is_complete and an empty string
                // for the two texts.
                is_complete = jsonObject.optInt("is_complete");
                my_invite_code = jsonObject.optString("my_invite_code");
                invite_msg = jsonObject.optString("invite_msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "520";
    }

    @Override
    protected String getReqestName() {
        return "register";
    }
}
