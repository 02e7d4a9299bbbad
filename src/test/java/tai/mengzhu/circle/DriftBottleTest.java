/*
 * Tests the drift-bottle screen reached from the home screen. One path writes a bottle with a
 * chosen mood and date and saves it as a PlpModel. The other picks up a stored bottle and shows a
 * dialog with its weekday, day, month, content and mood image. Picking up completes only after a
 * delay, so those checks first advance the main looper by two seconds.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PlpActivity;
import tai.mengzhu.circle.entity.PlpModel;

@RunWith(RobolectricTestRunner.class)
public class DriftBottleTest {

    /**
     * Opens PlpActivity through the home screen's entry button, so that navigation is exercised
     * too.
     */
    private static PlpActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(home.findViewById(R.id.entry_plp));
        return Screens.opened(home, PlpActivity.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aBottleIsThrownWithItsMoodAndPickedDate() {
        PlpActivity screen = open();
        // Throwing with empty content only toasts and opens no dialog.
        Screens.click(screen.findViewById(R.id.fang_pingzi_btn));
        assertEquals("请输入想说的事情", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) screen.findViewById(R.id.et_content)).setText("明天去看海");
        RecyclerView moods = screen.findViewById(R.id.rv);
        moods.measure(0, 0);
        moods.layout(0, 0, 1000, 1000);
        // After layout, the mood holder at position 2 is the one later saved as 委屈.
        Screens.click(moods.findViewHolderForAdapterPosition(2).itemView);
        Screens.click(screen.findViewById(R.id.et_time));
        // DatePicker months are zero-based, so updateDate(2021, 2, 5) picks March 5. The label
        // then reads 2021年03月05日 with a trailing ">".
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(2021, 2, 5);
        Screens.clickInDialog("确定");
        assertEquals("2021年03月05日>", ((TextView) screen.findViewById(R.id.et_time)).getText().toString());

        // Throwing now opens a dialog, and its renchu_btn saves the row. The date is stored whole,
        // as year and month, and as the day without a leading zero ("5").
        Screens.click(screen.findViewById(R.id.fang_pingzi_btn));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.renchu_btn));
        List<PlpModel> rows = LitePal.findAll(PlpModel.class);
        assertEquals(1, rows.size());
        PlpModel row = rows.get(0);
        assertEquals("明天去看海", row.content);
        assertEquals("委屈", row.xingqing);
        assertEquals("2021年03月05日", row.date);
        assertEquals("2021年03月", row.month);
        assertEquals("5", row.daye);
    }

    @Test
    public void aSavedBottleIsPickedUpWithItsWeekdayAndMood() {
        PlpActivity screen = open();
        Screens.click(screen.findViewById(R.id.laopingzi_btn));
        // With no rows, the delayed pick-up ends in the no-bottles toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("暂无瓶子", ShadowToast.getTextOfLatestToast());

        PlpModel bottle = new PlpModel();
        bottle.content = "你好";
        bottle.date = "2021年03月05日";
        bottle.month = "2021年03月";
        bottle.daye = "5";
        bottle.xingqing = "甜蜜";
        bottle.save();
        // 2021-03-05 was a Friday, so the dialog shows 星期五, and the 甜蜜 mood is drawn from pq_img5.
        Screens.click(screen.findViewById(R.id.laopingzi_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("星期五", text(dialog, R.id.week));
        assertEquals("5", text(dialog, R.id.day));
        assertEquals("2021年03月", text(dialog, R.id.month));
        assertEquals("你好", text(dialog, R.id.content));
        View mood = dialog.findViewById(R.id.img);
        assertEquals(R.mipmap.pq_img5, shadowOf(mood.getBackground()).getCreatedFromResId());

        // A third pick-up shows a loading dialog. Finishing the screen before the delay ends means
        // no later dialog replaces it.
        Screens.click(screen.findViewById(R.id.laopingzi_btn));
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
