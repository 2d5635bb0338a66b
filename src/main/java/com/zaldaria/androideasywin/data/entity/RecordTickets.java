/*
 * Serializable ticket of a bet: ticket_id and amount are longs, multiple is an int and prz_amt is
 * a double.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户投注数据对象
 *
 */

public class RecordTickets implements Serializable {
    public long ticket_id;
    public String bet_rule = "";
    public String content = "";
    public int multiple;
    public String ticket_type = "";
    public long amount;
    public double prz_amt;
}
