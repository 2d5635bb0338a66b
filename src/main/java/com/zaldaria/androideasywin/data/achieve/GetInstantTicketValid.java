/*
 * Validates an instant ticket from up to three codes given to the constructor, sending only those
 * that are non-empty. onFinished logs the reply and maps the whole response object into one
 * InstantTicketValid through JsonMapper, which getInstantTicketValid returns; it is null until a
 * reply is parsed.
 */
package com.zaldaria.androideasywin.data.achieve;

import android.text.TextUtils;

import com.zaldaria.androideasywin.data.entity.InstantTicketValid;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInstantTicketValid extends ApiRequest {
	private String securityCode, manualCode, logisticsCode;
	private InstantTicketValid instantTicketValid;

	public GetInstantTicketValid(String securityCode, String manualCode,
			String logisticsCode) {
		this.securityCode = securityCode;
		this.manualCode = manualCode;
		this.logisticsCode = logisticsCode;
	}

	public InstantTicketValid getInstantTicketValid() {
		return instantTicketValid;
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			// Each code is checked on its own, so any subset can be sent; with all three null or
			// empty the request is an empty JSON object.
			if (!TextUtils.isEmpty(securityCode))
				jb.put("securityCode", securityCode);
			if (!TextUtils.isEmpty(manualCode))
				jb.put("manualCode", manualCode);
			if (!TextUtils.isEmpty(logisticsCode))
				jb.put("logisticsCode", logisticsCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}

	@Override
	protected String getReqestName() {
		return "instant_ticket_valid";
	}

	@Override
	protected String getReqestId() {
		return "91";
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jo = new JSONObject(data);
			instantTicketValid = JsonMapper.toObject(InstantTicketValid.class,
					jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
