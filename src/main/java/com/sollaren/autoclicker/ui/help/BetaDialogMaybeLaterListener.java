/*
 * Click handler for the beta dialog's negative button that only dismisses the dialog. One shared
 * instance is built in the static initializer and reused.
 */
package com.sollaren.autoclicker.ui.help;

import android.content.DialogInterface;

final class BetaDialogMaybeLaterListener implements DialogInterface.OnClickListener {
  public static final BetaDialogMaybeLaterListener INSTANCE;

  public BetaDialogMaybeLaterListener() {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static {
    BetaDialogMaybeLaterListener instance = new BetaDialogMaybeLaterListener();
    INSTANCE = instance;
  }
}
