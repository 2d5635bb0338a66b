/*
 * Serializable notice list row: a long id plus title, date and two URL strings.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 公告页面列表对象
 *
 */

public class NewsListNotices implements Serializable {
    public long id;
    public String title = "";
    public String published_at = "";
    public String thumb_url = "";
    public String detail_url = "";
}
