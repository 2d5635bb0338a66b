/*
 * Serializable pair of free and pay URLs, both empty by default.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 游戏url
 *
 */

public class GameUrl implements Serializable {
    public String free_url = "";
    public String pay_url = "";
}
