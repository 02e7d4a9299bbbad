package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaojilu.rijiben.R;

import java.util.List;

import tai.mengzhu.circle.entity.PictureOverlingModel;

public class PictureOverlayAdapter extends g.d.a.c.a.a<PictureOverlingModel, BaseViewHolder> {


    public PictureOverlayAdapter() {
        super(R.layout.item_picture_overlying);
    }

    @Override
    protected void j(BaseViewHolder helper, PictureOverlingModel item) {
        ImageView ivItem = helper.getView(R.id.iv_item);
        b.u(q()).u(item.getPicture()).x0(ivItem);
    }

    /**
     * Compares stickers by reference, not equals, and removes only the first matching model; an
     * unknown sticker changes nothing.
     */
    public void removeSticker(com.zero.magicshow.stickers.b sticker){
        List<PictureOverlingModel> list = r();
        for (PictureOverlingModel model:list){
            if(model.getSticker() == sticker){
                N(model);
                // Breaking here leaves any later model holding the same sticker in the list.
                break;
            }
        }
    }


}
