package app.timeout

/**
 * Unwraps the failure of a request, passes it to [handlers] and returns it to be rethrown.
 */
internal fun requestErrorHandler(handlers: List<*>): suspend (tn.b_2, Throwable) -> Throwable? =
    { request, cause ->
        val unwrappedCause = vn.a_2.a(cause)
        v_2.a(handlers, unwrappedCause, request)
        unwrappedCause
    }

/**
 * Unwraps the failure of a received call, passes it to [handlers] and returns it to be rethrown.
 */
internal fun receiveErrorHandler(handlers: List<*>): suspend (tn.b_2, Throwable) -> Throwable? =
    { request, cause ->
        val unwrappedCause = vn.a_2.a(cause)
        v_2.a(handlers, unwrappedCause, request)
        unwrappedCause
    }
