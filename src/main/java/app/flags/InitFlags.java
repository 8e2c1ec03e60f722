/*
 * Holds one process-wide AtomicBoolean, initialized, which starts false.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
