/*
 * When the popup is dismissed, schedules a ViewTagResetTask on the anchor view 250 ms later. The
 * kind is passed through, and any value outside 0 to 2 becomes 3.
 */
package overlay;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final int kind;
    public final View anchor;

    public PopupDismissListener(int i, View view) {
        this.kind = i;
        this.anchor = view;
    }

    @Override
    public final void onDismiss() {
        View view = this.anchor;
        switch (this.kind) {
            case 0:
                // The reset runs from the view's message queue 250 ms later, not inside onDismiss
                // itself.
                view.postDelayed(new ViewTagResetTask(0, view), 250L);
                break;
            case 1:
                view.postDelayed(new ViewTagResetTask(1, view), 250L);
                break;
            case 2:
                view.postDelayed(new ViewTagResetTask(2, view), 250L);
                break;
            // Negative kinds also end up here; for example, -1 gives task kind 3.
            default:
                view.postDelayed(new ViewTagResetTask(3, view), 250L);
                break;
        }
    }
}
