/*
 * Stand-in for the wheel date picker dialog (not served, called here as g.e.a.b.a): lets the
 * user pick a date between two limits and reports year, month counted from 1, and day.
 */
package g.e.a.b;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import g.e.a.b.g.c_2;

public class a extends Dialog {
    private final DateWheelLayout wheels;
    private c_2 listener;

    public a(Activity activity) {
        super(activity);
        wheels = new DateWheelLayout(activity);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.a(wheels.getYear(), wheels.getMonth() + 1, wheels.getDayOfMonth());
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheels);
        layout.addView(ok);
        setContentView(layout);
    }

    /** getWheelLayout */
    public DateWheelLayout A() {
        return wheels;
    }

    /** setOnDatePickedListener */
    public void B(c_2 listener) {
        this.listener = listener;
    }
}
