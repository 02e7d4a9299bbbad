/*
 * Sets up a notebook with a cover carousel of eight images, name and mima fields, and a done
 * button that saves a new BookModel row. A BookModel may arrive through launch; when it does, each
 * cover tap writes that cover into the stored row at once. coverImg carries the last tapped cover
 * to the save step and starts at the first image.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiaojilu.rijiben.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.BannerImageAdapter;
import tai.mengzhu.circle.entity.BookModel;

public class SheZhiActivity extends BaseActivity {

    private BookModel book;
    private BannerImageAdapter bannerAdapter;

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mima)
    EditText et_mima;
    /**
     * Default cover for the save step when no banner item is tapped; it matches coverImgs[0].
     */
    private int coverImg = R.mipmap.icon_benzi_img1;

    private Integer[] coverImgs = {R.mipmap.icon_benzi_img1, R.mipmap.icon_benzi_img2, R.mipmap.icon_benzi_img3,
            R.mipmap.icon_benzi_img4, R.mipmap.icon_benzi_img5, R.mipmap.icon_benzi_img6, R.mipmap.icon_benzi_img7
            , R.mipmap.icon_benzi_img8};

    /**
     * Passes the book as a Serializable extra under "model", the same key init reads; a null book
     * reaches init as null.
     */
    public static void launch(Context c, BookModel book) {
        Intent intent = new Intent(c, SheZhiActivity.class);
        intent.putExtra("model", book);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shezhi;
    }

    @Override
    protected void init() {
        // Null when the screen starts without the extra; then a cover tap only changes coverImg.
        book = (BookModel) getIntent().getSerializableExtra("model");

        // The list keeps the array's order, so banner position i shows coverImgs[i].
        bannerAdapter = new BannerImageAdapter(Arrays.asList(coverImgs));
        mBanner.setAdapter(bannerAdapter);
        mBanner.setBannerGalleryEffect(43, 37);
        mBanner.isAutoLoop(false);
        mBanner.setIndicator(new RectangleIndicator(this));
        bannerAdapter.setOnBannerListener(new OnBannerListener<Integer>() {
            @Override
            public void OnBannerClick(Integer cover, int position) {
                // Recorded even when book is null, so the done button saves the last cover tapped.
                coverImg = cover;
                if (book != null) {
                    ContentValues values = new ContentValues();
                    values.put("img", cover);
                    // Only the img column of the row whose id is book.id is changed; the name and
                    // mima stay as they were.
                    LitePal.update(BookModel.class, values, book.id); // 更新符合条件的记录
                    Toast.makeText(mActivity, "设置封面成功", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.wancheng_img:
                // Trimming makes whitespace-only input count as empty in the check below.
                String name = et_name.getText().toString().trim();
                String mima = et_mima.getText().toString().trim();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mima)) {
                    Toast.makeText(mActivity, "内容不完整，无法保存", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new row is built from coverImg and both trimmed fields and saved; the field
                // book is replaced by it, and the screen closes after the toast.
                book = new BookModel();
                book.img = coverImg;
                book.name = name;
                book.mima = mima;
                book.save();
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();

                finish();
                break;
        }
    }
}
