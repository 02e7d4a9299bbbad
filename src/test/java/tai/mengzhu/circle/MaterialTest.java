/*
 * Checks the round trip between the editor and the material library. After confirmation, add_pic
 * finishes AddSzbActivity and opens SuCaiActivity, which lists 24 materials. A material's
 * huoqu_btn starts a new editor with that item as the "img" extra and closes the library.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.AddSzbActivity;
import tai.mengzhu.circle.activty.SuCaiActivity;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMaterialOpensTheEditorOnItsImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSzbActivity.class)
                .putExtra("img", Screens.png(folder.getRoot(), "page.png", 30, 40, 0xF0E0D0));
        // A small 30x40 PNG is enough, since the image's content is never checked.
        AddSzbActivity editor = Robolectric.buildActivity(AddSzbActivity.class, intent).setup().get();
        Screens.click(editor.findViewById(R.id.add_pic));
        // Confirming the dialog finishes the editor and starts the library screen.
        Screens.clickInDialog("确定");
        assertTrue(editor.isFinishing());

        SuCaiActivity library = Screens.opened(editor, SuCaiActivity.class);
        RecyclerView rv = library.findViewById(R.id.rv);
        assertEquals(24, rv.getAdapter().getItemCount());
        // A 4000-pixel-tall layout leaves room for the holder at position 3.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // Only the button inside the item is clicked. The started intent must carry adapter item 3
        // as its "img" string.
        Screens.click(rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.huoqu_btn));
        Intent next = shadowOf(library).getNextStartedActivity();
        assertEquals(AddSzbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(3), next.getStringExtra("img"));
        assertTrue(library.isFinishing());
    }
}
