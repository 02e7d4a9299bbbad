/*
 * Lets the user write a note, choose a mood tile and a date, and store them as a PlpModel row; a
 * second button waits two seconds and then shows one saved row, picked at random, in a dialog.
 * init sets up back navigation and the background, calls setupViews for the mood grid and the date
 * picker, and then seeds the date fields with today's values. The fields mood, selectedDate,
 * selectedMonth and selectedDay hold the current choices. They are read only when the write
 * dialog's button is pressed, so they must be set before then.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xiaojilu.rijiben.R;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.TitleImageAdapter;
import tai.mengzhu.circle.decoration.GridSpacingItemDecoration;
import tai.mengzhu.circle.util.DateUtils;
import tai.mengzhu.circle.entity.PlpModel;
import tai.mengzhu.circle.entity.XinQingModel;

public class PlpActivity extends BaseActivity {

    @BindView(R.id.et_time)
    QMUIAlphaTextView et_time;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.rv)
    RecyclerView rv;
    private TitleImageAdapter adapter;
    /**
     * Keeps this value until a tile is tapped, so a note saved without tapping one gets it; the
     * reading dialog picks a picture only when the stored mood equals one of its eight case
     * labels.
     */
    private String mood = "开心";
    /**
     * These three date fields change together, in init and in the picker callback, so a saved row
     * gets a full date, a month and a day that agree.
     */
    private String selectedDate;
    private String selectedMonth;
    private String selectedDay;


    /**
     * Builds the four-column mood grid from XinQingModel.getData(), records the tapped tile's
     * title in mood, and makes the date text open a picker whose callback rewrites the three date
     * fields.
     */
    private void setupViews() {

        rv.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        // Uses the same span count of 4 as the layout manager, with 5dp and 10dp converted to
        // pixels for the current screen.
        rv.addItemDecoration(new GridSpacingItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 5), QMUIDisplayHelper.dp2px(mContext, 10)));

        adapter = new TitleImageAdapter();
        rv.setAdapter(adapter);
        adapter.setNewInstance(XinQingModel.getData());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only the title string is kept; the saved row and the reading dialog's picture
                // choice depend on this exact text.
                mood = adapter.getItem(i).title;
            }
        });

        et_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g.e.a.b.a datePickerDialog = new g.e.a.b.a(mActivity);
                datePickerDialog.A().u(g.e.a.b.h.a.g(2020, 1, 1), g.e.a.b.h.a.i());
                datePickerDialog.B(new g.e.a.b.g.c_2() {
                    @Override
                    public void a(int year, int month, int day) {
                        // Month and day are zero-padded in the full date: month 3 and day 5 give
                        // text ending in 03月05日, selectedMonth ending in 03月, and selectedDay "5"
                        // with no padding.
                        selectedDate = String.format("%d年%02d月%02d日", year, month, day);
                        // The trailing ">" is only for display; selectedDate itself is stored
                        // without it.
                        et_time.setText(selectedDate + ">");
                        selectedMonth = String.format("%d年%02d月", year, month);
                        selectedDay = String.valueOf(day);
                    }
                });
                datePickerDialog.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plp;
    }

    @Override
    protected void init() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(mContext).load(R.mipmap.plp).into(bg);
        setupViews();

        // Without this seeding, a note saved before the picker is used would store null date
        // fields.
        selectedDate = DateUtils.getCurrentDate();
        selectedMonth = DateUtils.getCurrentMonth();
        selectedDay = DateUtils.getCurrentDay();
        et_time.setText(selectedDate + ">");
    }

    /**
     * The generated binding routes clicks from both fang_pingzi_btn and laopingzi_btn to this
     * method, and the switch tells them apart by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.fang_pingzi_btn:
                // The text is captured when the dialog opens; the throw listener saves this local
                // value, so the note stored is what the field held at this moment.
                String content = et_content.getText().toString();
                // Empty text shows a toast and returns before any dialog is built.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mActivity, "请输入想说的事情", Toast.LENGTH_SHORT).show();
                    return;
                }
                View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plp, null);
                ImageView tanchuan = dialogView.findViewById(R.id.tanchuan);
                QMUIAlphaImageButton throwButton = dialogView.findViewById(R.id.renchu_btn);
                Glide.with(mActivity).asBitmap().load(R.mipmap.plp_tc).into(tanchuan);

                QMUIDialog dialog = new QMUIDialog(mActivity);
                dialog.setContentView(dialogView);
                // Tapping outside does not close this dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.create();
                dialog.show();

                // The row is written only when this button is pressed; if the dialog closes any
                // other way, nothing is stored.
                throwButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PlpModel plpModel = new PlpModel();
                        plpModel.date = selectedDate;
                        plpModel.month = selectedMonth;
                        plpModel.daye = selectedDay;
                        plpModel.content = content;
                        // mood and the date fields are read now, at button press, not when the
                        // dialog opened.
                        plpModel.xingqing = mood;
                        plpModel.save();
                    }
                });
                break;
            case R.id.laopingzi_btn:
                // Both branches of the delayed task below call hideLoading, so the indicator does
                // not stay up.
                showLoading("");
                // After a short wait, show a random saved bottle
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen was left during the wait: nothing is shown on it.
                        if (isFinishing() || isDestroyed()) return;
                        // rv.postDelayed runs this task on the main thread, so this query and the
                        // runOnUiThread block below both run there.
                        List<PlpModel> bottles = LitePal.findAll(PlpModel.class);
                        Random random = new Random();
                        if (bottles != null && bottles.size() > 0) {
                            // nextInt(size) returns 0 to size-1, so with 3 rows the index is 0, 1
                            // or 2, each equally likely; the size check above keeps nextInt from
                            // being given 0, which would throw.
                            int i = random.nextInt(bottles.size());
                            PlpModel model = bottles.get(i);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plp1, null);
                                    QMUIDialog dialog = new QMUIDialog(mActivity);
                                    dialog.setContentView(dialogView);

                                    TextView week = dialogView.findViewById(R.id.week);
                                    TextView day = dialogView.findViewById(R.id.day);
                                    TextView month = dialogView.findViewById(R.id.month);
                                    TextView content = dialogView.findViewById(R.id.content);
                                    ImageView img = dialogView.findViewById(R.id.img);
                                    day.setText(model.daye);
                                    month.setText(model.month);
                                    // The weekday is worked out from the stored full date string,
                                    // not saved separately.
                                    week.setText(DateUtils.getWeek(model.date));
                                    content.setText(model.content);
                                    // A mood that matches none of the eight labels leaves bg at 0,
                                    // and setBackgroundResource(0) removes the background, so the
                                    // image area shows nothing.
                                    int bg = 0;
                                    switch (model.xingqing) {
                                        case "开心":
                                            bg = R.mipmap.pq_img1;
                                            break;
                                        case "烦恼":
                                            bg = R.mipmap.pq_img2;
                                            break;
                                        case "委屈":
                                            bg = R.mipmap.pq_img3;
                                            break;
                                        case "难过":
                                            bg = R.mipmap.pq_img4;
                                            break;
                                        case "甜蜜":
                                            bg = R.mipmap.pq_img5;
                                            break;
                                        case "惊讶":
                                            bg = R.mipmap.pq_img6;
                                            break;
                                        case "得意":
                                            bg = R.mipmap.pq_img7;
                                            break;
                                        case "迷茫":
                                            bg = R.mipmap.pq_img8;
                                            break;
                                    }
                                    img.setBackgroundResource(bg);
                                    // Unlike the write dialog, this one closes on a tap outside.
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.create();
                                    dialog.show();

                                }
                            });
                        }else {
                            // With no rows saved, the loading indicator is hidden and a toast is
                            // shown instead of a dialog.
                            hideLoading();
                            Toast.makeText(mActivity,"暂无瓶子",Toast.LENGTH_SHORT).show();

                        }
                    }
                }, 2000);

                break;
        }
    }
}
