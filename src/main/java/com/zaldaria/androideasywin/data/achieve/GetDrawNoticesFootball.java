/*
 * Requests the detail of one awarded issue, sending only the issue id given to the constructor.
 * onFinished logs the raw response, then copies the lottery name, issue number, pool amount and
 * the games and award items arrays into fields that the getters return. Until a response has been
 * parsed, the getters give empty strings and null lists.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.DrawNoticesAwardItem;
import com.zaldaria.androideasywin.data.entity.JackpotGames;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDrawNoticesFootball extends ApiRequest {

	private List<DrawNoticesAwardItem> award_items;
	private List<JackpotGames> games;
	private String issue_id, lottery_name = "", issue_no = "", pool_amount = "";

	public GetDrawNoticesFootball(String issue_id) {
		this.issue_id = issue_id;
	}

	public List<DrawNoticesAwardItem> getAward_items() {
		return award_items;
	}

	public List<JackpotGames> getGames() {
		return games;
	}

	public String getIssue_no() {
		return issue_no;
	}

	public String getLottery_name() {
		return lottery_name;
	}

	public String getPool_amount() {
		return pool_amount;
	}

	@Override
	protected String getReqestName() {
		return "get_award_issue_detail";
	}

	@Override
	protected String getReqestId() {
		return "68";
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("issue_id", issue_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jo = new JSONObject(data);
			// optString gives "" for a missing key, so an absent field is set to an empty string
			// rather than left unchanged.
			lottery_name = jo.optString("lottery_name");
			issue_no = jo.optString("issue_no");
			pool_amount = jo.optString("pool_amount");

			JSONArray jas = jo.optJSONArray("games");
			// A missing "games" array leaves the list untouched (null on a fresh instance) rather
			// than setting an empty list.
			if (jas != null)
				games = JsonMapper.toList(JackpotGames.class, jas);

			jas = jo.optJSONArray("award_items");
			if (jas != null)
				award_items = JsonMapper.toList(DrawNoticesAwardItem.class, jas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
