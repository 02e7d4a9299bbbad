/*
 * Popup that creates or edits a TiXingModel reminder from a text field and a DatePicker. Passing a
 * model selects edit mode: its text is prefilled and saving updates that row by id; otherwise
 * saving inserts a new row. Both paths require non-blank text, call l() and post a TiXingEvent so
 * subscribers can reload.
 */
package tai.mengzhu.circle.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.BasePopupView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xiaojilu.rijiben.R;

import g.h.b.g.c_2;
import g.h.b.g.h_2;
import g.h.b.h.b;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tai.mengzhu.circle.entity.TiXingEvent;
import tai.mengzhu.circle.entity.TiXingModel;

public class TiXingPopup extends BasePopupView {

    private DatePicker datePicker;
    private Context context;
    private TextView quxiao;
    private QMUIAlphaImageButton save_btn;
    private EditText et_tv;
    /**
     * Built as year年month月day日 with a 1-based month and no zero padding, and rebuilt on every
     * picker change.
     */
    private String selectedDate;
    /**
     * Null in create mode until the first save assigns the new row, so any later save on the same
     * popup takes the update branch with its id.
     */
    private TiXingModel tiXingModel;

    public TiXingPopup(Context context) {
        super(context);
        this.context = context;

    }

    public TiXingPopup(Context context, TiXingModel tiXingModel) {
        super(context);
        this.context = context;
        this.tiXingModel = tiXingModel;

    }

    // 返回自定义弹窗的布局
    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_tixing;
    }

    @Override
    protected c_2 getPopupAnimator() {
        return new h_2(getPopupContentView(), 300, b.TranslateFromBottom);
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    @Override
    protected void x() {
        super.x();
        datePicker = findViewById(R.id.datePicker);
        quxiao = findViewById(R.id.quxiao);
        save_btn = findViewById(R.id.save_btn);
        et_tv = findViewById(R.id.et_tv);
        if (tiXingModel != null) {
            // Only the text is prefilled; the picker and selectedDate still start at today's date.
            et_tv.setText(tiXingModel.tv);
        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                l();
            }
        });

        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the label adds 1 while datePicker.init receives the raw
        // value; month 2 appears as 3月.
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        selectedDate = year + "年" + (month + 1) + "月" + day + "日";
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                // The listener's parameters shadow the outer final year, month and day.
                selectedDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_tv.getText().toString().trim();

                // Text is trimmed first, so whitespace-only input is rejected here as well.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tiXingModel != null) {
                    // Keys tv and date name the columns LitePal.update writes for the row with
                    // tiXingModel.id.
                    ContentValues values = new ContentValues();
                    values.put("tv", content);
                    values.put("date", selectedDate);
                    LitePal.update(TiXingModel.class, values, tiXingModel.id);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    l();
                    EventBus.getDefault().post(new TiXingEvent());
                    return;
                }

                // 创建 Model 并设置数据
                tiXingModel = new TiXingModel();
                tiXingModel.tv = content;
                tiXingModel.date = selectedDate;
                tiXingModel.save();
                l();
                // Posted after save() so subscribers read the new row.
                EventBus.getDefault().post(new TiXingEvent());
            }
        });
    }

}
