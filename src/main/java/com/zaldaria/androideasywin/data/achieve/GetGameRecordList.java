/*
 * Requests one page of the user's game records, optionally filtered by is_win. onFinished logs the
 * reply, maps its "records" array into GameRecordList objects and reads "total_pages" for
 * getTotal_pages.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.GameRecordList;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询游戏记录列表
 * 
 */
public class GetGameRecordList extends ApiRequest {
	private String begin_date, end_date;
	/**
	 * is_win defaults to 0, meaning no filter: the one-argument constructor leaves it there and
	 * the request then omits the key, while any non-zero value is sent.
	 */
	private int page, is_win = 0, total_pages = 0;
	private List<GameRecordList> records = null;

	public GetGameRecordList(int page) {
		this.page = page;
	}

	public GetGameRecordList(int page, int is_win) {
		this.page = page;
		this.is_win = is_win;
	}

	public List<GameRecordList> getRecords() {
		return records;
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("page", page);
			if (is_win != 0)
				jb.put("is_win", is_win);
			// The page size is fixed at 20 whatever the constructor arguments are.
			jb.put("page_size", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	protected String getReqestName() {
		return "itpbet_record";
	}

	public int getTotal_pages() {
		return total_pages;
	}

	@Override
	protected String getReqestId() {
		return "69";
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jo = new JSONObject(data);
			JSONArray ja = jo.optJSONArray("records");
			if (ja != null)
				records = JsonMapper.toList(GameRecordList.class, ja);
			// A missing "total_pages" reads as 0; a missing "records" array leaves records null on
			// a fresh instance.
			total_pages = jo.optInt("total_pages");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
