/*
 * Serializable ad entry: image, title and link strings default to empty, plus is_login and linked
 * values.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

public class Ads implements Serializable {
    public String img_url = "";
    public String title = "";
    public String url = "";
    public int is_login;
    public boolean linked;
}
