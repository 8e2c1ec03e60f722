package app.rateus;

import com.sollaren.autoclicker.ui.main.MainActivity;

import coroutines2.UnitValue;

import functions.Callback;

import rating.RateHost;

/**
 * Every kind, including unknown ones, calls host.show with the activity and a null second
 * argument, then returns the shared unit value.
 */
public final class ReviewPromptAction implements Callback {
    public final int kind;
    public final RateHost host;
    public final MainActivity activity;

    public ReviewPromptAction(RateHost host, MainActivity activity, int kind) {
        this.kind = kind;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // All six branches act the same, so a new kind needs its own case only if it must behave
        // differently.
        switch (this.kind) {
            case 0: {
                MainActivity target = this.activity;
                this.host.show(target, null);
                break;
            }
            case 1: {
                MainActivity target = this.activity;
                this.host.show(target, null);
                break;
            }
            case 2: {
                MainActivity target = this.activity;
                this.host.show(target, null);
                break;
            }
            case 3: {
                MainActivity target = this.activity;
                this.host.show(target, null);
                break;
            }
            case 4: {
                MainActivity target = this.activity;
                this.host.show(target, null);
                break;
            }
            default: {
                MainActivity target = this.activity;
                this.host.show(target, null);
            }
        }

        return UnitValue.instance;
    }
}
