/*
 * Checks that the app starts under its own App class with a working LitePal database, and that
 * each home entry button opens its own screen. The settings entry passes the saved BookModel in a
 * "model" extra, which is matched by id.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.xiaojilu.rijiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.AjsActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MySettingActivity;
import tai.mengzhu.circle.activty.PlpActivity;
import tai.mengzhu.circle.activty.SheZhiActivity;
import tai.mengzhu.circle.activty.ShouZhangBenActivity;
import tai.mengzhu.circle.activty.TiXingActivity;
import tai.mengzhu.circle.entity.BookModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsThroughAppWithItsDatabase() {
        // App.getInstance() must be the very application object Robolectric created and handed to
        // the activity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertSame(App.getInstance(), home.getApplication());

        BookModel book = new BookModel();
        book.name = "本子";
        book.img = 3;
        // save() fills in the generated id, so the id is positive once it succeeds.
        assertTrue(book.save());
        assertTrue(book.id > 0);
        assertEquals("本子", LitePal.findAll(BookModel.class).get(0).name);

        // Each click is followed by Screens.opened on the home screen, checking which activity
        // that entry started.
        Screens.click(home.findViewById(R.id.entry_szb));
        Screens.opened(home, ShouZhangBenActivity.class);
        Screens.click(home.findViewById(R.id.entry_plp));
        Screens.opened(home, PlpActivity.class);
        Screens.click(home.findViewById(R.id.entry_tixing));
        Screens.opened(home, TiXingActivity.class);
        Screens.click(home.findViewById(R.id.entry_ajs));
        Screens.opened(home, AjsActivity.class);
        Screens.click(home.findViewById(R.id.entry_setting));
        Screens.opened(home, MySettingActivity.class);
        Screens.click(home.findViewById(R.id.entry_shezhi));
        // The book saved above must reach SheZhiActivity, compared by id.
        assertEquals(book.id, ((BookModel) Screens.opened(home, SheZhiActivity.class).getIntent().getSerializableExtra("model")).id);
    }
}
