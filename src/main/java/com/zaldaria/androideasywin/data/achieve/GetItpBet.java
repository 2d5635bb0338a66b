/*
 * Places a bet for a lottery and sub-game with a total amount, sending those three values with
 * action fixed to "bet". onFinished logs the reply and keeps the ticket result, total win amount
 * and ticket number strings for their getters.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetItpBet extends ApiRequest {
	private int lottery_id, sub_gameid;
	/**
	 * total_amt is request input kept as a string; the other three are response values that start
	 * as "" and are set to "" again when missing from a reply.
	 */
	private String total_amt, ticketresult = "", totalwinamt = "", ticket_no = "";
	
	public GetItpBet(int lottery_id, int sub_gameid, String total_amt) {
		this.lottery_id = lottery_id;
		this.sub_gameid = sub_gameid;
		this.total_amt = total_amt;
	}
	
	@Override
	protected JSONObject getRequestParameters() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("lottery_id", lottery_id);
			jb.put("sub_gameid", sub_gameid);
			jb.put("total_amt", total_amt);
			jb.put("action", "bet");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jb;
	}
	
	@Override
	protected String getReqestName() {
		return "itpbet";
	}
	
	public String getTicket_no() {
		return ticket_no;
	}
	
	public String getTicketresult() {
		return ticketresult;
	}
	
	public String getTotalwinamt() {
		return totalwinamt;
	}
	
	@Override
	protected String getReqestId() {
		return "610";
	}
	
	@Override
	public void onFinished(String data) {
		com.orhanobut.logger.Logger.json(data);
		try {
			JSONObject jb = new JSONObject(data);
			ticketresult = jb.optString("ticketresult");
			totalwinamt = jb.optString("totalwinamt");
			ticket_no = jb.optString("ticket_no");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
