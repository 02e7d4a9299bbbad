/*
 * Stand-in for the swipe list helper (common.swipe.touch, not served): dragging a row's
 * foreground sideways reveals the options behind it; a tap on an option reports it with the
 * row's position; a touch anywhere else closes the open row.
 */
package common.swipe.touch;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeTouchListener implements RecyclerView.OnItemTouchListener, ActivityTouchListener {

    public interface OptionClickListener {
        void onOptionClicked(int id, int position);
    }

    /** An activity that passes its touches on. */
    public interface ActivityTouchHost {
        void setActivityTouchListener(ActivityTouchListener listener);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private int[] optionIds = new int[0];
    private int foregroundId;
    private OptionClickListener listener;
    private View touchedRow;
    private View openRow;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean swiping;

    public SwipeTouchListener(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (context instanceof ActivityTouchHost) {
            ((ActivityTouchHost) context).setActivityTouchListener(this);
        }
    }

    public void setSwipeOptionViews(int... ids) {
        optionIds = ids;
    }

    /** The background id names the view the options stand in; the foreground slides over it. */
    public void setSwipeable(int foregroundId, int backgroundId, OptionClickListener listener) {
        this.foregroundId = foregroundId;
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                touchedRow = rv.findChildViewUnder(downX, downY);
                if (openRow != null && openRow == touchedRow) {
                    for (int id : optionIds) {
                        View option = openRow.findViewById(id);
                        if (option != null && contains(option, downX, downY)) {
                            int position = rv.getChildAdapterPosition(openRow);
                            close();
                            listener.onOptionClicked(id, position);
                            return true;
                        }
                    }
                } else {
                    close();
                }
                startTranslation = touchedRow == null ? 0 : foreground(touchedRow).getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                if (touchedRow != null && !swiping && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    swiping = true;
                }
                return swiping;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (touchedRow == null) return;
        View foreground = foreground(touchedRow);
        float reveal = optionsWidth(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                foreground.setTranslationX(Math.max(-reveal, Math.min(0, startTranslation + e.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (foreground.getTranslationX() < -reveal / 2) {
                    foreground.setTranslationX(-reveal);
                    openRow = touchedRow;
                } else {
                    foreground.setTranslationX(0);
                    if (openRow == touchedRow) openRow = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onActivityTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || openRow == null) return;
        int[] location = new int[2];
        openRow.getLocationOnScreen(location);
        Rect row = new Rect(location[0], location[1], location[0] + openRow.getWidth(), location[1] + openRow.getHeight());
        if (!row.contains((int) event.getRawX(), (int) event.getRawY())) {
            close();
        }
    }

    private void close() {
        if (openRow != null) {
            foreground(openRow).setTranslationX(0);
            openRow = null;
        }
    }

    private View foreground(View row) {
        return row.findViewById(foregroundId);
    }

    private float optionsWidth(View row) {
        float width = 0;
        for (int id : optionIds) {
            View option = row.findViewById(id);
            if (option != null) width += option.getWidth();
        }
        return width;
    }

    private boolean contains(View option, float x, float y) {
        Rect rect = new Rect();
        option.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(option, rect);
        return rect.contains((int) x, (int) y);
    }
}
