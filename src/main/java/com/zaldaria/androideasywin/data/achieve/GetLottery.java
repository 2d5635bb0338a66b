/*
 * Fetches the issue currently on sale for one lottery, together with the previous issue, the
 * server time and a flag for whether sales have stopped today. onFinished logs the reply and maps
 * the "current" and "prev" objects into Lottery through JsonMapper.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

// 查询当前销售彩期
public class GetLottery extends ApiRequest {

	private int lottery_id;
	/**
	 * Both stay null when the reply lacks the matching object, so getCurrent and getPrev need null
	 * checks.
	 */
	private Lottery current = null, prev = null;
	private boolean today_sale_stop = false;
	private String server_time = "";

	public GetLottery(int lottery_id) {
		this.lottery_id = lottery_id;
	}

	public Lottery getCurrent() {
		return current;
	}

	public Lottery getPrev() {
		return prev;
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jb = new JSONObject(data);
			// current
			JSONObject jo = jb.optJSONObject("current");
			if (jo != null)
				current = JsonMapper.toObject(Lottery.class, jo);
			// prev
			jo = jb.optJSONObject("prev");
			if (jo != null)
				prev = JsonMapper.toObject(Lottery.class, jo);

			server_time = jb.optString("server_time");
			// optBoolean gives false for a missing key, so a reply without the flag reads as not
			// stopped.
			today_sale_stop = jb.optBoolean("today_sale_stop");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("lottery_id", lottery_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	protected String getReqestName() {
		return "get_lottery_selling_issue";
	}

	public String getServer_time() {
		return server_time;
	}

	public boolean isToday_sale_stop() {
		return today_sale_stop;
	}

	@Override
	protected String getReqestId() {
		return "65";
	}

}
