/*
 * Stand-in for XPopup's PopupAnimation (not served, called here as g.h.b.h.b).
 */
package g.h.b.h;

public enum b {
    TranslateFromBottom
}
