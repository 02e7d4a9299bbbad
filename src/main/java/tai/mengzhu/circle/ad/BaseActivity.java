/*
 * Provides the common lifecycle for the app's screens. onCreate sets the subclass layout, binds
 * views with ButterKnife, registers with the default EventBus only when the subclass declares a
 * @Subscribe method, and then calls init, so init can rely on bound views. onDestroy reverses
 * these steps. The class also keeps at most one loading dialog, sends several tip helpers to a
 * short toast, and runs a single-permission request that ends in saveImage or onReset. Both are
 * no-ops unless a subclass overrides them.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: sets the layout, binds the views through the screen's _ViewBinding class,
 * registers screens with @Subscribe methods on EventBus, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 1;

    /**
     * Four aliases of the same instance, set at the start of onCreate and usable by subclasses
     * from then on.
     */
    protected BaseActivity activity;
    protected Context context;
    protected Context mContext;
    protected Activity mActivity;

    private Unbinder unbinder;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mContext = this;
        mActivity = this;
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus.register throws for a class with no @Subscribe methods, which is why this check
        // comes first.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a loading dialog that is still open from outliving the window.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any earlier dialog is dismissed first, so loading refers to at most one shown dialog.
     */
    protected void showLoading(String msg) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void hideProgress() {
        hideLoading();
    }

    protected void showSavingTip(String msg) {
        showLoading(msg);
    }

    /**
     * The view argument is not used here or in showNoticeTip; the message only goes to a toast.
     */
    protected void showTipOn(View view, String msg) {
        showToast(msg);
    }

    protected void showNoticeTip(View view, String msg) {
        showToast(msg);
    }

    protected void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls saveImage() once the permission is granted, onReset() when it is refused.
     */
    protected void requestPermission(String permission) {
        // If the permission is already granted, saveImage runs at once and no request is made.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as a refusal and calls
        // onReset.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            onReset();
        }
    }

    public void saveImage() {
    }

    public void onReset() {
    }
}
