/*
 * Requests awarded issues of one lottery, sending the lottery id and the count num. Unlike the
 * other requests here, onFinished parses the reply as a top-level JSON array and maps every
 * element into a LotteryHistory.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLotteryHistory extends ApiRequest
{
	private List<LotteryHistory> histories = null;
	private int lotteryId, num;
	
	public GetLotteryHistory(int lotteryId, int num)
	{
		this.lotteryId = lotteryId;
		this.num = num;
	}
	
	public List<LotteryHistory> getHistories()
	{
		return histories;
	}
	
	@Override
	protected JSONObject getRequestParameters()
	{
		JSONObject jb = new JSONObject();
		try
		{
			jb.put("lottery_id", lotteryId);
			jb.put("num", num);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jb;
	}
	
	@Override
	protected String getReqestName()
	{
		return "get_lottery_award_issue";
	}
	
	@Override
	protected String getReqestId()
	{
		return "66";
	}
	
	@Override
	public void onFinished(String data)
	{
		com.orhanobut.logger.Logger.json(data);
		try
		{
			// A reply that is a JSON object rather than an array throws here, is only printed, and
			// leaves histories as it was, null on a fresh instance.
			JSONArray ja = new JSONArray(data);
			histories = JsonMapper.toList(LotteryHistory.class, ja);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
