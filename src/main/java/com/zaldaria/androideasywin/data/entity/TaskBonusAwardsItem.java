/*
 * Serializable bonus step with a money string and an awarded flag.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 活动奖金奖励对象
 *
 */

public class TaskBonusAwardsItem implements Serializable {
    public String money = "";
    public boolean is_award;
}
