/*
 * Resets the login password: the constructor's mobile, area code, new password and auth code are
 * sent as request parameters, and onFinished logs the reply and keeps its "status" integer for
 * getStatus.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetForgetPass extends ApiRequest {
	private String mobile, area_code, password, auth_code;
	private int status = 0;

	public GetForgetPass(String mobile, String area_code, String password,
			String auth_code) {
		this.mobile = mobile;
		this.area_code = area_code;
		this.password = password;
		this.auth_code = auth_code;
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("mobile", mobile);
			jb.put("area_code", area_code);
			jb.put("password", password);
			jb.put("auth_code", auth_code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jo = new JSONObject(data);
			// optInt gives 0 when "status" is absent or not numeric, the same as the field's
			// starting value, so a reply without it reads as 0.
			status = jo.optInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getReqestName() {
		return "forgot_password";
	}

	@Override
	protected String getReqestId() {
		return "511";
	}
}
