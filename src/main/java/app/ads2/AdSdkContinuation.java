/*
 * Resume frame for a collector's emit. invokeSuspend stores the result, flags label, and re-enters
 * collector.emit with a null value and this object as its continuation.
 */
package app.ads2;

import app.flow.AdEventCollector;

public final class AdSdkContinuation extends sp.c_2 {
    public final AdEventCollector collector;
    public int label;
    public Object result;

    public AdSdkContinuation(AdEventCollector collector, qp.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits of label intact and marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
