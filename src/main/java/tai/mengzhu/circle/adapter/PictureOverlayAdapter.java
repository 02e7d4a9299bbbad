/*
 * Shows one row per PictureOverlingModel, with its picture loaded by Glide. removeSticker drops
 * the row whose sticker is a given object.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import java.util.List;

import tai.mengzhu.circle.entity.PictureOverlingModel;

public class PictureOverlayAdapter extends BaseQuickAdapter<PictureOverlingModel, BaseViewHolder> {


    public PictureOverlayAdapter() {
        super(R.layout.item_picture_overlying);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureOverlingModel item) {
        ImageView ivItem = helper.getView(R.id.iv_item);
        Glide.with(getContext()).load(item.getPicture()).into(ivItem);
    }

    public void removeSticker(com.zero.magicshow.stickers.b sticker){
        List<PictureOverlingModel> list = getData();
        for (PictureOverlingModel model:list){
            // Compared by reference, so only the exact instance passed in matches.
            if(model.getSticker() == sticker){
                remove(model);
                // Stopping after the first removal removes only one match. It also keeps the
                // for-each loop from going on over a changed list, which would throw
                // ConcurrentModificationException. If nothing matches, the list is unchanged.
                break;
            }
        }
    }


}
