/*
 * Holds shared keys: a typed key for the client configuration and a name for the call context.
 */
package app.network2

import app.dispatch.TypedKey
import app.network.pipeline.ClientConfig
import naming.ContextName
import reflection.TypeDescriptor
import kotlin.reflect.typeOf

object ClientConfigKeys {

    val CLIENT_CONFIG_KEY = TypedKey(
        "client-config",
        TypeDescriptor(
            ClientConfig::class,
            try {
                // If typeOf throws, the descriptor keeps only the class.
                typeOf<ClientConfig<*>>()
            } catch (e: Throwable) {
                null
            }
        ))
    val CALL_CONTEXT_NAME = ContextName("call-context")

}
