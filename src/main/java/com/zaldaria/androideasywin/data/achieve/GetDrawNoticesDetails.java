/*
 * Loads the details of one draw issue as id "68" and name "get_award_issue_detail", sending the
 * issue_id given to the constructor. onFinished reads the draw number, game names, income, pool
 * figures, prize count and time, plus an optional prize-level list. Only income, pool money and
 * the level list have getters.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.LevelList;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDrawNoticesDetails extends ApiRequest {
    /**
     * income and poolMoney start as "", and optString never yields null, so their getters always
     * return a string; levelList starts null.
     */
    private String drawNumber = "";
    private String gameAlias = "";
    private String gameName = "";
    private String income = "";
    private String issue_id;
    private List<LevelList> levelList = null;
    private String poolMoney = "";
    private String prizeNum = "";
    private String prizeTime = "";
    private String secondPool = "";

    public GetDrawNoticesDetails(String issue_id) {
        this.issue_id = issue_id;
    }

    public String getIncome() {
        return this.income;
    }

    public List<LevelList> getLevelList() {
        return this.levelList;
    }

    public String getPoolMoney() {
        return this.poolMoney;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            // issue_id is sent as a string; a null id is dropped from the body.
            object.put("issue_id", this.issue_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // A parse failure here leaves every field at its earlier value.
            JSONObject object = new JSONObject(response);
            this.drawNumber = object.optString("drawNumber");
            this.gameAlias = object.optString("gameAlias");
            this.gameName = object.optString("gameName");
            this.income = object.optString("income");
            JSONArray array = object.optJSONArray("levelList");
            // Without a "levelList" array the previous list, or null, is kept.
            if (array != null) {
                this.levelList = JsonMapper.toList(LevelList.class, array);
            }
            this.poolMoney = object.optString("poolMoney");
            this.prizeNum = object.optString("prizeNum");
            this.prizeTime = object.optString("prizeTime");
            this.secondPool = object.optString("secondPool");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "68";
    }

    @Override
    protected String getReqestName() {
        return "get_award_issue_detail";
    }
}
