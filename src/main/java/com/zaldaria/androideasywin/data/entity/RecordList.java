/*
 * Serializable order row: a long project_id, int amount and status codes, and name, time and prize
 * as strings.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户彩票订单记录数据对象
 *
 */

public class RecordList implements Serializable {
    public long project_id;
    public int lottery_id;
    public String lottery_name = "";
    public String time = "";
    public int amount;
    public String prize = "";
    public int status;
    public int status_num;
}
