/*
 * Callback bound to a ManualSettingsLoadActivity, where kind picks the action. Kind 0 gets the
 * support fragment manager and returns a new ra.d_2 built with 9. Any other kind makes the
 * activity observe its settings and returns lp.d0_2.a.
 */
package overlay;

import com.sollaren.autoclicker.service.ManualSettingsLoadActivity;

public final class ManualActivityAction implements bq.a_2 {
    public final int kind;
    public final ManualSettingsLoadActivity activity;

    public ManualActivityAction(ManualSettingsLoadActivity manualSettingsLoadActivity, int i) {
        this.kind = i;
        this.activity = manualSettingsLoadActivity;
    }

    @Override
    public final Object invoke() {
        ManualSettingsLoadActivity manualSettingsLoadActivity = this.activity;
        Object unitValueObject = lp.d0_2.a;
        int classId = this.kind;
        // Only 0 returns the new object; every other kind, including negatives, calls
        // observeSettings.
        switch (classId) {
            case 0:
                int i = ManualSettingsLoadActivity.DEFAULT_VALUE;
                ra.d_2 resultHolder = new ra.d_2(9);
                manualSettingsLoadActivity.getSupportFragmentManager();
                return resultHolder;
            default:
                int i2 = ManualSettingsLoadActivity.DEFAULT_VALUE;
                // Each invoke calls observeSettings again, so two calls start two observations on
                // the activity.
                manualSettingsLoadActivity.observeSettings();
                return unitValueObject;
        }
    }
}
