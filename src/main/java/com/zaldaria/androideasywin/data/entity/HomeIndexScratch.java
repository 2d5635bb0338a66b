/*
 * Serializable scratch card entry of id, tag and integer price; the no-arg constructor sets both
 * strings empty and leaves price at zero, and toString prints all three.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 主页刮刮乐列表对象
 *
 */

public class HomeIndexScratch implements Serializable {
    public String id;
    public String tag;
    public int price;

    public HomeIndexScratch() {
        id = "";
        tag = "";
    }

    public HomeIndexScratch(String i, String t, int p) {
        id = i;
        tag = t;
        price = p;
    }

    @Override
    public String toString() {
        return "{id='" + id + "', tag='" + tag + "', price=" + price + "}";
    }
}
