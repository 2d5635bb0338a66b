/*
 * Fetches one bet order's details with the same request id and name as GetRecordDetails, but maps
 * the "bet_record" object to BetRecordFootball. Only the order id is sent. getBet_record returns
 * null until onFinished has mapped the object.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.BetRecordFootball;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注单详情
 */
public class GetRecordFootballDetails extends ApiRequest {
    private String order_id;// 注单ID

    public GetRecordFootballDetails(String order_id){
        this.order_id = order_id;
    }

    /**
     * Null until a reply containing a "bet_record" object has been mapped.
     */
    private BetRecordFootball bet_record = null;            //注单详情

    public BetRecordFootball getBet_record() {
        return bet_record;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id",order_id);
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
            // A missing or non-object "bet_record" makes optJSONObject return null, so the field
            // keeps its earlier value and no mapping runs.
            JSONObject jsonArray = jsonObject.optJSONObject("bet_record");
            if (jsonArray != null)
                bet_record = JsonMapper.toObject(BetRecordFootball.class,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "63";
    }

    @Override
    protected String getReqestName() {
        return "bet_record_show";
    }
}
