/*
 * Receives the storage-permission result from pickFilesToImport. On true it opens the import file
 * picker with an ImportFilesCallback bound to this handler; on false it does nothing.
 */
package com.sollaren.autoclicker.service;

import android.app.Activity;

final class ImportPermissionHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;

    ImportPermissionHandler(CombinedRecordingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        if ((Boolean) o1) {
            CombinedRecordingsActivity.access$getImporterExporter$p(activity);
            ImporterExporter.pickImportFiles((Activity) activity, (d.e.a.b_2) new ImportFilesCallback(this));
        }
        return d.o.a;
    }
}
