/*
 * Logs a failed storage-permission request from pickFilesToImport, with the error and its message,
 * under the showImportDialog tag; nothing is shown to the user.
 */
package com.sollaren.autoclicker.service;

final class ImportDialogErrorLogger extends d.e.b.h_2 implements d.e.a.b_2 {
    public static final ImportDialogErrorLogger INSTANCE = new ImportDialogErrorLogger();

    ImportDialogErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        Throwable error = (Throwable) o1;
        d.e.b.g_2.b(error, "it");
        h.a.a_2.b("[COMBINE_RECORDINGS] [ERROR] (showImportDialog) " + error + " " + error.getMessage());
        return d.o.a;
    }
}
