/*
 * Holds the suspended state of a collector's emit call. invokeSuspend saves the resumed result,
 * marks label, and calls collector.emit again with a null value and this object as its
 * continuation.
 */
package app.ads2;

import app.flow.AdEventCollector;

public final class AdManagerContinuation extends sp.c_2 {
    public final AdEventCollector collector;
    public int label;
    public Object result;

    public AdManagerContinuation(AdEventCollector collector, qp.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit marks this frame as resumed and leaves the low bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
