/*
 * Record settings adapter in two forms: one built from the default item callbacks with a click
 * handler, one built from preferences.
 */
package app.ui;

import com.sollaren.autoclicker.ui.prepare.PrepareActivity;

import common.Preferences;

import diff.ItemCallbacks;

import app.dispatch.MultiLambda;

import unnamed.RecordSettingsAdapter;

public final class PrepareAdapter extends RecordSettingsAdapter {
    public PrepareAdapter(PrepareActivity prepareActivity) {
        super(ItemCallbacks.DEFAULT);
        // Item clicks go to a MultiLambda tied to the activity, with selector 2.
        onItemClick = new MultiLambda(prepareActivity, 2);
    }

    public PrepareAdapter(Preferences preferences) {
        super(preferences);
    }
}
