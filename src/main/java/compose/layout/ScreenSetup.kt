package compose.layout

import android.app.Activity

/**
 * Called by the combine screens before super.onCreate (missing in the tree; the premium helper's
 * per-screen hook). Nothing to prepare without that SDK.
 */
object ScreenSetup {
    fun prepare(activity: Activity) {}
}
