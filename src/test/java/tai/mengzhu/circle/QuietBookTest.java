/*
 * Tests the matching game, starting from the home entry that leads to AjsActivity, whose two
 * images open AjBookActivity and WoosItemActivity. In AjBookActivity a long press on a list item
 * toasts a hint, and drop replays a user's drag onto a slot through the decor view. A wrong item
 * or malformed data is refused with a toast. Each right item fills its slot and leaves the list,
 * and the screen closes after a delay once all four are placed.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.AjBookActivity;
import tai.mengzhu.circle.activty.AjsActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.WoosItemActivity;

@RunWith(RobolectricTestRunner.class)
public class QuietBookTest {
    /**
     * Slot i takes item i + 1 and should then show SMALL[i].
     */
    private static final int[] SLOTS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
    private static final int[] SMALL = {R.mipmap.ajs_small_img1, R.mipmap.ajs_small_img2,
            R.mipmap.ajs_small_img3, R.mipmap.ajs_small_img4};

    /**
     * A person's drag: it starts, is dropped on the window where the slot shows, and ends. The end
     * carries no description.
     */
    private static void drop(AjBookActivity book, int slot, ClipData data) {
        View target = book.findViewById(SLOTS[slot]);
        int[] at = new int[2];
        // Window coordinates plus half the size give the slot's centre, where the decor view
        // routes the drop; the start goes first because a view only receives the drop after
        // accepting the start.
        target.getLocationInWindow(at);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            DragEvent event = DragEventBuilder.newBuilder().setAction(action)
                    .setX(at[0] + target.getWidth() / 2f).setY(at[1] + target.getHeight() / 2f)
                    .setClipDescription(action == DragEvent.ACTION_DRAG_ENDED ? null : data.getDescription())
                    .setClipData(data).build();
            book.getWindow().getDecorView().dispatchDragEvent(event);
        }
    }

    @Test
    public void theEntryOpensTheGameAndTheTemplates() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(home.findViewById(R.id.entry_ajs));
        AjsActivity entry = Screens.opened(home, AjsActivity.class);
        Screens.click(entry.findViewById(R.id.img1));
        Screens.opened(entry, AjBookActivity.class);
        Screens.click(entry.findViewById(R.id.img2));
        Screens.opened(entry, WoosItemActivity.class);
    }

    @Test
    public void eachPictureGoesOnItsOwnSlotThenTheScreenCloses() {
        AjBookActivity book = Robolectric.buildActivity(AjBookActivity.class).setup().visible().get();
        RecyclerView list = book.findViewById(R.id.rv);
        // Lets the adapter's posted work run so holder 0 exists before the long press.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("寻找物品1的位置～", ShadowToast.getTextOfLatestToast());

        // Item 2 on slot 0 is refused: the slot stays fully transparent and the list keeps all
        // four items.
        drop(book, 0, AjBookActivity.buildClipData(2, SMALL[1]));
        assertEquals("放错啦！再找找～", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, book.findViewById(SLOTS[0]).getAlpha(), 0f);
        assertEquals(4, list.getAdapter().getItemCount());
        // Right MIME type and text, but not built by buildClipData, so a different toast is
        // expected.
        drop(book, 0, new ClipData("2", new String[]{"text/vnd.ajs.drag"}, new ClipData.Item("2")));
        assertEquals("数据异常，请重试～", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 4; i++) {
            // For i = 0 item 1 lands on slot 0 and the list drops to 3; after the last pass it is
            // empty.
            drop(book, i, AjBookActivity.buildClipData(i + 1, SMALL[i]));
            assertEquals(3 - i, list.getAdapter().getItemCount());
            ImageView slot = book.findViewById(SLOTS[i]);
            assertEquals(SMALL[i], shadowOf(slot.getDrawable()).getCreatedFromResId());
        }
        assertTrue(ShadowToast.showedToast("恭喜！所有物品都放对位置啦～"));
        assertFalse(book.isFinishing());
        // The close is posted with a delay, so the activity is finishing only after two seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(book.isFinishing());
    }
}
