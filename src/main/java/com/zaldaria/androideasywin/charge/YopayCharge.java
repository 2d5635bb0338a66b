/*
 * Builds the payload for one charge request and keeps the parsed reply. ApiRequest.getPostText
 * puts the name, id and parameters from this class into its "req" object. onFinished then reads
 * "status", "pay_url" and "error" into fields that the getters return. Until that happens, status
 * is -1 and both strings are empty.
 */
package com.zaldaria.androideasywin.charge;

import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class YopayCharge extends ApiRequest {
	private String money;
    private String chargeType;
    private String mobile;
    private int cardId;

    private int status = -1;
    private String payUrl = "";
    private String error = "";

    public YopayCharge(String money, String type, String mobile, int cardId) {
        this.money = money;
        this.chargeType = type;
        this.mobile = mobile;
        this.cardId = cardId;
    }

    public String getError() {
        return error;
    }

    public String getPayUrl() {
        return payUrl;
    }

	@Override
	protected String getReqestName() {
		return "charge_by_yopay";
	}

	@Override
	protected JSONObject getRequestParameters() {
		JSONObject param = new JSONObject();
								
        try {
            param.put("money", money);
            param.put("charge_type", chargeType);
            
            // Only for charge type "1": the country code without its "+" is put in front of the
            // mobile, so "+12" and "345" send "12345".
            if("1".equals(chargeType)){
            	String enMobile = mobile;
            	enMobile = ApiUrls.countryCode.replace("+", "")+enMobile;
            	param.put("mobile", enMobile);
            }
            
            // A card id of 0 means no card, so the "card_id" key is left out.
            if(cardId!=0){
            	param.put("card_id", cardId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
	}

    public int getStatus() {
        return status;
    }

    @Override
    public void onFinished(String response) {
        Logger.json(response);

        try {
            final JSONObject obj = new JSONObject(response);
            status = obj.optInt("status");
            payUrl = obj.optString("pay_url");
            // Error text is read only when status is 1. For other statuses the field keeps its
            // earlier value.
            if(1 == status) {
                error = obj.optString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected String getReqestId() {
    	return "821";
    }
}
