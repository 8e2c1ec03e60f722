package share;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Builds an e-mail intent; the feedback dialog fills its fields and starts it through a chooser. */
public final class EmailIntentBuilder {
    public final Context context;
    public final Intent intent = new Intent();
    public ArrayList<String> toAddresses;
    public CharSequence chooserTitle;

    public EmailIntentBuilder(Context context) {
        this.context = context;
    }

    /** Appends values to the intent's string-array extra under key. */
    public void combineArrayExtra(String key, ArrayList<String> values) {
        String[] old = intent.getStringArrayExtra(key);
        ArrayList<String> all = new ArrayList<>();
        if (old != null) {
            java.util.Collections.addAll(all, old);
        }
        all.addAll(values);
        intent.putExtra(key, all.toArray(new String[0]));
    }
}
