package overlay

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.os.Handler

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
}
