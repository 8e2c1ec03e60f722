/*
 * One-shot layout listener tied to a ShimmerFrameBase. On the first layout change it unregisters
 * itself, and then, depending on kind, either raises the container's minimum height or launches a
 * coroutine block in the container's scope.
 */
package app.ads2;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final ShimmerFrameBase layout;

    public LayoutChangeListener(ShimmerFrameBase shimmerFrameBase, int i) {
        this.kind = i;
        this.layout = shimmerFrameBase;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                // Removing itself first stops later layout passes from repeating the work.
                view.removeOnLayoutChangeListener(this);
                // The minimum height becomes the larger of minHeightOf(layout) and the current
                // minimum, so it never shrinks. For example, 120 and 80 gives 120.
                this.layout.setMinimumHeight(Integer.max(ShimmerFrameBase.minHeightOf(this.layout), this.layout.getMinimumHeight()));
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                et.f_2 defaultDispatcher = ws.q0_2.a;
                // Launches a LayoutLaunchBlock with argument 1 in layout.scope, using bt.r_2.a as
                // the context.
                ws.m_2.v(this.layout.scope, bt.r_2.a, null, new LayoutLaunchBlock(this.layout, null, 1), 2);
                return;
        }
    }
}
