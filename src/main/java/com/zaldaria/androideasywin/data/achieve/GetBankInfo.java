/*
 * Retrieves the user's bank details as id "57" and name "bank_info" with no parameters. It maps
 * the whole response object onto a BankInfo through JsonMapper.toObject.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.BankInfo;
import com.zaldaria.androideasywin.tools.JsonMapper;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankInfo extends ApiRequest {
    private BankInfo bankInfo;

    public BankInfo getBankInfo() {
        return this.bankInfo;
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // bankInfo remains null when the response cannot be parsed as a JSON object, so
            // getBankInfo may return null.
            this.bankInfo = JsonMapper.toObject(BankInfo.class, new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "57";
    }

    @Override
    protected String getReqestName() {
        return "bank_info";
    }
}
