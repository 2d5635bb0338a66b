/*
 * Logs a user in with area code, user name, password and device token, and stores the session id
 * from the reply. onFinished saves a non-empty "sid" both to the "cfg" preferences through the
 * given Context and to MyApplication.sessionId. It then copies the profile fields (nick name, area
 * code, service phone, completion flag, invite code and message) for the getters.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.content.Context;
import android.text.TextUtils;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.data.entity.GameUrl;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLogin extends ApiRequest {
	/**
	 * area_code is the value sent, while areaCode holds the one returned; getArea_code returns the
	 * returned one.
	 */
	private String user_name, password, area_code, nick_name = "", device_token, areaCode = "", service_tel = "", my_invite_code = "", invite_msg = "";
	private int is_complete;
	private GameUrl roulette_url, slot_url, sicbo_url;
	/**
	 * The Context is kept so onFinished can write the session id to preferences.
	 */
	private Context context;
	
	public GetLogin(Context context, String user_name, String password, String area_code, String device_token) {
		this.context = context;
		this.user_name = user_name;
		this.area_code = area_code;
		this.password = password;
		this.device_token = device_token;
	}
	
	public String getArea_code() {
		return areaCode;
	}
	
	public String getInvite_msg() {
		return invite_msg;
	}
	
	public int getIs_complete() {
		return is_complete;
	}
	
	public String getMy_invite_code() {
		return my_invite_code;
	}
	
	public String getNick_name() {
		return nick_name;
	}
	
	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("area_code", area_code);
			jb.put("user_name", user_name);
			jb.put("password", password);
			jb.put("device_token", device_token);
			jb.put("need_lid", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}
	
	@Override
	protected String getReqestName() {
		return "login";
	}
	
	public GameUrl getRoulette_url() {
		return roulette_url;
	}
	
	public String getService_tel() {
		return service_tel;
	}
	
	public GameUrl getSicbo_url() {
		return sicbo_url;
	}
	
	public GameUrl getSlot_url() {
		return slot_url;
	}
	
	@Override
	protected String getReqestId() {
		return "39";
	}
	
	@Override
	public void onFinished(String data) {
		// The response carries the session id, so it is not logged.
		try {
			JSONObject jo = new JSONObject(data);
			String sid = jo.optString("sid");
			// An empty or missing sid leaves both the stored preference and
			// MyApplication.sessionId unchanged, so an earlier session id survives a reply without
			// one.
			if (!TextUtils.isEmpty(sid)) {
				PrefsUtils.putString(context, "cfg", "sid", sid);
				MyApplication.sessionId = sid;
			}
			
			nick_name = jo.optString("nick_name");
			areaCode = jo.optString("area_code");
			service_tel = jo.optString("service_tel");
			is_complete = jo.optInt("is_complete");
			my_invite_code = jo.optString("my_invite_code");
			invite_msg = jo.optString("invite_msg");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
