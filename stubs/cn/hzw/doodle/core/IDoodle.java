/*
 * Stand-in for the doodle library's IDoodle (cn.hzw.doodle, not served): the canvas as its
 * listeners see it.
 */
package cn.hzw.doodle.core;

public interface IDoodle {
    float getSize();
}
