/*
 * Stand-in for the doodle library's IDoodleItem (cn.hzw.doodle, not served, called here as
 * cn.hzw.doodle.t.c_2): one thing drawn on the canvas.
 */
package cn.hzw.doodle.t;

import android.graphics.Canvas;

public interface c_2 {
    void draw(Canvas canvas);
}
