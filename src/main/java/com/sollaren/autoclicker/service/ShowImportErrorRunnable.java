/*
 * Turns one import error, posted to the UI thread by ImportErrorConsumer, into a long toast. Every
 * branch uses the same activity; only the message text differs.
 */
package com.sollaren.autoclicker.service;

final class ShowImportErrorRunnable implements Runnable {
    final ImportErrorConsumer consumer;
    final Throwable error;

    ShowImportErrorRunnable(ImportErrorConsumer consumer, Throwable error) {
        this.consumer = consumer;
        this.error = error;
    }

    @Override
    public final void run() {
        Throwable e = error;
        CombinedRecordingsActivity activity;
        String message;
        // Types are tested in this order: InvalidSettingsException, com.google.gson.r,
        // NewerVersionException, then anything else. An error matching an earlier type never
        // reaches a later check.
        if (e instanceof InvalidSettingsException) {
            activity = consumer.mapper.activity;
            message = "Cannot import. You have selected not valid combine settings file.";
        } else if (e instanceof com.google.gson.r) {
            activity = consumer.mapper.activity;
            message = "Cannot import. You have selected unsupported file.";
        } else if (e instanceof NewerVersionException) {
            activity = consumer.mapper.activity;
            message = "Cannot import. File is from the newer version of the app.";
        } else {
            activity = consumer.mapper.activity;
            message = "Error occurred while trying to import settings.";
        }
        CombinedRecordingsActivity.access$showToast(activity, message);
    }
}
