/*
 * Turns a shortcut intent into a started tap mode. onCreate reads an integer "mode" extra and
 * checks that the accessibility controller is enabled. If no recording or playback is running, it
 * switches the shared widget service to that mode. It then loads the item named by the "id" extra
 * and passes it through handler objects on the main thread. The constructor sets up lazily
 * resolved dependencies, and the visible flag (true from onCreate until onDestroy) gates
 * finishSafely. Subscriptions made by observeState live in disposables, which is cleared on each
 * observeState call and on destroy.
 */
package com.sollaren.autoclicker.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.f2_2;
import androidx.work.f0_2;

import util.BillingUtils;

import app.shortcut.ShortcutKoinResolver;
import app.shortcut.ShortcutStateHandler;
import app.shortcut.SettingsStreamFunction;
import app.shortcut.ShortcutErrorConsumer;
import app.shortcut.ShortcutRecordLambda;

import com.sollaren.autoclicker.R;

import app.media.StringHelper;

import text.TextFormat;

import java.util.concurrent.TimeUnit;

import coroutines2.LazyValue;
import coroutines2.LazyMode;

import store.RxEvents;

import no.c_2;
import no.SingleStream;

import app.events.RecordMode;

import scheduling.MainScheduler;

import po.a_2;

import melrania.SettingsStore;

import rv.b_2;
import rv.AppLog;

import overlay.BaseController;
import overlay.CombineWidget;
import overlay.ManualTapController;
import overlay.RecordWidgetController;
import overlay.ServiceModeController;

import app.combine.SchedulerRepository;

import app.recording.RecordSettingsProvider;

import accessibility.AccessibilityController;

import hp.f_2;

import unnamed.StringJoiner;

import streams.StreamSource;
import streams.StreamTransformer;

import callbacks.CombineStopCallback;

public final class ShortcutActivity extends AppCompatActivity {
    public static final int NO_MODE;

    /**
     * True between onCreate and onDestroy; finishSafely calls finish only while this holds, so a
     * stream callback arriving after destroy does nothing.
     */
    public boolean visible;

    public final Object enabledChecker;

    public final Object widgetServiceLazy;

    public final a_2 disposables;

    public final Object settingsStoreLazy;

    public ShortcutActivity() {
        LazyMode _lazyMode = LazyMode.SYNCHRONIZED;
        // Each dependency is resolved on the first getValue through ShortcutKoinResolver with the
        // selector 3, 4 or 5, using the synchronized lazy mode.
        this.enabledChecker = BillingUtils.lazy(_lazyMode, new ShortcutKoinResolver(this, 3));
        this.widgetServiceLazy = BillingUtils.lazy(_lazyMode, new ShortcutKoinResolver(this, 4));
        this.settingsStoreLazy = BillingUtils.lazy(_lazyMode, new ShortcutKoinResolver(this, 5));
        this.disposables = new a_2();
    }

    /**
     * Finishes only if still visible and not already finishing; any exception is logged as a
     * warning instead of thrown, so asynchronous callbacks can call this freely.
     */
    public final void finishSafely() {
        try {
            boolean _visible = this.visible;
            if (_visible && !isFinishing()) {
                finish();
            }
        } catch (Exception e) {
            AppLog.forest.warn(StringJoiner.join("[SHORTCUT] Finish error : ", e.getMessage()));
        }
    }

    public final ServiceModeController getWidgetService() {
        return (ServiceModeController) ((LazyValue) this.widgetServiceLazy).getValue();
    }

    /**
     * Clears earlier subscriptions first, so at most one observation is pending. It then takes
     * only the first settings event, subscribes on f_2.b, delivers on the main thread and hands
     * the event to handler variant 2 with the restart flag.
     */
    public final void observeState(boolean restart) {
        this.disposables.d();
        this.disposables.b(f0_2.h0(((RxEvents) ((LazyValue) this.settingsStoreLazy).getValue()).events.take(1L).subscribeOn(f_2.b).observeOn(MainScheduler.mainThread(), c_2.b), null, new ShortcutStateHandler(restart, this, 2), 3));
    }

    /**
     * Resets the mode to NONE, calls initialize on the current controller if one exists and then
     * drops it. Any failure is logged at info level rather than thrown.
     */
    public final void stopWidgetService() {
        try {
            ServiceModeController widgetService = getWidgetService();
            widgetService.getClass();
            widgetService.mode = RecordMode.NONE;
            BaseController baseController2 = widgetService.service;
            if (baseController2 != null) {
                baseController2.initialize();
            }
            widgetService.service = null;
        } catch (Exception e) {
            AppLog.forest.info(TextFormat.format("[ERROR] Stopping widget service error: ", " ", e.getMessage(), e));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        RecordMode recordMode;
        CombineStopCallback.register(this);
        f0_2.u(this);
        super.onCreate(savedInstanceState);
        this.visible = true;
        Intent intent = getIntent();
        // -1 means the extra is missing: onCreate returns with the activity still open. 1 maps to
        // MANUAL, 2 to RECORD and every other value (for example 0 or 3) to COMBINE.
        int _mode = intent.getIntExtra("mode", -1);
        if (_mode != -1) {
            if (_mode == 1) {
                recordMode = RecordMode.MANUAL;
            } else {
                if (_mode != 2) {
                    recordMode = RecordMode.COMBINE;
                }
                else {
                    recordMode = RecordMode.RECORD;
                }
            }
        } else {
            return;
        }
        if (((AccessibilityController) ((LazyValue) this.enabledChecker).getValue()).isEnabled(this)) {
            String strStringExtra = intent.getStringExtra("id");
            // A missing id becomes the empty string, so the loaders below always receive a
            // non-null key.
            String strIdOrEmpty = strStringExtra != null ? strStringExtra : "";
            boolean zBooleanExtra = intent.getBooleanExtra("autostart", false);
            boolean zBooleanExtra2 = intent.getBooleanExtra("startHidden", false);
            boolean zBooleanExtra3 = intent.getBooleanExtra("closeOnFinish", false);
            // The mode is switched only when it differs. Even then the switch is refused if
            // recordState is 1 or 2 or any playState or state is 2; for example, recordState 1
            // keeps the old mode, but loading below still runs.
            if (recordMode != getWidgetService().mode) {
                b_2 forest = AppLog.forest;
                int _recordState = RecordWidgetController.recordState;
                int _playState = ManualTapController.playState;
                int _state = CombineWidget.state;
                forest.info(StringHelper.concatMixed("Widget service states: ", _recordState, " ", _playState, " ").append(_state).toString());
                int _recordState2 = RecordWidgetController.recordState;
                if (_recordState2 != 1 && _recordState2 != 2 && ManualTapController.playState != 2 && CombineWidget.state != 2) {
                    stopWidgetService();
                    try {
                        getWidgetService().setMode(recordMode);
                    } catch (Exception e) {
                        // The log shows the controller's mode at the time setMode failed, not the
                        // requested mode.
                        AppLog.forest.error(e, "[SERVICE_ERROR]: Starting service: " + getWidgetService().mode + "...");
                    }
                }
            }
            AppLog.forest.info("ShortcutActivity: " + strIdOrEmpty + " autostart: " + zBooleanExtra);
            // RECORD loads settings by id, maps them through ShortcutRecordLambda variant 0 with
            // autostart and closeOnFinish, and waits delay(600). It then passes the result to a
            // handler carrying startHidden; errors go to ShortcutErrorConsumer.
            if (recordMode == RecordMode.RECORD) {
                StreamSource _streamSource = ((RecordSettingsProvider) BillingUtils.lazy(LazyMode.SYNCHRONIZED, new ShortcutKoinResolver(this, 1)).getValue()).getSetting(strIdOrEmpty).subscribeOn(f_2.b).observeOn(MainScheduler.mainThread());
                ShortcutRecordLambda _shortcutRecordLambda = new ShortcutRecordLambda(zBooleanExtra, this, zBooleanExtra3, 0);
                SingleStream _singleStream = new StreamTransformer(_streamSource, new f2_2(_shortcutRecordLambda, 1), 1);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                _singleStream.delay(600L).observeOn(MainScheduler.mainThread()).subscribe(new SettingsStreamFunction(new ShortcutStateHandler(zBooleanExtra2, this, 1), 0), new SettingsStreamFunction(new ShortcutErrorConsumer(this, 0), 1));
            } else if (recordMode != RecordMode.MANUAL) {
                StreamSource _streamSource2 = ((SchedulerRepository) BillingUtils.lazy(LazyMode.SYNCHRONIZED, new ShortcutKoinResolver(this, 2)).getValue()).loadCombine(strIdOrEmpty).subscribeOn(f_2.b).observeOn(MainScheduler.mainThread());
                ShortcutRecordLambda _shortcutRecordLambda2 = new ShortcutRecordLambda(zBooleanExtra, this, zBooleanExtra3, 1);
                SingleStream _singleStream2 = new StreamTransformer(_streamSource2, new f2_2(_shortcutRecordLambda2, 2), 1);
                TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                _singleStream2.delay(600L).observeOn(MainScheduler.mainThread()).subscribe(new SettingsStreamFunction(new ShortcutStateHandler(zBooleanExtra2, this, 3), 2), new SettingsStreamFunction(new ShortcutErrorConsumer(this, 1), 3));
            } else {
                SingleStream _singleStream3 = ((SettingsStore) BillingUtils.lazy(LazyMode.SYNCHRONIZED, new ShortcutKoinResolver(this, 0)).getValue()).loadSettings(strIdOrEmpty).subscribeOn(f_2.b).observeOn(MainScheduler.mainThread());
                ShortcutStateHandler _shortcutStateHandler = new ShortcutStateHandler(zBooleanExtra3, this, 0);
                SettingsStreamFunction _settingsStreamFunction = new SettingsStreamFunction(_shortcutStateHandler, 4);
                ShortcutErrorConsumer _shortcutErrorConsumer = new ShortcutErrorConsumer(this, 2);
                _singleStream3.subscribe(_settingsStreamFunction, new SettingsStreamFunction(_shortcutErrorConsumer, 5));
            }
        } else {
            // Duration 1 is Toast.LENGTH_LONG. finish is called directly because visible was just
            // set to true.
            Toast.makeText(this, getString(R.string.no_service_enabled), 1).show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared before disposing, so a callback that slips through after this cannot call
        // finish.
        this.visible = false;
        this.disposables.d();
        super.onDestroy();
    }

    static {
        NO_MODE = 0;
    }
}
