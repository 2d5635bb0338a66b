/*
 * Serializable scratch outcome: number and prize strings and a winning flag.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 刮刮乐开奖结果
 *
 */

public class ScratchResult implements Serializable {
    public String num = "";
    public String prize = "";
    public boolean winning;
}
