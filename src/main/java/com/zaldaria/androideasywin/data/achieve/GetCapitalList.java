/*
 * Loads one page of fund-flow logs as id "519" and name "fund_list", at a fixed page size. The
 * page number comes from the constructor. onFinished maps the "logs" array into CapitalLogs
 * entries and records the total count and the page count.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.CapitalLogs;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCapitalList extends ApiRequest {
    private List<CapitalLogs> logs = null;
    private int page;
    private int total_number = 0;
    private int total_pages = 0;

    public GetCapitalList(int page) {
        this.page = page;
    }

    public List<CapitalLogs> getLogs() {
        return this.logs;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            object.put("page", this.page);
            // per_page is always 20; the constructor only chooses which page to fetch.
            object.put("per_page", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getTotal_pages() {
        return this.total_pages;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONObject object = new JSONObject(response);
            // The array from optJSONArray is passed on without a null check, so a missing "logs"
            // key reaches JsonMapper.toList as null.
            this.logs = JsonMapper.toList(CapitalLogs.class, object.optJSONArray("logs"));
            this.total_number = object.optInt("total_number");
            this.total_pages = object.optInt("total_pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "519";
    }

    @Override
    protected String getReqestName() {
        return "fund_list";
    }
}
