/*
 * Serializable bet body for one match: is_special and play_type pick a mode, and six booleans mark
 * selected positions. The constructors set the mode and zero, three or six flags, leaving the rest
 * false; getCurrentNum counts selections under the mode's rule.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 竞彩游戏投注对象
 *
 */

public class JackpotGameBody implements Serializable {
    public int is_special;
    public int play_type;
    public boolean TopLeft = false;
    public boolean TopCenter = false;
    public boolean TopRight = false;
    public boolean BottomLeft = false;
    public boolean BottomCenter = false;
    public boolean BottomRight = false;

    public JackpotGameBody() {}

    public JackpotGameBody(int spec, int type) {
        is_special = spec;
        play_type = type;
    }

    public JackpotGameBody(int spec, int type, boolean TopLeft, boolean TopCenter, boolean TopRight, boolean BottomLeft, boolean BottomCenter, boolean BottomRight) {
        is_special = spec;
        play_type = type;
        this.TopLeft = TopLeft;
        this.TopCenter = TopCenter;
        this.TopRight = TopRight;
        this.BottomLeft = BottomLeft;
        this.BottomCenter = BottomCenter;
        this.BottomRight = BottomRight;
    }

    /**
     * Leaves the three bottom flags false.
     */
    public JackpotGameBody(int spec, int type, boolean TopLeft, boolean TopCenter, boolean TopRight) {
        is_special = spec;
        play_type = type;
        this.TopLeft = TopLeft;
        this.TopCenter = TopCenter;
        this.TopRight = TopRight;
    }

    /**
     * Counts all six flags only when is_special and play_type are both 1; otherwise the bottom
     * three are ignored. Example: with TopLeft and BottomRight set, the count is 2 in mode 1/1 but
     * 1 in mode 0/1.
     */
    public int getCurrentNum() {
        int result = 0;
        if (1 == is_special && 1 == play_type) {
            if (TopLeft) result++;
            if (TopCenter) result++;
            if (TopRight) result++;
            if (BottomLeft) result++;
            if (BottomCenter) result++;
            if (BottomRight) result++;
        } else {
            if (TopLeft) result++;
            if (TopCenter) result++;
            if (TopRight) result++;
        }

        return result;
    }
}
