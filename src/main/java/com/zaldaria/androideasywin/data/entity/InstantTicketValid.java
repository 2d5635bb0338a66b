/*
 * Serializable result of a ticket check: the win, cash and active flags default to false, and
 * has_raffles is held as a string.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 即开票校验对象
 *
 */

public class InstantTicketValid implements Serializable {
    public String game_name = "";
    public String win_money = "";
    public String order_code = "";
    public boolean win_state;
    public long id;
    public String has_raffles = "";
    public boolean cash_status;
    public boolean active_status;
}
