/*
 * Tests the reminder screen opened from the home entry, checking both the LitePal table and the
 * list. Adding refuses blank text and stores the date picker's date, and the list reloads newest
 * first. swipeAndTap drags row 0 left to reveal its options and taps one. That either refills the
 * editor for an in-place change or, after a confirm dialog, deletes the row.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.TiXingActivity;
import tai.mengzhu.circle.entity.TiXingModel;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Going through the home button checks that it starts TiXingActivity, and the screen gets the
     * intent the app built.
     */
    private static TiXingActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(home.findViewById(R.id.entry_tixing));
        return Screens.opened(home, TiXingActivity.class);
    }

    private static void save(TiXingActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_tv)).setText(text);
        Screens.click(screen.findViewById(R.id.save_btn));
    }

    private static RecyclerView list(TiXingActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Exact 1000 by 1000 specs give the rows real sizes, which the swipe and the tap
        // coordinates rely on.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    private static void touch(RecyclerView rv, int action, float x, float y) {
        rv.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Swipes row 0 open and taps the option with this id. */
    private static void swipeAndTap(TiXingActivity screen, int option) {
        RecyclerView rv = list(screen);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        // A 400-pixel leftward drag from x 900 to 500 at the row's mid-height; the assertion below
        // checks the foreground actually slid.
        touch(rv, MotionEvent.ACTION_DOWN, 900, y);
        touch(rv, MotionEvent.ACTION_MOVE, 700, y);
        touch(rv, MotionEvent.ACTION_MOVE, 500, y);
        touch(rv, MotionEvent.ACTION_UP, 500, y);
        assertNotEquals(0f, row.findViewById(R.id.rowFG).getTranslationX(), 0f);
        Rect rect = new Rect();
        View view = row.findViewById(option);
        view.getDrawingRect(rect);
        // getDrawingRect is in the option's own coordinates, so mapping it into the list's lets
        // the tap land on the option's centre.
        rv.offsetDescendantRectToMyCoords(view, rect);
        touch(rv, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(rv, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        // With an always-true condition this idles the main looper once, letting the tap's posted
        // work run.
        Screens.idleUntil(() -> true);
    }

    private static String rowText(TiXingActivity screen, int position) {
        View row = list(screen).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.subText)).getText().toString();
    }

    @Test
    public void aReminderIsAddedWithItsDateAndTheListReloadsNewestFirst() {
        TiXingActivity screen = open();
        Screens.click(screen.findViewById(R.id.add_btn));
        // Text of only spaces counts as empty: a toast, and nothing is stored.
        save(screen, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(TiXingModel.class).size());

        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(2025, 0, 2);
        save(screen, "买牛奶");
        Screens.click(screen.findViewById(R.id.add_btn));
        save(screen, "交作业");
        List<TiXingModel> rows = LitePal.findAll(TiXingModel.class);
        assertEquals(2, rows.size());
        assertEquals("2025年1月2日", rows.get(0).date);
        assertEquals(2, list(screen).getAdapter().getItemCount());
        // Row 0 shows the reminder saved last.
        assertEquals("交作业", rowText(screen, 0));
    }

    @Test
    public void aSwipedRowIsEditedInPlace() {
        // Saved straight through LitePal before opening, so the screen must load it when it
        // starts.
        TiXingModel old = new TiXingModel();
        old.tv = "买牛奶";
        old.date = "2025年1月2日";
        old.save();
        TiXingActivity screen = open();

        swipeAndTap(screen, R.id.bianji);
        assertEquals("买牛奶", ((EditText) screen.findViewById(R.id.et_tv)).getText().toString());
        save(screen, "买酸奶");
        List<TiXingModel> rows = LitePal.findAll(TiXingModel.class);
        // Still one row: the edit updates the stored reminder instead of adding one.
        assertEquals(1, rows.size());
        assertEquals("买酸奶", rows.get(0).tv);
        assertEquals("买酸奶", rowText(screen, 0));
    }

    @Test
    public void aSwipedRowIsDeletedAfterTheConfirm() {
        TiXingModel old = new TiXingModel();
        old.tv = "买牛奶";
        old.save();
        TiXingActivity screen = open();

        swipeAndTap(screen, R.id.shanchu);
        // Deletion waits for the dialog's button with this text.
        Screens.clickInDialog("删除");
        assertEquals(0, LitePal.findAll(TiXingModel.class).size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
