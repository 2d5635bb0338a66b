/*
 * Fetches one page of the tickets under an order, 20 per page, and keeps the mapped tickets and
 * the total page count. The order id and page from the constructor go into the body. onFinished
 * reads "tickets" and "total_pages", and the getters give null and 0 until then.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.RecordTickets;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 * 订单下的票据列表
 */
public class GetTicketsOrder extends ApiRequest {

    private String order_id;//订单编号
    private int page;

    public GetTicketsOrder(String order_id,int page){
        this.order_id = order_id;
        this.page = page;
    }

    private List<RecordTickets> recordTickets;
    private int total_pages;

    public List<RecordTickets> getRecordTickets() {
        return recordTickets;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id",order_id);
            // The page is a JSON number, while per_page is the string "20".
            json.put("page",page);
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
            JSONObject jsonObject = new JSONObject(response);
            // A missing "tickets" yields null from optJSONArray, and the list then keeps its
            // previous value.
            JSONArray jsonArray = jsonObject.optJSONArray("tickets");
            if (jsonArray != null)
                recordTickets = JsonMapper.toList(RecordTickets.class,jsonArray);
            // Set whether or not the tickets array was present. A missing key gives 0.
            total_pages = jsonObject.optInt("total_pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "64";
    }

    @Override
    protected String getReqestName() {
        return "tickets";
    }
}
