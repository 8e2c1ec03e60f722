// Stands in for an outside resource hook run by the splash screen before its layout (its code is
// not in the tree nor served): does nothing.
package com;

import android.app.Activity;

public final class ResourceLoader {
    private ResourceLoader() {}

    public static void load(Activity activity) {}
}
