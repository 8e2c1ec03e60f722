/*
 * Shows a non-cancelable feedback prompt. OK hands off to BetaDialogOkListener with the given
 * context, and MAYBE LATER goes to the shared listener that only dismisses.
 */
package com.sollaren.autoclicker.ui.help;

import android.app.AlertDialog;
import android.content.Context;

public final class BetaDialog {
  public static final BetaDialog INSTANCE;

  private BetaDialog() {
  }

  /**
   * Because of setCancelable(false), neither back nor an outside tap closes the dialog, so one of
   * the two buttons must be pressed.
   */
  public final void show(Context context) {
    (new AlertDialog.Builder(context))
        .setMessage("Would you mind give us some feedback about current version?")
        .setCancelable(false)
        .setPositiveButton("OK", new BetaDialogOkListener(context))
        .setNegativeButton("MAYBE LATER", BetaDialogMaybeLaterListener.INSTANCE)
        .create()
        .show();
  }

  static {
    BetaDialog instance = new BetaDialog();
    INSTANCE = instance;
  }
}
