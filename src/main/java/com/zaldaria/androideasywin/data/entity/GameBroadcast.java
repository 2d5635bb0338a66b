/*
 * Serializable broadcast record: amounts are doubles, strings start empty and lottery_type starts
 * at zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 游戏广播对象
 *
 */

public class GameBroadcast implements Serializable {
    public int lottery_type;
    public double prz_amt;
    public String message = "";
    public double bet_amt;
    public String result_content = "";
    public String ticket_no = "";
}
