package com.app.tayplus.components;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration for creating equal spacing between items for vertical, horizontal or grid layouts.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int GRID = 2;

    public static final int VERTICAL = 1;

    public static final int HORIZONTAL = 0;

    /**
     * The value -1 is replaced by the detected orientation on first use and kept after that. A
     * later layout manager change is not detected again.
     */
    private int orientation;

    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this(spacing, -1);
    }

    /**
     * Constructor with spacing and orientation params.
     *
     * @param spacing offset in pixels applied around items.
     * @param orientation must be in the range [0, 2] or -1 to let the decoration
     *            automatically detect orientation at runtime.
     */
    public EqualSpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    /**
     * The grid test comes first, so a GridLayoutManager is treated as GRID even if it scrolls
     * horizontally.
     */
    private int detectOrientation(RecyclerView.LayoutManager layoutManager) {
        // Detect grid layout.
        if (layoutManager instanceof GridLayoutManager) {
            return EqualSpacingItemDecoration.GRID;
        }

        // Detect linear layout with horizontal scrolling.
        if (layoutManager.canScrollHorizontally()) {
            return EqualSpacingItemDecoration.HORIZONTAL;
        }

        // Fallback to vertical.
        return EqualSpacingItemDecoration.VERTICAL;
    }

    private void applyOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int currentPosition, int itemCount) {
        // Detect orientation.
        if (orientation == -1) {
            orientation = detectOrientation(layoutManager);
        }

        switch (orientation) {
            case EqualSpacingItemDecoration.GRID:
                // If GRID is forced with another layout manager, no offsets are set.
                if (layoutManager instanceof GridLayoutManager) {
                    int cols = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Ceiling division: 10 items in 3 columns gives 4 rows, and the last row holds
                    // position 9. Positions map to cells only when every item spans one column.
                    int rows = (itemCount + cols - 1) / cols;

                    // Apply left spacing to every item.
                    outRect.left = spacing;

                    // Apply right spacing to items in the last column.
                    outRect.right = (currentPosition % cols == (cols - 1)) ? spacing : 0;

                    // Apply top spacing to every item.
                    outRect.top = spacing;

                    // Apply bottom spacing to items in the last row.
                    outRect.bottom = (currentPosition / cols == (rows - 1)) ? spacing : 0;
                }
                break;
            case EqualSpacingItemDecoration.HORIZONTAL:
                // Left on every item and right only on the last, so every gap is one spacing wide.
                outRect.left = spacing;

                outRect.right = currentPosition == itemCount - 1 ? spacing : 0;

                outRect.bottom = outRect.top = spacing;
                break;
            case EqualSpacingItemDecoration.VERTICAL:
                outRect.left = spacing;

                // Apply right spacing to every item.
                outRect.right = spacing;

                // Apply top spacing to every item.
                outRect.top = spacing;

                outRect.bottom = (currentPosition == itemCount - 1) ? spacing : 0;
                break;
         }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        // This is the count for the current layout pass, which can differ from the adapter's count
        // during changes.
        int itemCount = state.getItemCount();

        applyOffsets(outRect, parent.getLayoutManager(), adapterPosition, itemCount);
    }
}
