/*
 * Turns one chosen file into the import result for that file; access$importSettings applies it to
 * each file.
 */
package com.sollaren.autoclicker.service;

import android.app.Activity;

import java.io.File;

final class ImportFileMapper<T, R> implements c.a.d.g_2 {
    final CombinedRecordingsActivity activity;

    ImportFileMapper(CombinedRecordingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o) {
        File file = (File) o;
        d.e.b.g_2.b(file, "it");
        // Imports with the "combination" type. ImportErrorConsumer shows any failure, and
        // ImportErrorFallback maps the Throwable to FALSE, the value ImportResultHandler reads as
        // a failed file.
        return CombinedRecordingsActivity.access$getImporterExporter$p(activity).importSettings((Activity) activity, "combination", file).b()
                .a((c.a.d.f_2) new ImportErrorConsumer(this)).c((c.a.d.g_2) ImportErrorFallback.INSTANCE);
    }
}
