/*
 * Success callback of the delete by name in access$removeSettings. It removes the same Combination
 * object from the adapter instead of reloading the list, then logs the removal event.
 */
package com.sollaren.autoclicker.service;

import com.sollaren.autoclicker.database.model.Combination;

final class RemoveSettingsAction extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;
    final Combination settings;

    RemoveSettingsAction(CombinedRecordingsActivity activity, Combination settings) {
        super(1);
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object o1) {
        CombinedRecordingsActivity.access$getAdapter$p(activity).remove(settings);
        CombinedRecordingsActivity.access$getFirebaseEvents$p(activity).logEvent("Combined Settings - configuration removed.");
        return d.o.a;
    }
}
