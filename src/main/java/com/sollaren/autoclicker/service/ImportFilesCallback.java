/*
 * Receives the files chosen in the picker opened by ImportPermissionHandler and passes them, with
 * that handler's activity, to access$importSettings.
 */
package com.sollaren.autoclicker.service;

import java.util.List;

final class ImportFilesCallback extends d.e.b.h_2 implements d.e.a.b_2 {
    final ImportPermissionHandler handler;

    ImportFilesCallback(ImportPermissionHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o1) {
        List files = (List) o1;
        d.e.b.g_2.b(files, "files");
        CombinedRecordingsActivity.access$importSettings(handler.activity, files);
        return d.o.a;
    }
}
