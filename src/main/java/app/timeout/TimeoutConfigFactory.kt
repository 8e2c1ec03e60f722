/*
 * Defines a client plugin that, as each request is sent, puts the plugin's timeouts into the
 * request's attributes under HttpTimeoutConfig.key. A request with no stored config gets a new one
 * built from the plugin values. A request that already has one keeps its own non-null fields and
 * takes plugin values only for its null ones.
 */
package app.timeout

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.Attributes

internal val HttpTimeout = createClientPlugin("HttpTimeout", ::HttpTimeoutConfig) {

    // Read once when the plugin is installed and reused for every request.
    val requestTimeout = pluginConfig.requestTimeoutMillis
    val connectTimeout = pluginConfig.connectTimeoutMillis
    val socketTimeout = pluginConfig.socketTimeoutMillis

    fun intercept(attributes: Attributes) {
        // When all three plugin timeouts are null, requests are left untouched.
        if (pluginConfig.requestTimeoutMillis == null &&
            pluginConfig.connectTimeoutMillis == null &&
            pluginConfig.socketTimeoutMillis == null
        ) {
            return
        }

        // If the request already carries a config, the plugin values fill only the fields it
        // leaves unset.
        attributes.getOrNull(HttpTimeoutConfig.key)?.let { timeoutAttributes ->
            with(timeoutAttributes) {
                // These assignments go through the checking setters, and a null plugin value
                // leaves the field null.
                requestTimeoutMillis = requestTimeoutMillis ?: requestTimeout
                connectTimeoutMillis = connectTimeoutMillis ?: connectTimeout
                socketTimeoutMillis = socketTimeoutMillis ?: socketTimeout
            }

            return
        }

        attributes.put(
            HttpTimeoutConfig.key,
            HttpTimeoutConfig(requestTimeout, connectTimeout, socketTimeout)
        )
    }

    onRequest { request, _ -> intercept(request.attributes) }
}
