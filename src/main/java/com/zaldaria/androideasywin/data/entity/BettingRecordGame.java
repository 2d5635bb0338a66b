/*
 * Serializable single match line of a bet record: a state int plus match, market, selection and
 * odd texts defaulting to empty.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

public class BettingRecordGame implements Serializable {
    public int state;
    public String match_time = "";
    public String match_name = "";
    public String market_name = "";
    public String selection_name = "";
    public String odd = "";
}
