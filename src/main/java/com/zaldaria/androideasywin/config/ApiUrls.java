package com.zaldaria.androideasywin.config;

/**
 * The server's addresses and the money settings. The server is a setting: the system property
 * "easywin.site", by default this machine on port 8080.
 */
public class ApiUrls {
    /**
     * Every URL below is built from siteUrl once, when the class loads, so assigning siteUrl later
     * does not change them.
     */
    public static String siteUrl = System.getProperty("easywin.site", "http://127.0.0.1:8080");
    /** Where every request is posted */
    public static String apiUrl = siteUrl + "/api";
    public static String depositRuleUrl = siteUrl + "/rules/deposit";
    public static String withdrawRuleUrl = siteUrl + "/rules/withdraw";
    /** Loaded after a logout to clear the site's cookies */
    public static String logoutUrl = siteUrl + "/logout";
    public static String sportsUrl = siteUrl + "/sports";
    /** A game's rules: followed by the game's code (5 for 6/37, 40001 for a scratch card, 44444 for coupons...) */
    public static String introductionUrl = siteUrl + "/rules/game/";
    /** An agreement: followed by 1 (betting), 2 (registration) or 3 (privacy) */
    public static String agreementUrl = siteUrl + "/agreement/";
    public static String invitationUrl = siteUrl + "/invite";

    /**
     * DialogFactory puts currencySymbol before amounts, for example K600.
     */
    public static final String countryCode = "+260";
    public static final String currencyCode = "ZMW";
    public static final String currencySymbol = "K";
}
