/*
 * Error callback of the export in access$exportSettings. It shows the user a snackbar and logs the
 * error's string form and message under the performExport tag.
 */
package com.sollaren.autoclicker.service;

final class ExportErrorHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;

    ExportErrorHandler(CombinedRecordingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        Throwable error = (Throwable) o1;
        d.e.b.g_2.b(error, "it");
        CombinedRecordingsActivity.access$showSnackbar(activity, "Error occurred while trying to export settings.");
        h.a.a_2.b("[COMBINE_RECORDINGS] [ERROR] (performExport) " + error + " " + error.getMessage());
        return d.o.a;
    }
}
