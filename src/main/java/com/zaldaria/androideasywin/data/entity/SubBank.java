/*
 * Serializable second-level bank entry linked to a parent by parent_id.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 用户绑卡二级列表数据
 *
 */

public class SubBank implements Serializable {
    public int parent_id;
    public String name = "";
}
