/*
 * Supplies suspend lambdas that install into the Ktor client's pipelines and plugin hooks. Each
 * factory captures its argument and returns a stage that keeps no state of its own. The Send-hook
 * stages call proceed first and then act on the finished call. The pipeline stages either pass on
 * a new subject with proceedWith or leave the current one in place.
 */
package app.network.pipeline

import app.network.plugins.followRedirect
import app.network.plugins.redirectMethods
import app.network.plugins.validateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import app.http.HttpResponseContainer
import io.ktor.http.content.NullBody
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/** Runs the client's receive pipeline on the call's response, then passes the call on. */
internal fun receiveCall(client: HttpClient): suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = { call ->
    check(call is HttpClientCall) { "Error: HttpClientCall expected, but found $call(${call::class})." }
    val response = client.receivePipeline.execute(Unit, call.response)
    call.setResponse(response)
    proceedWith(call)
}

/** Passes on the response returned by [block], or nothing when it returns null. */
internal fun replaceResponse(
    block: suspend (HttpResponse) -> HttpResponse?,
): suspend PipelineContext<HttpResponse, Unit>.(HttpResponse) -> Unit = { response ->
    val newResponse = block(response)
    if (newResponse != null) {
        // When block returns null, proceedWith is skipped, so later interceptors keep the response
        // they already had.
        proceedWith(newResponse)
    }
}

/**
 * Sends first, so the validators run against the response actually received; the call comes back
 * unchanged once validateResponse returns.
 */
internal fun validateCall(validators: List<*>): suspend Send.Sender.(HttpRequestBuilder) -> HttpClientCall = { request ->
    val call = proceed(request)
    validateResponse(validators, call.response)
    call
}

/**
 * Only calls whose request method is in redirectMethods go to followRedirect; a call with any
 * other method is returned as it is.
 */
internal fun redirectCall(plugin: ClientPluginBuilder<*>): suspend Send.Sender.(HttpRequestBuilder) -> HttpClientCall = { request ->
    val call = proceed(request)
    if (call.request.method !in redirectMethods) {
        call
    } else {
        followRedirect(this, request, call, plugin.client)
    }
}

/** Gives the request its own job, tied to the client's job, for the time it is sent. */
internal fun setUpRequestContext(
    plugin: ClientPluginBuilder<*>,
): suspend (HttpRequestBuilder, suspend () -> Unit) -> Unit = { request, proceed ->
    val executionContext = Job(request.executionContext)
    val clientJob = plugin.client.coroutineContext[Job]!!
    val handle = clientJob.invokeOnCompletion { cause ->
        if (cause != null) executionContext.cancel() else executionContext.complete()
    }
    executionContext.invokeOnCompletion { handle.dispose() }
    try {
        // The new job is a child of the request's earlier job and ends when the client job ends.
        // Its handle is disposed when the request job finishes, so the client job keeps no
        // listener for finished requests. It is assigned before proceed so that later stages see
        // it.
        request.executionContext = executionContext
        proceed()
    } catch (cause: Throwable) {
        // The job is failed before the rethrow, so the complete() in finally finds it already
        // finished and does nothing.
        executionContext.completeExceptionally(cause)
        throw cause
    } finally {
        executionContext.complete()
    }
}

internal fun transformBody(
    block: suspend TransformResponseBodyContext.(HttpResponse, ByteReadChannel, TypeInfo) -> Any?,
): suspend PipelineContext<HttpResponseContainer, HttpClientCall>.(HttpResponseContainer) -> Unit = {
    val (typeInfo, body) = subject
    if (body is ByteReadChannel) {
        val result = block(TransformResponseBodyContext(), context.response, body, typeInfo)
        if (result != null) {
            // NullBody is accepted whatever the expected type. Otherwise, an Int returned where
            // typeInfo expects a String, for example, throws.
            if (result !is NullBody && !typeInfo.type.isInstance(result)) {
                throw IllegalStateException(
                    "transformResponseBody returned $result but expected value of type $typeInfo"
                )
            }
            proceedWith(HttpResponseContainer(typeInfo, result))
        }
    }
}

/** Emits each value after passing it through [transform]. */
internal fun <T, R> emitMapped(transform: suspend (T) -> R): suspend FlowCollector<R>.(T) -> Unit = { value ->
    emit(transform(value))
}
