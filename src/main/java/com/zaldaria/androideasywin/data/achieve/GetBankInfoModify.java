/*
 * Submits changed bank-card details under the name "modify_bank", together with the protected
 * password, and reads back a result code and message. The constructor captures all four inputs,
 * and getRequestParameters sends them unchanged. onFinished stores ret and message for the caller
 * to check once the request completes.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankInfoModify extends ApiRequest {
    private String bank_code;
    private String bank_details;
    private String bank_no;
    private String message = "";
    private String protected_password;
    /**
     * Defaults to 0 and stays 0 if the response lacks "ret" or fails to parse, so a 0 cannot be
     * told apart from a missing code.
     */
    private int ret;

    public GetBankInfoModify(String bank_code, String bank_details, String bank_no, String protected_password) {
        this.bank_code = bank_code;
        this.bank_details = bank_details;
        this.bank_no = bank_no;
        this.protected_password = protected_password;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    protected JSONObject getRequestParameters() {
        // A null argument is dropped by JSONObject.put, so that key is left out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("bank_code", this.bank_code);
            object.put("bank_details", this.bank_details);
            object.put("bank_no", this.bank_no);
            object.put("protected_password", this.protected_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getRet() {
        return this.ret;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONObject object = new JSONObject(response);
            this.ret = object.optInt("ret");
            // message becomes "" when the response has no such key.
            this.message = object.optString("message");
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
        return "modify_bank";
    }
}
