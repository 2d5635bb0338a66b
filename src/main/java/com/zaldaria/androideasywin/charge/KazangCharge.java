/*
 * Sends a charge that carries only a card password and keeps the reply. After onFinished parses
 * the reply, getStatus, getTips and getError return the server's "status", "tips" and "error".
 */
package com.zaldaria.androideasywin.charge;

import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class KazangCharge extends ApiRequest {
    private String cardPassword;

    /**
     * Stays -1 until a reply parses.
     */
    private int status = -1;
    private String tips = "";
    private String error = "";

    public KazangCharge(String password) {
        this.cardPassword = password;
    }

    public String getError() {
        return error;
    }

    public String getTips() {
    	return tips;
    }

    @Override
    protected String getReqestName() {
        return "charge_by_kazang";
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject param = new JSONObject();
                                
        try {
            param.put("card_password", cardPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);

        try {
            final JSONObject obj = new JSONObject(response);
            // tips is read whatever the status, and error only when status is 1. Missing keys give
            // 0 and "" from optInt and optString. A non-JSON reply leaves all fields unchanged.
            status = obj.optInt("status");
            tips = obj.optString("tips");
            if(1 == status) {
                error = obj.optString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "824";
    }
}
