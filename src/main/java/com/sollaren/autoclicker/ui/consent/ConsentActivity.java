/*
 * Consent screen that stands between the user and PrepareActivity. On create, it checks the stored
 * "accessibility_consent" flag and forwards straight to PrepareActivity when consent is already
 * given and the "disableBack" extra is absent. Otherwise the checkbox shows the stored flag, and
 * each toggle writes through Settings and calls updateUi. updateUi enables Proceed only while the
 * box is checked, and Cancel always clears consent and closes. Back is blocked while "disableBack"
 * is set and the box is unchecked.
 */
package com.sollaren.autoclicker.ui.consent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;
import com.sollaren.autoclicker.ui.prepare.PrepareActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import com.orhanobut.hawk.Hawk;
import app.recorder.Settings;

public final class ConsentActivity extends SupportActivity {
    /**
     * Only successful lookups are cached, so an id that is missing from the layout is looked up
     * again on every call.
     */
    public Map<Integer, View> _$_findViewCache;
    private final Lazy appSettings$delegate;

    public ConsentActivity() {
        super();
        this._$_findViewCache = new LinkedHashMap();
        // Settings is resolved on the first getAppSettings call, not when the activity is
        // constructed.
        this.appSettings$delegate = KoinJavaComponent.inject(Settings.class);
    }

    // Entry points used by the listener classes.
    public static void g(ConsentActivity consentActivity, View view) {
        updateUi$lambda$1(consentActivity, view);
    }

    public static void h(ConsentActivity consentActivity, CompoundButton compoundButton, boolean z) {
        onCreate$lambda$0(consentActivity, compoundButton, z);
    }

    public static void i(ConsentActivity consentActivity, View view) {
        updateUi$lambda$2(consentActivity, view);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    public final Settings getAppSettings() {
        return (Settings) this.appSettings$delegate.getValue();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_consent;
    }

    @Override
    public void onBackPressed() {
        // With no extra, back always works. With "disableBack" true, back is ignored until the box
        // is checked.
        if (!getIntent().getBooleanExtra("disableBack", false) || ((CheckBox) _$_findCachedViewById(R.id.consentCheckBox)).isChecked()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean booleanExtra = getIntent().getBooleanExtra("disableBack", false);
        // This forces Settings to resolve, but the flag itself is read directly from Hawk, with
        // false when the key is absent.
        Objects.requireNonNull(getAppSettings());
        // Returning here skips all view wiring, so the layout controls stay untouched when the
        // screen forwards immediately.
        if (((Boolean) Hawk.get("accessibility_consent", Boolean.FALSE)).booleanValue() && !booleanExtra) {
            finish();
            startActivity(new Intent(this, PrepareActivity.class));
            return;
        }
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(R.id.consentCheckBox);
        Objects.requireNonNull(getAppSettings());
        // The initial state is set before the listener is attached on the next line, so this
        // setChecked does not write the value back or call updateUi.
        checkBox.setChecked(((Boolean) Hawk.get("accessibility_consent", Boolean.FALSE)).booleanValue());
        ((CheckBox) _$_findCachedViewById(R.id.consentCheckBox)).setOnCheckedChangeListener((button, z) -> h(this, button, z));
        // An explicit call is needed because the initial setChecked ran before any listener could
        // refresh the buttons.
        updateUi();
    }

    private static final void onCreate$lambda$0(ConsentActivity consentActivity, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(consentActivity, "this$0");
        // The new checked state is stored first, so updateUi then reads the box and the stored
        // value in agreement.
        consentActivity.getAppSettings().setAccessibilityConsent(z);
        consentActivity.updateUi();
    }

    /**
     * Listeners are reassigned on every call. The Proceed listener is set to null while unchecked,
     * so a stale handler cannot fire.
     */
    public final void updateUi() {
        ((Button) _$_findCachedViewById(R.id.consentCancelButton)).setOnClickListener(view -> g(this, view));
        if (!((CheckBox) _$_findCachedViewById(R.id.consentCheckBox)).isChecked()) {
            ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setBackgroundResource(R.drawable.gray_background);
            ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setEnabled(false);
            ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setClickable(false);
            ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setOnClickListener(null);
            return;
        }
        ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setBackgroundResource(R.drawable.ad_button);
        ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setEnabled(true);
        ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setClickable(true);
        ((Button) _$_findCachedViewById(R.id.consentProceedButton)).setOnClickListener(view -> i(this, view));
    }

    private static final void updateUi$lambda$1(ConsentActivity consentActivity, View view) {
        Intrinsics.checkNotNullParameter(consentActivity, "this$0");
        // Cancel stores false even if the box was checked, then closes this screen.
        consentActivity.getAppSettings().setAccessibilityConsent(false);
        consentActivity.finish();
    }

    private static final void updateUi$lambda$2(ConsentActivity consentActivity, View view) {
        Intrinsics.checkNotNullParameter(consentActivity, "this$0");
        // This screen is not finished here, so returning from PrepareActivity comes back to it.
        consentActivity.startActivity(new Intent(consentActivity, PrepareActivity.class));
    }
}
