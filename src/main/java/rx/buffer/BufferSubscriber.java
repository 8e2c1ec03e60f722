/*
 * Groups upstream items into collections: accept tests each item with the predicate and, depending
 * on the boundary, adds it to the buffer, emits the buffer downstream, or both. A non-null buffer
 * means the subscriber is still active; errors and completion set it to null, after which items
 * are ignored. Items that were only buffered trigger a request for one more item, so downstream
 * demand counts emitted collections.
 */
package rx.buffer;

import androidx.room.o0_2;

import conditions.Condition;

import consumer.ConditionalConsumer;

import flow.Downstream;

import handles.HandleValidator;

import java.util.Collection;

import streams.Sink;
import streams.UpstreamHandle;

import suppliers.SupplierFunction;

import app.util2.AppUtils;

public final class BufferSubscriber implements ConditionalConsumer, UpstreamHandle {
    public Collection buffer;
    public UpstreamHandle upstream;
    public final BufferBoundary boundary;
    public final SupplierFunction bufferSupplier;
    /**
     * Items in the current buffer; onComplete emits the last buffer only when this is nonzero.
     */
    public int count;
    public final Downstream downstream;

    public final Condition predicate;

    public BufferSubscriber(
            Downstream downstream,
            Collection collection,
            Condition predicate,
            BufferBoundary bufferBoundary,
            SupplierFunction instantiateSupplier) {
        this.downstream = downstream;
        this.predicate = predicate;
        this.boundary = bufferBoundary;
        this.buffer = collection;
        this.bufferSupplier = instantiateSupplier;
    }

    @Override
    public final void onNext(Object obj) {
        if (!accept(obj)) {
            this.upstream.request(1L);
        }
    }

    @Override
    public final void onSubscribe(UpstreamHandle upstreamHandle) {
        if (HandleValidator.validate(this.upstream, upstreamHandle)) {
            this.upstream = upstreamHandle;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    // Returns false when the item was only buffered, so one more item can be requested.
    @Override
    public final boolean accept(Object obj) {
        Sink sink = this.downstream;
        Collection collection = this.buffer;
        if (collection == null) {
            return true;
        }
        boolean test;
        try {
            test = this.predicate.test(obj);
        } catch (Throwable th5) {
            AppUtils.rethrowIfFatal(th5);
            // A failing predicate cancels upstream and nulls the buffer before signalling, so
            // later items are ignored.
            this.upstream.cancel();
            this.buffer = null;
            sink.onError(th5);
            return true;
        }
        BufferBoundary bufferBoundary = this.boundary;
        int ordinal = bufferBoundary.ordinal();
        SupplierFunction supplierFunction = this.bufferSupplier;
        // Ordinal 0 is BEFORE. With predicate x < 10 and items 1, 2, 15, 3: 1 and 2 are buffered,
        // 15 emits [1, 2] and starts [15] with count 1, and 3 gives [15, 3], which is emitted at
        // completion. A non-matching first item emits an empty buffer.
        if (ordinal == 0) {
            // Matching items are collected; a non-matching item closes the buffer and opens the next one.
            if (test) {
                collection.add(obj);
                this.count++;
                return false;
            }
            sink.onNext(collection);
            Collection collection2;
            try {
                collection2 = (Collection) supplierFunction.call();
            } catch (Throwable th) {
                AppUtils.rethrowIfFatal(th);
                this.upstream.cancel();
                onError(th);
                return true;
            }
            collection2.add(obj);
            this.buffer = collection2;
            this.count = 1;
            return true;
        }
        // Ordinal 1 is AFTER. With predicate x == 0 and items 1, 0, 2: the 0 closes and emits [1,
        // 0], then a new empty buffer holds 2.
        if (ordinal == 1) {
            // A matching item is the last one of its buffer.
            collection.add(obj);
            if (!test) {
                this.count++;
                return false;
            }
            sink.onNext(collection);
            try {
                this.buffer = (Collection) supplierFunction.call();
            } catch (Throwable th2) {
                AppUtils.rethrowIfFatal(th2);
                this.upstream.cancel();
                onError(th2);
                return true;
            }
            this.count = 0;
            return true;
        }
        // A matching item only separates buffers and is dropped.
        if (test) {
            sink.onNext(collection);
            try {
                this.buffer = (Collection) supplierFunction.call();
            } catch (Throwable th4) {
                AppUtils.rethrowIfFatal(th4);
                this.upstream.cancel();
                onError(th4);
                return true;
            }
            this.count = 0;
            return true;
        }
        collection.add(obj);
        this.count++;
        return false;
    }

    @Override
    public final void onComplete() {
        Collection collection = this.buffer;
        if (collection != null) {
            this.buffer = null;
            int i = this.count;
            Sink sink = this.downstream;
            // An empty trailing buffer is not emitted, though empty ones can be emitted
            // mid-stream.
            if (i != 0) {
                sink.onNext(collection);
            }
            sink.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        Collection collection = this.buffer;
        Sink sink = this.downstream;
        if (collection != null) {
            this.buffer = null;
            sink.onError(th);
        } else {
            // Once terminated, a late error goes to o0_2.L instead of downstream.
            o0_2.L(th);
        }
    }

    @Override
    public final void request(long j) {
        this.upstream.request(j);
    }
}
