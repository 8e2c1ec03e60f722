/*
 * Returns a value for one kind each time it is called. Kinds 0 to 2 build identical rt.r0_2
 * objects, kinds 8 and 9 build fresh empty lists, and kinds that only read a holder return null or
 * an empty map. Kinds 12 and 13 gather instances into a list passed to com.bumptech.glide.d_2.Z.
 */
package compose.layout

import app.combine.CallbackHandler
import java.util.Arrays
import java.util.ServiceConfigurationError

class ProviderFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> rt.r0_2(
            rt.y1_2.a,
            nt.a_2(Any::class, arrayOf<nt.b_2<*>>())
        )
        1 -> rt.r0_2(
            rt.y1_2.a,
            nt.a_2(Any::class, arrayOf<nt.b_2<*>>())
        )
        2 -> rt.r0_2(
            rt.y1_2.a,
            nt.a_2(Any::class, arrayOf<nt.b_2<*>>())
        )
        3 -> CallbackHandler(9)
        4 -> Any()
        5 -> {
            // reading the local initialises its holder
            LayoutLocals.local
            null
        }
        6 -> {
            v4.a_2.a
            null
        }
        // Calling kind 7 always throws IllegalStateException with this message.
        7 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        8 -> ArrayList<Any?>()
        9 -> ArrayList<Any?>()
        // A new LinkedHashMap is created on each call, so results never share state.
        10 -> y0.e_2(LinkedHashMap())
        11 -> {
            y0.h_2.a
            null
        }
        12 -> {
            val iterator = try {
                Arrays.asList(r9.c_2()).iterator()
            } catch (e: Throwable) {
                // Any failure while creating the r9.c_2 instance is rethrown as
                // ServiceConfigurationError that keeps the cause; kind 13 does the same for
                // v9.b_2.
                throw ServiceConfigurationError(e.message, e)
            }
            com.bumptech.glide.d_2.Z(iterator.asSequence().toList())
        }
        13 -> {
            val iterator = try {
                Arrays.asList(v9.b_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            com.bumptech.glide.d_2.Z(iterator.asSequence().toList())
        }
        14 -> {
            yi.d_2.a
            emptyMap<Any?, Any?>()
        }
        else -> Unit
    }
}
