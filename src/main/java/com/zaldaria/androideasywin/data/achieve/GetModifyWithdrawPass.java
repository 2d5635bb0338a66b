/*
 * Sends a change of the withdrawal password, made of the old and new values, and keeps the reply's
 * return code and message. The constructor stores the two strings, getRequestParameters copies
 * them into a JSON body, and onFinished sets ret and message. The getters return 0 and null before
 * a response arrives.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置用户取款密码
 */
public class GetModifyWithdrawPass extends ApiRequest{

    private String old_password;   //	用户的取款密码
    private String password;       //  新密码


    public GetModifyWithdrawPass(String old_password, String password){
        this.old_password = old_password;
        this.password = password;

    }

    private int ret;// 请求返回码
    private String message;// 返回失败信息

    public String getMessage() {
        return message;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        // Only two keys are sent here, with no confirmation field. A put failure is printed and
        // the partial object is returned.
        try {
            json.put("old_password",old_password);
            json.put("password",password);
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
            // A missing "ret" reads as 0 and a missing "message" as an empty string. If the text
            // is not a JSON object, the exception leaves both fields at their previous values.
            JSONObject jso = new JSONObject(response);
            ret = jso.optInt("ret");
            message = jso.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "53";
    }

    @Override
    protected String getReqestName() {
        return "modify_protected_password";
    }
}
