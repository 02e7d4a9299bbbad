/*
 * Stand-in for the doodle library's IDoodlePen (cn.hzw.doodle, not served, called here as
 * cn.hzw.doodle.t.e_2).
 */
package cn.hzw.doodle.t;

public interface e_2 {
}
