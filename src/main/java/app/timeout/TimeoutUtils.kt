package app.timeout

import io.ktor.util.logging.KtorSimpleLogger

internal val Logger = KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout")

/**
 * Long.MAX_VALUE becomes 0; any other out-of-range value clamps, e.g. 3_000_000_000 gives
 * Int.MAX_VALUE.
 */
internal fun Long.toIntMillis(): Int = when (this) {
    in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() -> this.toInt()
    Long.MAX_VALUE -> 0
    // catch all (exceed upper bound) and (less than min bound except infinite timeout value)
    else -> if (this < Int.MIN_VALUE) Int.MIN_VALUE else Int.MAX_VALUE
}
