/*
 * Click listener for the floating add button wired in onCreate; it opens the add-combination
 * dialog, passing d.a.s.a as the list and an AddCombinationCallback that reaches the activity
 * through this listener's field.
 */
package com.sollaren.autoclicker.service;

import android.content.Context;
import android.view.View;

import com.sollaren.autoclicker.ui.dialogs.ModeSettingsDialogs;

import java.util.List;

final class AddFabListener implements View.OnClickListener {
    final CombinedRecordingsActivity activity;

    AddFabListener(CombinedRecordingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModeSettingsDialogs.Companion.showAddCombinationDialog((Context) activity, (List) d.a.s.a,
                (d.e.a.b_2) new AddCombinationCallback(this));
    }
}
