/*
 * Click listener that closes the AlertDialog it was given. Each switch branch, default included,
 * makes the same dismiss call, so whatever variant number a caller passes, a click closes the
 * dialog and nothing else happens.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    /**
     * Picks a switch branch in onClick; no value changes the result, and numbers outside 0 to 12
     * reach the default branch.
     */
    public final int variant;
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog, int i) {
        this.variant = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Adding work for one variant means editing only its case; the others keep plain
        // dismissal.
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.dismiss();
                return;
            case 6:
                this.dialog.dismiss();
                return;
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                this.dialog.dismiss();
                return;
            case 9:
                this.dialog.dismiss();
                return;
            case 10:
                this.dialog.dismiss();
                return;
            case 11:
                this.dialog.dismiss();
                return;
            case 12:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
