/*
 * Packages one of three cleanup calls as a Disposable, with the choice fixed by kind at
 * construction. Closing it passes target and resource to a static helper on
 * SightActionIsEnabledObserver, ErrorCollector or ErrorModel.
 */
package app.ui.actions;

import android.view.View;

import bq.l;
import bq.p_2;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.view2.SightActionIsEnabledObserver;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.ErrorModel;

public final class DisposableAction implements Disposable {
    public final int kind;
    public final Object target;
    public final Object resource;

    public DisposableAction(int kind, Object target, Object resource) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
    }

    @Override
    public final void close() {
        // kind 0 needs a SightActionIsEnabledObserver with a View, and 1 an ErrorCollector with a
        // p_2. Every other value needs an ErrorModel with an l; a mismatched pair throws
        // ClassCastException only when close runs.
        switch (kind) {
            case 0:
                SightActionIsEnabledObserver.a((SightActionIsEnabledObserver) target, (View) resource);
                return;
            case 1:
                ErrorCollector.a((ErrorCollector) target, (p_2) resource);
                return;
            default:
                ErrorModel.a((ErrorModel) target, (l) resource);
                return;
        }
    }
}
