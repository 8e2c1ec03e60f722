/*
 * Success callback of the export. The emitted value is treated as the exported name, shown in a
 * snackbar and logged; a null name appears as "null" in both.
 */
package com.sollaren.autoclicker.service;

final class ExportSuccessHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;

    ExportSuccessHandler(CombinedRecordingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        String name = (String) o1;
        CombinedRecordingsActivity.access$showSnackbar(activity, "Settings \"" + name + "\" has been exported to selected directory");
        h.a.a_2.a("[COMBINE_RECORDINGS] export successful: ".concat(String.valueOf(name)));
        return d.o.a;
    }
}
