/*
 * Asks the server to send an SMS code for changing the withdrawal password, identifying the user
 * by area code, mobile, first and last name and bank number. onFinished keeps the returned
 * "auth_number" and "is_valid" strings for their getters; both stay null until a reply is parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.text.TextUtils;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetForgotWithdrawPassCode extends ApiRequest {
	private String auth_number, area_code, mobile, first_name, last_name,
			bank_no, is_valid, auth_number_back;

	public GetForgotWithdrawPassCode(String area_code, String mobile,
			String first_name, String last_name, String bank_no) {
		this.area_code = area_code;
		this.mobile = mobile;
		this.first_name = first_name;
		this.last_name = last_name;
		this.bank_no = bank_no;
	}

	/**
	 * The six-argument form also carries an auth_number; the five-argument form leaves it null, so
	 * its request omits that key.
	 */
	public GetForgotWithdrawPassCode(String area_code, String mobile,
			String first_name, String last_name, String bank_no,
			String auth_number) {
		this.area_code = area_code;
		this.mobile = mobile;
		this.first_name = first_name;
		this.last_name = last_name;
		this.bank_no = bank_no;
		this.auth_number = auth_number;
	}

	public String getAuth_number_back() {
		return auth_number_back;
	}

	public String getIs_valid() {
		return is_valid;
	}

	@Override
	protected String getReqestName() {
		return "send_sms_code_for_modify_password";
	}

	@Override
	protected String getReqestId() {
		return "512";
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("area_code", area_code);
			jb.put("mobile", mobile);
			jb.put("first_name", first_name);
			jb.put("last_name", last_name);
			jb.put("bank_no", bank_no);
			// TextUtils.isEmpty treats null and "" alike, so the key is sent only for a non-empty
			// code.
			if (!TextUtils.isEmpty(auth_number))
				jb.put("auth_number", auth_number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	public void onFinished(String data) {
		// The response carries the verification code, so it is not logged.
		try {
			JSONObject jo = new JSONObject(data);
			// Missing keys give "", so after a parsed reply these fields are never null.
			auth_number_back = jo.optString("auth_number");
			is_valid = jo.optString("is_valid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
