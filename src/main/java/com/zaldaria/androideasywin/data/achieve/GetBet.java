/*
 * Places a single lottery bet as id "61" and name "bet". The constructor captures the varying
 * inputs: lottery, rule, multiple, amount, issue, bet count and sub-types. getRequestParameters
 * combines these with fixed literal values for every other field the body carries. onFinished
 * reads back ret and msg, which the caller inspects through getRet and getMsg.
 */
package com.zaldaria.androideasywin.data.achieve;

import com.zaldaria.androideasywin.net.ApiRequest;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;

import java.util.List;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBet extends ApiRequest {
    private String add_flag;
    private int bet_mode;
    private String bet_rule;
    private long bet_nums;
    private int comm_pct;
    private long est_prz;
    private List<Long> gameno_list;
    private int init_share;
    private int is_bask;
    private int is_pursue;
    private String is_single;
    private long issue_id;
    private String issue_no;
    private int lottery_id;
    private String msg = "";
    private int multiple;
    private int privacy_type;
    private int project_type;
    private int pursue_award_stop;
    private String[] pursue_no;
    private int reserve_flag;
    private int reserve_share;
    private int ret;
    private int share_cnt;
    private int source;
    private int station_id;
    private long stop_money;
    private List<BettingSubTypesEntity> sub_types;
    private long total_amt;
    private long unit_share_amt;
    private String vote_odds;

    public GetBet(int lottery_id, String bet_rule, int multiple, long total_amt, long issue_id, String issue_no, long bet_nums, List<BettingSubTypesEntity> sub_types) {
        this.lottery_id = lottery_id;
        this.bet_rule = bet_rule;
        this.multiple = multiple;
        this.total_amt = total_amt;
        // The bet is sent as one share (share_cnt 1), so the per-share amount equals the total;
        // e.g. total_amt 200 gives unit_share_amt 200.
        this.unit_share_amt = total_amt;
        this.issue_id = issue_id;
        this.issue_no = issue_no;
        this.bet_nums = bet_nums;
        this.sub_types = sub_types;
    }

    public String getMsg() {
        return this.msg;
    }

    @Override
    protected JSONObject getRequestParameters() {
        JSONObject object = new JSONObject();
        try {
            object.put("lottery_id", this.lottery_id);
            object.put("bet_rule", this.bet_rule);
            // The body sends fixed literals here, not the values of the matching fields: project
            // type 1, bet mode 1, share count 1, privacy type 9, source 2, pursue_award_stop 1,
            // and zero for reserve, commission, estimated prize and stop money.
            object.put("project_type", 1);
            object.put("bet_mode", 1);
            object.put("multiple", this.multiple);
            object.put("total_amt", this.total_amt);
            object.put("share_cnt", 1);
            object.put("unit_share_amt", this.total_amt);
            object.put("init_share", 1);
            object.put("privacy_type", 9);
            object.put("reserve_flag", 0);
            object.put("reserve_share", 0);
            object.put("comm_pct", 0);
            object.put("vote_odds", "");
            object.put("is_bask", 0);
            object.put("est_prz", 0);
            // gameno_list and pursue_no are sent as empty arrays, not null, so that both keys are
            // present in the body.
            object.put("gameno_list", new JSONArray());
            object.put("is_single", "");
            object.put("issue_id", this.issue_id);
            object.put("issue_no", this.issue_no);
            object.put("add_flag", "0");
            object.put("is_pursue", 0);
            object.put("pursue_no", new JSONArray());
            object.put("pursue_award_stop", 1);
            object.put("source", 2);
            object.put("stop_money", 0);
            object.put("bet_nums", this.bet_nums);
            JSONArray array = new JSONArray();
            // sub_types must be non-null, since size() is called on it. Each entry's toString()
            // must produce JSON object text; otherwise the JSONException is caught and the body is
            // returned without sub_types and station_id.
            for (int i = 0; i < this.sub_types.size(); i++) {
                array.put(new JSONObject(this.sub_types.get(i).toString()));
            }
            object.put("sub_types", array);
            object.put("station_id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getRet() {
        return this.ret;
    }

    @Override
    public void onFinished(String response) {
        Logger.e(response);
        try {
            // ret defaults to 0 and msg to "" if the response lacks them; both keep their previous
            // values if the response cannot be parsed.
            JSONObject object = new JSONObject(response);
            this.ret = object.optInt("ret");
            this.msg = object.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getReqestId() {
        return "61";
    }

    @Override
    protected String getReqestName() {
        return "bet";
    }
}
