/*
 * Dialog that shows an HTML message, with clickable links, at most once per integer code. It
 * stores the last shown code in Hawk under MESSAGE_DIALOG_KEY and compares each request against
 * that value.
 */
package com.sollaren.autoclicker.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sollaren.autoclicker.R;

import com.orhanobut.hawk.Hawk;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends Dialog {
    public static final String MESSAGE_DIALOG_KEY = "message_last_code";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public MessageDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_message);
    }

    public final void showIfRequired(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        Integer num = (Integer) Hawk.get(MESSAGE_DIALOG_KEY, 0);
        // Hawk defaults to 0, so on a fresh store a call with code 0 shows nothing, while code 5
        // shows once, is stored after show(), and is skipped on later calls until a different code
        // arrives.
        if (num == null || num.intValue() != i) {
            ((TextView) findViewById(R.id.dialogText)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) findViewById(R.id.dialogText)).setText(Html.fromHtml(str));
            show();
            Hawk.put(MESSAGE_DIALOG_KEY, i);
        }
    }
}
