// Stands in for an outside enter/exit hook of the splash screen (its code is not in the tree nor
// served): does nothing.
package unnamed;

import android.app.Activity;

public final class LifecycleHooks {
    private LifecycleHooks() {}

    public static void onEnter(Activity activity) {}

    public static void onExit() {}
}
