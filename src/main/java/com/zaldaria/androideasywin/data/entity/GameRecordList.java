/*
 * Serializable row of a game record list; bet and prize amounts are doubles, strings start empty,
 * and the two type codes start at zero until set.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 游戏记录列表数据对象
 *
 */

public class GameRecordList implements Serializable {
    public double bet_amt;              //投注金额
    public String result_content = "";  //奖项
    public String created_at = "";      //投注时间
    public String lottery_name = "";    //游戏名称
    public String lottery_content = ""; //投注内容
    public double prz_amt;              //奖金
    public String ticket_no = "";
    public int lottery_sub_type;
    public int lottery_type;
}
