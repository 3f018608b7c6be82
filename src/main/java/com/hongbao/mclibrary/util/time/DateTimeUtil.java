/*
 * Formats times in the default pattern with a US locale, building a new SimpleDateFormat on every
 * call, and measures spans between two formatted times.
 */
package com.hongbao.mclibrary.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.US).format(System.currentTimeMillis());
    }

    /**
     * The coming midnight.
     */
    public static String getNextDayTime() {
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(System.currentTimeMillis());
        next.add(Calendar.DAY_OF_MONTH, 1);
        // Adding a day first and then zeroing the clock fields gives the start of tomorrow in the
        // default time zone. Milliseconds stay, but the pattern drops them.
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.US).format(next.getTime());
    }

    /**
     * The span from start to end in the pattern's fields: days, hours, minutes and seconds at 2 to
     * 5; years and months (0 and 1) are not counted. All zero when a time doesn't parse.
     */
    public static int[] getTimeDiff(String start, String end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            // 10:00:00 one day to 11:01:30 the next is 90090 seconds: 1 day, 1 hour, 1 minute, 30
            // seconds. A start later than the end makes every field negative.
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return new int[]{0, 0, (int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
        } catch (ParseException e) {
            return new int[6];
        }
    }
}
