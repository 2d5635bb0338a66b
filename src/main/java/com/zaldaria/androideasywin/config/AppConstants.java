/*
 * Gives the ApiUrls currency code under this class as well.
 */
package com.zaldaria.androideasywin.config;

public class AppConstants {
    public static final String currencyCode = ApiUrls.currencyCode;
}
