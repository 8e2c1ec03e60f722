/*
 * Runs a request built from the stored builder through the client. executeWithInterceptors fetches
 * a response and runs the caller's block on it. It then finishes the response in a finally step.
 * Cancellation exceptions from these steps are passed through unwrapCancellationException before
 * being rethrown.
 */
package app.http

import app.errors.unwrapCancellationException
import app.network.pipeline.HttpClient
import app.request.HttpRequestBuilder
import app.timeout.TimeoutAttributeKey
import io.ktor.utils.io.h0_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

public class HttpStatement(
    private val builder: HttpRequestBuilder,
    private val client: HttpClient
) {
    public suspend fun execute(response: HttpResponse) {
        // This throws if the response context has no Job or if that Job is not a CompletableJob.
        val job = response.coroutineContext[Job]!! as CompletableJob
        job.complete()
        // Failures here are swallowed so the join below still runs.
        try {
            h0_2.b(response.content)
        } catch (cause: Throwable) {
            // Kanal kapatılırken oluşan hatalar yok sayılır
        }
        job.join()
    }

    public suspend fun <T> executeWithInterceptors(
        block: suspend (HttpResponse) -> T
    ): T {
        try {
            val response = fetchResponse()
            try {
                return block(response)
            } finally {
                execute(response)
            }
        } catch (cause: CancellationException) {
            throw unwrapCancellationException(cause)
        }
    }

    /**
     * Executes the [HttpStatement] and download the response.
     */
    public suspend fun fetchResponse(): HttpResponse {
        try {
            // Each fetch copies the stored builder into a new one and adds the timeout attribute
            // only to that copy.
            val builder = HttpRequestBuilder()
            builder.takeFromWithExecutionContext(this.builder)
            builder.attributes.put(TimeoutAttributeKey, Unit)
            val call = client.execute(builder)
            return call.response
        } catch (cause: CancellationException) {
            throw unwrapCancellationException(cause)
        }
    }

    override fun toString(): String = "HttpStatement[${builder.url}]"
}
