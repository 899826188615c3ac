/*
 * Builds number labels for a date-time picker and gives the number of days in a month. Each list
 * comes from numbers(), which formats every integer in an inclusive range. The upper bound of each
 * range is read from the current time in the China locale.
 */
package util;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器的年、月、日、时列表。useNow 为 false 时列表只到当前时间为止（当年到本月、本月到今天、今天到此时）。
 * 所有标签都是可以 Integer.parseInt 的数字；年份从 1970 开始。
 */
public class DateTimeUtil {

    private static final int START_YEAR = 1970;

    /**
     * @param month 从 1 开始的月份
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // clear() drops the current time's fields, so only the year, month and day set next decide
        // the month. getActualMaximum then counts leap years: (2024, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String[] getYearArray(boolean useNow) {
        return numbers(START_YEAR, now().get(Calendar.YEAR), "%d");
    }

    public static String[] getMonthArray(boolean useNow) {
        // Calendar.MONTH counts from 0, hence the +1; in March it reads 2, so the list runs from
        // 01 to 03.
        return numbers(1, useNow ? 12 : now().get(Calendar.MONTH) + 1, "%02d");
    }

    public static String[] getDayArray(boolean useNow) {
        Calendar now = now();
        return numbers(1, useNow ? now.getActualMaximum(Calendar.DAY_OF_MONTH) : now.get(Calendar.DAY_OF_MONTH), "%02d");
    }

    public static String[] getHourArray(boolean useNow) {
        return numbers(0, useNow ? 23 : now().get(Calendar.HOUR_OF_DAY), "%02d");
    }

    private static Calendar now() {
        return Calendar.getInstance(Locale.CHINA);
    }

    private static String[] numbers(int from, int to, String format) {
        // Both bounds are included, so (0, 23) yields 24 labels, "00" to "23".
        String[] array = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            array[i - from] = String.format(Locale.CHINA, format, i);
        }
        return array;
    }
}
