/*
 * Tests the hand-journal feature. It covers the page list with its leading add tile, and the
 * AddSzbActivity editor that works on the image passed in the "img" extra with text stickers and
 * graffiti. It also covers saving a titled page as an SzbModel row, and the DateUtils helpers
 * whose values fill those rows. openEditor writes a PNG to a temporary folder and returns only
 * once the editor has its bitmap and both typefaces. Leaving the sticker or graffiti tab opens a
 * dialog that applies or discards that work.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.e_2;
import com.zero.magicshow.widget.GraffitiView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.AddSzbActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.ShouZhangBenActivity;
import tai.mengzhu.circle.entity.SzbModel;
import tai.mengzhu.circle.util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class HandJournalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns only after the MagicImageView has a bitmap and the typeface list holds two entries,
     * so tests act on a loaded editor.
     */
    private AddSzbActivity openEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSzbActivity.class)
                .putExtra("img", Screens.png(folder.getRoot(), "page.png", 300, 400, 0xF0E0D0));
        AddSzbActivity editor = Robolectric.buildActivity(AddSzbActivity.class, intent).setup().visible().get();
        MagicImageView image = editor.findViewById(R.id.magic_image);
        RecyclerView typefaces = editor.findViewById(R.id.recycler_text_typeface);
        Screens.idleUntil(() -> image.getBitmap() != null && typefaces.getAdapter().getItemCount() == 2);
        return editor;
    }

    /**
     * Lays out the RecyclerView with the given id at 1000x1000 so a holder exists for the
     * requested position, then returns its item view.
     */
    private static View item(View screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheAddTileFirstThenThePages() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is saved after MainActivity is built but before the list screen opens, so the
        // list reads it on creation.
        SzbModel page = new SzbModel();
        page.title = "春游";
        page.date = "2021年03月05日";
        page.img = "page.png";
        page.save();

        Screens.click(home.findViewById(R.id.entry_szb));
        ShouZhangBenActivity list = Screens.opened(home, ShouZhangBenActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The two items are the add tile at 0 and the page at 1. 2021年03月05日 was a Friday, hence
        // 星期五.
        assertEquals(2, rv.getAdapter().getItemCount());
        View pageView = item(list.getWindow().getDecorView(), R.id.rv, 1);
        assertEquals("星期五", ((android.widget.TextView) pageView.findViewById(R.id.week)).getText().toString());

        // Tapping a page shows a dialog, while tapping the tile at 0 opens the editor.
        Screens.click(pageView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.click(item(list.getWindow().getDecorView(), R.id.rv, 0));
        Screens.opened(list, AddSzbActivity.class);
    }

    @Test
    public void textStickerTakesTypefaceColourAlphaAndIsMergedOnApply() throws Exception {
        AddSzbActivity editor = openEditor();
        View screen = editor.getWindow().getDecorView();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        Bitmap before = ((MagicImageView) editor.findViewById(R.id.magic_image)).getBitmap();
        // Layout work is flushed first. The picture frame must then keep the image's 300:400 ratio
        // and sit centred in its container to within one pixel.
        ShadowLooper.idleMainLooper();
        View picture = editor.findViewById(R.id.fl_picture);
        View area = editor.findViewById(R.id.fl_picture_container);
        assertEquals(300f / 400f, (float) picture.getWidth() / picture.getHeight(), 0.01f);
        assertEquals(area.getWidth() - picture.getRight(), picture.getLeft(), 1);
        assertEquals(area.getHeight() - picture.getBottom(), picture.getTop(), 1);

        Screens.click(editor.findViewById(R.id.qib_text_add));
        // Confirming empty text only toasts and leaves the dialog open, so the later confirm acts
        // on that same dialog.
        Screens.clickInDialog("确定");
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("你好");
        Screens.clickInDialog("确定");
        assertTrue(stickers.getCurrentSticker() instanceof e_2);

        Screens.click(item(screen, R.id.recycler_text_typeface, 1));
        // Colour 3 is picked directly. Colour 0 opens the TEXT_COLOR picker fragment, which is
        // confirmed with its sure button.
        Screens.click(item(screen, R.id.recycler_text_color, 3));
        Screens.click(item(screen, R.id.recycler_text_color, 0));
        Screens.click(editor.getSupportFragmentManager().findFragmentByTag("TEXT_COLOR").getView()
                .findViewById(R.id.dialog_color_picker_sure));
        SeekBar alpha = editor.findViewById(R.id.seek_bar_text_alpha);
        alpha.setProgress(55);
        // setProgress reports only progress changes, so the stop-tracking callback, which applies
        // the value, is invoked by hand.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(200, ((e_2) stickers.getCurrentSticker()).C());

        ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tl_edit)).getTabAt(2).select();
        // Leaving for tab 2 asks whether to apply the sticker. Choosing to apply replaces the
        // editor's bitmap with a new object.
        Screens.clickInDialog("应用");
        assertTrue(stickers.s());
        assertNotSame(before, ((MagicImageView) editor.findViewById(R.id.magic_image)).getBitmap());
    }

    @Test
    public void graffitiStrokesWithBrushAndEraserAreAppliedOrDiscarded() throws Exception {
        AddSzbActivity editor = openEditor();
        GraffitiView graffiti = editor.findViewById(R.id.graffiti_view);
        ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tl_edit)).getTabAt(2).select();
        // Tab 2 makes the graffiti view visible.
        assertEquals(View.VISIBLE, graffiti.getVisibility());

        Screens.click(item(editor.getWindow().getDecorView(), R.id.recycler_graffiti_color, 2));
        // Graffiti colour position 2 sets 0xFFFA6400 on the view.
        assertEquals(0xFFFA6400, graffiti.getColor());
        graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 60, 0));
        assertTrue(graffiti.d());

        Screens.click(editor.findViewById(R.id.qib_eraser));
        // After switching to the eraser, the size bar reads 15. Moving it to 30 changes only the
        // eraser width, to 35, while the brush width stays 10.
        assertTrue(graffiti.c());
        SeekBar size = editor.findViewById(R.id.seek_bar_size);
        assertEquals(15, size.getProgress());
        size.setProgress(30);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(35f, graffiti.getEraserWidth(), 0f);
        assertEquals(10f, graffiti.getGraffitiWidth(), 0f);

        Bitmap before = ((MagicImageView) editor.findViewById(R.id.magic_image)).getBitmap();
        ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tl_edit)).getTabAt(0).select();
        // Moving to tab 0 and cancelling discards the strokes, hides the view and keeps the very
        // same bitmap object.
        Screens.clickInDialog("取消");
        assertFalse(graffiti.d());
        assertEquals(View.GONE, graffiti.getVisibility());
        assertEquals(before, ((MagicImageView) editor.findViewById(R.id.magic_image)).getBitmap());
    }

    @Test
    public void savingAsksForATitleThenWritesTheImageAndARow() throws Exception {
        // Both storage permissions are granted so saving can run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.MANAGE_EXTERNAL_STORAGE");
        AddSzbActivity editor = openEditor();
        // Saving with no title only toasts and writes no row.
        Screens.click(editor.findViewById(R.id.save_btn));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(SzbModel.class).isEmpty());

        ((EditText) editor.findViewById(R.id.et_input)).setText("春游");
        Screens.click(editor.findViewById(R.id.save_btn));
        // The editor finishes once saving is done. The row holds the title, date parts from
        // DateUtils, and a real file under the app's save path.
        Screens.idleUntil(editor::isFinishing);
        List<SzbModel> rows = LitePal.findAll(SzbModel.class);
        assertEquals(1, rows.size());
        SzbModel row = rows.get(0);
        assertEquals("春游", row.title);
        assertEquals(DateUtils.getDate(), row.date);
        assertEquals(DateUtils.getMonth(), row.month);
        assertEquals(DateUtils.getDay(), row.day);
        assertTrue(new File(row.img).isFile());
        assertTrue(row.img.startsWith(App.getInstance().getSavePath()));
    }

    @Test
    public void aRefusedStoragePermissionDropsThePendingSave() throws Exception {
        // Only WRITE_EXTERNAL_STORAGE is granted, so saving first asks for
        // MANAGE_EXTERNAL_STORAGE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddSzbActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.et_input)).setText("春游");
        Screens.click(editor.findViewById(R.id.save_btn));
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals("android.permission.MANAGE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // The denial is delivered, then a tab switch follows. No new request may appear, the
        // editor must stay open and no row may be written, so the refused save is dropped rather
        // than replayed.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tl_edit)).getTabAt(1).select();
        assertSame(request, shadowOf(editor).getLastRequestedPermission());
        assertFalse(editor.isFinishing());
        assertTrue(LitePal.findAll(SzbModel.class).isEmpty());
    }

    @Test
    public void datesReadAsTodayAndTheirWeekday() {
        // getCurrentDate is zero-padded as yyyy年MM月dd日. Its first 8 characters, such as 2021年03月,
        // equal getCurrentMonth, and getCurrentDay drops the day's leading zero, so 05 becomes 5.
        String today = DateUtils.getCurrentDate();
        assertTrue(today.matches("\\d{4}年\\d{2}月\\d{2}日"));
        assertEquals(today.substring(0, 8), DateUtils.getCurrentMonth());
        assertEquals(String.valueOf(Integer.parseInt(today.substring(8, 10))), DateUtils.getCurrentDay());
        // 2024-01-01 was a Monday and 2021-03-07 a Sunday. Text that is not a date gives an empty
        // string.
        assertEquals("星期一", DateUtils.getWeek("2024年01月01日"));
        assertEquals("星期日", DateUtils.getWeek("2021年03月07日"));
        assertEquals("", DateUtils.getWeek("昨天"));
    }
}
