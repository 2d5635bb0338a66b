package com.zaldaria.androideasywin.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the screens show them: thousands separated by commas, money with two decimals
 * (e.g. "1,234.50"), whole bet prices without decimals (e.g. "10,000").
 */
public class NumberFormatUtils {

    /** Whole amounts such as bet prices: 10000 gives "10,000". */
    public static String formatLongAmount(long amount) {
        return format("#,##0", amount);
    }

    /** A money amount as sent by the server, e.g. "1234.5" gives "1,234.50"; empty stays as it is. */
    public static String formatStringAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        // Text that is not a number throws NumberFormatException. Rounding is half-even, so
        // "2.345" gives "2.34".
        return format("#,##0.00", new BigDecimal(amount.trim()));
    }

    /** A money amount, e.g. 1234.5 gives "1,234.50". */
    public static String formatAmount(double amount) {
        return format("#,##0.00", amount);
    }

    /** A prize as sent by the server with its thousands separated: "50000" gives "50,000". */
    public static String formatThousands(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        // Keeps up to two decimals and drops trailing zeros, so "1234.50" gives "1,234.5".
        return format("#,##0.##", new BigDecimal(amount.trim()));
    }

    /**
     * US symbols keep the comma and the dot whatever the device locale. A new formatter is made
     * per call because DecimalFormat keeps state.
     */
    private static String format(String pattern, Object number) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }
}
