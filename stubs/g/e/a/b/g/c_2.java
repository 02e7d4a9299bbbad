/*
 * Stand-in for the wheel date picker's listener (not served, called here as g.e.a.b.g.c_2).
 */
package g.e.a.b.g;

public interface c_2 {
    /** onDatePicked, the month counted from 1. */
    void a(int year, int month, int day);
}
