/*
 * Runs off the main thread to write a finished drawing to storage and its coloring record to the
 * database. It then returns to the UI thread to report success and close the screen, reading and
 * replacing the activity's state through WoosActivity's static accessors.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.toolkit.lib.BitmapUtils;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.DrawModel;
import tai.mengzhu.circle.entity.WoosModel;
import tai.mengzhu.circle.util.DateUtils;

final class SaveCallback implements Runnable {
    final Bitmap bitmap;
    final WoosActivity activity;

    SaveCallback(WoosActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * 显示保存成功提示
     */
    private static final void showSaveSuccess(WoosActivity activity) {
        // A new WoosModel is the event type WoosHistoryActivity.update subscribes to, so the
        // history list reloads.
        EventBus.getDefault().post(new WoosModel());
        WoosActivity.hideProgress(activity);
        Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public final void saveDrawing() {
        // 获取或创建上色记录
        if (WoosActivity.getWoosModel(activity) == null) {
            WoosActivity.setWoosModel(activity, new WoosModel());
            WoosActivity.getWoosModel(activity).save();
        }

        // 更新上色记录信息
        WoosModel woosModel = WoosActivity.getWoosModel(activity);
        DrawModel drawModel = WoosActivity.getDrawModel(activity);
        woosModel.cankao = drawModel != null ? drawModel.cankao : null;

        woosModel.imgPath = BitmapUtils.saveBitmap(WoosActivity.getHostContext(activity), bitmap, App.getInstance().getImgPath());
        woosModel.date = DateUtils.getCurrentDate();

        // 更新到数据库
        // The record is rewritten by its id, either the new one or the one passed in via "draw".
        woosModel.update(woosModel.id);

        // UI work must run on the main thread, and this method runs on the thread started in
        // onSaved.
        activity.runOnUiThread(() -> showSaveSuccess(activity));
    }

    @Override
    public void run() {
        saveDrawing();
    }
}
