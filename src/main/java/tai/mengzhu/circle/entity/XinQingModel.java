/*
 * Pairs a title string with a mipmap drawable id; getData supplies a fixed set of eight.
 */
package tai.mengzhu.circle.entity;

import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.List;

public class XinQingModel {
    public String title;
    public int img;

    public XinQingModel(String title, int img) {
        this.title = title;
        this.img = img;
    }

    /**
     * Builds a new list each call, so callers may edit their copy; order is fixed, title n paired
     * with pq_imgn, so an index always names the same entry.
     */
    public static List<XinQingModel> getData() {
        List<XinQingModel> list = new ArrayList<>();
        list.add(new XinQingModel("开心", R.mipmap.pq_img1));
        list.add(new XinQingModel("烦恼", R.mipmap.pq_img2));
        list.add(new XinQingModel("委屈", R.mipmap.pq_img3));
        list.add(new XinQingModel("难过", R.mipmap.pq_img4));
        list.add(new XinQingModel("甜蜜", R.mipmap.pq_img5));
        list.add(new XinQingModel("惊讶", R.mipmap.pq_img6));
        list.add(new XinQingModel("得意", R.mipmap.pq_img7));
        list.add(new XinQingModel("迷茫", R.mipmap.pq_img8));
        return list;
    }
}
