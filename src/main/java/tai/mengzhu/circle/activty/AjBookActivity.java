/*
 * Runs a drag-and-drop matching game: four small item images in a horizontal list are dragged onto
 * four slot ImageViews, and a drop only counts when the slot index carried in the drag text equals
 * the index of the slot it lands on. init sets up the top bar, fills the list from remainingIds,
 * resets the slot and ground views, then gives each slot a drag listener. handleDrag refuses drags
 * without MIME_TYPE and hands drops to handleDrop. handleDrop parses the text made by
 * buildClipData, records the slot in placedSlots and removes the item from remainingIds. The
 * screen finishes once all four slots are filled.
 */
package tai.mengzhu.circle.activty;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.DragImageAdapter;

public class AjBookActivity extends BaseActivity {

    //封装常量
    private static final String TAG = "pwc";

    /**
     * Slots answer only drags whose ClipDescription lists this type; buildClipData puts it on
     * every ClipData it makes, so other drags are refused as soon as they start.
     */
    private static final String MIME_TYPE = "text/vnd.ajs.drag";

    /**
     * Slot order used by resetViews and setupDropTargets; its length, 4, is the number of
     * placements checkAllMatched waits for.
     */
    private static final int[] slotIds = {
            R.id.img1, R.id.img2, R.id.img3, R.id.img4
    };

    /**
     * Initial list items, in display order; their count also sizes the RecyclerView's view cache.
     */
    private static final Integer[] smallImageResIds = {
            R.mipmap.ajs_small_img1, R.mipmap.ajs_small_img2,
            R.mipmap.ajs_small_img3, R.mipmap.ajs_small_img4
    };

    //小图ID→编号映射
    public static final Map<Integer, Integer> smallImageIds = new HashMap<Integer, Integer>() {{
        // Resource id to the number shown in showItemHint's toast, so ajs_small_img3 gives a hint
        // naming item 3; ids not in the map show no toast.
        put(R.mipmap.ajs_small_img1, 1);
        put(R.mipmap.ajs_small_img2, 2);
        put(R.mipmap.ajs_small_img3, 3);
        put(R.mipmap.ajs_small_img4, 4);
    }};

    //插槽顺序与索引映射
    private static final Map<Integer, Integer> slotIndexById = new HashMap<Integer, Integer>() {{
        // Slot view id to its 1-based index; a drop matches only when the first number in the drag
        // text equals this index, so img2 accepts only text starting with "2,".
        put(R.id.img1, 1);
        put(R.id.img2, 2);
        put(R.id.img3, 3);
        put(R.id.img4, 4);
    }};

    static {
        // 背景位→大图映射，创建后未保存
        new HashMap<Integer, Integer>() {{
            put(R.id.ground1, R.mipmap.ajs_big_img1);
            put(R.id.ground2, R.mipmap.ajs_big_img2);
            put(R.id.ground3, R.mipmap.ajs_big_img3);
            put(R.id.ground4, R.mipmap.ajs_big_img4);
        }};
    }

    private DragImageAdapter adapter;
    /**
     * Small images not yet placed, in list order; removeItem notifies the adapter at the same
     * positions, so this order has to stay in step with what the adapter shows.
     */
    private final List<Integer> remainingIds = new ArrayList<>();
    /**
     * Slot index to the resource id placed there; a key here keeps that slot visible when later
     * drags end, and four keys end the game.
     */
    private final Map<Integer, Integer> placedSlots = new HashMap<>();

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ground1)
    ImageView ground1;
    @BindView(R.id.ground2)
    ImageView ground2;
    @BindView(R.id.ground3)
    ImageView ground3;
    @BindView(R.id.ground4)
    ImageView ground4;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.layout)
    QMUIWindowInsetLayout2 layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aj_book;
    }

    @Override
    protected void init() {
        initTopBar();
        initRecycler();
        // Every slot is made visible and every ground view hidden with its scale reset before the
        // drag listeners are attached.
        resetViews();
        setupDropTargets();
    }

    //初始化顶部标题栏
    private void initTopBar() {
        topbar.setTitle("把所有物品都摆放好");
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
    }

    private void initRecycler() {
        // A failure here is logged and init goes on to reset the views and set up the slots.
        try {
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv.setHasFixedSize(true);
            // Cache size equals the item count, 4, so no item view is dropped from the cache.
            rv.setItemViewCacheSize(smallImageResIds.length);

            adapter = new DragImageAdapter();
            rv.setAdapter(adapter);
            // addAll copies the four ids into the mutable list that removeItem later shrinks.
            remainingIds.addAll(Arrays.asList(smallImageResIds));
            adapter.setNewInstance(remainingIds);
            // The adapter's drag callback gives a resource id, which showItemHint turns into a
            // numbered hint.
            adapter.setDragListener(this::showItemHint);
        } catch (Exception e) {
            Log.e(TAG, "RecyclerView初始化异常", e);
        }
    }

    // 返回按钮点击事件
    private void onBackClick(View view) {
        finish(); // 关闭当前页面
    }

    private void resetViews() {
        for (int id : slotIds) {
            ImageView img = findViewById(id);
            if (img != null) {
                img.setVisibility(View.VISIBLE);
                img.setClickable(true);
                img.setFocusable(true);
            }
        }
        for (int id : groundIds) {
            ImageView bg = findViewById(id);
            if (bg != null) {
                bg.setVisibility(View.GONE);
                bg.setClickable(true);
                bg.setFocusable(true);
                bg.setScaleX(1.0f);
                bg.setScaleY(1.0f);
            }
        }
    }

    /**
     * Ground views that resetViews hides and rescales; as an instance field it is assigned at
     * construction, before init runs, even though it is declared below resetViews.
     */
    private int[] groundIds = {
            R.id.ground1, R.id.ground2, R.id.ground3, R.id.ground4
    };

    /**
     * Gives each slot its own listener closing over its index and its own one-element dropAccepted
     * flag, so the DROP and later ENDED events of one drag on that slot share the flag.
     */
    private void setupDropTargets() {
        for (int id : slotIds) {
            ImageView target = findViewById(id);
            if (target == null) continue;

            target.setClickable(true);
            target.setFocusable(true);
            target.setFocusableInTouchMode(true);

            // getOrDefault is a Map default method from API 24; all four slot ids are in the map,
            // so the -1 skip only guards a slot id missing from it.
            int index = slotIndexById.getOrDefault(id, -1);
            if (index == -1) continue;

            // A one-element array because lambda captures must be effectively final, yet
            // handleDrag has to change the flag.
            boolean[] dropAccepted = {false};
            target.setOnDragListener((v, event) -> handleDrag(dropAccepted, index, v, event));
        }
    }

    /**
     * Works per slot: index is that slot's 1-based number and dropAccepted its flag, set on DROP
     * and read on ENDED of the same drag.
     */
    private boolean handleDrag(boolean[] dropAccepted, int index, View v, DragEvent event) {
        ClipDescription description = event.getClipDescription();
        // Returning false for other drags, including on ACTION_DRAG_STARTED, means this slot
        // receives no further events for that drag. ACTION_DRAG_ENDED carries no description; it
        // only reaches slots that took this drag.
        if (event.getAction() != DragEvent.ACTION_DRAG_ENDED) {
            if (description == null) return false;
            if (!description.hasMimeType(MIME_TYPE)) return false;
        }

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Cleared at the start of each drag so a match from an earlier drag does not stop
                // this slot being hidden when this drag ends.
                dropAccepted[0] = false;
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                // A slot hidden by an earlier drag sits at alpha 0; entering it shows it at 0.8.
                v.setVisibility(View.VISIBLE);
                v.setAlpha(0.8f);
                v.setScaleX(1.0f);
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                v.setScaleX(1.0f);
                return true;

            case DragEvent.ACTION_DROP:
                v.setAlpha(0.8f);
                v.setScaleX(1.0f);
                // Returns true even on a mismatch, so the drop counts as handled; whether it
                // matched is kept in dropAccepted for ENDED.
                dropAccepted[0] = handleDrop((ImageView) v, event, index);
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // Hides the slot again unless this drag placed an item or the slot was filled
                // earlier. It stays VISIBLE but transparent: a GONE slot gets no later drag.
                if (!dropAccepted[0] && !placedSlots.containsKey(index)) {
                    v.setAlpha(0f);
                }
                // Runs in each slot that took the drag, so up to four times per drag; it sets the
                // dragged view to fixed values, so repeats change nothing.
                restoreDragView(event);
                return true;

            default:
                return false;
        }
    }

    // 解析数据并校验
    private boolean handleDrop(ImageView targetSlot, DragEvent event, int index) {
        // 获取拖拽数据
        ClipData clipData = event.getClipData();
        // No data or no items: the drop fails with a log entry and no toast.
        if (clipData == null || clipData.getItemCount() == 0) {
            Log.e(TAG, "拖拽数据为空");
            return false;
        }

        try {
            // 校验并解析数据格式
            String dragData = clipData.getItemAt(0).getText().toString().trim();
            // Expects "index,resId" as built by buildClipData; "2,12345" splits into two parts,
            // while text with more or fewer commas is refused.
            String[] dataParts = dragData.split(",");
            if (dataParts.length != 2) {
                Log.e(TAG, "拖拽数据格式错误：" + dragData);
                showToast("数据异常，请重试～");
                return false;
            }

            // Non-numeric parts throw NumberFormatException, caught below with the same toast as a
            // bad format.
            int draggedSlotId = Integer.parseInt(dataParts[0]);
            int smallImgResId = Integer.parseInt(dataParts[1]);

            // 校验匹配性
            if (draggedSlotId == index) {
                // 匹配成功：更新UI状态
                targetSlot.setImageResource(smallImgResId);
                // Alpha 1 undoes the alpha 0 a failed drag leaves, and a filled slot stops being
                // clickable.
                targetSlot.setAlpha(1.0f);
                targetSlot.setVisibility(View.VISIBLE);
                targetSlot.setClickable(false);
                // Recorded before checkAllMatched so the size check counts this slot; putting the
                // same index again leaves the size unchanged.
                placedSlots.put(index, smallImgResId);
                removeItem(smallImgResId);
                checkAllMatched();
                showToast("匹配成功！");
                return true;
            } else {
                // 位置错误：提示用户
                showToast("放错啦！再找找～");
                return false;
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "解析拖拽数据失败", e);
            showToast("数据异常，请重试～");
            return false;
        }
    }

    private void showItemHint(int resId) {
        // Unknown ids map to -1 and give no toast.
        int num = smallImageIds.getOrDefault(resId, -1);
        if (num != -1) showToast("寻找物品" + num + "的位置～");
    }

    private void removeItem(int resId) {
        // pos is a primitive int, so remove(pos) deletes by position; passing resId itself would
        // also pick remove(int) and treat the id as an index.
        int pos = remainingIds.indexOf(resId);
        if (pos != -1) {
            remainingIds.remove(pos);
            adapter.notifyItemRemoved(pos);
            // Rebinds the items from pos onward so they pick up their new positions.
            adapter.notifyItemRangeChanged(pos, remainingIds.size());
        }
    }

    private void checkAllMatched() {
        // The screen closes 2000 ms after the toast, posted on the main thread.
        if (placedSlots.size() == slotIds.length) {
            // Reached only when four distinct slot indices are in placedSlots, which only matching
            // drops add.
            showLongToast("恭喜！所有物品都放对位置啦～");
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 2000);
        }
    }

    /**
     * Text for a drag: buildClipData(3, 12345) gives "3,12345" as both label and item, typed with
     * MIME_TYPE so slots accept it and handleDrop can parse it.
     */
    public static ClipData buildClipData(int slotIndex, int smallImgResId) {
        String dragData = slotIndex + "," + smallImgResId;
        return new ClipData(dragData, new String[]{MIME_TYPE}, new ClipData.Item(dragData));
    }

    private void restoreDragView(DragEvent event) {
        // Local state is taken to be the dragged View; null means there is nothing to restore.
        View dragView = (View) event.getLocalState();
        if (dragView == null) return;

        // Start coordinates are stored as Float tags; if either is missing or of another type the
        // position is left alone, but alpha, scale and clickability are still reset.
        Object xTag = dragView.getTag(R.id.tag_init_x);
        Object yTag = dragView.getTag(R.id.tag_init_y);
        if (xTag instanceof Float && yTag instanceof Float) {
            dragView.setX((float) xTag);
            dragView.setY((float) yTag);
        }

        dragView.setAlpha(1.0f);
        dragView.setScaleX(1.0f);
        dragView.setScaleY(1.0f);
        dragView.setClickable(true);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
