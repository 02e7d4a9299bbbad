/*
 * Drives the colouring screens under Robolectric and checks their results through LitePal. The
 * template grid opens WoosActivity with a DrawModel in the "item" extra, and strokes reach the
 * CustomDoodleView as synthetic touch events. Saving writes a WoosModel row. Helpers build that
 * intent from two PNGs in a per-test TemporaryFolder, open the screen, wait until the canvas has a
 * size, and grant the storage permission before the save click. The history test reopens a saved
 * row and checks that saving updates it rather than adding a row, and that a long press deletes
 * one.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.WoosActivity;
import tai.mengzhu.circle.activty.WoosHistoryActivity;
import tai.mengzhu.circle.activty.WoosItemActivity;
import tai.mengzhu.circle.adapter.HistoryAdapter;
import tai.mengzhu.circle.entity.DrawModel;
import tai.mengzhu.circle.entity.WoosModel;
import tai.mengzhu.circle.util.DateUtils;
import tai.mengzhu.circle.view.CustomDoodleView;

@RunWith(RobolectricTestRunner.class)
public class ColouringTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the frame's first child only once the frame holds exactly one child whose width is
     * above zero. Touch events dispatched in tests therefore always reach a measured canvas.
     */
    private static CustomDoodleView canvas(WoosActivity screen) {
        FrameLayout holder = screen.findViewById(R.id.doodle_view);
        Screens.idleUntil(() -> holder.getChildCount() == 1 && holder.getChildAt(0).getWidth() > 0);
        return (CustomDoodleView) holder.getChildAt(0);
    }

    /**
     * setup() runs the activity through its start-up lifecycle and visible() attaches its window,
     * so views get real sizes. This helper suits tests that do not need the controller afterwards.
     */
    private static WoosActivity open(Intent intent) {
        return Robolectric.buildActivity(WoosActivity.class, intent).setup().visible().get();
    }

    /**
     * One down, move, up gesture from (10,10) through (40,30) to (60,60). Tests call it both with
     * a tool selected, expecting one new canvas item, and with none selected, expecting no change.
     */
    private static void stroke(View canvas) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 60, 0));
    }

    /**
     * The permission is granted before the click so the save is not held up by a permission
     * request. The wait ends only when the latest toast is exactly the success text, including its
     * trailing tilde.
     */
    private static void saveAndWait(WoosActivity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(screen.findViewById(R.id.save_btn));
        Screens.idleUntil(() -> "保存成功~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Both images are 200x300 but differ in colour and file name, so the DrawModel's two paths
     * point at distinct files. The model goes under "item", the same key the template grid uses.
     */
    private Intent template() throws Exception {
        DrawModel model = new DrawModel(Screens.png(folder.getRoot(), "draw.png", 200, 300, 0xFFFFFF),
                Screens.png(folder.getRoot(), "cankao.png", 200, 300, 0xFF8800));
        return new Intent(RuntimeEnvironment.getApplication(), WoosActivity.class).putExtra("item", model);
    }

    @Test
    public void aTemplateIsColouredAndSaved() throws Exception {
        WoosItemActivity templates = Robolectric.buildActivity(WoosItemActivity.class).setup().get();
        RecyclerView grid = templates.findViewById(R.id.rv);
        assertEquals(12, grid.getAdapter().getItemCount());
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        Screens.click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = shadowOf(templates).getNextStartedActivity();
        assertEquals(DrawModel.getData().get(0).drawPath, ((DrawModel) opened.getSerializableExtra("item")).drawPath);

        // A fresh screen is opened from template() instead of the grid's intent, so the saved
        // cankao path ends in cankao.png.
        WoosActivity screen = open(template());
        CustomDoodleView canvas = canvas(screen);
        // Saving before any stroke only shows the not-started toast and writes no row.
        Screens.click(screen.findViewById(R.id.save_btn));
        assertEquals("您还未开始绘制！", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(WoosModel.class).isEmpty());

        // With the pen chosen, the pen button is hidden between DOWN and UP and shown again after
        // UP. The single gesture counts as one canvas item.
        Screens.click(screen.findViewById(R.id.rb_paint));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.rb_paint).getVisibility());
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 60, 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rb_paint).getVisibility());
        assertEquals(1, canvas.getItemCount());

        ((SeekBar) screen.findViewById(R.id.sb_pen)).setProgress(11);
        // The size label shows the canvas size truncated to int. Switching to the eraser and back
        // to the pen must restore exactly this width.
        float width = canvas.getSize();
        assertEquals(String.valueOf((int) width), ((TextView) screen.findViewById(R.id.tv_alpha_pen)).getText().toString());
        Screens.click(screen.findViewById(R.id.rb_eraser));
        Screens.click(screen.findViewById(R.id.rb_paint));
        assertEquals(width, canvas.getSize(), 0f);

        saveAndWait(screen);
        // showedToast compares the whole text, so this confirms no toast without the tilde
        // appeared.
        assertFalse(ShadowToast.showedToast("保存成功"));
        assertTrue(screen.isFinishing());
        List<WoosModel> rows = LitePal.findAll(WoosModel.class);
        // Exactly one row is expected, pointing at a real image file, keeping the template's
        // reference path and stamped with today's date.
        assertEquals(1, rows.size());
        assertTrue(new File(rows.get(0).imgPath).isFile());
        assertTrue(rows.get(0).cankao.endsWith("cankao.png"));
        assertEquals(DateUtils.getCurrentDate(), rows.get(0).date);
    }

    @Test
    public void penAndEraserExcludeEachOtherAndEditModeDrawsNothing() throws Exception {
        WoosActivity screen = open(template());
        CustomDoodleView canvas = canvas(screen);
        // No tool is selected yet, so this stroke must add nothing.
        stroke(canvas);
        assertEquals(0, canvas.getItemCount());

        Screens.click(screen.findViewById(R.id.rb_paint));
        // Choosing the eraser after the pen deselects the pen and swaps the pen panel for the
        // eraser panel. An eraser stroke still counts as one item.
        Screens.click(screen.findViewById(R.id.rb_eraser));
        assertFalse(screen.findViewById(R.id.rb_paint).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pen).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_eraser).getVisibility());
        stroke(canvas);
        assertEquals(1, canvas.getItemCount());

        // Clicking the active eraser again hides its panel and leaves no tool active, so the next
        // stroke leaves the count at 1.
        Screens.click(screen.findViewById(R.id.rb_eraser));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_eraser).getVisibility());
        stroke(canvas);
        assertEquals(1, canvas.getItemCount());
    }

    @Test
    public void aRecreatedScreenClosesItsColourDialog() throws Exception {
        // The controller is kept because recreate() needs it.
        ActivityController<WoosActivity> controller = Robolectric.buildActivity(WoosActivity.class, template()).setup().visible();
        canvas(controller.get());
        Screens.click(controller.get().findViewById(R.id.color_paint_img));
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("pickerColor"));
        controller.recreate();
        // Pending main-looper work queued by the recreation runs first. The new activity's
        // fragment manager must then have no "pickerColor" dialog.
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("pickerColor"));
    }

    @Test
    public void historyListsReopensUpdatesAndDeletes() throws Exception {
        // The two rows share one image file; only the first has a cankao path.
        WoosModel first = new WoosModel();
        first.imgPath = Screens.png(folder.getRoot(), "old.png", 200, 300, 0x00FF00);
        first.cankao = first.imgPath;
        first.save();
        WoosModel second = new WoosModel();
        second.imgPath = first.imgPath;
        second.save();
        WoosHistoryActivity history = Robolectric.buildActivity(WoosHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv);
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 0 opens that row in WoosActivity. After one stroke and a save, the count stays
        // at 2, so the row was updated in place. Its imgPath now names a new file, which the open
        // adapter also shows.
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView);
        WoosActivity screen = Screens.opened(history, WoosActivity.class);
        Screens.click(screen.findViewById(R.id.rb_paint));
        stroke(canvas(screen));
        saveAndWait(screen);
        List<WoosModel> rows = LitePal.findAll(WoosModel.class);
        assertEquals(2, rows.size());
        assertNotEquals(first.imgPath, rows.get(0).imgPath);
        assertEquals(rows.get(0).imgPath, adapter.getItem(0).imgPath);

        // Layout runs again so a holder exists for position 1. Long-pressing it and confirming
        // removes that row from both the database and the adapter.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Screens.clickInDialog("确认");
        assertEquals(1, LitePal.findAll(WoosModel.class).size());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
