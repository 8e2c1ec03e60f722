/*
 * Action of the PRO snackbar shown by access$createShortcut: it logs the buy-button event and
 * starts BuyActivity, the same steps and event text as the inline action in isImportAllowed.
 */
package com.sollaren.autoclicker.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollaren.autoclicker.buy.BuyActivity;

final class BuyButtonListener implements View.OnClickListener {
    final CombinedRecordingsActivity activity;

    BuyButtonListener(CombinedRecordingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CombinedRecordingsActivity.access$getFirebaseEvents$p(activity).logEvent("Combine Load - buy button pressed.");
        Intent intent = new Intent((Context) activity, BuyActivity.class);
        activity.startActivity(intent);
    }
}
