/*
 * Serializable draw notice holding issue data and a list of award items. Every string except
 * result starts empty, while result and award_items start null; the annotation names
 * DrawNoticesAwardItem as the list's element class.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

/**
 * 开奖公告页面列表对象
 *
 */

public class DrawNotices implements Serializable {
    public long issue_id;
    public int lottery_id;
    public String lottery_name = "";
    public String issue_no = "";
    public String prz_time = "";
    public String pool_amount = "";
    public String result;
    @JsonMapper.JsonArrayElement(clazz = DrawNoticesAwardItem.class) public List<DrawNoticesAwardItem> award_items = null;
}
