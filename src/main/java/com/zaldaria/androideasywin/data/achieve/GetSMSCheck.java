/*
 * Checks an SMS verification code for a mobile number, area code and SMS type, and keeps the
 * server's check flag and message. The four constructor strings are sent unchanged. onFinished
 * sets is_check and msg, and they read 0 and null before a reply.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//验证短信验证码
public class GetSMSCheck extends ApiRequest {

    private String mobile;          //手机
    private String type;            //短信类型
    private String area_code;       //国家区号
    private String auth_number;     //验证码

    /**
     * Holds whatever integer the server returns for the check. It is 0 when the key is absent.
     */
    private int is_check;           //是否正确
    private String msg;             //返回信息


    public GetSMSCheck(String mobile, String area_code, String type, String auth_number){
        this.mobile = mobile;
        this.area_code = area_code;
        this.type = type;
        this.auth_number = auth_number;
    }

    public int getIs_check() {
        return is_check;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        // All four values are sent as strings under their field names. A failed put is printed and
        // the partial body is returned.
        try {
            json.put("mobile",mobile);
            json.put("area_code",area_code);
            json.put("type",type);
            json.put("auth_number",auth_number);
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
            // optInt gives 0 and optString an empty string for missing keys. Text that is not JSON
            // leaves both at their earlier values.
            is_check = jsonObject.optInt("is_check");
            msg = jsonObject.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "511";
    }

    @Override
    protected String getReqestName() {
        return "check_sms_code";
    }
}
