/*
 * Plain GestureDetector subclass that passes the context and listener straight to the platform
 * constructor and adds no behavior.
 */
package overlay;

import android.content.Context;
import android.view.GestureDetector;

public final class ClickGestureDetector extends GestureDetector {
    public ClickGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
