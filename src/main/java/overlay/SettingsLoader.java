/*
 * Callable that builds the settings stream for one of three activities, chosen by kind: 0 for
 * ManualSettingsLoadActivity, 1 for RecordSettingsLoadActivity, and any other value for
 * CombinedRecordingsActivity. The activity is cast to the matching type, so kind and activity must
 * agree or call throws ClassCastException. When sync is true, no.n_2.e builds the stream from the
 * list the activity already holds. Otherwise the activity's observe source is wrapped in a yo.e_2,
 * together with a SettingsStreamFunction that wraps a callback bound to the activity. Every branch
 * returns what it built.
 */
package overlay;

import androidx.appcompat.app.AppCompatActivity;

import app.combine.CombinedRecordingsHandler;
import app.combine.SchedulerRepository;
import app.shortcut.SettingsStreamFunction;
import com.sollaren.autoclicker.database.combine.CombineSettingsDao_Impl;
import com.sollaren.autoclicker.database.manual.ManualSettingsDaoImpl;
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity;
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity;
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity;

import java.util.concurrent.Callable;

public final class SettingsLoader implements Callable {
    public final int kind;
    public final boolean sync;
    public final AppCompatActivity activity;

    public SettingsLoader(boolean z, AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.sync = z;
        this.activity = appCompatActivity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean sync = this.sync;
        AppCompatActivity activity = this.activity;
        int classId = this.kind;
        switch (classId) {
            case 0:
                ManualSettingsLoadActivity this_createSettingsObservable = (ManualSettingsLoadActivity) activity;
                no.n_2 singleStream = null;
                // With sync set, the settingsItems list already held is used as it is, and no
                // database observation is set up.
                if (sync) {
                    singleStream = no.n_2.e(this_createSettingsObservable.settingsItems);
                } else {
                    int i = ManualSettingsLoadActivity.DEFAULT_VALUE;
                    // The loader store's dao is cast to ManualSettingsDaoImpl, so any other dao
                    // type throws here.
                    yo.b_2 observeAllManualSettings = ((ManualSettingsDaoImpl) this_createSettingsObservable.getLoaderStore().dao).observeAllManualSettings();
                    // The callback (kind 7) is bound to this activity instance and then wrapped by
                    // SettingsStreamFunction with kind 18. A new pair is made on every call.
                    ManualSettingsCallback callableSettingsLoad = new ManualSettingsCallback(this_createSettingsObservable, 7);
                    SettingsStreamFunction settingsStreamFunction = new SettingsStreamFunction(callableSettingsLoad, 18);

                    // The trailing 1 is a fixed argument to yo.e_2, and it is the same in all
                    // three branches.
                    singleStream = new yo.e_2(observeAllManualSettings, settingsStreamFunction, 1);
                }
                return singleStream;
            case 1:
                RecordSettingsLoadActivity this_createSettingsObservable2 = (RecordSettingsLoadActivity) activity;
                no.n_2 singleStream2 = null;
                // The record branch mirrors the manual one: held items when sync is set, a live
                // observation otherwise.
                if (sync) {
                    singleStream2 = no.n_2.e(this_createSettingsObservable2.settingsItems);
                } else {
                    int i2 = RecordSettingsLoadActivity.DEFAULT_VALUE;
                    // Record settings come straight from the store's observe method, without the
                    // dao cast used in the manual branch.
                    yo.b_2 observe = this_createSettingsObservable2.getLoaderStore().observe();
                    // A RecordSettingsAction with kind 3, bound to this activity, is wrapped by
                    // SettingsStreamFunction with kind 19.
                    RecordSettingsAction recordSettingsAction = new RecordSettingsAction(this_createSettingsObservable2, 3);
                    SettingsStreamFunction settingsStreamFunction2 = new SettingsStreamFunction(recordSettingsAction, 19);

                    singleStream2 = new yo.e_2(observe, settingsStreamFunction2, 1);
                }
                return singleStream2;
            default:
                // Any kind other than 0 or 1 lands here, such as 2 or 5.
                CombinedRecordingsActivity this_createSettingsObservable3 = (CombinedRecordingsActivity) activity;
                no.n_2 singleStream3 = null;
                if (sync) {
                    // This branch's sync path reads recordings rather than settingsItems.
                    singleStream3 = no.n_2.e(this_createSettingsObservable3.recordings);
                } else {
                    int i3 = CombinedRecordingsActivity.defaultCode;
                    // settingsStore is cast to lp.i_2 and its getValue() is read. That value is
                    // cast to SchedulerRepository, and its dao to CombineSettingsDao_Impl. A wrong
                    // type at any of these steps throws ClassCastException.
                    yo.b_2 observeAllCombineSettings = ((CombineSettingsDao_Impl) ((SchedulerRepository) ((lp.i_2) this_createSettingsObservable3.settingsStore).getValue()).dao).observeAllCombineSettings();
                    // A CombinedRecordingsHandler with kind 6, bound to this activity, is wrapped
                    // by SettingsStreamFunction with kind 23.
                    CombinedRecordingsHandler notifyAppUpdateErrorAction = new CombinedRecordingsHandler(this_createSettingsObservable3, 6);
                    SettingsStreamFunction settingsStreamFunction3 = new SettingsStreamFunction(notifyAppUpdateErrorAction, 23);

                    singleStream3 = new yo.e_2(observeAllCombineSettings, settingsStreamFunction3, 1);
                }
                return singleStream3;
        }
    }
}
