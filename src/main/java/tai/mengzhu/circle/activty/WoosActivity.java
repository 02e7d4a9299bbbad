/*
 * Hosts a coloring screen: it loads a reference image and a base drawing, wraps the base bitmap in
 * a CustomDoodleView, and lets the user switch between brush and eraser, choose size and color,
 * and save. Input arrives as a DrawModel under "item" or as a saved WoosModel under "draw". Saving
 * first asks for storage permission, and the image is written when the doodle view calls onSaved,
 * which starts a SaveCallback thread. doodleView stays null until Glide delivers the base bitmap,
 * so every tool handler checks it before use. Doodle state callbacks set drawnOnce and
 * pendingChanges, which gate saving.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.toolkit.lib.util.permission.PermissionUtils;
import com.xiaojilu.rijiben.R;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ColorAdapter;
import tai.mengzhu.circle.entity.DrawModel;
import tai.mengzhu.circle.entity.WoosModel;
import tai.mengzhu.circle.util.ColorPalette;
import tai.mengzhu.circle.view.ColorPickerDialog;
import tai.mengzhu.circle.view.CustomDoodleView;

/**
 * 涂鸦画板
 */
public final class WoosActivity extends BaseActivity implements CustomDoodleView.DoodleStateListener {

    /**
     * Caches views by resource id in insertion order. getViewById falls back to findViewById on a
     * miss and stores only non-null results, so an id absent from the layout is looked up again on
     * every call.
     */
    public Map<Integer,View> cachedViews = new LinkedHashMap<>();
    public View getViewById(int id){
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    private CustomDoodleView doodleView;
    /**
     * Null for a new drawing; otherwise it holds the record passed via "draw", or the one
     * SaveCallback creates and saves.
     */
    private WoosModel woosModel;
    private DrawModel drawModel;
    private int penColor = Color.BLACK;
    /**
     * Set from onRedoStateChanged; together with pendingChanges it decides whether onSaveClick
     * treats the canvas as drawn on.
     */
    private boolean drawnOnce;
    private boolean pendingChanges;
    /**
     * Reset to -1 inside the runnable posted by requestSave, so each save click leads to at most
     * one permission request.
     */
    private int saveRequested = -1; // 保存请求状态: -1=未请求, 1=请求保存

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx;
    }

    @Override
    public void onRedoStateChanged(boolean canRedo) {
        drawnOnce = canRedo;
    }

    @Override
    public void onTouchStateChanged(boolean isTouching) {
        // Buttons are hidden for the duration of a touch and shown again when it ends.
        if(isTouching){
            // rb_paint's visibility stands in for all four buttons, so setButtonVisibility runs
            // only when the state actually flips.
            if(getViewById(R.id.rb_paint).getVisibility() != View.GONE){
                setButtonVisibility(View.GONE);
            }
        }else {
            if(getViewById(R.id.rb_paint).getVisibility() != View.VISIBLE) {
                setButtonVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) getViewById(R.id.topbar)).setTitle("玩偶上色");
        ((QMUITopBarLayout) getViewById(R.id.topbar)).addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        ((QMUITopBarLayout) getViewById(R.id.topbar)).addRightTextButton("上色记录", R.id.topbar_right_btn).setOnClickListener(view -> onHistoryClick(view));

        Object obj = getIntent().getSerializableExtra("item");
        drawModel = obj instanceof DrawModel ? (DrawModel) obj : null;
        obj = getIntent().getSerializableExtra("draw");
        woosModel = obj instanceof WoosModel ? (WoosModel) obj : null;
        // With no "item" extra, a record opened from history supplies both paths. With neither
        // extra, the screen shows an error and returns before any controls or the doodle view are
        // set up.
        if (drawModel == null) {
            if(woosModel == null) {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
                return;
            }
            drawModel = new DrawModel(woosModel.imgPath, woosModel.cankao);
        }

        // Glide loads asynchronously, so the listeners below are installed before doodleView
        // exists.
        loadDrawImages();
        setupPenControls();
        setupEraserControls();
    }

    @Override
    public void onItemStateChanged(boolean isChanged) {
        pendingChanges = isChanged;
    }

    private void setButtonVisibility(int visibility) {
        for (int id : new int[]{R.id.rb_paint, R.id.rb_eraser, R.id.color_paint_img, R.id.save_btn}) {
            getViewById(id).setVisibility(visibility);
        }
    }

    private void setupPenControls() {
        getViewById(R.id.rb_paint).setOnClickListener(v -> onTogglePen(v));
        getViewById(R.id.color_paint_img).setOnClickListener(v -> onColorPickerClick(v));
        getViewById(R.id.save_btn).setOnClickListener(v -> onSaveClick(v));

        ((SeekBar) getViewById(R.id.sb_pen)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) getViewById(R.id.tv_alpha_pen)).setText(String.valueOf(10 + progress));
                // Size is 10 plus progress, so progress 0 gives 10 and progress 25 gives 35; the
                // label shows the same value.
                if (doodleView != null) {
                    doodleView.setSize(10 + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((RecyclerView) getViewById(R.id.recyclerView))
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Tapping a swatch marks it selected and takes the color at the same position in
        // ColorPalette.getColors(), so adapter positions must match that list's order.
        ColorAdapter colorAdapter = new ColorAdapter();
        ((RecyclerView) getViewById(R.id.recyclerView)).setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            colorAdapter.setSelectedColor(position);
            penColor = ColorPalette.getColors().get(position);
            ((QMUIRadiusImageView2) getViewById(R.id.color_paint_img)).setBackgroundColor(penColor);
            if (doodleView != null) {
                doodleView.setColor(new DoodleColor(penColor));
            }
        });
    }

    private void onTogglePen(View v) {
        // The selected flag is the pen's on/off state; toggling it first lets the branches below
        // read the new state.
        getViewById(R.id.rb_paint).setSelected(!getViewById(R.id.rb_paint).isSelected());
        if (getViewById(R.id.rb_paint).isSelected()) {
            // Switching the eraser off through its own click handler happens before the brush
            // settings below, so the eraser's setEditMode(true) is overridden by
            // setEditMode(false) here. The eraser's off branch never clicks the pen, so the two
            // handlers do not loop.
            if (getViewById(R.id.rb_eraser).isSelected()) {
                getViewById(R.id.rb_eraser).performClick();
            }
            if (doodleView != null) {
                doodleView.setPen(DoodlePen.BRUSH);
                doodleView.setSize(10 + ((SeekBar) getViewById(R.id.sb_pen)).getProgress());
                doodleView.setEditMode(false);
            }

            getViewById(R.id.ll_pen).setVisibility(View.VISIBLE);
        } else {
            // Turning the pen off without picking the eraser returns the view to edit mode and
            // hides the size panel.
            if (doodleView != null) {
                doodleView.setEditMode(true);
            }
            getViewById(R.id.ll_pen).setVisibility(View.GONE);
            ((QMUIAlphaImageButton) getViewById(R.id.rb_paint)).setColorFilter(Color.TRANSPARENT);
        }
    }

    private void onColorPickerClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The dialog opens on the current pen color. The picked color goes through onColorPicked,
        // which does what a swatch tap does, except that it marks no adapter item.
        dialog.setSelectedColor(penColor);
        dialog.setOnColorPickedListener(color -> onColorPicked(color));
        dialog.show(getSupportFragmentManager(), "pickerColor");
    }

    private void onColorPicked(int color) {
        penColor = color;
        ((QMUIRadiusImageView2) getViewById(R.id.color_paint_img)).setBackgroundColor(penColor);
        if (doodleView != null) {
            doodleView.setColor(new DoodleColor(penColor));
        }
    }

    private void onSaveClick(View v) {
        // Saving needs either a redoable step or a changed item reported by the doodle view. With
        // neither, a tip anchored at the pen button is shown instead.
        if (!drawnOnce && !pendingChanges) {
            showNoticeTip(getViewById(R.id.rb_paint), "您还未开始绘制！");
            return;
        }
        saveRequested = 1;
        requestSave();
    }

    private void setupEraserControls() {
        getViewById(R.id.rb_eraser).setOnClickListener(v -> onToggleEraser(v));

        ((SeekBar) getViewById(R.id.sb_eraser)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView) getViewById(R.id.tv_alpha_eraser)).setText(String.valueOf(10 + progress));
                if (doodleView != null) {
                    doodleView.setSize(10 + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onToggleEraser(View v) {
        getViewById(R.id.rb_eraser).setSelected(!getViewById(R.id.rb_eraser).isSelected());
        if (getViewById(R.id.rb_eraser).isSelected()) {
            // Mirrors onTogglePen: the pen is switched off first, then the eraser settings are
            // applied, including the hand-write shape and the eraser seek bar's size.
            if (getViewById(R.id.rb_paint).isSelected()) {
                getViewById(R.id.rb_paint).performClick();
            }
            if (doodleView != null) {
                doodleView.setPen(DoodlePen.ERASER);
                doodleView.setEditMode(false);
                doodleView.setShape(DoodleShape.HAND_WRITE);
                doodleView.setSize(10 + ((SeekBar) getViewById(R.id.sb_eraser)).getProgress());
            }

            getViewById(R.id.ll_eraser).setVisibility(View.VISIBLE);
        } else {
            if (doodleView != null) {
                doodleView.setEditMode(true);
            }
            getViewById(R.id.ll_eraser).setVisibility(View.GONE);
            ((QMUIAlphaImageButton) getViewById(R.id.rb_eraser)).setColorFilter(Color.TRANSPARENT);
        }
    }

    private void loadDrawImages() {

        // The reference image goes straight into iv_source, with a placeholder shown while it
        // loads.
        Glide.with(this)
                .load(drawModel != null ? drawModel.cankao : null)
                .placeholder(R.mipmap.img_default)
                .into((QMUIRadiusImageView2) getViewById(R.id.iv_source));

        // The base drawing is decoded to a Bitmap and handed to setupDoodleView. onLoadCleared
        // does nothing, so the doodle view keeps the bitmap it was built with.
        Glide.with(this)
                .asBitmap()
                .load(drawModel != null ? drawModel.drawPath : null)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setupDoodleView(resource);
                    }
                });
    }

    private void requestSave() {
        // Posting defers the check to a later pass of the UI thread's message queue. saveRequested
        // is cleared afterwards whether or not permission was asked.
        getViewById(R.id.rb_paint).post(() -> {
            if (saveRequested == 1) {
                // WRITE_EXTERNAL_STORAGE must be granted before the doodle view is called; a
                // denial falls back to the library callback's default handling.
                PermissionUtils.request(WoosActivity.this, "保存结果", new PermissionUtils.Callback() {
                    @Override
                    public void onDenied() {
                        PermissionUtils.Callback.DefaultImpls.onDenied(this);
                    }

                    @Override
                    public void onGranted() {
                        // The screen finishes once SaveCallback has written the image and the
                        // record.
                        if (doodleView != null) {
                            doodleView.c();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            saveRequested = -1;
        });
    }

    /**
     * These static accessors let SaveCallback, in the same package, read and replace this
     * activity's private state from its background thread.
     */
    public static final WoosModel getWoosModel(WoosActivity activity) {
        return activity.woosModel;
    }

    public static final Context getHostContext(WoosActivity activity) {
        return activity.context;
    }

    public static final DrawModel getDrawModel(WoosActivity activity) {
        return activity.drawModel;
    }

    public static final void hideProgress(WoosActivity activity) {
        activity.hideProgress();
    }

    public static final void setWoosModel(WoosActivity activity, WoosModel woosModel) {
        activity.woosModel = woosModel;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onHistoryClick(View v) {
        // Opens the record list; from there a record comes back here through the "draw" extra.
        startActivity(new Intent(context, WoosHistoryActivity.class));
    }

    /**
     * The container is cleared first, so a second bitmap delivery replaces the old doodle view
     * instead of stacking a new one on top.
     */
    private void setupDoodleView(Bitmap bitmap) {
        ((FrameLayout) getViewById(R.id.doodle_view)).removeAllViews();

        doodleView = new CustomDoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable runnable) {
                System.out.println("onSaved");
                // Only showing the tip and starting the thread are inside this try. Exceptions
                // thrown while SaveCallback runs occur on the new thread and are not caught here.
                try{//保存画布
                    showSavingTip("正在保存...");
                    // 在后台线程中写入图片和记录
                    new Thread(new SaveCallback(WoosActivity.this, bitmap)).start();
                }catch(Exception e){
                    e.printStackTrace();
                    hideProgress();
                    showTipOn(getViewById(R.id.rb_paint), "保存失败！");
                }
            }

            @Override
            public void onReady(IDoodle doodle) {
                System.out.println("onReady");
                // Sets the initial tool state: brush in edit mode, size 10 and the current pen
                // color. That color is black unless one was chosen before the view became ready.
                if (doodleView != null) {
                    doodleView.setPen(DoodlePen.BRUSH);
                    doodleView.setEditMode(true);
                    doodleView.setShape(DoodleShape.HAND_WRITE);
                    doodleView.setSize(10);
                    doodleView.setColor(new DoodleColor(penColor));
                }
            }
        });
        // Registers this activity for onRedoStateChanged, onTouchStateChanged and
        // onItemStateChanged.
        doodleView.setListener(this);

        ((FrameLayout) getViewById(R.id.doodle_view)).addView(doodleView);
    }
}
