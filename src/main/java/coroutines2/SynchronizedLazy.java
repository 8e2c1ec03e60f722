package coroutines2;

import functions.Callback;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * No lock is taken, so concurrent first calls may each run the initializer, and only the first
 * stored result is kept.
 */
public final class SynchronizedLazy implements LazyValue, Serializable {
    // Finds the value field by its name "c".
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "c");
    public volatile Callback initializer;
    public volatile Object c;

    @Override
    public final String toString() {
        Object text;
        // Checking first means that printing never runs the initializer.
        if (this.isInitialized()) {
            text = this.getValue();
        } else {
            text = "Lazy value not initialized yet.";
        }
        return String.valueOf(text);
    }

    @Override
    public final boolean isInitialized() {
        boolean initialized;
        if (this.c != Uninitialized.instance) {
            initialized = true;
        } else {
            initialized = false;
        }

        return initialized;
    }

    @Override
    public final Object getValue() {
        Object local = this.c;
        Uninitialized uninitialized = Uninitialized.instance;
        Object current;
        if (local != uninitialized) {
            current = local;
            return current;
        } else {
            Callback initializerLocal = this.initializer;
            // A null initializer means another thread has already published, so the stored value
            // is read below.
            if (initializerLocal != null) {
                Object newValue = initializerLocal.invoke();
                AtomicReferenceFieldUpdater updater = SynchronizedLazy.valueUpdater;

                // Publish the computed value unless another thread already stored one.
                do {
                    if (updater.compareAndSet(this, uninitialized, newValue)) {
                        // Clearing the initializer after publishing lets it, and anything it
                        // captures, be garbage collected.
                        this.initializer = null;
                        return newValue;
                    }
                } while (updater.get(this) == uninitialized);
            }

            current = this.c;
            return current;
        }
    }
}
