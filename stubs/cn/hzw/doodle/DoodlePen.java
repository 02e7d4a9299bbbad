/*
 * Stand-in for the doodle library's DoodlePen (cn.hzw.doodle, not served): the brush paints in
 * the colour set, the eraser paints the picture back.
 */
package cn.hzw.doodle;

public enum DoodlePen implements cn.hzw.doodle.t.e_2 {
    BRUSH, ERASER
}
