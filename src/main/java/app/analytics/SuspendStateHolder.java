/*
 * Holds the saved values of a suspended AnalyticsHost.initialize call. On resume, invokeSuspend
 * stores the incoming result, sets a flag bit and calls initialize again with null arguments and
 * this frame.
 */
package app.analytics;

import continuations.ContinuationFrame;

// Continuation state for AnalyticsHost.initialize.
public final class SuspendStateHolder extends ContinuationFrame {
    public final AnalyticsHost tracker;
    public String eventName;
    public String tag;
    public Object result;
    public Object pendingResult;
    public boolean started;
    public int suspendFlags;

    public SuspendStateHolder(AnalyticsHost analyticsHost, ContinuationFrame completion) {
        super(completion);
        this.tracker = analyticsHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower flag bits
        // unchanged.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.tracker.initialize(null, null, false, this);
    }
}
