/*
 * Tests the home screen's danmu strip. Text typed into et_danmu is sent through the IME send
 * action, checked for blankness, length and send rate, then saved as a DataModel and shown in the
 * marquee RecyclerView. A picture button saves an image row instead. The second test seeds rows of
 * several types and checks that MarqueeAdapter repeats them over a very large item count, choosing
 * a renderer by row type.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.adapter.MarqueeAdapter;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DanmuTest {

    /**
     * Calling onEditorAction with IME_ACTION_SEND hands the action to the field's editor-action
     * listener, the same path the keyboard's send key takes.
     */
    private static void send(MainActivity home, String text) {
        EditText input = home.findViewById(R.id.et_danmu);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The send guard reads the wall clock. */
    private static void oneSecondLater() throws InterruptedException {
        // Sleeping just over one second keeps consecutive sends from falling inside the guard's
        // window, since that guard reads real time rather than the Robolectric clock.
        Thread.sleep(1001);
    }

    /**
     * The row is saved straight through LitePal so the strip loads it when MainActivity is
     * created.
     */
    private static DataModel row(int type, String text, int image) {
        DataModel model = new DataModel();
        model.itemType = type;
        model.wenzi = text;
        model.image = image;
        model.save();
        return model;
    }

    /**
     * Exact 4000x100 specs give the horizontal strip enough width to lay out holders for positions
     * 0 to 6, which the test reads.
     */
    private static void layOut(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 100);
    }

    @Test
    public void aTextOrAPictureIsSentSavedAndShownInTheStrip() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView strip = home.findViewById(R.id.marquee);
        assertEquals(0, strip.getAdapter().getItemCount());
        Screens.click(home.findViewById(R.id.danmu_btn));

        // A blank text only produces the enter-text toast. The immediate next send is not saved,
        // since only one row exists later.
        send(home, "   ");
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        send(home, "太快了");
        oneSecondLater();
        // The string is 21 characters, one over the 20-character limit.
        send(home, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("文字长度不能超过20字", ShadowToast.getTextOfLatestToast());
        oneSecondLater();
        // The surrounding spaces are trimmed before saving, and a text row gets itemType 1.
        send(home, "  今天真开心  ");
        Screens.idleUntil(() -> strip.getAdapter().getItemCount() > 0);
        List<DataModel> rows = LitePal.findAll(DataModel.class);
        assertEquals(1, rows.size());
        assertEquals("今天真开心", rows.get(0).wenzi);
        assertEquals(1, rows.get(0).itemType);

        oneSecondLater();
        // Reopening the panel and tapping the third picture saves an itemType 2 row with that
        // mipmap id and empty text.
        Screens.click(home.findViewById(R.id.danmu_btn));
        Screens.click(home.findViewById(R.id.dm_img3));
        rows = LitePal.findAll(DataModel.class);
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(1).itemType);
        assertEquals(R.mipmap.danmu_img3, rows.get(1).image);
        assertEquals("", rows.get(1).wenzi);
    }

    @Test
    public void theStripRepeatsTheRowsWithTheRendererOfTheirType() {
        // Rows of types 1, 2 and 3, plus a 9 that matches no known type.
        row(1, "你好", 0);
        row(2, "", R.mipmap.danmu_img1);
        row(3, "图文", R.mipmap.danmu_img2);
        row(9, "未知", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView strip = home.findViewById(R.id.marquee);
        MarqueeAdapter adapter = (MarqueeAdapter) strip.getAdapter();
        // The count is fixed at Integer.MAX_VALUE / 2, so positions wrap around the four rows.
        // Position 3 is the type-9 row yet reports view type 1, falling back to the text renderer.
        // Positions 1 and 5 share an id because 5 mod 4 is 1.
        assertEquals(Integer.MAX_VALUE / 2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(adapter.getItemId(1), adapter.getItemId(5));

        layOut(strip);
        // Position 2 is the type-3 row, so its text sits in tv_text_image. Position 4 wraps back
        // to the first row.
        assertEquals("图文", ((TextView) strip.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_text_image)).getText().toString());
        assertEquals("未知", ((TextView) strip.findViewHolderForAdapterPosition(3).itemView).getText().toString());
        assertEquals("你好", ((TextView) strip.findViewHolderForAdapterPosition(4).itemView).getText().toString());

        int[] clicked = {-1};
        // The listener receives the wrapped index, so clicking position 6 reports 2.
        adapter.setOnItemClickListener((position, item) -> clicked[0] = position);
        strip.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(2, clicked[0]);
        assertTrue(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image) != null);

        // After updateItems(null), a fresh layout and idling must leave no child views in the
        // strip.
        adapter.updateItems(null);
        layOut(strip);
        ShadowLooper.idleMainLooper();
        assertEquals(0, strip.getChildCount());
    }
}
