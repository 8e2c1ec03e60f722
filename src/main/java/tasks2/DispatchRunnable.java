package tasks2;

import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.mbridge.msdk.config.component.common.util.d_2;

import collection.ObjectList;

import platform.DebugProperties;
import platform.LayoutHostView;

/**
 * Kind 0 calls d_2.d, kind 1 only reads a field, and any other kind walks every LayoutHostView
 * while holding the list's lock.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                d_2.d();
                break;
            case 1:
                // Only reads the field; the value is not used.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            default:
                ObjectList views = LayoutHostView.instances;
                // The walk reads content and size together, so it holds the list's monitor from
                // start to finish.
                synchronized(views) {
                    int sdk = Build.VERSION.SDK_INT;
                    int i = 0;
                    if (sdk < 30) {
                        // Older releases: refresh the layout-bounds flag and redraw views whose flag changed.
                        Object[] content = views.content;
                        int size = views.size;
                        for(; i < size; ++i) {
                            LayoutHostView view = (LayoutHostView)content[i];
                            boolean before = view.getShowLayoutBounds();
                            Class propertiesClass = LayoutHostView.propertiesClass;
                            view.setShowLayoutBounds(DebugProperties.showLayoutBounds());
                            // Only views whose flag changed get a redraw, so rerunning with
                            // unchanged properties invalidates nothing.
                            if (before != view.getShowLayoutBounds()) {
                                LayoutHostView.invalidateTree(view.getRoot());
                            }
                        }
                    } else {
                        // From API 30 on, every view's root tree is invalidated without checking
                        // the flag.
                        Object[] content = views.content;
                        int size = views.size;
                        for(; i < size; ++i) {
                            LayoutHostView.invalidateTree(((LayoutHostView)content[i]).getRoot());
                        }
                    }

                }
        }

    }
}
