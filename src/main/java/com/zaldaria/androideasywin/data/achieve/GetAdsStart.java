/*
 * Fetches the start-up advertisement as id "33" and name "get_start_up_ads" without parameters,
 * and stores its image and link URLs from the response. Both URLs stay null until onFinished
 * parses a response; after that, a missing key yields an empty string.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsStart extends ApiRequest {
    private String img_url;
    private String link_url;

    public String getImg_url() {
        return this.img_url;
    }

    public String getLink_url() {
        return this.link_url;
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // If the response is not a JSON object, both URLs keep their earlier values.
            JSONObject object = new JSONObject(response);
            this.img_url = object.optString("img_url");
            this.link_url = object.optString("link_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "33";
    }

    @Override
    protected String getReqestName() {
        return "get_start_up_ads";
    }
}
