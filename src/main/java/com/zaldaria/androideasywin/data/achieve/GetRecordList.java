/*
 * Requests one page of bet records, 20 per page and optionally filtered by a record type, and
 * keeps the mapped list with the total page count. getRequestParameters builds the body from page
 * and type, and onFinished fills bet_records and total_pages. The getters return null and 0 until
 * a reply is parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.RecordList;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//注单列表
public class GetRecordList extends ApiRequest {

    private int page;                     //页码，每页20条
    /**
     * Zero is the "not set" value. It is left out of the request rather than sent.
     */
    private int type = 0;                   //记录类型，为0时不发送
    private int lottery_id;               //彩种编号
    private String start_time;              //查询开始的时间
    private String end_time;                //查询结束的时间

    /**
     * This constructor leaves type at 0, so its requests carry no type key.
     */
    public GetRecordList(int page){
        this.page = page;
    }

    public GetRecordList(int page,int type){
        this.page = page;
        this.type = type;
    }

    private List<RecordList> bet_records = null;            //注单列表
    private int total_pages = 0;

    public List<RecordList> getBet_records() {
        return bet_records;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            json.put("page",page);
            // For example, new GetRecordList(2) sends {"page":2,"per_page":20}, and new
            // GetRecordList(2, 3) also adds "type":3.
            if (type != 0)
                json.put("type",type);
            // The page size is a JSON number here, fixed at 20.
            json.put("per_page",20);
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
            // A missing "bet_records" yields null from optJSONArray and leaves the list as it was.
            JSONArray jsonArray = jsonObject.optJSONArray("bet_records");
            if (jsonArray != null)
                bet_records = JsonMapper.toList(RecordList.class,jsonArray);
            // Read regardless of whether the array was present. It is 0 when the key is missing.
            total_pages = jsonObject.optInt("total_pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "62";
    }

    @Override
    protected String getReqestName() {
        return "bet_record_list";
    }
}
