/*
 * Serializable task record with progress as cur_num against total, a group id and status, and text
 * fields starting empty.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户活动信息对象
 *
 */

public class UserTask implements Serializable {
    public long task_id;
    public String task_name = "";
    public String task_code = "";
    public String desc = "";
    public int cur_num;
    public int total;
    public String url = "";
    public int GroupId;
    public int status;
}
