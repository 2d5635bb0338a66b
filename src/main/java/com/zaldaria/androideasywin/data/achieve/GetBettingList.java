/*
 * Requests a page of the user's bet records as id "611" and name "bet_records". The constructor
 * takes the open flag, an optional time range, type and state filters, and the page number.
 * getRequestParameters sends the filters only when is_open is 0. onFinished stores the record
 * list, total page count and tax ratio for the getters.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.BettingRecordList;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBettingList extends ApiRequest {
    private int bet_state;
    private int bet_type;
    private String end_time;
    private int is_open;
    private int page;
    private List<BettingRecordList> recordLists;
    private String start_time;
    private String tax_ratio = "";
    private int total_pages;

    public GetBettingList(int is_open, String start_time, String end_time, int bet_type, int bet_state, int page) {
        this.is_open = is_open;
        this.start_time = start_time;
        this.end_time = end_time;
        this.bet_type = bet_type;
        this.bet_state = bet_state;
        this.page = page;
    }

    public List<BettingRecordList> getRecordLists() {
        return this.recordLists;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            object.put("is_open", this.is_open);
            // A nonzero is_open sends only is_open and page. With is_open 0, null times and a
            // bet_type or bet_state of 0 are left out, so 0 means no filter; e.g. is_open 0, no
            // dates, bet_type 3, bet_state 0 and page 2 give {"is_open":0,"bet_type":3,"page":2}.
            if (this.is_open == 0) {
                if (this.start_time != null) {
                    object.put("start_time", this.start_time);
                }
                if (this.end_time != null) {
                    object.put("end_time", this.end_time);
                }
                if (this.bet_type != 0) {
                    object.put("bet_type", this.bet_type);
                }
                if (this.bet_state != 0) {
                    object.put("bet_state", this.bet_state);
                }
            }
            object.put("page", this.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getTax_ratio() {
        return this.tax_ratio;
    }

    public int getTotal_pages() {
        return this.total_pages;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONObject object = new JSONObject(response);
            JSONArray records = object.optJSONArray("bet_records");
            // recordLists stays null, or keeps the previous page's list, when "bet_records" is
            // absent.
            if (records != null) {
                this.recordLists = JsonMapper.toList(BettingRecordList.class, records);
            }
            // optInt gives 0 when total_pages is missing, and tax_ratio falls back to "".
            this.total_pages = object.optInt("total_pages");
            this.tax_ratio = object.optString("tax_ratio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "611";
    }

    @Override
    protected String getReqestName() {
        return "bet_records";
    }
}
