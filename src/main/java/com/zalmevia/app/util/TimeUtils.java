package com.zalmevia.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, pattern, Locale.getDefault());
    }

    /**
     * Formats millis with pattern; the locale names the days ("EEE") and months.
     */
    public static String millis2String(long millis, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /**
     * Parses time with pattern; -1 when it does not match.
     */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * "yyyy-MM-dd HH:mm" for a time in milliseconds (server times are seconds; callers multiply).
     */
    public static String getDateTimeToString(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }
}
