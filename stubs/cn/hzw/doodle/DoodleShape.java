/*
 * Stand-in for the doodle library's DoodleShape (cn.hzw.doodle, not served): free-hand strokes.
 */
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
