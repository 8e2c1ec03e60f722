/*
 * A continuation frame around a flow collector's emit: each resume stores the incoming value, sets
 * the top bit of label, and calls emit again with null as the value and this frame as the
 * continuation.
 */
package app.debug;

import qp.Resumable;

import sp.AdRequest;

public final class FlowEmitContinuation extends AdRequest {
    public Object result;
    public int label;
    public final mm.ValueCollector collector;

    public FlowEmitContinuation(mm.ValueCollector flowCollector, Resumable continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
