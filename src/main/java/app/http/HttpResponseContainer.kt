package app.http

import io.TypeInfo

/**
 * A container for the response and its type information.
 *
 * @param expectedType - type information for the [response]
 * @param response - HTTP response body.
 */
public data class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
)
