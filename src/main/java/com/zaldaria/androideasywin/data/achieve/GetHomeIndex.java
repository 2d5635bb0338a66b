/*
 * Loads the home screen index data, sending no parameters. onFinished logs the reply and fills the
 * style and currency strings, the "items" string array, and the "scratch" and "contact" lists
 * through JsonMapper. The getters return those fields, and the three collections are also
 * reachable as public fields.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.data.entity.HomeIndexContact;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHomeIndex extends ApiRequest {
	private String currency, style;
	public List<HomeIndexContact> contacts = null;
	public String[] items = null;
	public List<HomeIndexScratch> scratch = null;

	public List<HomeIndexContact> getContacts() {
		return contacts;
	}

	public String getCurrency() {
		return currency;
	}

	public String[] getItems() {
		return items;
	}

	public List<HomeIndexScratch> getScratch() {
		return scratch;
	}

	public String getStyle() {
		return style;
	}

	@Override
	protected JSONObject getRequestParameters() {
		// Returns null rather than an empty object, as this request carries no inputs.
		return null;
	}

	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject data1 = new JSONObject(data);

			style = data1.optString("style");
			currency = data1.optString("currency");

			JSONArray ja = data1.optJSONArray("items");
			if (ja != null)
				items = JsonMapper.toArray(String.class, ja);

			ja = data1.optJSONArray("scratch");
			if (ja != null)
				scratch = JsonMapper.toList(HomeIndexScratch.class, ja);

			// The response key is "contact" while the field is contacts; a missing array keeps the
			// previous list, null by default.
			ja = data1.optJSONArray("contact");
			if (ja != null)
				contacts = JsonMapper.toList(HomeIndexContact.class, ja);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getReqestName() {
		return "index_item";
	}

	@Override
	protected String getReqestId() {
		return "1";
	}
}
