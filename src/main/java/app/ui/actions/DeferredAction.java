/*
 * Runs one of several deferred tasks against a stored target, with the integer kind picking the
 * branch and the cast that run applies to the target. The constructor only records the pair, and
 * nothing happens until run is called. A target whose type does not match its kind fails with
 * ClassCastException only when run executes. Any kind outside 0 to 7 falls to the default branch.
 */
package app.ui.actions;

import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.animations.DivTransitionHandler;
import com.yandex.div.core.view2.errors.VariableMonitorView;

import x3.g_2;

import x5.e_2;

import z1.a0_2;
import z1.t_2;

import zf.d0_2;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DivVisibilityActionTracker.a((DivVisibilityActionTracker) obj);
                break;
            case 1:
                DivTransitionHandler.a((DivTransitionHandler) obj);
                break;
            case 2:
                View view = ((g_2) obj).a;
                ViewParent parent = view.getParent();
                // A view with no parent, or a parent that is not a ViewGroup, is left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    break;
                }
                break;
            case 3:
                e_2 pending = (e_2) obj;
                // A countdown where only the call that reaches exactly zero fires pending.c.a().
                // For example, k of 2 becomes 1 and does nothing, 1 becomes 0 and fires, and 0
                // becomes -1 and throws with message "-1".
                int i2 = pending.k - 1;
                pending.k = i2;
                if (i2 <= 0) {
                    if (i2 >= 0) {
                        pending.c.a();
                        break;
                    } else {
                        throw new IllegalStateException(String.valueOf(pending.k));
                    }
                }
                break;
            case 4:
                ai.a_2 action = (ai.a_2) obj;
                // The finally block closes the trace section even when invoke throws, so begin and
                // end calls stay paired.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    action.invoke();
                    break;
                } finally {
                    Trace.endSection();
                }
            case 5:
                t_2 composeView = (t_2) obj;
                // The flag is cleared before the check. The stored event must still be
                // ACTION_HOVER_EXIT (masked action 10) to be forwarded to C; any other action
                // throws.
                composeView.z0_3 = false;
                MotionEvent motionEvent = composeView.r0;
                if (motionEvent.getActionMasked() == 10) {
                    composeView.C(motionEvent);
                    break;
                } else {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
            case 6:
                a0_2 delegate = (a0_2) obj;
                Trace.beginSection("measureAndLayout");
                try {
                    delegate.a.p(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.e();
                } finally {
                    Trace.endSection();
                }
                delegate.I = false;
                break;
            case 7:
                d0_2 bindRequest = (d0_2) obj;
                StringBuilder sb = new StringBuilder();
                // The warning names the intent's action. trySetResult then completes the task with
                // null, and has no effect if the task already finished.
                sb.append("Service took too long to process intent: ");
                sb.append(bindRequest.a.getAction());
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                bindRequest.b.trySetResult(null);
                break;
            default:
                VariableMonitorView.a((VariableMonitorView) obj);
                break;
        }
    }
}
