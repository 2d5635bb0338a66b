/*
 * Serializable account ledger line; every field is a string with no default, so unset fields stay
 * null.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

public class CapitalLogs implements Serializable {
    public String order_time;
    public String order_no;
    public String balance;
    public String deal_type;
    public String deal_type_desc;
    public String deal_money;
    public String description;
}
