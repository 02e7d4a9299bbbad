/*
 * Stand-in for the doodle library's DoodleColor (cn.hzw.doodle, not served): a plain colour.
 */
package cn.hzw.doodle;

public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
