/*
 * Serializable match record: team names, scores, result and options are strings starting empty,
 * while status, is_special and play_type are ints starting at zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 竞彩游戏数据
 *
 */

public class JackpotGames implements Serializable {
    public int status;
    public String game_id = "";
    public String host_name = "";
    public String away_name = "";
    public String game_time = "";
    public String game_name = "";
    public String host_score = "";
    public String away_score = "";
    public String result = "";
    public String options = "";
    public int is_special;
    public int play_type;
    public String game_no = "";
}
