/*
 * Sets a new withdrawal password from the area code, mobile, new password and the SMS auth number,
 * all sent as request parameters. onFinished logs the reply and keeps its "ret" code and "message"
 * text for getRet and getMessage.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetForgotWithdrawPassReset extends ApiRequest {
	private String auth_number, area_code, mobile, password, message;
	private int ret;

	public GetForgotWithdrawPassReset(String area_code, String mobile,
			String password, String auth_number) {
		this.area_code = area_code;
		this.mobile = mobile;
		this.password = password;
		this.auth_number = auth_number;
	}

	public String getMessage() {
		return message;
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("area_code", area_code);
			jb.put("mobile", mobile);
			jb.put("password", password);
			jb.put("auth_number", auth_number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	public int getRet() {
		return ret;
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jo = new JSONObject(data);
			// A missing "ret" reads as 0 and a missing "message" as "", overwriting earlier
			// values; message is null only before any reply is parsed.
			ret = jo.optInt("ret");
			message = jo.optString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getReqestName() {
		return "modify_with_draw_password";
	}

	@Override
	protected String getReqestId() {
		return "513";
	}
}
