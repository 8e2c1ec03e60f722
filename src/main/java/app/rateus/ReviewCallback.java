package app.rateus;

import ads.AdCallback;

import app.ads2.AdResult;

import functions.Callback;

/**
 * Completion and result both run the same callback, so it can run twice if both arrive; a null
 * callback makes both no-ops.
 */
public final class ReviewCallback extends AdCallback {
    public final Callback callback;

    public ReviewCallback(Callback callback) {
        super(0L, 3);
        this.callback = callback;
    }

    @Override
    public final void onFinished() {
        Callback current = this.callback;
        if (current != null) {
            current.invoke();
        }

    }

    @Override
    public final void onResult(AdResult result) {
        Callback current = this.callback;
        if (current != null) {
            current.invoke();
        }

    }
}
