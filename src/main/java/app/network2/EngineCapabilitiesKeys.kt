/*
 * Holds the typed key for a map of engine capabilities, with the full map type when typeOf
 * succeeds.
 */
package app.network2

import app.dispatch.TypedKey
import billing.BillingUtils
import engine.DefaultCapability
import reflection.TypeDescriptor
import kotlin.reflect.typeOf

object EngineCapabilitiesKeys {
    val KEY: TypedKey = TypedKey(
        "EngineCapabilities",
        TypeDescriptor(
            Map::class,
            try {
                typeOf<MutableMap<EngineCapability<*>, Any>>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    /**
     * Runs once on the object's first access, after KEY is built.
     */
    init {
        BillingUtils.wrap(DefaultCapability)
    }
}
