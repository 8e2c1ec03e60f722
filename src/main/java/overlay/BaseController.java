package overlay;

import app.controller.ControllerInitializer;
import app.events.RecordMode;
import bf.w1_2;

public abstract class BaseController implements ju.a_2 {
    public boolean initialized;

    public abstract void initialize();
    public abstract void onEnabled();
    public abstract void onDisabled();
    public abstract void onPaused();
    public abstract void onResumed();

    /**
     * initialized is true from construction onward, so refresh calls onEnabled until something
     * clears the flag.
     */
    public BaseController() {
        lp.k lazyMode = lp.k.SYNCHRONIZED;
        w1_2.j0(lazyMode, new ControllerInitializer(this, 18));
        w1_2.j0(lazyMode, new ControllerInitializer(this, 19));
        this.initialized = true;
    }

    @Override
    public final x8.v_2 a() {
        return ws.g0_2.z();
    }

    public abstract RecordMode getSource();

    /**
     * Synchronized, so concurrent refreshes act on the flag one at a time.
     */
    public final synchronized void refresh() {
        if (this.initialized) {
            onEnabled();
        } else {
            onPaused();
        }
    }
}
