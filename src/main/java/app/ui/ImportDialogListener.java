/*
 * Click listener for the import dialog: it closes the dialog and then runs the callback. Variant 0
 * first stores false under the Hawk key "import_dialog"; any other variant skips that write.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import common.Callback;

public final class ImportDialogListener implements View.OnClickListener {

    public final int variant;
    public final AlertDialog dialog;
    public final Callback callback;

    public ImportDialogListener(
            AlertDialog alertDialog, Callback callback, int i) {
        this.variant = i;
        this.dialog = alertDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.variant) {
            case 0:
                // Remember that the import dialog should not be shown again.
                Hawk.put("import_dialog", Boolean.FALSE);
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closed.
                this.dialog.dismiss();
                this.callback.invoke();
                return;
            default:
                this.dialog.dismiss();
                this.callback.invoke();
                return;
        }
    }
}
