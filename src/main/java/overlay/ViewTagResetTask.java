/*
 * Runnable that sets its view's tag to Boolean false. The stored kind is never read in run, so
 * every kind behaves the same.
 */
package overlay;

import android.view.View;

public final class ViewTagResetTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTagResetTask(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        // false is autoboxed to Boolean.FALSE and replaces any previous tag.
        view.setTag(false);
    }
}
