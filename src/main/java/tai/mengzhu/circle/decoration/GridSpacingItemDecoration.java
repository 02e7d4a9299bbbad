/*
 * Computes item offsets for a grid RecyclerView: the first headerCount adapter positions get none,
 * and the rest share the horizontal spacing evenly across spanCount columns and get vertical
 * spacing above every row except the first.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.util.DensityUtil;

/**
 * 计算多栏模式下的间隔
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int verticalSpacing;
    private final int horizontalSpacing;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this(spanCount, verticalSpacing, horizontalSpacing, 0);
    }

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int headerCount) {
        this.spanCount = spanCount;
        // Spacings arrive in dp and are stored in pixels, so getItemOffsets works in px.
        this.verticalSpacing = DensityUtil.dpToPx(App.getContext(), verticalSpacing);
        this.horizontalSpacing = DensityUtil.dpToPx(App.getContext(), horizontalSpacing);
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = (position - headerCount) % spanCount;
        // Example with spanCount 3 and 30px: columns 0, 1 and 2 get left 0, 10, 20 and right 20,
        // 10, 0, so each item gives up 20px and every gap between columns totals 30px; multiplying
        // before dividing keeps integer rounding small.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        if (position - headerCount >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
