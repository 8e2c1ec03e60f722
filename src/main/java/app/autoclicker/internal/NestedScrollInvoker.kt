/*
 * Acts as a two-argument function reference whose behavior depends on dispatchKind. Kind 0
 * launches a nested fling for a ScrollableNode on its nested scroll coroutine scope. Any other
 * kind renders a ComposableBlock with the given Composer and changed flags.
 */
package app.autoclicker.internal

import androidx.compose.runtime.Composer
import composition.ComposableBlock
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unit.Velocity

class NestedScrollInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val dispatchKind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (dispatchKind) {
            0 -> {
                val velocity = p1 as Velocity
                val node = this.receiver as ScrollableNode
                // The scope comes from the dispatcher's provider. If that provider yields null,
                // the call throws with a message about attaching Modifier.nestedScroll instead of
                // launching.
                val scope = (node.nestedScrollDispatcher.scopeProvider as Function0<*>).invoke() as CoroutineScope?
                    ?: throw IllegalStateException(
                        "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
                    )
                // launch returns at once, and the fling with the given velocity runs afterwards
                // inside NestedFlingBlock.
                scope.launch(block = NestedFlingBlock(node, velocity, null, 2))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                (this.receiver as ComposableBlock).render(composer, changed)
                return Unit
            }
        }
    }
}
