// Stands in for an outside hook the screens run before super.onCreate (its code is not in the tree
// nor served; callers name it callbacks.CombineStopCallback.prepareActivity, setup.ActivitySetup.prepare):
// does nothing.
package callbacks

import android.app.Activity

object CombineStopCallback {
    @JvmStatic
    fun prepareActivity(activity: Activity) {}

    @JvmStatic
    fun prepare(activity: Activity) {}
}
