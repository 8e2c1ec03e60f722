package overlay

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.os.Handler
import app.recorder.Settings

object GestureDispatcher {

    /**
     * Hands the gesture to the system; the callback hears when it is completed or cancelled.
     */
    @JvmStatic
    fun dispatchGestureCompat(
        service: AccessibilityService,
        gesture: GestureDescription,
        callback: AccessibilityService.GestureResultCallback?,
        handler: Handler?
    ): Boolean = service.dispatchGesture(gesture, callback, handler)

    /** Experimental mode: whether gestures go through the accessibility connection. */
    class Config(var useAccessibilityGesture: Boolean)

    /** Read from the stored experimental mode on first use; the settings screen sets it. */
    @JvmStatic
    val configLazy = lazy { Config(Settings.isExperimentalMode()) }

    @JvmStatic
    val isUsingAccessibilityGesture: Boolean
        get() = configLazy.value.useAccessibilityGesture
}
