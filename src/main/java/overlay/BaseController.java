/*
 * Abstract base for controllers that resolve dependencies through Koin and expose lifecycle hooks
 * plus a RecordMode source. refresh, under the instance lock, calls onEnabled while initialized is
 * true and onPaused otherwise.
 */
package overlay;

import app.events.RecordMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public abstract class BaseController implements KoinComponent {
    public boolean initialized;

    public abstract void initialize();
    public abstract void onEnabled();
    public abstract void onDisabled();
    public abstract void onPaused();
    public abstract void onResumed();

    public BaseController() {
        // The flag starts true, so a refresh right after construction calls onEnabled unless a
        // subclass clears it.
        this.initialized = true;
    }

    @Override
    public final Koin getKoin() {
        // Resolves through the global Koin context, which must already be started or this call
        // throws.
        return GlobalContext.INSTANCE.get();
    }

    public abstract RecordMode getSource();

    public final synchronized void refresh() {
        if (this.initialized) {
            onEnabled();
        } else {
            onPaused();
        }
    }
}
