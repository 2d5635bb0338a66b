/*
 * Fetches the news category list without parameters, since getRequestParameters returns null.
 * onFinished maps the response's "categories" array to Categories objects through JsonMapper, and
 * getCategories returns null until that succeeds.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.Categories;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯的类型
 * */
public class GetNewsCategories extends ApiRequest{

    private List<Categories> categories;// 类型列表

    public List<Categories> getCategories() {
        return categories;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONArray throws when "categories" is missing or is not an array. The catch below
            // then prints it and categories keeps its earlier value, which is null on a new
            // instance.
            JSONArray jsonArray = jsonObject.getJSONArray("categories");
            if (jsonArray != null)
                categories = JsonMapper.toList(Categories.class,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "73";
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }

    @Override
    protected String getReqestName() {
        return "get_categories_list";
    }
}
