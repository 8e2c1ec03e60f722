/*
 * Handles the name typed into the add-combination dialog that AddFabListener opens: it builds a
 * fresh Combination with that name, reloads the activity's list and then saves the combination.
 */
package com.sollaren.autoclicker.service;

import com.sollaren.autoclicker.database.model.Combination;

final class AddCombinationCallback extends d.e.b.h_2 implements d.e.a.b_2 {
    final AddFabListener listener;

    AddCombinationCallback(AddFabListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object o1) {
        String name = (String) o1;
        d.e.b.g_2.b(name, "name");
        Combination combination = new Combination(null, null, 0L, 0L, 0, 0L, 63, null);
        combination.setName(name);
        combination.updated = System.currentTimeMillis();
        // This reload runs before the save finishes; SaveSuccessHandler reloads once more, and
        // access$saveSettings overwrites the updated value set just above.
        CombinedRecordingsActivity.access$reloadSettings(listener.activity);
        CombinedRecordingsActivity.access$saveSettings(listener.activity, combination);
        return d.o.a;
    }
}
