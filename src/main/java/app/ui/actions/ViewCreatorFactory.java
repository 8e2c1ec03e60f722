/*
 * Puts many view-building calls behind the single createView method of the viewpool ViewFactory
 * interface. The index stored at construction picks the call. Values 0 to 17 each run a different
 * static helper of DivViewCreator on owner; any other value runs DivTabsBinder.d instead. Each
 * instance therefore always builds the same kind of view.
 */
package app.ui.actions;

import android.view.View;

import com.yandex.div.core.view2.DivViewCreator;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.viewpool.ViewFactory;

public final class ViewCreatorFactory implements ViewFactory {
    /**
     * Never changes after construction, so every createView call on this object takes the same
     * branch.
     */
    public final int index;
    public final Object owner;

    /**
     * The constructor takes owner first and index second, which is the reverse of the field order.
     */
    public ViewCreatorFactory(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final View createView() {
        switch (index) {
            // For cases 0 to 17, owner must be a DivViewCreator. The helpers are not in
            // alphabetical order, so the pairing of number and helper is set only by this switch.
            case 0:
                return DivViewCreator.j((DivViewCreator) owner);
            case 1:
                return DivViewCreator.q((DivViewCreator) owner);
            case 2:
                return DivViewCreator.f((DivViewCreator) owner);
            case 3:
                return DivViewCreator.p((DivViewCreator) owner);
            case 4:
                return DivViewCreator.r((DivViewCreator) owner);
            case 5:
                return DivViewCreator.k((DivViewCreator) owner);
            case 6:
                return DivViewCreator.i((DivViewCreator) owner);
            case 7:
                return DivViewCreator.b((DivViewCreator) owner);
            case 8:
                return DivViewCreator.g((DivViewCreator) owner);
            case 9:
                return DivViewCreator.l((DivViewCreator) owner);
            case 10:
                return DivViewCreator.c((DivViewCreator) owner);
            case 11:
                return DivViewCreator.h((DivViewCreator) owner);
            case 12:
                return DivViewCreator.n((DivViewCreator) owner);
            case 13:
                return DivViewCreator.e((DivViewCreator) owner);
            case 14:
                return DivViewCreator.m((DivViewCreator) owner);
            case 15:
                return DivViewCreator.d((DivViewCreator) owner);
            case 16:
                return DivViewCreator.o((DivViewCreator) owner);
            case 17:
                return DivViewCreator.a((DivViewCreator) owner);
            // Reached by 18 and above and by negative values. owner is cast to DivTabsBinder here,
            // so a DivViewCreator passed with such an index throws ClassCastException.
            default:
                return DivTabsBinder.d((DivTabsBinder) owner);
        }
    }
}
