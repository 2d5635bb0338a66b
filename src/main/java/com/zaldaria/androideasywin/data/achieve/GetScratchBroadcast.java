/*
 * Fetches the scratch-card broadcast list with no request parameters. The "broadcasts" array is
 * mapped to GameBroadcast objects through JsonMapper. getGameBroadcasts returns null until a reply
 * containing that array has been parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.GameBroadcast;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刮刮乐广播接口
 */
public class GetScratchBroadcast extends ApiRequest {

    private List<GameBroadcast> gameBroadcasts;//刮刮乐广播列表
    public List<GameBroadcast> getGameBroadcasts() {
        return gameBroadcasts;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // optJSONArray returns null when "broadcasts" is missing or not an array, and the
            // mapping is skipped so the list keeps its earlier value.
            JSONArray jsonArray = jsonObject.optJSONArray("broadcasts");
            if (jsonArray != null)
                gameBroadcasts = JsonMapper.toList(GameBroadcast.class,jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "123";
    }

    @Override
    protected String getReqestName() {
        return "get_indent_game_broadcast";
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }
}
