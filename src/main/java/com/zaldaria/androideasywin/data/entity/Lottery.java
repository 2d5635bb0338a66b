/*
 * Serializable issue record with sale and draw times as strings; every field has a non-null
 * default, and issue_id and issue_status start at zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 游戏彩票期号对象
 *
 */

public class Lottery implements Serializable {
    public long issue_id = 0;
    public String issue_no = "";
    public int issue_status = 0;
    public String sale_begin_time = "";
    public String sale_end_time = "";
    public String draw_time = "";
    public String result = "";

    @Override
    public String toString() {
        // Prints each field by name and quotes the strings, for example Lottery{issue_id=0,
        // issue_no='', ...} for a fresh instance.
        return "Lottery{" +
                "issue_id=" + issue_id +
                ", issue_no='" + issue_no + '\'' +
                ", issue_status=" + issue_status +
                ", sale_begin_time='" + sale_begin_time + '\'' +
                ", sale_end_time='" + sale_end_time + '\'' +
                ", draw_time='" + draw_time + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
