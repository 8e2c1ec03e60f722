/*
 * Success callback of access$saveSettings. It logs the saved event, shows "Settings saved!" on
 * combineParentView (length 0 is Snackbar.LENGTH_LONG) and reloads the list so the saved
 * combination appears there.
 */
package com.sollaren.autoclicker.service;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.Snackbar;
import com.sollaren.autoclicker.ResourceIds;

final class SaveSuccessHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    final CombinedRecordingsActivity activity;

    SaveSuccessHandler(CombinedRecordingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        CombinedRecordingsActivity.access$getFirebaseEvents$p(activity).logEvent("Combine Settings - configuration saved");
        Snackbar.make((NestedScrollView) activity._$_findCachedViewById(ResourceIds.Id.combineParentView),
                (CharSequence) "Settings saved!", 0).show();
        CombinedRecordingsActivity.access$reloadSettings(activity);
        return d.o.a;
    }
}
