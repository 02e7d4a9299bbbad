/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package tai.mengzhu.circle.entity;

public class TiXingEvent {
}
