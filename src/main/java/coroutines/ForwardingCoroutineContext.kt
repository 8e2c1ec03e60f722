/*
 * Wraps a CoroutineContext and forwards lookups, folding, equality and hashing to it, while plus
 * and minusKey wrap their result again so the wrapper stays in place. When either operation leaves
 * a different dispatcher than the delegate held, and the old one is a ResettableDispatcher, its
 * state is set to 0 before the new wrapper is returned.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

@OptIn(ExperimentalStdlibApi::class)
class ForwardingCoroutineContext(private val delegate: CoroutineContext):CoroutineContext{
    override fun equals(other: Any?): Boolean {
        return delegate == other
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial,operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate.get(key)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val result = delegate.minusKey(key)
        val old = get(CoroutineDispatcher.Key)
        val new = result[CoroutineDispatcher.Key]

        // The dispatcher is leaving this context, so its state is reset.
        if (old is ResettableDispatcher && old != new) {
            old.state = 0
        }

        return ForwardingCoroutineContext(result)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val result = delegate.plus(context)
        val old = get(CoroutineDispatcher.Key)
        val new = result[CoroutineDispatcher.Key]

        // The old != new check means adding a context that carries the same dispatcher leaves its
        // state untouched.
        if (old is ResettableDispatcher && old != new) {
            old.state = 0
        }

        return ForwardingCoroutineContext(result)
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }
}
