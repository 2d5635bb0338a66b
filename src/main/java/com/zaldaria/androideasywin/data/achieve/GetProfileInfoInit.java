/*
 * Submits the first name, last name, email and withdrawal password that complete a profile, and
 * records the reply's return code and message. The four constructor arguments go into the JSON
 * body unchanged, and onFinished sets ret and message. getRet reads 0 until a reply is parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善用户信息
 */
public class GetProfileInfoInit extends ApiRequest {

    private String first_name;//用户的名字
    private String last_name;//用户的姓氏
    private String email;//用户的邮箱
    private String protected_password;//用户的取款密码

    public GetProfileInfoInit(String first_name, String last_name, String email, String protected_password){
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.protected_password = protected_password;
    }

    private int ret;// 请求返回码
    /**
     * The message starts as an empty string, and optString never returns null. So getMessage is
     * never null, whether or not a reply came.
     */
    private String message = "";// 返回失败信息

    public String getMessage() {
        return message;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        // Each field is put under its own name. A JSONException is printed and the object built so
        // far is still returned.
        try {
            json.put("first_name",first_name);
            json.put("last_name",last_name);
            json.put("email",email);
            json.put("protected_password",protected_password);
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
            // A missing "ret" becomes 0 and a missing "message" becomes an empty string.
            // Unparseable text keeps the earlier values.
            ret = jso.optInt("ret");
            message = jso.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "514";
    }

    @Override
    protected String getReqestName() {
        return "init_profile";
    }
}
