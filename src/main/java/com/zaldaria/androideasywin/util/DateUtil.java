/*
 * Formats and parses dates with shared SimpleDateFormat patterns in the device's default locale,
 * and writes millisecond durations as colon-separated two-digit fields.
 */
package com.zaldaria.androideasywin.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	private static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static SimpleDateFormat chinese_yyyy_MM_dd = new SimpleDateFormat("yyyy年MM月dd日",
			Locale.getDefault());
	private static SimpleDateFormat display_yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
			Locale.getDefault());
	/**
	 * The pattern that parseDateTime reads.
	 */
	private static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.getDefault());
	/**
	 * Used by formatDate to give month, day and year separated by slashes.
	 */
	private static SimpleDateFormat MM_dd_yyyy = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
	private static SimpleDateFormat display12TimeFormat = new SimpleDateFormat("dd.MM.yyyy hh:mma", Locale.getDefault());
	private static SimpleDateFormat display24TimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	
	public static String formatDate(Date date) {
		return MM_dd_yyyy.format(date);
	}
	
	
	/**
	 * 格式化时间为 00:00:00:00
	 * 
	 * @param mss
	 *            毫秒差
	 */
	public static String formatDuration(long mss) {
		String DateTimes = null;
		// Each unit is the remainder left after the larger units are taken out, so hours stay
		// below 24 and minutes and seconds below 60. Leftover milliseconds are dropped.
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		// Values under 10 get a leading zero. A day count of 100 or more keeps all of its digits.
		String strDays = days < 10 ? "0" + days : "" + days;// 天
		String strHours = hours < 10 ? "0" + hours : "" + hours;// 小时
		String strMinutes = minutes < 10 ? "0" + minutes : "" + minutes;// 分钟
		String strSeconds = seconds < 10 ? "0" + seconds : "" + seconds;// 秒
		StringBuilder sb = new StringBuilder();
        // Days and hours are left out when zero, while minutes and seconds are always written. For
        // example, 65,000 ms gives "01:05" and 3,723,000 ms gives "01:02:03".
        if(!TextUtils.isEmpty(strDays) && !"00".equals(strDays)) {
            sb.append(strDays);
            sb.append(":");
        }
        if(!TextUtils.isEmpty(strHours) && !"00".equals(strHours)) {
        	sb.append(strHours);
            sb.append(":");
        }
        if(!TextUtils.isEmpty(strMinutes)) {
        	sb.append(strMinutes);
            sb.append(":");
        }
        if(!TextUtils.isEmpty(strSeconds)) {
        	sb.append(strSeconds);
        }
        DateTimes = sb.toString();
		return DateTimes;
	}


	/**
	 * Parses yyyy-MM-dd HH:mm:ss text; returns the current date when empty or unparsable.
	 */
	public static Date parseDateTime(String dateTimeString) {
		if (TextUtils.isEmpty(dateTimeString)) {
			return new Date();
		}
		try {
			return yyyy_MM_dd_HH_mm_ss.parse(dateTimeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}
}
