/*
 * Claims the bonus of one task. The constructor settles a device identifier, getRequestParameters
 * sends it together with task_id, and onFinished stores the reply's ret code, msg text and any
 * award items for the getters. Missing keys leave ret at 0, msg at an empty string and award_items
 * null, and a JSON error keeps whatever values were there before.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaldaria.androideasywin.data.entity.TaskBonusAwardsItem;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserTasksBonus extends ApiRequest {
    private long task_id;
    private String imei;
    private int ret;
    private String msg = "";
    private List<TaskBonusAwardsItem> award_items;

    public GetUserTasksBonus(Context context, long task_id, String defaultImei) {
        this.task_id = task_id;
        // The identifier is tried in order: device id, then subscriber id, then defaultImei. Each
        // SecurityException is printed and the next source is tried. Without a telephony service
        // imei stays null and defaultImei is not applied.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(imei)) {
                try {
                    imei = telephonyManager.getSubscriberId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(imei)) {
                imei = defaultImei;
            }
        }
    }

    public List<TaskBonusAwardsItem> getAward_items() {
        return award_items;
    }

    public String getMessage() {
        return msg;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("task_id", task_id);
            // When imei is null, put removes the key, so the request carries only task_id.
            parameters.put("imei", imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    public int getRet() {
        return ret;
    }

    @Override
    public void onFinished(String message) {
        com.orhanobut.logger.Logger.json(message);
        try {
            JSONObject json = new JSONObject(message);
            ret = json.optInt("ret");
            msg = json.optString("msg");
            // award_items sits one level down, inside the awards object, so both levels are
            // checked for null before mapping.
            JSONObject awards = json.optJSONObject("awards");
            if (null != awards) {
                JSONArray award_items = awards.optJSONArray("award_items");
                if (null != award_items)
                    this.award_items = JsonMapper.toList(TaskBonusAwardsItem.class, award_items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "528";
    }

    @Override
    protected String getReqestName() {
        return "get_user_task_bonus";
    }


}
