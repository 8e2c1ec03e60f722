/*
 * Frame for resuming AdManager.loadAds. invokeSuspend records the result, sets the sign bit of
 * label without touching its low bits, and calls loadAds again with this object, which also
 * carries an InstanceHolder and a long.
 */
package app.ads2;

import app.holder.InstanceHolder;

public final class LoadAdsContinuation extends sp.c_2 {
    public InstanceHolder holder;
    public long savedLong;
    public Object result;
    public int label;
    public final AdManager adManager;

    public LoadAdsContinuation(AdManager adManager, sp.c_2 continuation) {
        super(continuation);
        this.adManager = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdManager.loadAds(this.adManager, this);
    }
}
