package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A danmu: itemType 1 is text (wenzi), 2 a picture (image, a drawable resource), 3 both.
 */
public class DataModel extends LitePalSupport {
    public long id;
    public int itemType;
    public String wenzi;
    public int image;
}
