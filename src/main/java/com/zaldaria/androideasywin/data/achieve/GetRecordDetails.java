/*
 * Fetches the details of one bet order by its id and maps the response's "bet_record" object to
 * BetRecord. The order id is the only request key. getBet_record stays null until onFinished finds
 * that object.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.BetRecord;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注单详情
 */
public class GetRecordDetails extends ApiRequest {

    private String order_id;// 注单ID

    public GetRecordDetails(String order_id){
        this.order_id = order_id;
    }

    /**
     * Null means no parsed detail yet, or a reply without a "bet_record" object.
     */
    private BetRecord bet_record = null;            //注单详情

    public BetRecord getBet_record() {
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
            // optJSONObject gives null when "bet_record" is missing or not an object, and the
            // mapping is skipped in that case.
            JSONObject jsonArray = jsonObject.optJSONObject("bet_record");
            if (jsonArray != null)
                bet_record = JsonMapper.toObject(BetRecord.class,jsonArray);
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
