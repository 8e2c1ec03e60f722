package tasks2;

import com.mbridge.msdk.config.component.common.util.c_2;
import com.mbridge.msdk.config.component.common.util.d_2;

/**
 * Kind 0 passes both strings to c_2.c; every other kind, including negative values, passes them to
 * d_2.c.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final String first;
    public final String second;

    public ActionRunnable(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                c_2.c(this.first, this.second);
                break;
            default:
                d_2.c(this.first, this.second);
        }

    }
}
