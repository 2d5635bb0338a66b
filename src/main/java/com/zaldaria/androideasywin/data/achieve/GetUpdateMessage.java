/*
 * Asks for the newest app version with no parameters, and maps the whole response object to
 * UpdateMessage through JsonMapper. getUpdateMessage returns null until onFinished has parsed a
 * reply.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.UpdateMessage;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android新版本更新
 */
public class GetUpdateMessage extends ApiRequest {

    private UpdateMessage updateMessage;// 更新信息

    public UpdateMessage getUpdateMessage() {
        return updateMessage;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // The root object itself is mapped, with no wrapping key. Any parseable reply
            // therefore produces an UpdateMessage, even one without version fields.
            updateMessage = JsonMapper.toObject(UpdateMessage.class,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "34";
    }

    @Override
    protected String getReqestName() {
        return "get_newest_version";
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }
}
