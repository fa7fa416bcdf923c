/*
 * Reserves a strip below items of a vertical list and paints it in a colour resource. The last
 * adapter item is skipped unless includeLast is set. getItemOffsets and onDraw both ask hasDivider
 * and use the same height, so the painted strip sits exactly in the reserved gap. The height is
 * converted from dp once, in the constructor.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

/**
 * 竖向列表的分隔线：条目之间画一条给定高度和颜色的线，includeLast 时最后一条下面也留
 */
public class RecyclerDividers extends RecyclerView.ItemDecoration {

    /**
     * Holds pixels, not dp. It is not final so the 1-pixel factory can overwrite it after
     * construction.
     */
    private int height;
    private final int colorRes;
    private final boolean includeLast;
    private final Paint paint = new Paint();

    public RecyclerDividers(float heightDp, int colorRes, boolean includeLast) {
        this.height = DensityUtils.dp2px(heightDp);
        this.colorRes = colorRes;
        this.includeLast = includeLast;
    }

    /**
     * 条目之间的分隔线，最后一条下面不画
     */
    public static RecyclerView.ItemDecoration createDivider(float heightDp, int colorRes) {
        return new RecyclerDividers(heightDp, colorRes, false);
    }

    /**
     * 1 像素的分隔线
     */
    public static RecyclerView.ItemDecoration createDivider(int colorRes) {
        // Built with 0 dp and then set to one raw pixel, so the line stays one pixel at any screen
        // density.
        RecyclerDividers divider = new RecyclerDividers(0, colorRes, false);
        divider.height = 1;
        return divider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, every item gets a divider. Otherwise the last position is skipped:
        // with 5 items, positions 0 to 3 get lines and position 4 does not.
        return includeLast || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The colour resource is resolved against the RecyclerView's context on every draw.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        // Only attached children are visited, so items off screen are never drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The strip spans the padded width, from the child's bottom down by height, which
                // is the space getItemOffsets reserved.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
