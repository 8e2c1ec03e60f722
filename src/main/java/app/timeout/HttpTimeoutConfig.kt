/*
 * Holds three optional timeouts in milliseconds, for request, connection and socket, and its
 * setters let each one be only positive or null. Instances compare and hash by those three values.
 * They are stored in request attributes under the companion key.
 */
package app.timeout

import io.ktor.util.AttributeKey

/**
 * Represents [HttpTimeout] configuration.
 *
 * You can specify the following properties:
 *  - [requestTimeoutMillis] - request timeout in milliseconds.
 *  - [connectTimeoutMillis] - connection timeout in milliseconds.
 *  - [socketTimeoutMillis] - socket timeout in milliseconds.
 */
public class HttpTimeoutConfig(
    requestTimeoutMillis: Long? = null,
    connectTimeoutMillis: Long? = null,
    socketTimeoutMillis: Long? = null
) {
    public var requestTimeoutMillis: Long? = 0L
        set(value) {
            // Null is stored unchecked. A non-null value is stored only after validateTimeout
            // passes, so a rejected assignment keeps the previous value.
            field = value?.also { validateTimeout(it) }
        }

    public var connectTimeoutMillis: Long? = 0L
        set(value) {
            field = value?.also { validateTimeout(it) }
        }

    public var socketTimeoutMillis: Long? = 0L
        set(value) {
            field = value?.also { validateTimeout(it) }
        }

    /**
     * Runs after the 0L initialisers, so the constructor arguments (null by default) replace them
     * through the checking setters, and a non-positive argument makes construction throw.
     */
    init {
        this.requestTimeoutMillis = requestTimeoutMillis
        this.connectTimeoutMillis = connectTimeoutMillis
        this.socketTimeoutMillis = socketTimeoutMillis
    }

    private fun validateTimeout(timeoutMs: Long) {
        // For example, 0 or -5 throws IllegalArgumentException, while 1 is accepted.
        require(timeoutMs > 0) { "Only positive timeout values are allowed, for infinite timeout use HttpTimeout.INFINITE_TIMEOUT_MS" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as HttpTimeoutConfig

        if (requestTimeoutMillis != other.requestTimeoutMillis) return false
        if (connectTimeoutMillis != other.connectTimeoutMillis) return false
        if (socketTimeoutMillis != other.socketTimeoutMillis) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so (null, null, null) hashes to 0.
        var result = requestTimeoutMillis?.hashCode() ?: 0
        result = 31 * result + (connectTimeoutMillis?.hashCode() ?: 0)
        result = 31 * result + (socketTimeoutMillis?.hashCode() ?: 0)
        return result
    }

    public companion object {
        /**
         * The plugin in TimeoutConfigFactory reads and writes request configs under this key.
         */
        public val key: AttributeKey<HttpTimeoutConfig> = AttributeKey("TimeoutConfiguration")
    }
}
