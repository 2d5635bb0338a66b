/*
 * Verifies the user's identity details as id "512" and name "check_profile". It sends the first
 * name, surname and bank number, all taken from the constructor. onFinished stores the server's
 * is_checked result and message, which are read through getIs_checked and getMsg once the request
 * completes.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCheckProfile extends ApiRequest {
    private String bank_no;
    private String first_name;
    /**
     * 0 until a response sets it, and also 0 when the key is missing or the response fails to
     * parse.
     */
    private int is_checked;
    /**
     * null before a response is parsed, and "" once a response without a msg key is parsed.
     */
    private String msg;
    private String sur_name;

    public GetCheckProfile(String first_name, String sur_name, String bank_no) {
        this.first_name = first_name;
        this.sur_name = sur_name;
        this.bank_no = bank_no;
    }

    public int getIs_checked() {
        return this.is_checked;
    }

    public String getMsg() {
        return this.msg;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            object.put("first_name", this.first_name);
            object.put("sur_name", this.sur_name);
            object.put("bank_no", this.bank_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONObject object = new JSONObject(response);
            this.is_checked = object.optInt("is_checked");
            this.msg = object.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "512";
    }

    @Override
    protected String getReqestName() {
        return "check_profile";
    }
}
