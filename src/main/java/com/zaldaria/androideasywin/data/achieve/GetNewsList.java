/*
 * Requests one page of news items for a category and keeps the mapped items plus the paging
 * totals. The category and page given to the constructor become the request body. onFinished fills
 * notices, total_pages and total_number, and getNotices and getTotal_pages read them afterwards.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.NewsListNotices;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 */
public class GetNewsList extends ApiRequest{
    private int category_id;    //	资讯类型
    private int page;           //	分页

    public GetNewsList(int cate,int page){
        this.category_id = cate;
        this.page = page;
    }

    private List<NewsListNotices> notices;// 资讯列表
    private int per_page;
    private int total_pages;          // 总页数
    private int total_number;           // 总条数

    public List<NewsListNotices> getNotices() {
        return notices;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject json = new JSONObject();
        try {
            // Both values go out as JSON numbers, for example {"category_id":3,"page":1} for new
            // GetNewsList(3, 1).
            json.put("category_id",category_id);
            json.put("page",page);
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
            // getJSONArray throws if "notices" is absent. That skips the two optInt reads below,
            // so the totals then stay 0 on a new instance.
            JSONArray jsonArray = jsonObject.getJSONArray("notices");
            if (jsonArray != null)
                notices = JsonMapper.toList(NewsListNotices.class,jsonArray);
            // optInt returns 0 for a missing or non-numeric key, so total_pages 0 also covers a
            // reply without paging data.
            total_pages = jsonObject.optInt("total_pages");
            total_number = jsonObject.optInt("total_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "71";
    }

    @Override
    protected String getReqestName() {
        return "news_list";
    }
}
