package tai.mengzhu.circle.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today as "2021年03月05日", "2021年03月" and "5", and the weekday (星期五) of such a date.
 */
public class DateUtils {
    private static final String DATE = "yyyy年MM月dd日";

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getDate() {
        return today(DATE);
    }

    public static String getMonth() {
        return today("yyyy年MM月");
    }

    public static String getDay() {
        return today("d");
    }

    public static String getCurrentDate() {
        return getDate();
    }

    public static String getCurrentMonth() {
        return getMonth();
    }

    public static String getCurrentDay() {
        return getDay();
    }

    /** The weekday of a date in the 年月日 form; "" for any other text. */
    public static String getWeek(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat(DATE, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
