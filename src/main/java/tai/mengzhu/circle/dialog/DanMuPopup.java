/*
 * Bottom-sliding popup for sending a danmu entry, either one of five preset images or up to 20
 * characters of text, each turned into a DataModel that is saved and then passed to the Callback.
 * Image taps save and report at once with their index. Text goes through sendText, which debounces
 * and validates, saves on a new thread, and returns to the UI thread through the Activity in
 * contextRef before onSaved reports it with position -1.
 */
package tai.mengzhu.circle.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.BasePopupView;
import com.xiaojilu.rijiben.R;

import g.h.b.g.c_2;
import g.h.b.g.h_2;
import g.h.b.h.b;

import java.lang.ref.WeakReference;

import tai.mengzhu.circle.entity.DataModel;

public class DanMuPopup extends BasePopupView {

    /**
     * Order matches dm_img1 to dm_img5, so the view at index i stores DANMU_IMAGES[i] and reports
     * i as its position.
     */
    private static final int[] DANMU_IMAGES = {
            R.mipmap.danmu_img1, R.mipmap.danmu_img2, R.mipmap.danmu_img3,
            R.mipmap.danmu_img4, R.mipmap.danmu_img5
    };

    /**
     * Held weakly; if it has been cleared, toasts are skipped and a saved text entry is never
     * reported.
     */
    private WeakReference<Context> contextRef;
    private EditText danmuInput;
    /**
     * Updated before validation, so even an empty or too-long attempt blocks any further send for
     * the next second.
     */
    private long lastSendTime = 0;
    private Callback callback;

    // 视图引用
    private ImageView itemImage1, itemImage2, itemImage3, itemImage4, itemImage5;

    public DanMuPopup(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    // 回调接口定义
    public interface Callback {
        void onSent(DataModel model, int position);
    }

    /**
     * Replaces the constructor's context and sets the callback; without this call sends are still
     * saved but not reported. Returns this for chaining.
     */
    public DanMuPopup setup(Context context, Callback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        return this;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_danmu;
    }

    @Override
    protected c_2 getPopupAnimator() {
        return new h_2(getPopupContentView(), 300, b.TranslateFromBottom);
    }

    @Override
    protected void x() {
        // initViews must run before bindListeners, which dereferences every view field it fills.
        super.x();
        initViews();
        bindListeners();
        hideKeyboard();
    }

    private void initViews() {
        danmuInput = findViewById(R.id.et_danmu);
        itemImage1 = findViewById(R.id.dm_img1);
        itemImage2 = findViewById(R.id.dm_img2);
        itemImage3 = findViewById(R.id.dm_img3);
        itemImage4 = findViewById(R.id.dm_img4);
        itemImage5 = findViewById(R.id.dm_img5);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the input's window token, so the call is skipped while danmuInput is still null.
        if (imm != null && danmuInput != null) {
            imm.hideSoftInputFromWindow(danmuInput.getWindowToken(), 0);
        }
    }

    private void bindListeners() {
        // 数组循环绑定图片点击
        ImageView[] imageViews = {itemImage1, itemImage2, itemImage3, itemImage4, itemImage5};
        for (int i = 0; i < imageViews.length; i++) {
            // Copied into a final local so each lambda keeps its own index.
            final int index = i;
            imageViews[i].setOnClickListener(v -> onImageClick(index, v));
        }
        danmuInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 发送文字
                sendText();
                // 发送后收起键盘
                hideKeyboard();
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });

    }

    // 处理图片点击
    private void onImageClick(int index, View view) {
        // Image entries use itemType 2 with empty text and are saved on the click's thread before
        // the callback runs.
        DataModel model = new DataModel();
        model.image = DANMU_IMAGES[index];
        model.itemType = 2;
        model.wenzi = "";
        model.save();
        // 回调给外部
        if (callback != null) {
            callback.onSent(model, index);
        }
        l();
    }

    private static final int MAX_LENGTH = 20;

    private void onSaved(DataModel model) {
        if (callback != null) {
            // Position -1 marks a text entry, as opposed to 0 to 4 for the images.
            callback.onSent(model, -1);
        }
        // 清空输入框并收起键盘
        danmuInput.setText("");
        hideKeyboard();
        l();
    }

    private void saveModel(DataModel model) {
        // Runs on the worker thread started by sendText; if the context is not an Activity, the
        // model stays saved but onSaved never runs.
        model.save();
        // 需要同步回到主线程进行 UI 操作
        Context ctx = getSafeContext();
        if (ctx instanceof Activity) {
            ((Activity) ctx).runOnUiThread(() -> {
                // 回调给外部
                onSaved(model);
            });
        }
    }

    private void sendText() {
        long currentTime = System.currentTimeMillis();
        // Example: sends at 0ms and 800ms drop the second, while one at 1000ms passes because 1000
        // < 1000 is false.
        if (currentTime - lastSendTime < 1000) {
            return; // 防抖
        }
        lastSendTime = currentTime;

        String text = danmuInput.getText().toString().trim();

        if (text.isEmpty()) {
            showToast("请输入文字内容");
            return;
        }

        // Counted after trimming, so 20 characters pass and 21 are rejected.
        if (text.length() > MAX_LENGTH) {
            showToast("文字长度不能超过" + MAX_LENGTH + "字");
            return;
        }

        // 创建 Model
        DataModel dataModel = new DataModel();
        dataModel.wenzi = text;
        dataModel.itemType = 1;
        // Text entries carry itemType 1 and no image.
        dataModel.image = 0;

        // 耗时操作放在子线程
        new Thread(() -> saveModel(dataModel)).start();
    }

    private void showToast(String message) {
        Context ctx = getSafeContext();
        if (ctx != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    private Context getSafeContext() {
        return contextRef.get();
    }
}
