/*
 * Reports the outcomes of posting the Toto config, getting it and registering as analytics events.
 * Success and failure share one event name per operation and are told apart by toto_response_code.
 * That field holds the response code as text on success or the exception message on failure. Only
 * the get variants also update the config-loaded flag.
 */
package com.telriro.premiumhelper.toto

import sh.Analytics

internal fun Analytics.onPostTotoConfigSuccess(
    responseInfo: TotoApiResponseInfo
) {
    sendEvent(
        analyticsName = "TotoPostConfig",
        params = mapOf(
            "toto_response_code" to responseInfo.getResponseCode().toString(),
            "toto_latency" to responseInfo.getResponseTime()
        )
    )
}

/**
 * The exception message may be null, in which case the parameter value is null.
 */
internal fun Analytics.onPostTotoConfigFailed(
    error: Exception
) {
    sendEvent(
        analyticsName = "TotoPostConfig",
        params = mapOf("toto_response_code" to error.message)
    )
}

internal fun Analytics.onGetTotoConfig(
    responseInfo: TotoApiResponseInfo,
    xcache: String
) {
    // The flag follows isSuccess, so a response that completes without success still records the
    // config as not loaded.
    setTotoConfigLoaded(responseInfo.isSuccess())
    sendEvent(
        analyticsName = "TotoGetConfig",
        params = mapOf(
            "splash_timeout" to false,
            "toto_response_code" to responseInfo.getResponseCode().toString(),
            "toto_latency" to responseInfo.getResponseTime(),
            "x_cache" to xcache
        )
    )
}

internal fun Analytics.onGetTotoConfigFailed(
    error: Throwable
) {
    setTotoConfigLoaded(isPositive = false)
    sendEvent(
        analyticsName = "TotoGetConfig",
        params = mapOf(
            "splash_timeout" to false,
            "toto_response_code" to error.message,
            "x_cache" to ""
        )
    )
}

internal fun Analytics.onTotoRegisterSuccess(
    responseInfo: TotoApiResponseInfo
) {
    sendEvent(
        analyticsName = "TotoRegister",
        params = mapOf(
            "toto_response_code" to responseInfo.getResponseCode().toString(),
            "toto_latency" to responseInfo.getResponseTime()
        )
    )
}

internal fun Analytics.onTotoRegisterFailed(
    error: Exception
) {
    sendEvent(
        analyticsName = "TotoRegister",
        params = mapOf("toto_response_code" to error.message)
    )
}
