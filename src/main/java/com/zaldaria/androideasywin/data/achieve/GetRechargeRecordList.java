/*
 * Fetches one page of the user's recharge log, 20 entries per page, and keeps the mapped records
 * with the total page count. The page string from the constructor is sent together with a fixed
 * page size. onFinished reads "total_pages" and the "logs" array, and the getters return 0 and
 * null before that.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取用户充值记录列表
public class GetRechargeRecordList extends ApiRequest {

    /**
     * The page is held and sent as a string, not a number.
     */
    private String page;
    public GetRechargeRecordList(String page){
        this.page = page;
    }

    private List<RechargeOrWithdrawRecord> rechargeOrWithdrawRecords;
    private int total_pages;

    public List<RechargeOrWithdrawRecord> getRechargeOrWithdrawRecords() {
        return rechargeOrWithdrawRecords;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("page",page);
            // The page size is always the string "20". Callers paging through results can rely on
            // total_pages computed for that size.
            json.put("per_page","20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    @Override
    public void onFinished(String response) {

        Logger.json(response);
        try {
            JSONObject jso = new JSONObject(response);
            // total_pages is read before the array, so it is set even when "logs" is absent.
            total_pages = jso.optInt("total_pages");
            // optJSONArray returns null for a missing or non-array "logs", and the record list
            // then keeps its previous value.
            JSONArray jsonArray = jso.optJSONArray("logs");
            if(jsonArray != null)
                rechargeOrWithdrawRecords = JsonMapper.toList(RechargeOrWithdrawRecord.class,jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "83";
    }

    @Override
    protected String getReqestName() {
        return "get_recharge_logs";
    }
}
