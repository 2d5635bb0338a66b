/*
 * Serializable holder for one channel entry; its strings start empty and its ints at zero.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * chs渠道列表对象
 *
 */

public class ChsChannels implements Serializable{
    public String name = "";
    public String show_name = "";
    public int sort;
    public int mobile_related;
}
