/*
 * Robolectric tests that drive the home screen and the screens it opens. The first test checks
 * that a book with only a name is refused, that adding a cover and password saves it, and that a
 * cover tap on the reopened book updates the stored row. The second flips the recommendation
 * switch in settings and opens the privacy, agreement, about and feedback screens, checking their
 * texts and toasts.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.AboutActivity;
import tai.mengzhu.circle.activty.FeedbackActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MySettingActivity;
import tai.mengzhu.circle.activty.PrivacyActivity;
import tai.mengzhu.circle.activty.SheZhiActivity;
import tai.mengzhu.circle.ad.PrefsHelper;
import tai.mengzhu.circle.entity.BookModel;

/**
 * RobolectricTestRunner runs the activities on the JVM with Android shadows, which is what lets
 * ShadowToast and shadowOf inspect toasts and drawables.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAndSettingsTest {

    /** Taps the second cover of the banner and returns its picture. */
    private static int tapCover(SheZhiActivity screen) {
        // Banner hosts its pages in a ViewPager2, whose first child is the RecyclerView that holds
        // the page views.
        Banner<?, ?> banner = screen.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Measuring and laying out the pages at 1000 by 1000 pixels makes them create view
        // holders; without this, findViewHolderForAdapterPosition returns null.
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 1000);
        BannerAdapter<?, ?> adapter = (BannerAdapter<?, ?>) banner.getAdapter();
        int position = banner.getViewPager2().getCurrentItem() + 1;
        Screens.click(pages.findViewHolderForAdapterPosition(position).itemView);
        // Banner adapter positions include loop padding, so getRealPosition maps the tapped
        // position back to the data index, whose value is the cover resource.
        return (Integer) adapter.getData(adapter.getRealPosition(position));
    }

    private static SheZhiActivity openBook(MainActivity home) {
        Screens.click(home.findViewById(R.id.entry_shezhi));
        return Screens.opened(home, SheZhiActivity.class);
    }

    @Test
    public void aBookIsSavedWithItsCoverAndLaterTapsUpdateIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SheZhiActivity screen = openBook(home);
        ((EditText) screen.findViewById(R.id.et_name)).setText("我的本子");
        // With only a name entered, saving is refused with an incomplete-content toast and nothing
        // is stored.
        Screens.click(screen.findViewById(R.id.wancheng_img));
        assertEquals("内容不完整，无法保存", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(BookModel.class).isEmpty());

        int cover = tapCover(screen);
        // The tapped cover has to differ from icon_benzi_img1, so the saved value shows that the
        // tap took effect.
        assertNotEquals(R.mipmap.icon_benzi_img1, cover);
        ((EditText) screen.findViewById(R.id.et_mima)).setText("1234");
        Screens.click(screen.findViewById(R.id.wancheng_img));
        List<BookModel> books = LitePal.findAll(BookModel.class);
        assertEquals(1, books.size());
        assertEquals("我的本子", books.get(0).name);
        assertEquals("1234", books.get(0).mima);
        assertEquals(cover, books.get(0).img);

        // Reopening from home passes the saved book, because it is now the newest. A cover tap
        // then changes the stored row and shows a success toast.
        SheZhiActivity again = openBook(home);
        int next = tapCover(again);
        assertEquals("设置封面成功", ShadowToast.getTextOfLatestToast());
        assertEquals(next, LitePal.findAll(BookModel.class).get(0).img);
    }

    @Test
    public void settingsFlipTheSwitchAndOpenEachPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(home.findViewById(R.id.entry_setting));
        MySettingActivity settings = Screens.opened(home, MySettingActivity.class);
        ImageView notice = settings.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The switch starts on, matching PrefsHelper's default. Each tap flips the stored value,
        // and after the first tap the icon changes too.
        assertTrue(PrefsHelper.isRecommendEnabled());
        Screens.click(notice);
        assertFalse(PrefsHelper.isRecommendEnabled());
        // shadowOf reports the resource the drawable was created from, which here is the closed
        // icon.
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        Screens.click(notice);
        assertTrue(PrefsHelper.isRecommendEnabled());

        // Both links open PrivacyActivity with different types, and each one shows its own text.
        Screens.click(settings.findViewById(R.id.layoutPrivacy));
        PrivacyActivity privacy = Screens.opened(settings, PrivacyActivity.class);
        assertEquals(settings.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
        Screens.click(settings.findViewById(R.id.policy));
        PrivacyActivity agreement = Screens.opened(settings, PrivacyActivity.class);
        assertEquals(settings.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());
        Screens.click(settings.findViewById(R.id.layoutAbout));
        AboutActivity about = Screens.opened(settings, AboutActivity.class);
        // The about text is the app name, a space and the versionName.
        assertEquals("日记本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        Screens.click(settings.findViewById(R.id.feedback));
        FeedbackActivity feedback = Screens.opened(settings, FeedbackActivity.class);
        // Submitting empty feedback keeps the screen open with a prompt. With text entered, the
        // thanks toast shows and the screen finishes.
        Screens.click(feedback.findViewById(R.id.submit_btn));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        Screens.click(feedback.findViewById(R.id.submit_btn));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
