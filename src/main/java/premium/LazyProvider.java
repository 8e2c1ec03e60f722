/*
 * Factory callback whose kind picks what each invoke builds from the premium helper. Kind 0 builds
 * a new HelperService from the helper's fields a and c. Any other kind builds new
 * DebugLifecycleCallbacks around the DebugDataManager taken from the helper's field l. Each call
 * creates a new object.
 */
package premium;

import app.debug.DebugDataManager;
import app.debug.DebugLifecycleCallbacks;

import functions.Callback;

import services.HelperService;

public final class LazyProvider implements Callback {

    public final int kind;

    public final com.telriro.premiumhelper.a_2 premiumHelper;

    public LazyProvider(com.telriro.premiumhelper.a_2 premiumHelper, int kind) {
        this.kind = kind;
        this.premiumHelper = premiumHelper;
    }

    @Override
    public final Object invoke() {

        switch(kind) {
            case 0:
                com.telriro.premiumhelper.a_2 helper = this.premiumHelper;
                return new HelperService(helper.a, helper.c);

            default:
                return new DebugLifecycleCallbacks(
                        (DebugDataManager)
                        this.premiumHelper.l.getValue());
        }



    }

}
