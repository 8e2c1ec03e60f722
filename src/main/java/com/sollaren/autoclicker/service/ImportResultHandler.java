/*
 * Last step of an import. It gets one Boolean per chosen file, logs the whole list and chooses the
 * feedback: full success shows a snackbar and reloads, partial success shows a warning snackbar
 * and reloads, and total failure shows nothing here.
 */
package com.sollaren.autoclicker.service;

import java.util.List;

final class ImportResultHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;

    ImportResultHandler(CombinedRecordingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        List list = (List) o1;
        String logMessage = "[COMBINE_RECORDINGS] Import successful: ".concat(String.valueOf(list));
        h.a.a_2.a(logMessage);
        d.e.b.g_2.a(list, "it");
        Iterable results = (Iterable) list;
        // Each result tells whether one file was imported.
        boolean allImported = true;
        for (Object result : results) {
            Boolean imported = (Boolean) result;
            d.e.b.g_2.a(imported, "it");
            if (!imported) {
                allImported = false;
                break;
            }
        }
        // An empty list also ends up here, since it has no false entry.
        if (allImported) {
            CombinedRecordingsActivity.access$showSnackbar(activity, "All settings imported.");
            CombinedRecordingsActivity.access$refreshAfterImport(activity);
        } else {
            boolean anyImported = false;
            for (Object result : results) {
                Boolean imported = (Boolean) result;
                d.e.b.g_2.a(imported, "it");
                if (imported) {
                    anyImported = true;
                    break;
                }
            }
            // Example: [true, false, true] gives the warning and a reload. [false, false] gives
            // neither, leaving only the per-file toasts from ShowImportErrorRunnable.
            if (anyImported) {
                CombinedRecordingsActivity.access$showSnackbar(activity, "Error occurred while trying to import some of settings.");
                CombinedRecordingsActivity.access$refreshAfterImport(activity);
            }
        }
        return d.o.a;
    }
}
