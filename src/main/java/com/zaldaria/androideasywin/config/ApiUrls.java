package com.zaldaria.androideasywin.config;

/**
 * The server's addresses and the money settings. The server is a setting: the system property
 * "easywin.site", by default this machine on port 8080.
 */
public class ApiUrls {
    public static String siteUrl = System.getProperty("easywin.site", "http://127.0.0.1:8080");
    /** Where every request is posted */
    public static String apiUrl = siteUrl + "/api";
    public static String depositRuleUrl = siteUrl + "/rules/deposit";
    public static String withdrawRuleUrl = siteUrl + "/rules/withdraw";
    /** Loaded after a logout to clear the site's cookies */
    public static String logoutUrl = siteUrl + "/logout";
    public static String sportsUrl = siteUrl + "/sports";

    public static final String countryCode = "+260";
    public static final String currencyCode = "ZMW";
    public static final String currencySymbol = "K";
}
