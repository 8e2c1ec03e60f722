/*
 * Shared listener for the "No" button of the delete dialog; its body is empty, and AlertDialog
 * still dismisses itself on the click.
 */
package com.sollaren.autoclicker.service;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
