package app.timeout

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.Attributes

/**
 * The three values are read once, when the plugin is installed.
 */
internal val HttpTimeout = createClientPlugin("HttpTimeout", ::HttpTimeoutConfig) {

    val requestTimeout = pluginConfig.requestTimeoutMillis
    val connectTimeout = pluginConfig.connectTimeoutMillis
    val socketTimeout = pluginConfig.socketTimeoutMillis

    fun intercept(attributes: Attributes) {
        // With no timeout configured, the request attributes are left untouched.
        if (pluginConfig.requestTimeoutMillis == null &&
            pluginConfig.connectTimeoutMillis == null &&
            pluginConfig.socketTimeoutMillis == null
        ) {
            return
        }

        // If the request already carries a config, only the non-null plugin values overwrite its
        // fields.
        attributes.getOrNull(HttpTimeoutConfig.key)?.let { timeoutAttributes ->
            with(timeoutAttributes) {
                requestTimeout?.apply { requestTimeoutMillis = this }
                connectTimeout?.apply { connectTimeoutMillis = this }
                socketTimeout?.apply { socketTimeoutMillis = this }
            }

            return
        }

        // The new config goes through the constructor, which validates the values again.
        attributes.put(
            HttpTimeoutConfig.key,
            HttpTimeoutConfig(requestTimeout, connectTimeout, socketTimeout)
        )
    }

    onRequest { request, _ -> intercept(request.attributes) }
}
