/*
 * Serializable prize level row; the money fields and betDouNum are strings, and only betNum is an
 * int.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 游戏规则名称对象
 *
 */

public class LevelList implements Serializable{
    public String winLevel = "";
    public String winMoney = "";
    public String show_name = "";
    public String unitMoney = "";
    public String betDouNum = "";
    public int betNum;
}
