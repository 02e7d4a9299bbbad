/*
 * Shows small drawable images that start a drag-and-drop on a long press and only show a hint on a
 * plain tap. On a long press the image's index is looked up in resourceIndexMap and the clip is
 * built through AjBookActivity.buildClipData. The drag then starts, and the optional
 * OnDragStartListener is told last.
 */
package tai.mengzhu.circle.adapter;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import java.util.HashMap;
import java.util.Map;

import tai.mengzhu.circle.activty.AjBookActivity;

public class DragImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * 图片拖动开始监听器
     */
    public interface OnDragStartListener {
        void onDragStarted(int resId);
    }

    private OnDragStartListener dragListener;
    /**
     * Only these four resources can be dragged, with indexes 1 to 4. Any other resource id gets
     * -1, and no drag starts.
     */
    private final Map<Integer, Integer> resourceIndexMap = new HashMap<Integer, Integer>() {{
        put(R.mipmap.ajs_small_img1, 1);
        put(R.mipmap.ajs_small_img2, 2);
        put(R.mipmap.ajs_small_img3, 3);
        put(R.mipmap.ajs_small_img4, 4);
    }};

    public DragImageAdapter() {
        super(R.layout.item_ajs_book);
    }

    /**
     * 长按开始拖动
     */
    private boolean startImageDrag(int resid, ImageView imageView,View view) {
        // 重要：记录初始坐标
        view.setTag(R.id.tag_init_x, view.getX());
        // The position is stored before the resource check, so it is saved even when the drag is
        // then refused.
        view.setTag(R.id.tag_init_y, view.getY());

        int indexOfResId = resourceIndexMap.getOrDefault(resid, -1);

        // Returning false leaves the long press unconsumed, so lifting the finger can still count
        // as a click and show the hint.
        if (indexOfResId == -1) return false;

        ClipData data = AjBookActivity.buildClipData(indexOfResId, resid);
        // The shadow is drawn from the small image, and the image itself is set to 70% opacity
        // while the shadow is drawn.
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView) {
            @Override
            public void onDrawShadow(Canvas canvas) {
                imageView.setAlpha(0.7f);
                super.onDrawShadow(canvas);
            }
        };

        // startDragAndDrop exists from API 24. Older versions use startDrag with the same clip,
        // the same shadow, the pressed view as local state and no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(data, shadowBuilder, view, 0);
        } else {
            view.startDrag(data, shadowBuilder, view, 0);
        }

        if (dragListener != null) {
            dragListener.onDragStarted(resid);
        }
        return true;
    }

    /**
     * 普通点击提示
     */
    private void onImageClicked(View view) {
        if (getContext() != null) {
            Toast.makeText(getContext(), "长按拖动到对应的大图位置", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindImageListeners(ImageView view,int res) {
        view.setOnLongClickListener(v -> startImageDrag(res,view, v));
        // Returning true for ACTION_DRAG_STARTED keeps this image receiving the drag's later
        // events. Every image bound here dims to half opacity during any drag and gets full
        // opacity and scale back at ACTION_DRAG_ENDED. ACTION_DROP returns false, so these images
        // do not take the drop.
        view.setOnDragListener((v, event) -> {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    v.setAlpha(0.5f);
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    return true;
                case DragEvent.ACTION_DROP:
                    return false;
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setAlpha(1f);
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    return true;
            }
            return false;
        });

        view.setOnClickListener(v -> onImageClicked(v));
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ImageView imageView = holder.findView(R.id.img);
        imageView.setImageResource(item);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        bindImageListeners(imageView,item);
    }

    public void setDragListener(OnDragStartListener listener) {
        this.dragListener = listener;
    }
}
