/*
 * Positive-button handler of the delete dialog built in access$confirmDelete. It removes the
 * captured combination through access$removeSettings, whatever button index it is given.
 */
package com.sollaren.autoclicker.service;

import android.content.DialogInterface;

import com.sollaren.autoclicker.database.model.Combination;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CombinedRecordingsActivity activity;
    final Combination settings;

    DeleteConfirmListener(CombinedRecordingsActivity activity, Combination settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CombinedRecordingsActivity.access$removeSettings(activity, settings);
    }
}
