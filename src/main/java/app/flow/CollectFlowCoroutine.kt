package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Builds the suspend block that collects [flow] into a collector
 * made from the captured context, value, channel, collector, transform and job.
 */
fun collectFlow(
    flow: Flow<Any?>,
    context: CoroutineContext,
    value: Any?,
    channel: ys.t_2,
    collector: FlowCollector<Any?>,
    transform: xm.c_2,
    job: ws.k1_2,
): suspend (Unit) -> Unit = {
    flow.collect(at.s_2(context, value, channel, collector, transform, job))
}
