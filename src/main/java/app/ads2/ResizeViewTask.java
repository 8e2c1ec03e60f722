/*
 * Runnable that sizes a ShimmerFrameBase's placeholder view to a given outer width and height
 * minus the container's padding. It reuses the view's existing layout params, or creates
 * FrameLayout params if the view has none.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ResizeViewTask implements Runnable {
    public final ShimmerFrameBase container;
    public final int width;
    public final int height;

    public ResizeViewTask(ShimmerFrameBase shimmerFrameBase, int i, int i2) {
        this.container = shimmerFrameBase;
        this.width = i;
        this.height = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShimmerFrameBase shimmerFrameBase = this.container;
        View view = shimmerFrameBase.placeholderView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int i = this.width;
        int i2 = this.height;
        if (layoutParams != null) {
            // Padding is subtracted so the placeholder fills the content area. For example, width
            // 300 with 16 start and 16 end padding gives 268.
            layoutParams.width = i - shimmerFrameBase.getPaddingStart() - shimmerFrameBase.getPaddingEnd();
            layoutParams.height = i2 - shimmerFrameBase.getPaddingTop() - shimmerFrameBase.getPaddingBottom();
        } else {
            // With no existing params, new FrameLayout params are built from the same padded-down
            // width and height.
            layoutParams = new FrameLayout.LayoutParams(i - shimmerFrameBase.getPaddingStart() - shimmerFrameBase.getPaddingEnd(), i2 - shimmerFrameBase.getPaddingTop() - shimmerFrameBase.getPaddingBottom());
        }
        // setLayoutParams is called even when the existing params were edited in place, which
        // makes the view request a new layout with the new size.
        view.setLayoutParams(layoutParams);
    }
}
