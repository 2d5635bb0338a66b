/*
 * Requests the user's balance details as id "515" and name "get_user_account_balance", sending
 * only the has_chs_channel value given to the constructor. onFinished copies the balance, frozen
 * and bonus amounts, mobile, bank name and number, card count, completion flag and an optional
 * channel list into fields read through the getters. String fields start as "" or null, and ints
 * as 0, until a response is parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.ChsChannels;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountBalance extends ApiRequest {
    private String balance = "";
    private String bank_name;
    private String bank_no;
    /**
     * Filled from the response key "present_money", not "bonus_money".
     */
    private String bonus_money = "";
    private int card_num;
    /**
     * Stays null when the response has no "chs_channels" array, so callers must check it before
     * iterating.
     */
    private List<ChsChannels> chsChannels;
    private int has_chs_channel = 0;
    private int is_complete;
    private String mobile = "";

    public GetAccountBalance(int has_chs_channel) {
        this.has_chs_channel = has_chs_channel;
    }

    public String getBalance() {
        return this.balance;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public String getBank_no() {
        return this.bank_no;
    }

    public String getBonus_money() {
        return this.bonus_money;
    }

    public int getCard_num() {
        return this.card_num;
    }

    public List<ChsChannels> getChsChannels() {
        return this.chsChannels;
    }

    public String getFreeze_money() {
        return this.freeze_money;
    }

    private String freeze_money = "";

    public int getIs_complete() {
        return this.is_complete;
    }

    public String getMobile() {
        return this.mobile;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject requestParameters = new JSONObject();
        try {
            requestParameters.put("has_chs_channel", this.has_chs_channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParameters;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // A malformed response throws here, which skips every assignment below.
            JSONObject object = new JSONObject(response);
            this.balance = object.optString("balance");
            this.freeze_money = object.optString("freeze_money");
            this.mobile = object.optString("mobile");
            this.bonus_money = object.optString("present_money");
            JSONArray chs_channels = object.optJSONArray("chs_channels");
            // Only an actual array is mapped; a missing or non-array value leaves the previous
            // list, or null, in place.
            if (chs_channels != null) {
                this.chsChannels = JsonMapper.toList(ChsChannels.class, chs_channels);
            }
            // optInt gives 0 for absent or non-numeric values, so is_complete and card_num read 0
            // when the server omits them.
            this.is_complete = object.optInt("is_complete");
            this.bank_name = object.optString("bank_name");
            this.bank_no = object.optString("bank_no");
            this.card_num = object.optInt("card_num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "515";
    }

    @Override
    protected String getReqestName() {
        return "get_user_account_balance";
    }
}
