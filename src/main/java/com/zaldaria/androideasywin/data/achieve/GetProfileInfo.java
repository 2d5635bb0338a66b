/*
 * Loads the current user's profile with no request parameters. onFinished takes the object under
 * "ret" and maps it to ProfileInfo through JsonMapper, and getProfileInfo returns null until that
 * happens.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.ProfileInfo;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class GetProfileInfo extends ApiRequest{

    private ProfileInfo profileInfo;//用户信息

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optJSONObject returns null when "ret" is missing or holds a non-object such as a
            // number, and in that case profileInfo is left as it was.
            JSONObject jsonArray = jsonObject.optJSONObject("ret");
            if (jsonArray != null)
                profileInfo = JsonMapper.toObject(ProfileInfo.class,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "54";
    }

    @Override
    protected String getReqestName() {
        return "profile_info";
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }
}
