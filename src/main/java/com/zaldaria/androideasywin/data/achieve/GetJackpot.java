/*
 * Fetches the current jackpot issue and its games. The request takes no constructor inputs and
 * always sends lottery_id 60. onFinished logs the reply and copies issue id, number, end time,
 * unit price, issue string, lottery id and name, pool amount, bet rule and previous issue id into
 * fields. It also maps "games" into JackpotGames objects.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.JackpotGames;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖池信息
 *
 */
public class GetJackpot extends ApiRequest {
	/**
	 * issue_id is read with optLong and lottery_id with optInt, so a missing or non-numeric value
	 * becomes 0; prev_issue_id, by contrast, is kept as a string.
	 */
	private long issue_id;
	private int lottery_id;
	private String issue_no = "", issue_end_time = "", unit_price = "", issue_str = "", lottery_name = "", bet_rule = "", prev_issue_id = "",
			pool_amount = "";
	private List<JackpotGames> games = null;

	public String getBet_rule() {
		return bet_rule;
	}

	public List<JackpotGames> getGames() {
		return games;
	}

	public String getIssue_end_time() {
		return issue_end_time;
	}

	public long getIssue_id() {
		return issue_id;
	}

	public String getIssue_no() {
		return issue_no;
	}

	public String getIssue_str() {
		return issue_str;
	}

	public int getLottery_id() {
		return lottery_id;
	}

	public String getLottery_name() {
		return lottery_name;
	}

	public String getPool_amount() {
		return pool_amount;
	}

	public String getPrev_issue_id() {
		return prev_issue_id;
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			// The lottery id sent is fixed here, not taken from the lottery_id field, which is
			// only filled from the reply.
			jb.put("lottery_id", 60);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	protected String getReqestName() {
		return "get_lottery_game_for_jackpot";
	}

	public String getUnit_price() {
		return unit_price;
	}

	@Override
	protected String getReqestId() {
		return "610";
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jb = new JSONObject(data);
			issue_id = jb.optLong("issue_id");
			issue_no = jb.optString("issue_no");
			issue_end_time = jb.optString("issue_end_time");
			unit_price = jb.optString("unit_price");
			issue_str = jb.optString("issue_str");
			lottery_id = jb.optInt("lottery_id");

			lottery_name = jb.optString("lottery_name");
			pool_amount = jb.optString("pool_amount");
			bet_rule = jb.optString("bet_rule");
			prev_issue_id = jb.optString("prev_issue_id");

			JSONArray ja = jb.optJSONArray("games");
			// Without a "games" array the list stays null, so callers must check for null before
			// iterating.
			if (ja != null)
				games = JsonMapper.toList(JackpotGames.class, ja);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
