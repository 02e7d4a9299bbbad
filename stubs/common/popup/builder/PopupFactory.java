/*
 * Stand-in for the popup builder (common.popup.builder, not served): settings handed to a popup
 * before it is shown.
 */
package common.popup.builder;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupFactory {
    private PopupFactory() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnOutsideTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a touch outside the popup dismisses it; it does unless set false. */
        public Builder setDismissOnOutsideTouch(Boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        public BasePopupView attach(BasePopupView popup) {
            popup.setDismissOnTouchOutside(dismissOnOutsideTouch);
            return popup;
        }
    }
}
