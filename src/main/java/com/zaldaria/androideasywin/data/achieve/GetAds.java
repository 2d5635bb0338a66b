/*
 * Loads the home advertising data as id "66" and name "get_ads", with no request parameters.
 * onFinished fills the service phone number, the invite and task switches and the ad list, which
 * the getters expose. Before a response arrives the list is null, the switches are 0 and the phone
 * number is empty.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.Ads;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAds extends ApiRequest {
    /**
     * The annotation names the element class for JsonMapper; onFinished itself passes Ads.class
     * explicitly when it builds the list.
     */
    @JsonMapper.JsonArrayElement(clazz = Ads.class)
    private List<Ads> ads = null;
    private int invite_is_open = 0;
    private String service_tel = "";
    private int task_is_open = 0;

    public List<Ads> getAds() {
        return this.ads;
    }

    public int getInvite_is_open() {
        return this.invite_is_open;
    }

    public String getService_tel() {
        return this.service_tel;
    }

    public int getTask_is_open() {
        return this.task_is_open;
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONObject object = new JSONObject(response);
            this.service_tel = object.optString("service_tel");
            // optInt returns 0 for a missing key, which reads the same as a switch set to 0; the
            // same holds for task_is_open below.
            this.invite_is_open = object.optInt("invite_is_open");
            this.task_is_open = object.optInt("task_is_open");
            JSONArray array = object.optJSONArray("ads");
            // Without an "ads" array the list keeps its previous value, null at first.
            if (array != null) {
                this.ads = JsonMapper.toList(Ads.class, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "66";
    }

    @Override
    protected String getReqestName() {
        return "get_ads";
    }
}
