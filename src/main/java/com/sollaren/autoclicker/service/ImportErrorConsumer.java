/*
 * Error consumer that ImportFileMapper attaches to each file. It posts a ShowImportErrorRunnable
 * carrying the error to the UI thread, so the toast is created there.
 */
package com.sollaren.autoclicker.service;

final class ImportErrorConsumer<T> implements c.a.d.f_2 {
    final ImportFileMapper mapper;

    ImportErrorConsumer(ImportFileMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        mapper.activity.runOnUiThread((Runnable) new ShowImportErrorRunnable(this, error));
    }
}
