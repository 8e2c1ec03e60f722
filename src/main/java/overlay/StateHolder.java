package overlay;

import org.koin.core.context.GlobalContext;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Holds one ServiceModeController. The field is final, so the holder always refers to the same object.
 */
public final class StateHolder {
    public final ServiceModeController state;

    public StateHolder(ServiceModeController state) {
        this.state = state;
    }

    /** The one instance: Koin's single. */
    public static StateHolder getInstance() {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(StateHolder.class), null, null);
    }
}
