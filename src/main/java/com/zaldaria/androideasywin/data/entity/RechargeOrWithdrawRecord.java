/*
 * Serializable recharge or withdraw record; amounts and status are strings, and fee_status, the
 * only int, starts at zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户充值提现记录
 *
 */

public class RechargeOrWithdrawRecord implements Serializable {
    public String id = "";
    public String fee = "";
    public String user_fee = "";
    public String status = "";
    public String user_name = "";
    public String created_at = "";
    public String Updated_at = "";
    public int fee_status;
}
