/*
 * Stand-in for the wheel date picker's date (not served, called here as g.e.a.b.h.a): a year,
 * a month counted from 1 and a day.
 */
package g.e.a.b.h;

import java.util.Calendar;

public class a {
    public final int year;
    public final int month;
    public final int day;

    private a(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** target(year, month, day) */
    public static a g(int year, int month, int day) {
        return new a(year, month, day);
    }

    /** today() */
    public static a i() {
        Calendar today = Calendar.getInstance();
        return new a(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public long millis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
