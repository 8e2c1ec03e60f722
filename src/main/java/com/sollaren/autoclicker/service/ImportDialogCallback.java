/*
 * Zero-argument callback run from the import info dialog in access$startImport; it continues to
 * the permission request and file picker through access$pickFilesToImport.
 */
package com.sollaren.autoclicker.service;

final class ImportDialogCallback extends d.e.b.h_2 implements d.e.a.a_2 {
    final CombinedRecordingsActivity activity;

    ImportDialogCallback(CombinedRecordingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        CombinedRecordingsActivity.access$pickFilesToImport(activity);
        return d.o.a;
    }
}
