/*
 * One award line listed by DrawNotices and LotteryHistory; its issue_id is a string, not a long.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 开奖公告页面列表内奖项列表对象
 *
 */

public class DrawNoticesAwardItem implements Serializable {
    public String issue_id = "";
    public int lottery_id;
    public String award_name = "";
    public String award_num = "";
    public String amount = "";
}
