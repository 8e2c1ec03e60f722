/*
 * Click listener for the import button wired in onCreate; it starts the import flow through
 * access$startImport, which checks PRO status first.
 */
package com.sollaren.autoclicker.service;

import android.view.View;

final class ImportButtonListener implements View.OnClickListener {
    final CombinedRecordingsActivity activity;

    ImportButtonListener(CombinedRecordingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CombinedRecordingsActivity.access$startImport(activity);
    }
}
