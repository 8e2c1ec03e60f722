/*
 * Receives the folder chosen in the export picker and passes it, with the activity held by the
 * outer ExportAfterSaveHandler, to access$exportSettings.
 */
package com.sollaren.autoclicker.service;

import java.io.File;

final class ExportFolderCallback extends d.e.b.h_2 implements d.e.a.b_2 {
    final ExportAfterSaveHandler handler;

    ExportFolderCallback(ExportAfterSaveHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o1) {
        File folder = (File) o1;
        d.e.b.g_2.b(folder, "folder");
        CombinedRecordingsActivity.access$exportSettings(handler.activity, folder);
        return d.o.a;
    }
}
