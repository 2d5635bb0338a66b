/*
 * Serializable contact entry with key as its kind, contains as an on/off flag and values as its
 * payload. Each has method tests a different key literal, so at most one of them returns true for
 * a given entry.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

/**
 * 主页联系人对象
 *
 */

public class HomeIndexContact implements Serializable {
    public String key;
    public String contains;
    public String values;

    public HomeIndexContact() {
        key = "";
        contains = "";
        values = "";
    }

    public HomeIndexContact(String k, String c, String v) {
        key = k;
        contains = c;
        values = v;
    }

    /**
     * True only when key is exactly "live_chat" and contains is exactly "1"; for example, contains
     * "0" or "true" gives false, and a null field gives false.
     */
    public boolean hasLiveChat() {
        return !(key == null || contains == null) && "live_chat".equals(key) && "1".equals(contains);
    }
    public boolean hasTelNumber() {
        return !(key == null || contains == null) && "tel_number".equals(key) && "1".equals(contains);
    }
    public boolean hasEmail() {
        return !(key == null || contains == null) && "email".equals(key) && "1".equals(contains);
    }
    public boolean hasWhatsapp() {
        return !(key == null || contains == null) && "whatsapp".equals(key) && "1".equals(contains);
    }
    public boolean hasTwitter() {
        return !(key == null || contains == null) && "twitter".equals(key) && "1".equals(contains);
    }
    public boolean hasFacebook() {
        return !(key == null || contains == null) && "facebook".equals(key) && "1".equals(contains);
    }

    @Override
    public String toString() {
        return "{key='" + key + '\'' + ", contains='" + contains + '\'' + ", values='" + values + '\'' + '}';
    }
}
