package com.sollaren.autoclicker.ui.consent;

import ae.b_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.BaseActivity;
import com.sollaren.autoclicker.ui.prepare.PrepareActivity;

import fd.j0_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import jc.e_2;
import jc.f_2;

import k7.g_2;

public final class ConsentActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;
    private final e_2 appSettings$delegate;

    public ConsentActivity() {
        super();
        this._$_findViewCache = new LinkedHashMap();
        b_2 b_2Var = b_2.c;
        this.appSettings$delegate = f_2.b(new ConsentActivity$special$$inlined$inject$default$1(this, "", null, b_2Var));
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

    public final r6.e_2 getAppSettings() {
        return (r6.e_2) this.appSettings$delegate.getValue();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_consent;
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only when the intent set "disableBack" and the box is unchecked; with
        // the flag absent or false, back always works.
        if (!getIntent().getBooleanExtra("disableBack", false) || ((CheckBox) _$_findCachedViewById(R.id_2.consentCheckBox)).isChecked()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean booleanExtra = getIntent().getBooleanExtra("disableBack", false);
        Objects.requireNonNull(getAppSettings());
        // When consent was already stored and back is not disabled, the screen is skipped straight
        // to PrepareActivity; finish() runs first so this activity is not left underneath.
        if (((Boolean) g_2.a("accessibility_consent", Boolean.FALSE)).booleanValue() && !booleanExtra) {
            finish();
            startActivity(new Intent(this, PrepareActivity.class));
            return;
        }
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(R.id_2.consentCheckBox);
        Objects.requireNonNull(getAppSettings());
        // The box starts from the stored consent value, so a user arriving with "disableBack" and
        // prior consent sees it already ticked.
        checkBox.setChecked(((Boolean) g_2.a("accessibility_consent", Boolean.FALSE)).booleanValue());
        ((CheckBox) _$_findCachedViewById(R.id_2.consentCheckBox)).setOnCheckedChangeListener(new h7.b_2(this));
        updateUi();
    }

    private static final void onCreate$lambda$0(ConsentActivity consentActivity, CompoundButton compoundButton, boolean z) {
        j0_2.i(consentActivity, "this$0");
        // Each toggle is saved immediately through p, so the stored consent always mirrors the
        // box, not just on proceed.
        consentActivity.getAppSettings().p(z);
        consentActivity.updateUi();
    }

    public final void updateUi() {
        ((Button) _$_findCachedViewById(R.id_2.consentCancelButton)).setOnClickListener(new h7.a_2(this, 0));
        // Proceed is disabled, made unclickable and stripped of its listener together, so an
        // unchecked box can never reach PrepareActivity.
        if (!((CheckBox) _$_findCachedViewById(R.id_2.consentCheckBox)).isChecked()) {
            ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setBackgroundResource(R.drawable.gray_background);
            ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setEnabled(false);
            ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setClickable(false);
            ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setOnClickListener(null);
            return;
        }
        ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setBackgroundResource(R.drawable.ad_button);
        ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setEnabled(true);
        ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setClickable(true);
        ((Button) _$_findCachedViewById(R.id_2.consentProceedButton)).setOnClickListener(new h7.a_2(this, 1));
    }

    private static final void updateUi$lambda$1(ConsentActivity consentActivity, View view) {
        j0_2.i(consentActivity, "this$0");
        // Cancel clears stored consent before closing, so the next launch shows this screen again
        // rather than skipping it.
        consentActivity.getAppSettings().p(false);
        consentActivity.finish();
    }

    private static final void updateUi$lambda$2(ConsentActivity consentActivity, View view) {
        j0_2.i(consentActivity, "this$0");
        // This activity is not finished here, so back from PrepareActivity returns to the consent
        // screen.
        consentActivity.startActivity(new Intent(consentActivity, PrepareActivity.class));
    }
}
