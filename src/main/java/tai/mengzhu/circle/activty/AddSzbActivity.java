/*
 * Lets the user layer text, picked pictures and freehand drawing onto a background image loaded
 * from a URL, then saves the flattened picture as a new record. A TabLayout switches between three
 * edit panels, and leaving a tab runs its finish step, which asks whether to merge that layer's
 * pending work into the bitmap shown by magic_image or to discard it. Every merge goes through
 * applyBitmap, so the mosaic and crop views follow the same bitmap. Saving sets saveRequested and
 * first finishes the current tab, so each finish path ends in checkStoragePermission, which asks
 * for storage access only while a save is pending. saveImage writes the file on a worker thread,
 * then inserts an SzbModel on the UI thread and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.toolkit.lib.BitmapUtils;
import com.toolkit.lib.util.permission.PermissionUtils;
import com.xiaojilu.rijiben.R;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.crop.CropImageView;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.b;
import com.zero.magicshow.stickers.c_2;
import com.zero.magicshow.stickers.e_2;
import com.zero.magicshow.widget.GraffitiView;
import com.zero.magicshow.widget.MosaicView;

import java.util.ArrayList;
import java.util.Arrays;

import app.picker.PickMediaContract;
import app.picker.PickResult;
import app.picker.model.PickerOptions;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.PictureColorAdapter;
import tai.mengzhu.circle.adapter.PictureOverlayAdapter;
import tai.mengzhu.circle.adapter.TypefaceAdapter;
import tai.mengzhu.circle.entity.PictureOverlingModel;
import tai.mengzhu.circle.entity.SzbModel;
import tai.mengzhu.circle.util.DateUtils;
import tai.mengzhu.circle.view.ColorPickerDialog;

/**
 * Relies on BaseActivity for activity, context, showLoading, hideLoading and requestPermission,
 * and overrides its saveImage and onReset hooks.
 */
public class AddSzbActivity extends BaseActivity {


    @BindView(R.id.fl_picture_container)
    FrameLayout fl_picture_container;
    @BindView(R.id.fl_picture)
    FrameLayout fl_picture;
    @BindView(R.id.magic_image)
    MagicImageView magic_image;
    @BindView(R.id.crop_view)
    CropImageView crop_view;
    @BindView(R.id.mosaic_view)
    MosaicView mosaic_view;


    @BindView(R.id.tl_edit)
    TabLayout tl_edit;
    @BindView(R.id.cl_text)
    ConstraintLayout cl_text;
    @BindView(R.id.recycler_text_typeface)
    RecyclerView recycler_text_typeface;
    @BindView(R.id.recycler_text_color)
    RecyclerView recycler_text_color;
    @BindView(R.id.seek_bar_text_alpha)
    SeekBar seek_bar_text_alpha;
    @BindView(R.id.qib_text_add)
    QMUIAlphaImageButton qib_text_add;
    @BindView(R.id.cl_graffiti)
    ConstraintLayout cl_graffiti;
    @BindView(R.id.qib_eraser)
    QMUIAlphaImageButton qib_eraser;
    @BindView(R.id.qib_graffiti)
    QMUIAlphaImageButton qib_graffiti;
    @BindView(R.id.seek_bar_size)
    SeekBar seek_bar_size;
    @BindView(R.id.graffiti_view)
    GraffitiView graffiti_view;
    @BindView(R.id.recycler_graffiti_color)
    RecyclerView recycler_graffiti_color;
    @BindView(R.id.cl_overlying)
    ConstraintLayout cl_overlying;
    @BindView(R.id.recycler_overlying)
    RecyclerView recycler_overlying;
    @BindView(R.id.qib_overlying_add)
    QMUIAlphaImageButton qib_overlying_add;
    @BindView(R.id.tv_overlying_alpha)
    TextView tv_overlying_alpha;
    @BindView(R.id.seek_bar_overlying_alpha)
    SeekBar seek_bar_overlying_alpha;
    @BindView(R.id.sticker_view)
    StickerView sticker_view;
    /**
     * Source passed to Glide for the background image; it comes from the "img" extra, or from a
     * fixed fallback URL when that extra is absent.
     */
    private String imageUrl;
    private TypefaceAdapter typefaceAdapter;
    private PictureColorAdapter textColorAdapter;
    private PictureColorAdapter graffitiColorAdapter;
    private PictureOverlayAdapter overlyingAdapter;
    /**
     * Registered in initOverlyingPanel and launched by the overlay add button; its callback turns
     * the picked image into a sticker.
     */
    private ActivityResultLauncher<PickerOptions> imagePickLauncher;

    /**
     * The URL travels under the "img" key, which is the key init reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AddSzbActivity.class);
        intent.putExtra("img", url);
        context.startActivity(intent);
    }

    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Read from et_input when save is tapped; saveImage copies it into the stored record.
     */
    private String title;

    /**
     * Calls the base hook first, then does the slow bitmap write off the main thread while a
     * loading message is shown.
     */
    @Override
    public void saveImage() {
        super.saveImage();
        showLoading("正在保存");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saves the currently displayed bitmap, which already contains every layer that
                // was applied, into the app's save directory.
                String path = BitmapUtils.saveBitmap(activity, magic_image.getBitmap(), App.getInstance().getSavePath());
                try {
                    // Holds the worker for 500 ms before the UI step, so the loading message stays
                    // up for at least that long.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // hideLoading, finish and the toast all touch views, so the record is built and
                // saved back on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        SzbModel model = new SzbModel();
                        model.img = path;
                        model.title = title;
                        // The date, month and day fields are filled separately from DateUtils, so
                        // each one has its own value in the stored record.
                        model.date = DateUtils.getDate();
                        model.month = DateUtils.getMonth();
                        model.day = DateUtils.getDay();
                        model.save();
                        finish();
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_szb;
    }

    @Override
    protected void init() {
        // A null extra is replaced, so loadImage always has a non-null source.
        imageUrl = getIntent().getStringExtra("img");
        if (imageUrl == null) {
            imageUrl = "https://img1.baidu.com/it/u=2726577556,884273956&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1081";
        }
        // Tabs are built before the panels. The image load is posted to the container so that
        // showBitmap, which divides by the container's width and height, runs after the view has
        // been laid out.
        initEditTabs();
        magic_image.setZOrderOnTop(false);
        fl_picture_container.post(this::loadDefaultImage);
        initTextPanel();
        initGraffitiPanel();
        initOverlyingPanel();

    }

    /**
     * Color for new text stickers and the starting value of the text color picker; it stays at
     * transparent zero until applyLists sets it to the first real palette entry at index 1.
     */
    private int textColor = 0x00000000;

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Save flow: permission, then a non-empty title, then saveRequested is set and the
            // current tab is finished. The finish step's dialog or direct path then reaches
            // checkStoragePermission.
            case R.id.save_btn:
                PermissionUtils.request(activity, "保存图片", new PermissionUtils.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        title = et_input.getText().toString();
                        // An empty title stops the save before saveRequested is set, so no tab is
                        // finished and no permission is requested.
                        if (TextUtils.isEmpty(title)) {
                            Toast.makeText(activity, "请输入标题", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        saveRequested = true;
                        finishTab(tl_edit.getSelectedTabPosition());
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.add_pic:
                // Confirming opens SuCaiActivity and finishes this screen, so any edits that were
                // not applied are dropped; cancel only closes the dialog.
                QMUIDialog.MessageDialogBuilder builder =
                        new QMUIDialog.MessageDialogBuilder(context);
                builder.setMessage("替换背景会导致文字，图片，画笔失效，请先完成背景添加。");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        startActivity(new Intent(context, SuCaiActivity.class));
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * True from a save tap until onReset. While it is set, the finish steps leave their panel
     * visible and checkStoragePermission requests storage access.
     */
    private boolean saveRequested = false;

    /**
     * Called at the end of every finish path, including the paths with no dialog. When no save is
     * pending it does nothing, so switching tabs never triggers a permission request.
     */
    private void checkStoragePermission() {
        if (saveRequested) {
            requestPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Clears the pending save so that later tab switches stop requesting permission.
     */
    @Override
    public void onReset() {
        super.onReset();
        saveRequested = false;
    }

    private void initEditTabs() {
        // Tab order fixes the positions used by onTabSelected and finishTab: 0 is text, 1 is
        // overlay pictures, 2 is graffiti.
        String[] titles = new String[]{"文字", "添加图片", "画笔"};

        for (String title : titles) {
            TabLayout.Tab tab = tl_edit.newTab();
            tab.setText(title);
            tl_edit.addTab(tab);
        }

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not reach it. The starting panel visibility comes from the layout.
        tl_edit.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        cl_text.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        cl_overlying.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        graffiti_view.setVisibility(View.VISIBLE);
                        cl_graffiti.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before it reports the new one as
                // selected. The old layer is therefore finished, with its panel hidden unless a
                // save is pending, before the next panel is shown.
                finishTab(tab.getPosition());
            }
        });
    }

    private void initTextPanel() {
        // Change animations are turned off so that moving the selection only rebinds the items,
        // without a cross-fade.
        if (recycler_text_typeface.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recycler_text_typeface.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        recycler_text_typeface.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        typefaceAdapter = new TypefaceAdapter();
        recycler_text_typeface.setAdapter(typefaceAdapter);
        typefaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The sticker is touched only when setSelectedPosition returns true. The chosen
                // typeface is passed to J on the current sticker when it is an e_2, then F is
                // called and the view is redrawn.
                if (typefaceAdapter.setSelectedPosition(position)) {
                    c_2 currentSticker = sticker_view.getCurrentSticker();

                    if (currentSticker instanceof e_2) {
                        e_2 textSticker = (e_2) currentSticker;

                        textSticker.J(typefaceAdapter.getItem(position));
                        textSticker.F();
                        sticker_view.invalidate();
                    }
                }
            }
        });

        recycler_text_color.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        textColorAdapter = new PictureColorAdapter();
        recycler_text_color.setAdapter(textColorAdapter);
        textColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Slot 0 holds the placeholder 0 added in loadTypefacesAndColors and opens a
                // custom color picker, seeded with textColor. Any other slot applies its palette
                // color directly.
                if (position == 0) {
                    ColorPickerDialog pickerDialog = new ColorPickerDialog(false);

                    pickerDialog.setSelectedColor(textColor);
                    pickerDialog.setOnColorPickedListener(new ColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public void onColorPicked(int color) {
                            // After a custom pick, slot 0 is marked selected so the list shows
                            // that a custom color is in use.
                            textColorAdapter.setSelectedPosition(0);
                            setTextColor(color);
                        }
                    });

                    pickerDialog.show(getSupportFragmentManager(), "TEXT_COLOR");
                } else if (textColorAdapter.setSelectedPosition(position)) {
                    setTextColor(textColorAdapter.getItem(position));
                }
            }
        });

        seek_bar_text_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The value is applied only when the thumb is released. Alpha is 255 minus progress,
            // so progress 55 gives alpha 200 and progress 0 gives 255.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                c_2 currentSticker = sticker_view.getCurrentSticker();

                if (currentSticker instanceof e_2) {
                    currentSticker.x(255 - seek_bar_text_alpha.getProgress());
                    sticker_view.invalidate();
                }
            }
        });

        qib_text_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTextDialog();
            }
        });
        // Runs before initGraffitiPanel has created graffitiColorAdapter. applyLists still finds
        // that adapter because runOnUiThread, called from the worker, queues the update until the
        // rest of init has finished.
        loadTypefacesAndColors();
    }

    /**
     * Sets up the brush and eraser toggle, the stroke-size slider and the brush palette, which
     * shares its slot-0 picker rule with the text palette.
     */
    private void initGraffitiPanel() {
        if (recycler_graffiti_color.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recycler_graffiti_color.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        recycler_graffiti_color.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        graffitiColorAdapter = new PictureColorAdapter();
        recycler_graffiti_color.setAdapter(graffitiColorAdapter);
        graffitiColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position == 0) {
                    ColorPickerDialog pickerDialog = new ColorPickerDialog(false);

                    // The picker opens on the brush's current color, not on textColor.
                    pickerDialog.setSelectedColor(graffiti_view.getColor());
                    pickerDialog.setOnColorPickedListener(new ColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public void onColorPicked(int color) {
                            graffitiColorAdapter.setSelectedPosition(0);
                            graffiti_view.setColor(color);
                        }
                    });

                    pickerDialog.show(getSupportFragmentManager(), "GRAFFITI_COLOR");
                } else if (graffitiColorAdapter.setSelectedPosition(position)) {
                    graffiti_view.setColor(textColorAdapter.getItem(position));
                }
            }
        });

        qib_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the eraser deselects the brush. The slider is moved to the eraser's
                // stored width minus 5, so a width of 20 shows as progress 15.
                if (!qib_eraser.isSelected()) {
                    qib_graffiti.setSelected(false);
                    qib_eraser.setSelected(true);

                    graffiti_view.setEraser(true);
                    seek_bar_size.setProgress((int) graffiti_view.getEraserWidth() - 5);
                }
            }
        });

        // The brush starts selected, which matches the slider mapping used below until the eraser
        // is chosen.
        qib_graffiti.setSelected(true);
        qib_graffiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!qib_graffiti.isSelected()) {
                    qib_eraser.setSelected(false);
                    qib_graffiti.setSelected(true);

                    graffiti_view.setEraser(false);
                    seek_bar_size.setProgress((int) graffiti_view.getGraffitiWidth() - 5);
                }
            }
        });

        seek_bar_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // c() decides which width the release updates. Width is progress plus 5, so
                // progress 0 gives 5.0 and progress 10 gives 15.0.
                if (graffiti_view.c()) {
                    graffiti_view.setEraserWidth(seek_bar_size.getProgress() + 5.0F);
                } else {
                    graffiti_view.setGraffitiWidth(seek_bar_size.getProgress() + 5.0F);
                }
            }
        });
    }

    private void initOverlyingPanel() {
        // When a b sticker is deleted on the canvas, its entry is removed from overlyingAdapter,
        // so the list and the canvas keep the same pictures.
        sticker_view.setOnDeleteStickerListener(new StickerView.e_2() {
            @Override
            public void a(c_2 sticker) {
                if (sticker instanceof b) {
                    overlyingAdapter.removeSticker(((b) sticker));
                }
            }
        });

        // Brings the controls in line with the sticker just checked: a b shows the overlay alpha
        // slider, an e_2 updates the text alpha slider, and anything else hides the overlay
        // controls.
        sticker_view.setOnCheckStickerListener(new StickerView.d_2() {
            @Override
            public void a(c_2 sticker) {
                if (sticker instanceof b) {
                    tv_overlying_alpha.setVisibility(View.VISIBLE);
                    seek_bar_overlying_alpha.setVisibility(View.VISIBLE);
                    // Reverses the 255 minus progress mapping, so an alpha of 200 from B() places
                    // the slider at 55.
                    seek_bar_overlying_alpha.setProgress(255 - ((b) sticker).B());
                } else if (sticker instanceof e_2) {
                    seek_bar_text_alpha.setProgress(255 - ((e_2) sticker).C());
                } else {
                    tv_overlying_alpha.setVisibility(View.INVISIBLE);
                    seek_bar_overlying_alpha.setVisibility(View.INVISIBLE);
                }
            }
        });

        seek_bar_overlying_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Applies only to a b sticker, with the same mapping of 255 minus progress.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                c_2 currentSticker = sticker_view.getCurrentSticker();

                if (currentSticker instanceof b) {
                    currentSticker.x(255 - seek_bar_overlying_alpha.getProgress());
                    sticker_view.invalidate();
                }
            }
        });

        // Must be registered here, during init, before the add button can call launch on it.
        imagePickLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public void onActivityResult(PickResult result) {
                // A sticker is created only when isPicked() is true. The picked image is loaded
                // through Glide and then added to both the adapter and the sticker view.
                if (result.isPicked()) {
                    Glide.with(context)
                            .load(result.getPath())
                            .into(new CustomTarget<Drawable>() {

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The PictureOverlingModel keeps the sticker together with its
                                    // source path, which lets removeSticker find the matching list
                                    // entry later.
                                    b sticker = new b(resource);
                                    PictureOverlingModel model = new PictureOverlingModel(sticker, result.getPath());
                                    overlyingAdapter.addData(model);
                                    sticker_view.a(sticker);
                                }
                            });
                }
            }
        });

        recycler_overlying.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        overlyingAdapter = new PictureOverlayAdapter();
        recycler_overlying.setAdapter(overlyingAdapter);
        qib_overlying_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerOptions options = new PickerOptions();
                // Single mode limits each pick to one image, so each launch adds at most one
                // sticker.
                options.useSingleMode();
                imagePickLauncher.launch(options);
            }
        });
    }

    /**
     * Posted from init, so it runs once the container has been laid out.
     */
    private void loadDefaultImage() {
        loadImage();
    }

    /**
     * Discard path for the overlay tab: calls u(), empties the list, hides the alpha controls,
     * then continues any pending save.
     */
    private void clearOverlying() {
        sticker_view.u();
        overlyingAdapter.setNewInstance(new ArrayList<>());
        tv_overlying_alpha.setVisibility(View.INVISIBLE);
        seek_bar_overlying_alpha.setVisibility(View.INVISIBLE);
        checkStoragePermission();
    }

    /**
     * The sticker view is locked while k() supplies the layer that is merged onto the current
     * bitmap. Only after the merge are u() and the list reset run, so the merged result is taken
     * first.
     */
    private void applyOverlying() {
        sticker_view.setLocked(true);
        applyBitmap(BitmapUtils.mergeBitmap(magic_image.getBitmap(), sticker_view.k()));
        sticker_view.setLocked(false);

        sticker_view.u();
        overlyingAdapter.setNewInstance(new ArrayList<>());
        tv_overlying_alpha.setVisibility(View.INVISIBLE);
        seek_bar_overlying_alpha.setVisibility(View.INVISIBLE);
        checkStoragePermission();
    }

    /**
     * Text stickers have no list entry, so discarding only needs u().
     */
    private void clearText() {
        sticker_view.u();
        checkStoragePermission();
    }

    /**
     * Same merge order as applyOverlying, but with no list or alpha controls to reset.
     */
    private void applyText() {
        sticker_view.setLocked(true);
        applyBitmap(BitmapUtils.mergeBitmap(magic_image.getBitmap(), sticker_view.k()));
        sticker_view.setLocked(false);

        sticker_view.u();
        checkStoragePermission();
    }

    /**
     * Loads the source as a Bitmap and passes it to showBitmap, which sizes the frame to it.
     */
    private void loadImage() {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showBitmap(resource);
                    }
                });
    }

    /**
     * Builds the typeface and color lists on a worker thread because reading font assets is file
     * work. The adapters are filled back on the main thread.
     */
    private void loadTypefacesAndColors() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Typeface> typefaces = new ArrayList<>();
                // Typeface.DEFAULT is always at index 0, ahead of the asset fonts.
                typefaces.add(Typeface.DEFAULT);
                try {
                    // A null or empty "typeface" folder leaves only the default typeface.
                    String[] files = context.getAssets().list("typeface");
                    if (files != null && files.length > 0) {
                        for (String filename : files) {
                            String fontPath = "typeface/" + filename;
                            System.out.println(fontPath);
                            typefaces.add(Typeface.createFromAsset(context.getAssets(), fontPath));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showLoadError());
                    return;
                }
                ArrayList<Integer> colors = new ArrayList<>();
                // Index 0 is a placeholder that the click handlers treat as the custom picker
                // slot. The ten parsed colors fill indices 1 to 10.
                colors.add(0);
                for (String color : Arrays.asList("#E02020", "#FA6400", "#F7B500", "#6DD400", "#44D7B6", "#32C5FF", "#0091FF", "#6236FF", "#B620E0", "#2024E0")) {
                    colors.add(Color.parseColor(color));
                }
                // 加载成功后回到主线程更新UI
                runOnUiThread(() -> applyLists(typefaces, colors));
            }

            // Both palettes receive the same list. The brush color and textColor start at index 1,
            // the first real color.
            private void applyLists(ArrayList<Typeface> typefaces, ArrayList<Integer> colors) {
                typefaceAdapter.setNewInstance(typefaces);
                textColorAdapter.setNewInstance(colors);
                graffitiColorAdapter.setNewInstance(colors);
                graffiti_view.setColor(colors.get(1));
                textColor = colors.get(1);
            }

            private void showLoadError() {
                Toast.makeText(context, "字体加载失败", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    /**
     * Hides the panel unless a save is pending. When d() reports pending strokes, it asks whether
     * to apply them; otherwise it simply hides the drawing layer.
     */
    private void finishGraffiti() {
        if (!saveRequested) {
            cl_graffiti.setVisibility(View.GONE);
        }
        if (graffiti_view.d()) {
            showConfirmDialog("是否应用当前涂鸦？",
                    () -> {
                        graffiti_view.e();
                        graffiti_view.setVisibility(View.GONE);
                        checkStoragePermission();
                    },
                    () -> {
                        // Applying merges getPaintBit() onto the current image before e() is
                        // called. Discarding calls only e().
                        applyBitmap(BitmapUtils.mergeBitmap(magic_image.getBitmap(), graffiti_view.getPaintBit()));
                        graffiti_view.e();
                        graffiti_view.setVisibility(View.GONE);
                        checkStoragePermission();
                    });
        } else {
            graffiti_view.setVisibility(View.GONE);
            checkStoragePermission();
        }
    }

    /**
     * When s() is false it asks whether to apply or clear the overlay; when s() is true it goes
     * straight to the pending-save check.
     */
    private void finishOverlying() {
        if (!saveRequested) {
            cl_overlying.setVisibility(View.GONE);
        }
        if (!sticker_view.s()) {
            showConfirmDialog("是否应用当前叠加？",
                    this::clearOverlying,
                    this::applyOverlying);
        } else {
            checkStoragePermission();
        }
    }

    /**
     * Mirrors finishOverlying for the text tab: the same s() test, with the text apply and clear
     * paths.
     */
    private void finishText() {
        if (!saveRequested) {
            cl_text.setVisibility(View.GONE);
        }
        if (!sticker_view.s()) {
            showConfirmDialog("是否应用当前文字？",
                    this::clearText,
                    this::applyText);
        } else {
            checkStoragePermission();
        }
    }

    /**
     * A position outside 0 to 2, such as -1 from getSelectedTabPosition when no tab is selected,
     * does nothing, so no permission request follows.
     */
    private void finishTab(int position) {
        switch (position) {
            case 0:
                finishText();
                break;
            case 1:
                finishOverlying();
                break;
            case 2:
                finishGraffiti();
                break;
        }


    }

    /**
     * Used for merged results. Unlike showBitmap, it leaves fl_picture's size as it is.
     */
    private void applyBitmap(Bitmap bitmap) {
        magic_image.setImageBitmap(bitmap);
        magic_image.e();

        updateMosaicAndCrop(bitmap);
    }

    /**
     * Sizes fl_picture to fit the container while keeping the bitmap's aspect ratio, then shows
     * the bitmap.
     */
    private void showBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        ViewGroup.LayoutParams viewLP = fl_picture.getLayoutParams();
        float bitmapPWRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float containerPWRatio = (float) fl_picture_container.getWidth() / fl_picture_container.getHeight();

        // The wider shape fills the container's width. For example, a 1000x500 bitmap (ratio 2.0)
        // in a 1080x1920 container (ratio 0.5625) becomes 1080x540, while a 600x1300 bitmap (ratio
        // about 0.4615) becomes 886x1920.
        if (bitmapPWRatio > containerPWRatio) {
            viewLP.width = fl_picture_container.getWidth();
            viewLP.height = (int) (fl_picture_container.getWidth() / bitmapPWRatio);
        } else {
            viewLP.width = (int) (fl_picture_container.getHeight() * bitmapPWRatio);
            viewLP.height = fl_picture_container.getHeight();
        }

        // getLayoutParams returns the same object as viewLP, so the centering gravity set here is
        // part of the params applied below.
        FrameLayout.LayoutParams flLP = (FrameLayout.LayoutParams) fl_picture.getLayoutParams();
        flLP.gravity = Gravity.CENTER;

        fl_picture.setLayoutParams(viewLP);

        magic_image.setImageBitmap(bitmap);
        magic_image.e();

        updateMosaicAndCrop(bitmap);
    }

    private void showAddTextDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("添加文字");
        builder.setPlaceholder("请输入文字");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                String text = builder.getEditText().getText().toString();
                // An empty entry shows a toast and leaves the dialog open. Only non-empty text
                // dismisses it and adds a sticker.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(activity, "请输入文字", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // The new sticker takes the current textColor, the selected typeface and an
                    // alpha of 255 minus the text alpha slider's progress.
                    com.zero.magicshow.stickers.d_2.a(sticker_view, text, textColor, typefaceAdapter.getSelectedItem(), 255 - seek_bar_text_alpha.getProgress());
                }
            }
        });
        builder.show();
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so one of the two buttons
     * must run. Each finish path depends on one of its callbacks to reach checkStoragePermission.
     */
    private void showConfirmDialog(String message, Runnable cancelCallback, Runnable okCallback) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(message);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.run();
                }
            }
        });
        builder.addAction("应用", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                if (okCallback != null) {
                    okCallback.run();
                }
            }
        });
        builder.show();
    }

    /**
     * p() is called before the new bitmap is set. The crop view is given the same bitmap, so later
     * mosaic or crop edits start from the merged image.
     */
    private void updateMosaicAndCrop(Bitmap bitmap) {
        mosaic_view.p();
        mosaic_view.setImageBitmap(bitmap);

        crop_view.setImageBitmap(bitmap);
    }

    private void setTextColor(int textColor) {
        this.textColor = textColor;

        c_2 currentSticker = sticker_view.getCurrentSticker();
        if (currentSticker instanceof e_2) {
            e_2 sticker = (e_2) currentSticker;
            sticker.I(this.textColor);
            sticker_view.invalidate();
        }
    }
}
