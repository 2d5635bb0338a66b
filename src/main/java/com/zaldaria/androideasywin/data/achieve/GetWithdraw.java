/*
 * Sends a withdrawal and reads back the resulting balances. The constructor keeps the form values,
 * getRequestParameters picks which of them go out according to type and withdraw_type, and
 * onFinished fills ret, balance and frozen_money. Missing reply keys give 0 or empty strings, and
 * a JSON error leaves the previous values.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWithdraw extends ApiRequest {

    private String money, protected_password, area_code, mobile;
    /**
     * ret starts at 0, which optInt also returns when the reply lacks the key, so the two cases
     * read the same.
     */
    private int type, withdraw_type, ret = 0;
    private String balance = "", frozen_money = "";

    public GetWithdraw(String money, int type, String protected_password, int withdraw_type, String area_code, String mobile) {
        this.money = money;
        this.type = type;
        this.protected_password = protected_password;
        this.withdraw_type = withdraw_type;
        this.area_code = area_code;
        this.mobile = mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("money", money);
            parameters.put("type", type);
            // Fields are chosen by code. Type 1 adds only protected_password. Type 0 adds
            // withdraw_type and, when that is 1, also protected_password, area_code and mobile.
            // Any other type sends just money and type.
            if (1 == type) {
                parameters.put("protected_password", protected_password);
            } else if (0 == type) {
                parameters.put("withdraw_type", withdraw_type);
                if (1 == withdraw_type) {
                    parameters.put("protected_password", protected_password);
                    parameters.put("area_code", area_code);
                    parameters.put("mobile", mobile);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    public int getRet() {
        return ret;
    }

    @Override
    public void onFinished(String message) {
        com.orhanobut.logger.Logger.d(message);
        try {
            JSONObject json = new JSONObject(message);
            ret = json.optInt("ret");
            balance = json.optString("balance");
            frozen_money = json.optString("frozen_money");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "84";
    }

    @Override
    protected String getReqestName() {
        return "withdraw";
    }
}
