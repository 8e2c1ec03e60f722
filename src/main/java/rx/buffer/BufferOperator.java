/*
 * Flow operator that groups items from a source flow into collections split by a predicate. At
 * subscribe time it makes the first collection from the supplier, then subscribes a
 * BufferSubscriber that does the grouping with the predicate, the boundary and the same supplier.
 */
package rx.buffer;

import conditions.Condition;

import flow.Downstream;
import flow.Flow;

import handles.ErrorHandle;

import java.util.Collection;

import streams.Source;

import suppliers.SupplierFunction;

import app.util2.AppUtils;

public final class BufferOperator extends Flow {
    public final BufferBoundary boundary;
    public final SupplierFunction bufferSupplier;
    public final Condition predicate;
    public final Source source;

    public BufferOperator(
            Flow flow,
            Condition predicate,
            BufferBoundary bufferBoundary,
            SupplierFunction instantiateSupplier) {
        this.source = flow;
        this.predicate = predicate;
        this.boundary = bufferBoundary;
        this.bufferSupplier = instantiateSupplier;
    }

    @Override
    public final void subscribeActual(Downstream downstream) {
        SupplierFunction supplierFunction = this.bufferSupplier;
        Collection collection;
        try {
            // A fresh collection per subscriber, so two subscribers never share a buffer.
            collection = (Collection) supplierFunction.call();
        } catch (Throwable th) {
            AppUtils.rethrowIfFatal(th);
            // If the supplier throws, the error goes straight to downstream and the source is
            // never subscribed.
            ErrorHandle.error(th, downstream);
            return;
        }
        BufferSubscriber bufferSubscriber = new BufferSubscriber(
                downstream,
                collection,
                this.predicate,
                this.boundary, supplierFunction);
        ((Flow) this.source).subscribe(bufferSubscriber);
    }

    /**
     * Copies predicate, boundary and supplier onto another source.
     */
    public final BufferOperator withSource(Flow flow) {
        return new BufferOperator(flow, this.predicate, this.boundary, this.bufferSupplier);
    }
}
