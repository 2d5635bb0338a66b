/*
 * Fetches recent draw results as id "67" and name "get_award_issue_for_near", with no parameters.
 * The response body is a top-level JSON array rather than an object, and onFinished maps it
 * straight into DrawNotices entries.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.DrawNotices;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDrawNotices extends ApiRequest {
    private List<DrawNotices> drawNotices = null;

    public List<DrawNotices> getDrawNotices() {
        return this.drawNotices;
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // If the body is not an array, the JSONException is caught and drawNotices stays null.
            this.drawNotices = JsonMapper.toList(DrawNotices.class, new JSONArray(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "67";
    }

    @Override
    protected String getReqestName() {
        return "get_award_issue_for_near";
    }
}
