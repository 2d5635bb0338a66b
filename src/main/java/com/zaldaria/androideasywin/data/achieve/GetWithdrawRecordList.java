/*
 * Fetches one page of withdrawal records. The page given to the constructor goes out with a fixed
 * per_page of 20, and onFinished stores total_pages and maps the logs array into
 * RechargeOrWithdrawRecord objects. The record list is null until a reply with a logs array
 * arrives, and total_pages reads 0 when the key is missing.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWithdrawRecordList extends ApiRequest {

    /**
     * The page is kept and sent as a string, as is per_page, so the request carries no numeric
     * paging values.
     */
    private String page;
    private int total_pages;
    private List<RechargeOrWithdrawRecord> rechargeOrWithdrawRecords;

    public GetWithdrawRecordList(String page) {
        this.page = page;
    }

    public List<RechargeOrWithdrawRecord> getRechargeOrWithdrawRecords() {
        return rechargeOrWithdrawRecords;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("page", page);
            parameters.put("per_page", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    @Override
    public void onFinished(String message) {
        com.orhanobut.logger.Logger.json(message);
        try {
            JSONObject json = new JSONObject(message);
            total_pages = json.optInt("total_pages");
            JSONArray logs = json.optJSONArray("logs");
            // A reply without logs keeps the previous list instead of clearing it.
            if (null != logs) {
                rechargeOrWithdrawRecords = JsonMapper.toList(RechargeOrWithdrawRecord.class, logs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "85";
    }

    @Override
    protected String getReqestName() {
        return "get_withdraw_logs";
    }
}
