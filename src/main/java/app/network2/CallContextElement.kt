/*
 * Carries a coroutine context as an element of another context, always reported under the
 * companion's shared KEY.
 */
package app.network2

import shared.IndexedCallback
import kotlin.coroutines.CoroutineContext

class CallContextElement(
    val callContext: CoroutineContext
) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = KEY

    companion object {
        val KEY = IndexedCallback(5)
    }

}
