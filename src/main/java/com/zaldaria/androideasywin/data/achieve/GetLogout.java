/*
 * Ends the session with a null parameter object; onFinished logs the reply and keeps its "ret"
 * integer for getRet, which is 0 until a reply is parsed or when the key is missing.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLogout extends ApiRequest {
	
	private int ret = 0;
	
	public int getRet() {
		return ret;
	}
	
	@Override
	protected JSONObject getRequestParameters() {
		return null;
	}
	
	@Override
	protected String getReqestName() {
		return "logout";
	}
	
	@Override
	protected String getReqestId() {
		return "516";
	}
	
	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jb = new JSONObject(data);
			ret = jb.optInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
