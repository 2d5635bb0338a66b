/*
 * Parses a reply into two UserTask lists. onFinished logs the raw text, reads the gifts and tasks
 * arrays, and maps each one through JsonMapper.toList; the getters then expose the results. The
 * request sends no parameters. Either list stays null, or keeps its earlier value, when its array
 * is missing or the text is not valid JSON.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.UserTask;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserTasks extends ApiRequest {

    private List<UserTask> dailyGift;
    private List<UserTask> dailyTask;

    public List<UserTask> getDailyGift() {
        return dailyGift;
    }

    public List<UserTask> getDailyTask() {
        return dailyTask;
    }

    @Override
    public void onFinished(String message) {
        com.orhanobut.logger.Logger.json(message);
        try {
            JSONObject tasks = new JSONObject(message);
            JSONArray gifts = tasks.optJSONArray("gifts");
            // optJSONArray gives null for a missing or non-array key, so the list is left
            // untouched rather than cleared.
            if (null != gifts) {
                dailyGift = JsonMapper.toList(UserTask.class, gifts);
            }
            JSONArray taskArray = tasks.optJSONArray("tasks");
            if (null != taskArray) {
                dailyTask = JsonMapper.toList(UserTask.class, taskArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "527";
    }

    @Override
    protected String getReqestName() {
        return "get_user_tasks";
    }

    @Override
    protected JSONObject getRequestParameters() {
        return null;
    }
}
