package app.network2;

import java.io.Closeable;

import coroutines.CoroutineScope;

/**
 * Joins a coroutine scope with close(), so an engine can be used wherever Closeable is expected.
 */
public interface CloseableEngine extends CoroutineScope, Closeable {

}
