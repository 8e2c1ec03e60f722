/*
 * Lifecycle observer with two modes, set by which constructor is used, and both modes keep a
 * coroutine scope. Kind 0 holds a premium helper and an ActionRunner. Kind 1 holds
 * DebugLifecycleCallbacks and the application. Only onStart acts: kind 0 runs a scoped action
 * through the runner when the helper's check passes, and kind 1 launches a coroutine on
 * ScopeProvider.dispatcher. The other lifecycle callbacks only read kind.
 */
package premium;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t0_2;

import com.sollaren.autoclicker.ClickerApplication;

import app.debug.DebugLifecycleCallbacks;

import dispatch.ScopeHandle;
import dispatch.ScopeProvider;

import launchers.ScopedAction;

import scheduling.ContextElement;

import scope.CoroutineBuilders;
import scope.DispatcherSet;
import scope.TaskScope;

import services.ActionRunner;

import compose.layout.ProviderFactory;

public final class ScreenObserver implements DefaultLifecycleObserver {
    public final int kind;

    /**
     * Holds the premium helper for kind 0 and DebugLifecycleCallbacks for kind 1; onStart casts it
     * according to kind.
     */
    public final Object dependency;

    /**
     * Holds the ActionRunner for kind 0 and the application for kind 1.
     */
    public final Object extra;

    public final TaskScope scope;

    /**
     * Kind 0 constructor; the ScopeHandle is stored as the TaskScope that onStart hands to the
     * action.
     */
    public ScreenObserver(com.telriro.premiumhelper.a_2 premiumHelper, ActionRunner instantApp, ScopeHandle coroutine) {
        this.kind = 0;
        this.dependency = premiumHelper;
        this.extra = instantApp;
        this.scope = coroutine;
    }

    /**
     * Kind 1 constructor; the scope given here is where onStart launches its coroutine.
     */
    public ScreenObserver(ScopeHandle coroutine, DebugLifecycleCallbacks debug, ClickerApplication app) {
        this.kind = 1;
        this.scope = coroutine;
        this.dependency = debug;
        this.extra = app;

    }

    private final void premiumCreate(LifecycleOwner owner) {}

    private final void premiumDestroy(LifecycleOwner owner) {}

    private final void premiumPause(LifecycleOwner owner) {}

    private final void premiumResume(LifecycleOwner owner) {}

    private final void premiumStop(LifecycleOwner owner) {}

    private final void debugCreate(LifecycleOwner owner) {}

    private final void debugDestroy(LifecycleOwner owner) {}

    private final void debugPause(LifecycleOwner owner) {}

    private final void debugResume(LifecycleOwner owner) {}

    private final void debugStop(LifecycleOwner owner) {}




    @Override
    public final void onCreate(LifecycleOwner owner) {
        int kind = this.kind;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        int kind = this.kind;
    }


    @Override
    public final void onPause(LifecycleOwner owner) {
        int kind = this.kind;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        int kind = this.kind;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {

        switch (kind) {
            case 0:

                com.telriro.premiumhelper.a_2 premiumHelper = (com.telriro.premiumhelper.a_2) this.dependency;

                // Nothing runs unless e.g() on the helper returns true. The action gets this
                // observer's scope and the helper.
                if(premiumHelper.e.g() == true) {

                    ActionRunner runner = (ActionRunner)this.extra;
                    ScopedAction action = new ScopedAction(4, this.scope, premiumHelper);
                    runner.run(action, new ProviderFactory( 15));
                }
                return;
            default:
                ContextElement defaultContext = DispatcherSet.defaultContext;
                DebugLifecycleCallbacks debug = (DebugLifecycleCallbacks)this.dependency;
                ClickerApplication application = (ClickerApplication)this.extra;

                // Launched in the stored scope on ScopeProvider.dispatcher, and the coroutine body
                // receives the debug callbacks and the application.
                CoroutineBuilders.launch(this.scope, ScopeProvider.dispatcher, null, new t0_2(debug, application, null, 19), 2);
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        int kind = this.kind;
    }
}
