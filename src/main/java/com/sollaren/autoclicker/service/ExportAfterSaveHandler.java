/*
 * Receives the storage-permission result from access$showExportDialog. On true it stores the
 * combination as currentSettings and then opens the folder picker; ExportFolderCallback later
 * calls access$exportSettings, which reads currentSettings back, so the store must come first. On
 * false it does nothing.
 */
package com.sollaren.autoclicker.service;

import android.app.Activity;

import com.sollaren.autoclicker.database.model.Combination;

final class ExportAfterSaveHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;
    final Combination settings;

    ExportAfterSaveHandler(CombinedRecordingsActivity activity, Combination settings) {
        super(1);
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object o1) {
        if ((Boolean) o1) {
            CombinedRecordingsActivity.access$setCurrentSettings$p(activity, settings);
            CombinedRecordingsActivity.access$getImporterExporter$p(activity);
            ImporterExporter.pickExportFolder((Activity) activity, (d.e.a.b_2) new ExportFolderCallback(this));
        }
        return d.o.a;
    }
}
