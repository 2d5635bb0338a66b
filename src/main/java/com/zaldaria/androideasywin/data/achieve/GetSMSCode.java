/*
 * Asks the server to send an SMS code for a mobile number, area code and SMS type, and keeps any
 * "auth_code" string the reply includes. The three constructor values form the request body, and
 * onFinished sets auth_code.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//获取短信验证码
public class GetSMSCode extends ApiRequest {


    private String mobile;          //手机
    private String type;            //短信类型
    private String area_code;       //国家区号

    public GetSMSCode(String mobile,String area_code,String type){
        this.mobile = mobile;
        this.area_code = area_code;
        this.type = type;
    }

    /**
     * Starts empty, and optString never yields null, so getAuth_code is never null.
     */
    private String auth_code = "";

    public String getAuth_code() {
        return auth_code;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("area_code",area_code);
            json.put("mobile",mobile);
            json.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without "auth_code" sets it to an empty string. A non-JSON reply keeps the
            // previous value.
            auth_code = jsonObject.optString("auth_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "510";
    }

    @Override
    protected String getReqestName() {
        return "send_sms_code";
    }
}
