/*
 * Error callback of the whole import chain in access$importSettings. It only logs under the
 * performImport tag; per-file errors reach the user through ShowImportErrorRunnable.
 */
package com.sollaren.autoclicker.service;

final class ImportErrorLogger extends d.e.b.h_2 implements d.e.a.b_2 {
    public static final ImportErrorLogger INSTANCE = new ImportErrorLogger();

    ImportErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        Throwable error = (Throwable) o1;
        d.e.b.g_2.b(error, "it");
        h.a.a_2.b("[COMBINE_RECORDINGS] [ERROR] (performImport) " + error + " " + error.getMessage());
        return d.o.a;
    }
}
