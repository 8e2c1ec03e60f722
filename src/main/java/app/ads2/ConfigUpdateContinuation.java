/*
 * Resume frame for a collector's emit. invokeSuspend records the result, flags label, and calls
 * collector.emit again with a null value and itself as continuation.
 */
package app.ads2;

import app.flow.AdEventCollector;

public final class ConfigUpdateContinuation extends sp.c_2 {
    public final AdEventCollector collector;
    public int label;
    public Object result;

    public ConfigUpdateContinuation(AdEventCollector collector, qp.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed without disturbing the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
