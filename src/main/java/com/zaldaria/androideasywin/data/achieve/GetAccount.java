/*
 * Fetches the signed-in account summary as an ApiRequest with id "51" and name "account". The
 * constructor decides which optional flags go into the request body, and getRequestParameters
 * builds that body. onFinished parses the response into the user name, balance, avatar and
 * frozen-amount strings that the getters return. Those getters return empty strings until a
 * response has been parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccount extends ApiRequest {
    private String avartar = "";
    private String balance = "";
    private String freeze_money = "";
    private String is_charge_gift = null;
    private String read_notice = null;
    private String user_name = "";

    public GetAccount(boolean readNotice, boolean isChargeGift) {
        if (readNotice) {
            this.read_notice = "1";
        }
        if (isChargeGift) {
            this.is_charge_gift = "1";
        }
    }

    public String getAvartar() {
        return this.avartar;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getFreeze_money() {
        return this.freeze_money;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so a false flag omits the parameter
            // instead of sending "0"; e.g. readNotice=false and isChargeGift=true give
            // {"is_charge_gift":"1"}.
            object.put("read_notice", this.read_notice);
            object.put("is_charge_gift", this.is_charge_gift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getUser_name() {
        return this.user_name;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        // optString yields "" for a missing key; if the response is not a JSON object the
        // exception is caught and all four fields keep their previous values.
        try {
            JSONObject object = new JSONObject(response);
            this.user_name = object.optString("user_name");
            this.balance = object.optString("balance");
            this.avartar = object.optString("avartar");
            this.freeze_money = object.optString("freeze_money");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "51";
    }

    @Override
    protected String getReqestName() {
        return "account";
    }
}
