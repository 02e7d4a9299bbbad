/*
 * Banner adapter whose data are drawable resource ids. Each page inflates banner_image_title, and
 * Glide loads that page's id into the holder's image view.
 */
package tai.mengzhu.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xiaojilu.rijiben.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<Integer, BannerImageAdapter.BannerViewHolder> {
    public BannerImageAdapter(List<Integer> mDatas) {
        //设置数据，也可以调用banner提供的方法
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner attaches the page itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * The memory cache is skipped, so every bind goes through Glide's disk cache or decodes the
     * image again. DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
     */
    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        //根据数据对应获取图片
        Glide.with(holder.itemView).load(data)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // The image view is looked up once per holder and reused on every rebind.
            imageView = view.findViewById(R.id.image);
        }
    }

}
