/*
 * Wraps any Throwable as the reported cause of a ConnectException.
 */
package app.net

import java.net.ConnectException

class ConnectionCauseException(
    message: String,
    override val cause: Throwable?
) : ConnectException(message)
