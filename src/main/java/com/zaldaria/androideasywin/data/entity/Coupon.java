/*
 * Serializable coupon record with public fields, either built empty and filled field by field or
 * set in one step by the ten-argument constructor.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 优惠券对象
 *
 */

public class Coupon implements Serializable {
    public int id;
    public String name = "";
    public int charge_money;
    public int present_money;
    public String ratio = "";
    public String kind = "";
    public int status;
    public String expired_at = "";
    public int card_type;
    public String status_text = "";

    public Coupon() {}
    /**
     * Copies each argument into its field in declaration order; a null string argument replaces
     * the empty default with null.
     */
    public Coupon(int id, String name, int charge_money, int present_money, String ratio, String kind, int status, String expired_at, int card_type, String status_text) {
        this.id = id;
        this.name = name;
        this.charge_money = charge_money;
        this.present_money = present_money;
        this.ratio = ratio;
        this.kind = kind;
        this.status = status;
        this.expired_at = expired_at;
        this.card_type = card_type;
        this.status_text = status_text;
    }
}
