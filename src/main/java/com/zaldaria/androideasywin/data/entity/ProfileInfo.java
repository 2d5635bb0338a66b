/*
 * Serializable profile data; all text fields start empty, and is_complete is an int that starts at
 * zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * profile页面数据对象
 *
 */

public class ProfileInfo implements Serializable {
    public String first_name = "";
    public String last_name = "";
    public String email = "";
    public String my_invite_code = "";
    public String bank_no = "";
    public String bank_name = "";
    public int is_complete;
}
