/*
 * Serializable sports bet record. Amounts, odds, prize, tax and state texts default to empty, and
 * state and sys_mini_count are ints. games holds BettingRecordGame entries named by its annotation
 * and stays null until filled.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class BettingRecordList implements Serializable {
    public long bet_id;
    public String bet_type = "";
    public String order_time = "";
    public String amount = "";
    public String odds = "";
    public String est_prize = "";
    public String prz_amount = "";
    public String win_boost = "";
    public String win_ratio = "";
    public String tax = "";
    public String real_prz = "";
    public String state_text = "";
    public int state;
    public int sys_mini_count;
    @JsonMapper.JsonArrayElement(clazz = BettingRecordGame.class)
    public List<BettingRecordGame> games = null;
}
