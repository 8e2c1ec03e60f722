package ads;

import app.ads2.AdResult;

import remoteconfig.ConfigHolder;

import suspend.AdRequest;

/**
 * Suspend frame for AdResult.start. It keeps the resume result and the state label between
 * suspensions.
 */
public final class InitContinuation extends AdRequest {
    public ConfigHolder config;
    public Object result;
    public int label;
    public final AdResult initializer;

    public InitContinuation(AdResult adResult, AdRequest adRequest) {
        super(adRequest);
        this.initializer = adResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of this frame. The lower bits keep the
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.initializer.start(null, this);
    }
}
