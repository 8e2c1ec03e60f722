/*
 * Tracks activity resume and pause. On resume it records the activity's class name as the current
 * screen and puts a visible, unattached overlay onto that activity's decor view. On pause it
 * detaches the overlay from whatever parent holds it.
 */
package app.debug

import android.app.Activity
import android.view.ViewGroup
import app.lifecycle.ActivityLifecycleAdapter
import java.lang.ref.WeakReference

class DebugLifecycleCallbacks(
    debugDataManager: DebugDataManager
) : ActivityLifecycleAdapter() {

    private val dataManager: DebugDataSource = debugDataManager
    private var activityRef: WeakReference<Activity>? = null
    private var overlayAttached = false
    var overlayView: DebugPanelView? = null

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        // dataManager'ı DebugDataManager'a cast ederek currentScreen'i güncelle
        (dataManager as DebugDataManager).currentScreen = activity::class.java.simpleName

        // Sadece overlay açık ise ve daha önce eklenmemişse ekle
        if (overlayView?.isVisible == true && overlayView?.parent == null) {
            (activity.window.decorView as ViewGroup).addView(overlayView)
            overlayView?.bringToFront() // En üste getir
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The reference is cleared only when the paused activity is the one recorded at the last
        // resume.
        if (activityRef?.get() == activity) {
            activityRef = null
        }
        // Activity durduğunda overlay'i kaldır
        overlayView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
