/*
 * Stand-in for the wheel date picker's wheels (not served; its callers reach it through
 * g.e.a.b.a.A()): the date between the limits it is given.
 */
package g.e.a.b;

import android.content.Context;
import android.widget.DatePicker;

public class DateWheelLayout extends DatePicker {

    public DateWheelLayout(Context context) {
        super(context);
    }

    /** setRange(start, end) */
    public void u(g.e.a.b.h.a start, g.e.a.b.h.a end) {
        setMinDate(start.millis());
        setMaxDate(end.millis());
    }
}
