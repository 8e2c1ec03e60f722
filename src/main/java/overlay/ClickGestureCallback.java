/*
 * Reports the end of a dispatched gesture. Whether the gesture completes or is cancelled, it calls
 * onNext(TRUE) on dispatchDone in the service's settings, so anything waiting on that stream gets
 * the same signal either way.
 */
package overlay;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import com.sollaren.autoclicker.service.ClickService;

public final class ClickGestureCallback extends AccessibilityService.GestureResultCallback {
    public final ClickService service;

    public ClickGestureCallback(ClickService clickService) {
        super();
        this.service = clickService;
    }

    @Override // android.accessibilityservice.AccessibilityService.GestureResultCallback
    public final void onCancelled(GestureDescription gestureDescription) {
        super.onCancelled(gestureDescription);
        ClickService instance = ClickService.getInstance();
        // TRUE is sent on cancel as well, so a listener on dispatchDone cannot tell a cancelled
        // gesture from a finished one.
        this.service.getSettings().getDispatchDone().onNext(Boolean.TRUE);
    }

    @Override // android.accessibilityservice.AccessibilityService.GestureResultCallback
    public final void onCompleted(GestureDescription gestureDescription) {
        super.onCompleted(gestureDescription);
        ClickService instance = ClickService.getInstance();
        // The superclass handler runs first, and only then is the completion signal pushed.
        this.service.getSettings().getDispatchDone().onNext(Boolean.TRUE);
    }
}
