/*
 * Drives the media picker under Robolectric against a fake MediaStore. deviceImages writes three
 * PNGs and registers Images to serve them. openPicker starts PickerActivity with the intent
 * PickMediaContract builds. cell lays the list out and finds a view in one holder, and confirm
 * presses confirm and parses the result through the same contract. Tests cover single mode, the
 * count limit, the one-column rows, a recycled holder and the editor's sticker flow.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.xiaojilu.rijiben.R;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.b;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.picker.PickMediaContract;
import app.picker.PickResult;
import app.picker.PickerActivity;
import app.picker.adapter.SelectableAdapter;
import app.picker.model.PickerOptions;
import tai.mengzhu.circle.activty.AddSzbActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Filled by deviceImages and shared with Images.paths, so expected paths are the very strings
     * the provider serves.
     */
    private final String[] images = new String[3];

    /** The device's images, as MediaStore serves them. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; it is set before registration
         * and overwritten by each test's setup.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and order are ignored, so every query gets all rows in array
            // order. Values go in by position, so the projection must name exactly five columns or
            // addRow throws. For i = 1 the row holds the second path, "image1.png", 4096 and
            // 1600000001 twice.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                cursor.addRow(new Object[]{paths[i], "image" + i + ".png", 2048L * (i + 1), 1600000000L + i, 1600000000L + i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void deviceImages() throws Exception {
        for (int i = 0; i < images.length; i++) {
            images[i] = Screens.png(folder.getRoot(), "image" + i + ".png", 60, 40, 0x3366CC + i);
        }
        Images.paths = images;
        // "media" is MediaStore's authority, so the picker's MediaStore queries reach Images.
        Robolectric.setupContentProvider(Images.class, "media");
    }

    private PickerActivity openPicker(PickerOptions options) {
        // The intent is built as any caller of the contract would build it; visible attaches the
        // window so clicks and layout take effect.
        Intent intent = new PickMediaContract().createIntent(RuntimeEnvironment.getApplication(), options);
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().visible().get();
    }

    private static View cell(Activity picker, int position, int id) {
        RecyclerView list = picker.findViewById(R.id.picker_list);
        // The list is not laid out on its own, and without this pass
        // findViewHolderForAdapterPosition returns null and the chain below throws; 1000 by 2000
        // fits all three items.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static PickResult confirm(PickerActivity picker) {
        Screens.click(picker.findViewById(R.id.picker_confirm));
        ShadowActivity shadow = shadowOf(picker);
        return new PickMediaContract().parseResult(shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void listsTheDeviceImagesAndHandsThePickBack() {
        PickerActivity picker = openPicker(new PickerOptions().useSingleMode());
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.picker_list)).getAdapter().getItemCount());

        // Tapping a cover opens a preview dialog instead of ticking; in single mode the later tick
        // replaces the earlier, so the third file comes back.
        Screens.click(cell(picker, 0, R.id.cover_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.click(cell(picker, 1, R.id.check_box_wrap));
        Screens.click(cell(picker, 2, R.id.check_box_wrap));
        PickResult result = confirm(picker);
        assertTrue(result.isPicked());
        assertEquals(images[2], result.getPath());
    }

    @Test
    public void aHigherLimitRefusesAndRemovingRenumbers() {
        PickerActivity picker = openPicker(new PickerOptions().withMaxCount(2));
        Screens.click(cell(picker, 0, R.id.check_box_wrap));
        Screens.click(cell(picker, 1, R.id.check_box_wrap));
        // With a limit of 2 the third tick is refused with a toast; unticking item 0 then leaves
        // item 1 as the only pick, renumbered to 1.
        Screens.click(cell(picker, 2, R.id.check_box_wrap));
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());

        Screens.click(cell(picker, 0, R.id.check_box_wrap));
        assertEquals("1", ((TextView) cell(picker, 1, R.id.select_number)).getText().toString());
        assertEquals(images[1], confirm(picker).getPath());
    }

    @Test
    public void rowsFollowTheSameRules() {
        // One column switches to a row layout with its own ids; the tick, limit and renumber steps
        // repeat with them.
        PickerActivity picker = openPicker(new PickerOptions().withColumnCount(1));
        assertNotNull(cell(picker, 0, R.id.text_view_name));
        Screens.click(cell(picker, 0, R.id.check_mask));
        Screens.click(cell(picker, 1, R.id.check_mask));
        assertEquals(images[1], confirm(picker).getPath());

        picker = openPicker(new PickerOptions().withColumnCount(1).withMaxCount(2));
        Screens.click(cell(picker, 0, R.id.check_mask));
        Screens.click(cell(picker, 1, R.id.check_mask));
        Screens.click(cell(picker, 2, R.id.check_mask));
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        Screens.click(cell(picker, 0, R.id.check_mask));
        assertEquals("1", ((TextView) cell(picker, 1, R.id.text_view_num_oval)).getText().toString());
    }

    @Test
    public void aReusedCellDropsTheVideoMark() {
        for (int columns : new int[]{3, 1}) {
            PickerActivity picker = openPicker(new PickerOptions().withColumnCount(columns));
            int mark = columns > 1 ? R.id.type_icon : R.id.image_view_video;
            View icon = cell(picker, 0, mark);
            RecyclerView list = picker.findViewById(R.id.picker_list);
            SelectableAdapter adapter = (SelectableAdapter) list.getAdapter();
            BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
            // Type 3 makes the bind show the mark; rebinding the same holder at position 1, as
            // happens to a recycled cell, must hide it again.
            adapter.getData().get(0).setType(3);
            adapter.bindViewHolder(holder, 0);
            assertEquals(View.VISIBLE, icon.getVisibility());
            adapter.bindViewHolder(holder, 1);
            assertEquals(View.GONE, icon.getVisibility());
        }
    }

    @Test
    public void aPickedPictureBecomesAStickerAndAnOverlayEntry() throws Exception {
        // The editor gets a 300 by 400 page; tab 1 shows the overlay panel whose add button starts
        // the picker for a result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSzbActivity.class)
                .putExtra("img", Screens.png(folder.getRoot(), "page.png", 300, 400, 0xF0E0D0));
        AddSzbActivity editor = Robolectric.buildActivity(AddSzbActivity.class, intent).setup().visible().get();
        ((TabLayout) editor.findViewById(R.id.tl_edit)).getTabAt(1).select();
        Screens.click(editor.findViewById(R.id.qib_overlying_add));

        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().visible().get();
        Screens.click(cell(picker, 1, R.id.check_box_wrap));
        Screens.click(picker.findViewById(R.id.picker_confirm));
        // Robolectric does not pass results between activities, so the picker's result is handed
        // to the editor by hand.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView overlays = editor.findViewById(R.id.recycler_overlying);
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // The overlay is added after background work posts back, so the test polls until the list
        // has one entry.
        Screens.idleUntil(() -> overlays.getAdapter().getItemCount() == 1);
        assertTrue(stickers.getCurrentSticker() instanceof b);

        // The sticker is expected centred at the picture's 60 by 40 size. On a 1000-wide view left
        // is 470, and left + 30 is the sticker's centre, which selects it and shows the alpha bar.
        float left = (stickers.getWidth() - 60) / 2f;
        float top = (stickers.getHeight() - 40) / 2f;
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 30, top + 20, 0));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seek_bar_overlying_alpha).getVisibility());
        // A tap just inside the sticker's top-left corner should remove the overlay, emptying the
        // list.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 1, top + 1, 0));
        assertEquals(0, overlays.getAdapter().getItemCount());
        assertTrue(stickers.s());
        assertFalse(new PickResult(null).isPicked());
    }
}
