/*
 * Handles the beta dialog's OK button. It dismisses the dialog, fills an EmailIntentBuilder with
 * subject, prefilled body and recipient, then opens a chooser for a plain-text send with no
 * attachment.
 */
package com.sollaren.autoclicker.ui.help;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import share.EmailIntentBuilder;

final class BetaDialogOkListener implements DialogInterface.OnClickListener {
  /**
   * Context from the dialog's caller, used to seed the EmailIntentBuilder.
   */
  public final Context context;

  public BetaDialogOkListener(Context context) {
    super();
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Context ctx = this.context;
    String appVersion = "6.1.6";
    EmailIntentBuilder emailBuilder = new EmailIntentBuilder(ctx);
    String subject = "Clickmate BETA Feedback " + appVersion;
    String body = "Hello,\nI am sending beta version feedback.\n\n✅1:1 recording and playback:\n\n✅Timeleft option:\n\n✅Other thoughts:\n\nBest,\n";
    emailBuilder.intent.setType("message/rfc822");
    // The recipient list is created on demand, so a list the builder already holds is appended to
    // rather than replaced.
    if (emailBuilder.toAddresses == null) {
      emailBuilder.toAddresses = new ArrayList<>();
    }
    emailBuilder.toAddresses.add("feedback@mail.example");
    emailBuilder.intent.putExtra("android.intent.extra.SUBJECT", subject);
    emailBuilder.intent.putExtra("android.intent.extra.TEXT", (CharSequence) body);
    emailBuilder.chooserTitle = "Send feedback";
    Context launchContext = emailBuilder.context;
    ArrayList<String> recipients = emailBuilder.toAddresses;
    // combineArrayExtra copies the recipients into the EMAIL extra, and the list is then dropped
    // from the builder.
    if (recipients != null) {
      emailBuilder.combineArrayExtra("android.intent.extra.EMAIL", recipients);
      emailBuilder.toAddresses = null;
    }
    emailBuilder.intent.setAction("android.intent.action.SEND");
    // The attachment extra and clip data are removed here, so the read-grant flag below has
    // nothing to grant and is cleared as well.
    emailBuilder.intent.removeExtra("android.intent.extra.STREAM");
    Intent intent = emailBuilder.intent;
    intent.setClipData(null);
    // Clear FLAG_GRANT_READ_URI_PERMISSION
    intent.setFlags(intent.getFlags() & ~1);
    launchContext.startActivity(Intent.createChooser(emailBuilder.intent, emailBuilder.chooserTitle));
  }
}
