package app.timeout

/**
 * Proceeds with the received call; a failure goes to [handler] together with the call's request,
 * and whatever the handler returns is thrown.
 */
internal fun receiveErrorInterceptor(
    handler: suspend (tn.b_2, Throwable) -> Throwable?
): suspend ho.e_2<un.c_2, jn.c_2>.(un.c_2) -> Unit = {
    try {
        proceed()
    } catch (cause: Throwable) {
        // A null result from the handler swallows the failure, so this step completes normally.
        val error = handler(b.c(), cause)
        if (error != null) {
            throw error
        }
    }
}

/**
 * Proceeds with the request being built; a failure goes to [handler] together with the request,
 * and whatever the handler returns is thrown.
 */
internal fun requestErrorInterceptor(
    handler: suspend (tn.b_2, Throwable) -> Throwable?
): suspend ho.e_2<Any, tn.c_2>.(Any) -> Unit = {
    try {
        proceed()
    } catch (cause: Throwable) {
        // The handler receives the request built from the pipeline context, and its result is
        // treated as in the received-call interceptor.
        val error = handler(u_2(b), cause)
        if (error != null) {
            throw error
        }
    }
}

/**
 * Hands the pipeline context and its `proceed` step to [handler].
 */
internal fun proceedInterceptor(
    handler: suspend (Any, suspend () -> Any) -> Unit
): suspend ho.e_2<Any, Any>.(Any) -> Unit = {
    handler(b, this::proceed)
}
