// Stands in for an outside start-up hook run by the splash screen before its layout (its code is not
// in the tree nor served; its result is ignored by the caller): does nothing.
package unnamed;

import android.app.Activity;

public final class EnvironmentCheck {
    private EnvironmentCheck() {}

    public static void check(Activity activity) {}
}
