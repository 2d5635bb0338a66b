/*
 * Sends a password change built from the current password, the new one and its confirmation, and
 * reads back a return code and a message. The three inputs are fixed at construction and copied
 * into the request JSON by getRequestParameters. onFinished fills ret and message from the
 * response, so getRet gives 0 and getMessage gives null until a response has been parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密码接口
 */
public class GetModifyPass extends ApiRequest{

    private String old_password;//	用户的登陆密码
    private String password;//	用户修改的新密码
    private String confirm_password;//确认密码

    public GetModifyPass(String old_password, String password, String confirm_password){
        this.old_password = old_password;
        this.password = password;
        this.confirm_password = confirm_password;
    }

    private int ret;// 请求返回码
    private String message;// 返回失败信息

    public String getMessage() {
        return message;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        // The JSON keys match the field names. A JSONException is only printed, and whatever was
        // already put is still returned.
        try {
            json.put("old_password",old_password);
            json.put("password",password);
            json.put("confirm_password",confirm_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getRet() {
        return ret;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);
        try {
            JSONObject jso = new JSONObject(response);
            // optInt yields 0 and optString an empty string for a missing key, so a reply without
            // them reads as ret 0 and an empty message; unparseable text leaves both unchanged.
            ret = jso.optInt("ret");
            message = jso.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "52";
    }

    @Override
    protected String getReqestName() {
        return "modify_password";
    }
}
