/*
 * Global layout listener that routes each layout pass to one of three kinds of target, chosen by
 * kind at construction.
 */
package listener;

import android.view.ViewTreeObserver;

import com.monetization.ads.nativeads.CustomizableMediaView;
import com.yandex.div.core.view2.AccessibilityListDelegate;

import layout.GlobalLayoutTarget;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final Object target;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {

        // Kinds 0 and 1 pass the target to a static method of the type it is cast to, and any
        // other kind calls onGlobalLayoutChanged. A target of the wrong type for its kind fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                CustomizableMediaView.b((CustomizableMediaView) target);
                return;
            case 1:
                AccessibilityListDelegate.a((AccessibilityListDelegate) target);
                return;
            default:
                ((GlobalLayoutTarget)target).onGlobalLayoutChanged();
        }
    }



}
