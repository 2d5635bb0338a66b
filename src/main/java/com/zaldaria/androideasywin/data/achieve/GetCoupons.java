/*
 * Lists the user's coupon cards as id "123" and name "get_user_cards", with the filter chosen by
 * the constructor's from value. onFinished maps the "user_cards" array into Coupon objects.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.Coupon;
import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCoupons extends ApiRequest {

    /**
     * Selects the filter: 0 sends status 0 and card_type 0, 1 sends status 0 only, 2 sends status
     * -1, and any other value sends an empty object.
     */
    private int from;
    private List<Coupon> user_cards = null;

    public GetCoupons(int from) {
        this.from = from;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            if (this.from == 0) {
                object.put("status", 0);
                object.put("card_type", 0);
            } else if (this.from == 1) {
                object.put("status", 0);
            } else if (this.from == 2) {
                object.put("status", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public List<Coupon> getUser_cards() {
        return this.user_cards;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            JSONArray array = new JSONObject(response).optJSONArray("user_cards");
            // user_cards stays null when the response has no array, so getUser_cards can return
            // null.
            if (array != null) {
                this.user_cards = JsonMapper.toList(Coupon.class, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "123";
    }

    @Override
    protected String getReqestName() {
        return "get_user_cards";
    }
}
