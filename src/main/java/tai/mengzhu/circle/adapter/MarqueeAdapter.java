/*
 * Adapter for a looping strip of DataModel entries in three row kinds: text only, image only, and
 * text with image. getItemCount reports a huge count, and each position is mapped back onto the
 * list with position % size, so the strip seems endless. Each item's itemType picks an
 * ItemRenderer from renderers, which both inflates the row and fills it. Unknown types fall back
 * to the text renderer. Clicks report the real list index and the item to the OnItemClickListener.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.mengzhu.circle.entity.DataModel;

/**
 * 跑马灯适配器（支持三种 Item 类型：纯文字、纯图片、文字+图片）
 */
public class MarqueeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter's own list. The constructor and updateItems copy entries into it, so later
     * changes to the caller's list are not seen.
     */
    private List<DataModel> items = new ArrayList<>();
    private final Context context;
    private OnItemClickListener listener;

    // 渲染器（根据 itemType 分流）
    private interface ItemRenderer {
        @NonNull
        RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

        /**
         * position is the real index into items, not the adapter position.
         */
        void render(@NonNull RecyclerView.ViewHolder holder, @NonNull DataModel item, int position);
    }


    // 缓存渲染器
    private final Map<Integer, ItemRenderer> renderers = new HashMap<>();

    public MarqueeAdapter(Context context, List<DataModel> data) {
        this.context = context;
        // Stable ids must be turned on before the adapter is attached to a RecyclerView, which is
        // why this happens in the constructor.
        setHasStableIds(true);
        // Registered before any items, so keys 1 to 3 always exist when types are looked up.
        registerRenderers();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
    }

    private void registerRenderers() {
        renderers.put(1, new TextItemRenderer());
        renderers.put(2, new ImageItemRenderer());
        renderers.put(3, new TextImageItemRenderer());
    }

    @Override
    public long getItemId(int position) {
        if (items.isEmpty()) return position;
        // The id belongs to the real entry. With 3 items, positions 1, 4 and 7 all return the id
        // of items.get(1).
        int realPos = position % items.size();
        return items.get(realPos).id;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) return 1;
        DataModel item = items.get(position % items.size());
        // An itemType with no renderer, such as 0 or 4, is reported as 1, so that entry is drawn
        // as text.
        return renderers.containsKey(item.itemType) ? item.itemType : 1;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. Otherwise the count is Integer.MAX_VALUE / 2, which is
        // 1073741823, and position % size maps every position back into range.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE / 2;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DataModel> newItems) {
        updateItems(newItems);
    }

    /**
     * A null list counts as empty. Every row repeats the list, so a change to it reaches every
     * position: the whole strip is rebound, not the positions of a diff.
     */
    public void updateItems(List<DataModel> newItems) {
        if (newItems == null) newItems = new ArrayList<>();
        // Clearing and refilling keeps the same list object that the bind methods read from.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fallback to renderer 1 matches getItemViewType, so every view type gets a holder.
        ItemRenderer renderer = renderers.getOrDefault(viewType, renderers.get(1));
        return renderer.createViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind that arrives after the list has been emptied, where position % 0
        // would throw.
        if (items.isEmpty()) return;
        int realPos = position % items.size();
        DataModel item = items.get(realPos);
        // The type is worked out again from the position, so it picks the same renderer that
        // created this holder.
        int viewType = getItemViewType(position);
        ItemRenderer renderer = renderers.getOrDefault(viewType, renderers.get(1));
        renderer.render(holder, item, realPos);

        // Set on every bind because a recycled row now shows a different entry. It captures
        // realPos, so with 3 items a tap on position 7 reports index 1.
        holder.itemView.setOnClickListener(v -> notifyItemClicked(realPos, item, v));
    }

    private void notifyItemClicked(int position, DataModel item, View v) {
        if (listener != null) listener.onItemClick(position, item);
    }

    static class TextImageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        public TextImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_text_image);
            imageView = itemView.findViewById(R.id.iv_image_text);
            // A missing view id throws here, when the row is created, instead of failing later
            // while binding.
            if (titleView == null) {
                throw new IllegalArgumentException("item_marquee_text_image.xml 中未找到 ID 为 tv_text_image 的 TextView");
            }
            if (imageView == null) {
                throw new IllegalArgumentException("item_marquee_text_image.xml 中未找到 ID 为 iv_image_text 的 ImageView");
            }
        }
    }

    /* ---------------------- ViewHolder 类 ---------------------- */

    // 1. 纯文字 ViewHolder
    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // 空值检查（防呆）
            textView = itemView.findViewById(R.id.tv_text);
            if (textView == null) {
                throw new IllegalArgumentException("item_marquee_text.xml 中未找到 ID 为 tv_text 的 TextView");
            }

        }
    }

    // 2. 纯图片 ViewHolder
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            if (imageView == null) {
                throw new IllegalArgumentException("item_marquee_image.xml 中未找到 ID 为 iv_image 的 ImageView");
            }


        }
    }

    /* ---------------------- 渲染器实现 ---------------------- */

    // 文字渲染器
    private class TextItemRenderer implements ItemRenderer {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_marquee_text, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public void render(@NonNull RecyclerView.ViewHolder holder, @NonNull DataModel item, int position) {
            if (!(holder instanceof TextViewHolder)) return;
            TextViewHolder textHolder = (TextViewHolder) holder;
            // The text is trimmed. When it is null or only spaces, the fallback from
            // buildDefaultText is shown.
            textHolder.textView.setText(item.wenzi != null && !item.wenzi.trim().isEmpty() ? item.wenzi.trim() : buildDefaultText(item));
        }
    }

    // 图片渲染器
    private class ImageItemRenderer implements ItemRenderer {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_marquee_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void render(@NonNull RecyclerView.ViewHolder holder, @NonNull DataModel item, int position) {
            if (!(holder instanceof ImageViewHolder)) return;
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // A resource id that fails isValidResource is replaced by app_bg before loading.
            // app_bg is also the placeholder and the error image.
            int imageRes = isValidResource(item.image) ? item.image : R.mipmap.app_bg;
            Glide.with(context)
                    .load(imageRes)
                    .placeholder(R.mipmap.app_bg)
                    .error(R.mipmap.app_bg)
                    .centerCrop()
                    .into(imageHolder.imageView);

            // Image rows also get a listener on the image view itself, which reports the same
            // index and item as the row listener.
            imageHolder.imageView.setOnClickListener(v -> notifyClicked(position, item, v));
        }

        private void notifyClicked(int position, DataModel item, View v) {
            if (listener != null) listener.onItemClick(position, item);
        }
    }

    // 文字+图片渲染器
    private class TextImageItemRenderer implements ItemRenderer {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_marquee_text_image, parent, false);
            return new TextImageViewHolder(view);
        }

        @Override
        public void render(@NonNull RecyclerView.ViewHolder holder, @NonNull DataModel item, int position) {
            if (!(holder instanceof TextImageViewHolder)) return;
            TextImageViewHolder textImageHolder = (TextImageViewHolder) holder;

            // 设置文字
            textImageHolder.titleView.setText(item.wenzi != null && !item.wenzi.trim().isEmpty()
                    ? item.wenzi.trim()
                    : buildDefaultText(item));

            // 设置图片
            int imageRes = isValidResource(item.image) ? item.image : R.mipmap.app_bg;
            Glide.with(context)
                    .load(imageRes)
                    .placeholder(R.mipmap.app_bg)
                    .error(R.mipmap.app_bg)
                    .centerCrop()
                    .into(textImageHolder.imageView);
        }
    }

    /* ---------------------- 工具方法 ---------------------- */

    // 构建默认文字（空文字时使用）
    private String buildDefaultText(DataModel item) {
        // Only the last three digits of the id are used, so id 12345 gives the suffix 345.
        return "跑马灯通知_" + (item.id % 1000);
    }

    // 验证图片资源有效性
    private boolean isValidResource(@DrawableRes int resId) {
        if (resId == Resources.ID_NULL) return false;
        try {
            // An id that does not resolve makes getDrawable throw; the exception is caught and the
            // id counts as invalid. The drawable is loaded only for this check.
            return context.getResources().getDrawable(resId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /* ---------------------- 接口 ---------------------- */
    public interface OnItemClickListener {
        void onItemClick(int position, DataModel item);
    }
}
