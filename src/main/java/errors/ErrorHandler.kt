package errors

import logging.AppLogger

/**
 * onError of an Rx subscription: logs the error of the stream named by [kind]
 * (15: the gesture stream of ClickService).
 */
class ErrorHandler(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.error(error, "[ErrorHandler $kind] ${error.message}")
    }
}
