package copy;

import requests.AdRequest;

public final class EngineSuspendStep extends AdRequest {
    public CopySession target;
    public int index;
    public Object result;
    public int label;
    public final CopySession owner;

    public EngineSuspendStep(CopySession owner, AdRequest completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits, so execute can tell that this is a
        // resumed step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0, this);
    }
}
