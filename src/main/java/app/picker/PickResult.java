package app.picker;

import java.util.List;

import app.picker.model.MediaModel;

/**
 * What the picker hands back: the picked media, none when the screen was left without a pick.
 */
public class PickResult {
    private final List<MediaModel> items;

    public PickResult(List<MediaModel> items) {
        this.items = items;
    }

    /** Whether something was picked. */
    public boolean isPicked() {
        return items != null && !items.isEmpty();
    }

    /** The path of the first picked file, null when nothing was picked. */
    public String getPath() {
        return isPicked() ? items.get(0).getPath() : null;
    }
}
