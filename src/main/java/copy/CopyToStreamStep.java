package copy;

import context.Continuation;

import io.ktor.utils.io.p_2;

import java.io.IOException;
import java.io.OutputStream;

import net.fetch.http.ShortcutCreator;

import requests.AdRequest;

public final class CopyToStreamStep extends AdRequest {
    public p_2 channel;
    public OutputStream output;
    public long limit;
    public Object result;
    public int label;

    public CopyToStreamStep(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes nulls and a zero limit because copy reads the saved channel, output and limit
        // from this step's fields when it resumes.
        return ShortcutCreator.copy(null, null, 0L, this);
    }
}
