/*
 * LitePal row of a long id, six String columns and an int addImg.
 */
package tai.mengzhu.circle.entity;

import com.xiaojilu.rijiben.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class SzbModel extends LitePalSupport {
    public long id;
    public String date;
    public String week;
    public String day;
    public String title;
    public String img;
    public String month;
    public int addImg;

    public SzbModel() {
    }

    public SzbModel(int i) {
        addImg = i;
    }

    /**
     * Returns a fresh one-item list whose entry has only addImg set, to the szb_add_img mipmap id.
     */
    public static List<SzbModel> getData() {
        List<SzbModel> list = new ArrayList<>();
        list.add(new SzbModel(R.mipmap.szb_add_img));
        return list;
    }
}
