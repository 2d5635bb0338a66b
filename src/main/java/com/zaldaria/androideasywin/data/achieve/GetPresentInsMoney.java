/*
 * Claims one interest payout identified by the id passed to the constructor, and stores the status
 * the server returns. The id is sent as the only request key. getStatus reads 0 until onFinished
 * has parsed a reply.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取利息
 */
public class GetPresentInsMoney extends ApiRequest {

    private long id;                    //利息ID

    public GetPresentInsMoney(long id){
        this.id = id;
    }

    private long status;   // 领取状态

    public long getStatus() {
        return status;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            // The long id is written as a JSON number under "id".
            json.put("id",id);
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
            // optLong gives 0 when "status" is missing, so a reply with no status is
            // indistinguishable from status 0.
            status = jsonObject.optLong("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "92";
    }

    @Override
    protected String getReqestName() {
        return "present_ins_money";
    }
}
