/*
 * The home screen. Each entry view opens its screen, and the book entry opens SheZhiActivity with
 * the newest stored book. A horizontal marquee shows every stored DataModel row. The danmu button
 * shows a DanMuPopup, and its callback reloads all DataModel rows into the same adapter, so the
 * marquee matches the table after the popup reports back.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaojilu.rijiben.R;

import common.popup.builder.PopupFactory;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.MarqueeAdapter;
import tai.mengzhu.circle.dialog.DanMuPopup;
import tai.mengzhu.circle.entity.BookModel;
import tai.mengzhu.circle.entity.DataModel;

/**
 * The launcher: the home screen, one entry per top-level screen.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        entry(R.id.entry_szb, ShouZhangBenActivity.class);
        entry(R.id.entry_plp, PlpActivity.class);
        entry(R.id.entry_tixing, TiXingActivity.class);
        entry(R.id.entry_ajs, AjsActivity.class);
        entry(R.id.entry_setting, MySettingActivity.class);
        findViewById(R.id.entry_shezhi).setOnClickListener(v -> {
            // Ordering by id descending makes the first row the most recently inserted book. With
            // no books stored, null is passed to launch.
            List<BookModel> books = LitePal.order("id desc").find(BookModel.class);
            SheZhiActivity.launch(this, books.isEmpty() ? null : books.get(0));
        });
        RecyclerView marquee = findViewById(R.id.marquee);
        marquee.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The marquee is loaded once here; only the popup callback below refreshes it afterwards.
        MarqueeAdapter adapter = new MarqueeAdapter(this, LitePal.findAll(DataModel.class));
        marquee.setAdapter(adapter);
        findViewById(R.id.danmu_btn).setOnClickListener(v -> new PopupFactory.Builder(this)
                .attach(new DanMuPopup(this).setup(this, (model, position) ->
                        adapter.updateItems(LitePal.findAll(DataModel.class))))
                .D());
    }

    /**
     * Each listener captures its own target class, so one helper serves every plain navigation
     * entry.
     */
    private void entry(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
