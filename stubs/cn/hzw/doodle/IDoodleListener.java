/*
 * Stand-in for the doodle library's IDoodleListener (cn.hzw.doodle, not served).
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** The picture and its strokes, rendered at the picture's size. */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** The canvas is laid out and ready to draw on. */
    void onReady(IDoodle doodle);
}
