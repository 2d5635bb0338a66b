/*
 * Serializable football order record: text fields default to empty, prz_status is an int, and
 * games holds JackpotGames entries named by the annotation, null until filled.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class BetRecordFootball implements Serializable {
    public String lottery_name = "";
    public String order_time = "";
    public String amount = "";
    public String bonus = "";
    public String prz_str = "";
    public int prz_status;
    @JsonMapper.JsonArrayElement(clazz = JackpotGames.class)
    public List<JackpotGames> games = null;
}
