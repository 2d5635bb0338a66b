/*
 * Serializable history entry with the same shape as DrawNotices plus unit_price; result and
 * award_items start null, and the annotation names DrawNoticesAwardItem as the list's element
 * class.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏历史列表数据对象
 *
 */

public class LotteryHistory implements Serializable {
    public long issue_id;
    public int lottery_id;
    public String lottery_name = "";
    public String issue_no = "";
    public String prz_time = "";
    public String pool_amount = "";
    public String unit_price = "";
    public String result;
    @JsonMapper.JsonArrayElement(clazz = DrawNoticesAwardItem.class) public List<DrawNoticesAwardItem> award_items = null;
}
