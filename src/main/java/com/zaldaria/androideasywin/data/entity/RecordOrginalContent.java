/*
 * Serializable bet content holding the raw content and rule strings beside their display versions.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户投注记录
 *
 */

public class RecordOrginalContent implements Serializable {
    public String content = "";
    public String bet_rule = "";
    public String show_content = "";
    public String show_bet_rule = "";
}
