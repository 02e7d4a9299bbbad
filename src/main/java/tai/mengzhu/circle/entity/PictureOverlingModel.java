/*
 * Holds a b sticker and a picture string in final fields, set once by the constructor and read
 * back through getters.
 */
package tai.mengzhu.circle.entity;

import com.zero.magicshow.stickers.b;

public final class PictureOverlingModel {

    private final b sticker;
    private final String picture;

    public PictureOverlingModel(b sticker, String picture) {
        this.sticker = sticker;
        this.picture = picture;
    }

    public final String getPicture() {
        return picture;
    }

    public final b getSticker() {
        return sticker;
    }
}
