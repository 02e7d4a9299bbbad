/*
 * Stand-in for the doodle library's IDoodleSelectableItem (cn.hzw.doodle, not served, called
 * here as cn.hzw.doodle.t.f_2): an item that can be selected and resized.
 */
package cn.hzw.doodle.t;

public interface f_2 extends c_2 {
    void setSize(float size);
}
