/*
 * Screen that lists saved Combination entries and lets the user load, add, edit, delete, export,
 * import and pin them as launcher shortcuts. Dependencies come from factory objects created in the
 * constructor and are read through cast getters, and the static access$ methods are the entry
 * points that the separate listener and callback classes call back into. Each database, permission
 * or file step is built as a chain with a success callback and an error callback, and each chain
 * is handed, together with disposables, to c.a.h.a_2.a. Export passes its target between steps
 * through currentSettings. Import, export and shortcuts first check isPro.
 */
package com.sollaren.autoclicker.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.ResourceIds;
import com.sollaren.autoclicker.analytics.FirebaseEvents;
import com.sollaren.autoclicker.base.BaseAdapter;
import com.sollaren.autoclicker.base.SupportActivity;
import com.sollaren.autoclicker.billing.BillingProcessorProvider;
import com.sollaren.autoclicker.bus.GlobalEvent;
import com.sollaren.autoclicker.bus.RxEvents;
import com.sollaren.autoclicker.buy.BuyActivity;
import com.sollaren.autoclicker.data.ShortcutKind;
import com.sollaren.autoclicker.database.model.Combination;
import com.sollaren.autoclicker.service.combine.CombineSettingsProvider;
import com.sollaren.autoclicker.shortcut.ShortcutHelper;
import com.sollaren.autoclicker.ui.dialogs.SettingsDialogs;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class CombinedRecordingsActivity extends SupportActivity {
    /**
     * Metadata for the seven delegated properties, one entry per $delegate field, each naming the
     * property and its getter signature.
     */
    static final d.h.e_2[] $$delegatedProperties = {(d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class),
            "importerExporter", "getImporterExporter()Lcom/sollaren/autoclicker/service/ImporterExporter;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "billingProcessorProvider",
            "getBillingProcessorProvider()Lcom/sollaren/autoclicker/billing/BillingProcessorProvider;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "appSettings",
            "getAppSettings()Lcom/sollaren/autoclicker/data/AppSettings;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "rxEvents",
            "getRxEvents()Lcom/sollaren/autoclicker/bus/RxEvents;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "firebaseEvents",
            "getFirebaseEvents()Lcom/sollaren/autoclicker/analytics/FirebaseEvents;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "rxPermissions",
            "getRxPermissions()Lcom/tbruyelle/rxpermissions2/RxPermissions;")),
            (d.h.e_2) d.e.b.o.a(new d.e.b.m(d.e.b.o.a(CombinedRecordingsActivity.class), "combineSettingsProvider",
            "getCombineSettingsProvider()Lcom/sollaren/autoclicker/service/combine/CombineSettingsProvider;"))};
    /**
     * Combination chosen for export. ExportAfterSaveHandler sets it before the folder picker
     * opens, and access$exportSettings reads it once a folder is chosen; it stays null until the
     * first export is started.
     */
    private Combination currentSettings;
    /**
     * Per-id view cache used by _$_findCachedViewById; it is created on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;
    private final d.c_2 importerExporter$delegate;
    private final d.c_2 billingProcessorProvider$delegate;
    /**
     * The single adapter for the list. showSettingsList reattaches it and passes it a whole new
     * list on every load, and RemoveSettingsAction removes single rows from it directly.
     */
    private final BaseAdapter<Combination> adapter;
    private final d.c_2 appSettings$delegate;
    private final d.c_2 rxEvents$delegate;
    private final d.c_2 firebaseEvents$delegate;
    /**
     * Every subscription chain started on this screen is passed here through c.a.h.a_2.a;
     * onDestroy calls a() on it.
     */
    private final c.a.b.a_2 disposables;
    private final d.c_2 rxPermissions$delegate;
    private final d.c_2 combineSettingsProvider$delegate;

    /**
     * Creates one factory per dependency and hands each to d.d_2.a; the getters below cast what
     * the delegate's a() returns. Each org.koin factory gets "" as name, null as qualifier and
     * org.koin.a.c.b_2.a.a as parameters.
     */
    public CombinedRecordingsActivity() {
        d.e.a.a_2<org.koin.a.c.a_2> importerExporterParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        importerExporter$delegate = d.d_2.a((d.e.a.a_2) new ImporterExporterFactory(this, "", null, importerExporterParameters));
        d.e.a.a_2<org.koin.a.c.a_2> billingParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        billingProcessorProvider$delegate = d.d_2.a((d.e.a.a_2) new BillingProcessorFactory(this, "", null, billingParameters));
        // Handler for a tap on the row itself. It logs the load event, applies the tapped
        // combination through CombineSettingsProvider and finishes the activity.
        final class ItemClickCallback extends d.e.b.h_2 implements d.e.a.b_2 {
            ItemClickCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o1) {
                Combination combination = (Combination) o1;
                d.e.b.g_2.b(combination, "it");
                CombinedRecordingsActivity.access$getFirebaseEvents$p(CombinedRecordingsActivity.this)
                        .logEvent("Combined Settings - configuration loaded.");
                CombinedRecordingsActivity.access$getCombineSettingsProvider$p(CombinedRecordingsActivity.this).applySettings(combination);
                CombinedRecordingsActivity.this.finish();
                return d.o.a;
            }
        }
        // Rows use the item_settings layout. ItemBinder fills each row, and ItemClickCallback
        // handles a tap on the row body; the row's delete icon opens the menu instead.
        adapter = new BaseAdapter.Builder<Combination>().layoutId(R.layout.item_settings)
                .onBind((d.e.a.m) new ItemBinder(this)).onItemClick((d.e.a.b_2) new ItemClickCallback()).build();
        d.e.a.a_2<org.koin.a.c.a_2> appSettingsParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        appSettings$delegate = d.d_2.a((d.e.a.a_2) new AppSettingsFactory(this, "", null, appSettingsParameters));
        d.e.a.a_2<org.koin.a.c.a_2> rxEventsParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        rxEvents$delegate = d.d_2.a((d.e.a.a_2) new RxEventsFactory(this, "", null, rxEventsParameters));
        d.e.a.a_2<org.koin.a.c.a_2> firebaseEventsParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        firebaseEvents$delegate = d.d_2.a((d.e.a.a_2) new FirebaseEventsFactory(this, "", null, firebaseEventsParameters));
        disposables = new c.a.b.a_2();
        // Unlike the other dependencies, this one skips org.koin: the factory wraps this activity
        // in a com.b.a.b_2 itself.
        final class RxPermissionsFactory extends d.e.b.h_2 implements d.e.a.a_2 {
            RxPermissionsFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new com.b.a.b_2((FragmentActivity) CombinedRecordingsActivity.this);
            }
        }
        rxPermissions$delegate = d.d_2.a((d.e.a.a_2) new RxPermissionsFactory());
        d.e.a.a_2<org.koin.a.c.a_2> combineSettingsParameters = (d.e.a.a_2) org.koin.a.c.b_2.a.a;
        combineSettingsProvider$delegate = d.d_2.a((d.e.a.a_2) new CombineSettingsProviderFactory(this, "", null, combineSettingsParameters));
    }

    /**
     * The access$ statics are how the listener and callback classes in this package reach this
     * activity's private state; this one returns the FirebaseEvents object from its delegate.
     */
    public static final FirebaseEvents access$getFirebaseEvents$p(CombinedRecordingsActivity activity) {
        return (FirebaseEvents) activity.firebaseEvents$delegate.a();
    }

    private final ImporterExporter getImporterExporter() {
        return (ImporterExporter) importerExporter$delegate.a();
    }

    /**
     * Mutates the passed combination by stamping the save time and the current orientation onto
     * it, then saves it through CombineSettingsProvider. On success SaveSuccessHandler reloads the
     * list; on failure SaveErrorLogger only logs.
     */
    public static final void access$saveSettings(CombinedRecordingsActivity activity, Combination settings) {
        settings.updated = System.currentTimeMillis();
        Resources system = Resources.getSystem();
        d.e.b.g_2.a(system, "Resources.getSystem()");
        // The orientation comes from Resources.getSystem(), the system-wide configuration, not
        // from this activity's own resources.
        settings.orientation = system.getConfiguration().orientation;
        c.a.m saveResult = activity.getCombineSettingsProvider().saveSettings(settings).b(c.a.i.a_2.b()).a(c.a.a.b.a_2.a());
        d.e.b.g_2.a(saveResult, "combineSettingsProvider.\u2026dSchedulers.mainThread())");
        d.e.a.b_2 onSuccess = (d.e.a.b_2) new SaveSuccessHandler(activity);
        c.a.h.a_2.a(c.a.h.b_2.a(saveResult, (d.e.a.b_2) SaveErrorLogger.INSTANCE, onSuccess), activity.disposables);
    }

    /**
     * Writes currentSettings into folder as a "combination" file named after the combination, and
     * does nothing while currentSettings is null. On success ExportSuccessHandler shows the
     * exported name; on failure ExportErrorHandler shows a snackbar and logs.
     */
    public static final void access$exportSettings(CombinedRecordingsActivity activity, File folder) {
        if (activity.currentSettings != null) {
            activity.getImporterExporter();
            Activity context = (Activity) activity;
            Combination settings = activity.currentSettings;
            if (settings == null) {
                d.e.b.g_2.a();
            }
            Combination namedSettings = activity.currentSettings;
            if (namedSettings == null) {
                d.e.b.g_2.a();
            }
            c.a.m exportResult = ImporterExporter.exportSettings(context, folder, settings, namedSettings.name, "combination")
                    .b(c.a.i.a_2.b()).a(c.a.a.b.a_2.a());
            d.e.b.g_2.a(exportResult, "importerExporter.exportS\u2026dSchedulers.mainThread())");
            d.e.a.b_2 onSuccess = (d.e.a.b_2) new ExportSuccessHandler(activity);
            c.a.h.a_2.a(c.a.h.b_2.a(exportResult, (d.e.a.b_2) new ExportErrorHandler(activity), onSuccess), activity.disposables);
        }
    }

    /**
     * The duration value 1 is Toast.LENGTH_LONG. ShowImportErrorRunnable uses this to report
     * per-file import errors.
     */
    public static final void access$showToast(CombinedRecordingsActivity activity, String message) {
        Toast.makeText((Context) activity, (CharSequence) message, 1).show();
    }

    /**
     * Sends every chosen File through ImportFileMapper, passing Integer.MAX_VALUE as the second
     * argument, and ImportResultHandler receives the resulting list of Booleans. An error that
     * reaches this chain is only logged by ImportErrorLogger; per-file failures are shown
     * separately by ShowImportErrorRunnable.
     */
    public static final void access$importSettings(CombinedRecordingsActivity activity, List files) {
        c.a.m importResult = c.a.h_2.a((Iterable) files)
                .a((c.a.d.g_2) new ImportFileMapper(activity), Integer.MAX_VALUE).H_().b(c.a.i.a_2.b())
                .a(c.a.a.b.a_2.a());
        d.e.b.g_2.a(importResult, "Observable.fromIterable(\u2026dSchedulers.mainThread())");
        d.e.a.b_2 onSuccess = (d.e.a.b_2) new ImportResultHandler(activity);
        c.a.h.a_2.a(c.a.h.b_2.a(importResult, (d.e.a.b_2) ImportErrorLogger.INSTANCE, onSuccess), activity.disposables);
    }

    private final BillingProcessorProvider getBillingProcessorProvider() {
        return (BillingProcessorProvider) billingProcessorProvider$delegate.a();
    }

    /**
     * Called by AddCombinationCallback and SaveSuccessHandler; access$refreshAfterImport does the
     * same after an import.
     */
    public static final void access$reloadSettings(CombinedRecordingsActivity activity) {
        activity.loadSettings();
    }

    public static final void access$setCurrentSettings$p(CombinedRecordingsActivity activity, Combination settings) {
        activity.currentSettings = settings;
    }

    /**
     * Length 0 is Snackbar.LENGTH_LONG. The snackbar is anchored on combineParentView.
     */
    public static final void access$showSnackbar(CombinedRecordingsActivity activity, String message) {
        Snackbar.make((NestedScrollView) activity._$_findCachedViewById(ResourceIds.Id.combineParentView),
                (CharSequence) message, 0).show();
    }

    /**
     * Runs for every load with the full, sorted list. The RecyclerView is fetched three times
     * through the view cache, so only the first fetch calls findViewById, and the layout manager
     * and adapter are set again on each call.
     */
    public static final void access$showSettingsList(CombinedRecordingsActivity activity, List combinationList) {
        RecyclerView list = (RecyclerView) activity._$_findCachedViewById(ResourceIds.Id.loadCombinationsList);
        d.e.b.g_2.a(list, "loadCombinationsList");
        list.setNestedScrollingEnabled(false);
        RecyclerView listForLayout = (RecyclerView) activity._$_findCachedViewById(ResourceIds.Id.loadCombinationsList);
        d.e.b.g_2.a(listForLayout, "loadCombinationsList");
        listForLayout.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager((Context) activity));
        RecyclerView listForAdapter = (RecyclerView) activity._$_findCachedViewById(ResourceIds.Id.loadCombinationsList);
        d.e.b.g_2.a(listForAdapter, "loadCombinationsList");
        listForAdapter.setAdapter((RecyclerView.Adapter) activity.adapter);
        activity.adapter.setAll(combinationList);
    }

    private final CombineSettingsProvider getCombineSettingsProvider() {
        return (CombineSettingsProvider) combineSettingsProvider$delegate.a();
    }

    public static final ImporterExporter access$getImporterExporter$p(CombinedRecordingsActivity activity) {
        return activity.getImporterExporter();
    }

    /**
     * Deletes through the provider's dao by the combination's name, not by the object. On success
     * RemoveSettingsAction drops the row from the adapter without a reload; errors are only logged
     * by RemoveErrorLogger.
     */
    public static final void access$removeSettings(CombinedRecordingsActivity activity, Combination settings) {
        CombineSettingsProvider provider = activity.getCombineSettingsProvider();
        d.e.b.g_2.b(settings, "settings");
        c.a.m removeResult = provider.dao.deleteByName(settings.name).b(c.a.i.a_2.b()).a(c.a.a.b.a_2.a());
        d.e.b.g_2.a(removeResult, "combineSettingsProvider.\u2026dSchedulers.mainThread())");
        d.e.a.b_2 onSuccess = (d.e.a.b_2) new RemoveSettingsAction(activity, settings);
        c.a.h.a_2.a(c.a.h.b_2.a(removeResult, (d.e.a.b_2) RemoveErrorLogger.INSTANCE, onSuccess), activity.disposables);
    }

    /**
     * Requests write and read external storage in a single call. ImportPermissionHandler and
     * ExportAfterSaveHandler act only when the emitted Boolean is true.
     */
    private c.a.h_2<Boolean> requestStoragePermission() {
        c.a.h_2<Boolean> result = ((com.b.a.b_2) rxPermissions$delegate.a())
                .a("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        d.e.b.g_2.a(result, "rxPermissions.request(\n \u2026XTERNAL_STORAGE\n        )");
        return result;
    }

    public static final void access$refreshAfterImport(CombinedRecordingsActivity activity) {
        activity.loadSettings();
    }

    /**
     * Only "Yes" reaches access$removeSettings, through DeleteConfirmListener; "No" gets the empty
     * NoOpClickListener.
     */
    public static final void access$confirmDelete(CombinedRecordingsActivity activity, Combination settings) {
        new AlertDialog.Builder((Context) activity).setTitle((CharSequence) "Delete")
                .setMessage((CharSequence) "Are you sure you want to delete this configuration?")
                .setPositiveButton((CharSequence) "Yes",
                (DialogInterface.OnClickListener) new DeleteConfirmListener(activity, settings))
                .setNegativeButton((CharSequence) "No",
                (DialogInterface.OnClickListener) NoOpClickListener.INSTANCE).create().show();
    }

    /**
     * Runs either directly from access$startImport or after the info dialog, through
     * ImportDialogCallback. When the permission is granted, ImportPermissionHandler opens the file
     * picker; a permission error is only logged.
     */
    private final void pickFilesToImport() {
        c.a.h_2<Boolean> permission = requestStoragePermission();
        d.e.a.b_2<Boolean, d.o> onResult = (d.e.a.b_2) new ImportPermissionHandler(this);
        c.a.h.a_2.a(c.a.h.b_2.a(permission, (d.e.a.b_2) ImportDialogErrorLogger.INSTANCE, null, onResult, 2), disposables);
    }

    /**
     * Entry point of the import button. A non-PRO user only gets the PRO snackbar from
     * isImportAllowed. Otherwise, the value read for the "import_dialog" key, with Boolean.TRUE as
     * second argument, decides the path: when it is true the info dialog is shown first and its
     * ImportDialogCallback continues to pickFilesToImport; when it is false the picker flow starts
     * at once.
     */
    public static final void access$startImport(CombinedRecordingsActivity activity) {
        if (activity.isImportAllowed()) {
            Object showInfo = com.a.a.g_2.b("import_dialog", Boolean.TRUE);
            d.e.b.g_2.a(showInfo, "Hawk.get(\"import_dialog\", true)");
            if ((Boolean) showInfo) {
                SettingsDialogs.Companion.showImportInfo((Context) activity,
                        (d.e.a.a_2) new ImportDialogCallback(activity));
                // Returning here keeps the picker from opening now as well, since the dialog's
                // callback opens it later.
                return;
            }
            activity.pickFilesToImport();
        }
    }

    /**
     * Shows no dialog itself. After the PRO check it requests storage permission, and
     * ExportAfterSaveHandler then stores the combination and opens the folder picker.
     */
    public static final void access$showExportDialog(CombinedRecordingsActivity activity, Combination settings) {
        if (activity.isImportAllowed()) {
            c.a.h_2<Boolean> permission = activity.requestStoragePermission();
            d.e.a.b_2<Boolean, d.o> onResult = (d.e.a.b_2) new ExportAfterSaveHandler(activity, settings);
            c.a.h.a_2.a(c.a.h.b_2.a(permission, (d.e.a.b_2) ExportErrorLogger.INSTANCE, null, onResult, 2), activity.disposables);
        }
    }

    public static final void access$pickFilesToImport(CombinedRecordingsActivity activity) {
        activity.pickFilesToImport();
    }

    /**
     * Hands the combination to CombinationActivity through its static setCombination before
     * starting it. Any Exception from those steps becomes a long toast with its message.
     */
    public static final void access$editSettings(CombinedRecordingsActivity activity, Combination settings) {
        try {
            CombinationActivity.Companion companion = CombinationActivity.Companion;
            CombinationActivity.setCombination(settings);
            activity.startActivity(new Intent((Context) activity, CombinationActivity.class));
            return;
        } catch (Exception e) {
            Toast.makeText((Context) activity, (CharSequence) ("Error: " + e.getMessage()), 1).show();
            return;
        }
    }

    /**
     * Gate shared by import and export. It returns true for PRO users; otherwise it shows an
     * indefinite snackbar (-2 is Snackbar.LENGTH_INDEFINITE) with a BUY PRO action and returns
     * false.
     */
    private final boolean isImportAllowed() {
        if (!getBillingProcessorProvider().isPro) {
            Snackbar.make((NestedScrollView) _$_findCachedViewById(ResourceIds.Id.combineParentView),
                    (CharSequence) "You can import/export data in PRO version.", -2)
                    .setAction((CharSequence) "BUY PRO", (View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CombinedRecordingsActivity.access$getFirebaseEvents$p(CombinedRecordingsActivity.this)
                            .logEvent("Combine Load - buy button pressed.");
                    Intent intent = new Intent((Context) CombinedRecordingsActivity.this, BuyActivity.class);
                    CombinedRecordingsActivity.this.startActivity(intent);
                }
            }).show();
            return false;
        }
        return true;
    }

    public static final BaseAdapter access$getAdapter$p(CombinedRecordingsActivity activity) {
        return activity.adapter;
    }

    /**
     * Loads all combinations, replaces a load error with the result of EmptyListOnError, passes
     * the list through SortByUpdated and hands it to showSettingsList on the UI side. Anything
     * that still fails goes to IgnoreErrorHandler, which does nothing. It is called from onCreate
     * twice, from onResume, and after adding, saving and importing.
     */
    private final void loadSettings() {
        c.a.m loadResult = getCombineSettingsProvider().getAllSettings().c((c.a.d.g_2) EmptyListOnError.INSTANCE)
                .b((c.a.d.g_2) SortByUpdated.INSTANCE)
                .b(c.a.i.a_2.b()).a(c.a.a.b.a_2.a());
        d.e.b.g_2.a(loadResult, "combineSettingsProvider.\u2026dSchedulers.mainThread())");
        final class SettingsListCallback extends d.e.b.h_2 implements d.e.a.b_2 {
            SettingsListCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o1) {
                List list = (List) o1;
                CombinedRecordingsActivity activity = CombinedRecordingsActivity.this;
                d.e.b.g_2.a(list, "it");
                CombinedRecordingsActivity.access$showSettingsList(activity, list);
                return d.o.a;
            }
        }
        d.e.a.b_2 onSuccess = (d.e.a.b_2) new SettingsListCallback();
        c.a.h.a_2.a(c.a.h.b_2.a(loadResult, (d.e.a.b_2) IgnoreErrorHandler.INSTANCE, onSuccess), disposables);
    }

    /**
     * Three checks run in order, each ending the method with a snackbar when it fails: PRO status
     * (an indefinite snackbar with a BuyButtonListener action), a non-empty recordings list, and
     * then androidx.core.content.a.c_2.a(context). A COMBINE shortcut is created only when all
     * three pass.
     */
    public static final void access$createShortcut(CombinedRecordingsActivity activity, Combination settings) {
        if (!activity.getBillingProcessorProvider().isPro) {
            Snackbar.make((NestedScrollView) activity._$_findCachedViewById(ResourceIds.Id.combineParentView),
                    (CharSequence) "You can create shortcuts in PRO version.", -2)
                    .setAction((CharSequence) "BUY PRO", (View.OnClickListener) new BuyButtonListener(activity)).show();
            return;
        }
        if (settings.recordings.isEmpty()) {
            Snackbar.make((NestedScrollView) activity._$_findCachedViewById(ResourceIds.Id.combineParentView),
                    (CharSequence) "This combination does not contain any recording.", 0).show();
            return;
        }
        Context context = (Context) activity;
        if (androidx.core.content.a.c_2.a(context)) {
            ShortcutHelper shortcutHelper = ShortcutHelper.INSTANCE;
            // Only the combination's name and the kind are passed, not the Combination itself.
            ShortcutHelper.createShortcut(context, settings.name, ShortcutKind.COMBINE);
            return;
        }
        Snackbar.make((NestedScrollView) activity._$_findCachedViewById(ResourceIds.Id.combineParentView),
                (CharSequence) "Shortcuts are not available on your launcher or Android version.", 0).show();
    }

    public static final CombineSettingsProvider access$getCombineSettingsProvider$p(CombinedRecordingsActivity activity) {
        return activity.getCombineSettingsProvider();
    }

    /**
     * Empties the cache if it exists, so the next lookup calls findViewById again.
     */
    @Override
    public final void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Stores each result by id. A null from findViewById is stored too, but get returns null for
     * it, so that id is looked up again on the next call.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final int layoutId() {
        return R.layout.activity_combined_recordings;
    }

    /**
     * loadSettings runs before and after the import and add buttons are wired, and onResume runs
     * it again. The global events chain is passed to c.a.h.b_2.a with three null arguments and 7,
     * and the result goes to disposables.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadSettings();
        ((Button) _$_findCachedViewById(ResourceIds.Id.loadSettingsImport))
                .setOnClickListener((View.OnClickListener) new ImportButtonListener(this));
        ((FloatingActionButton) _$_findCachedViewById(ResourceIds.Id.addFabButton))
                .setOnClickListener((View.OnClickListener) new AddFabListener(this));
        loadSettings();
        c.a.h_2<GlobalEvent> events = ((RxEvents) rxEvents$delegate.a()).globalEvents.b(c.a.i.a_2.b())
                .a(c.a.a.b.a_2.a());
        d.e.b.g_2.a(events, "rxEvents.listenToGlobalE\u2026dSchedulers.mainThread())");
        c.a.h.a_2.a(c.a.h.b_2.a(events, null, null, null, 7), disposables);
    }

    /**
     * Calls a() on disposables after super.onDestroy(), covering every chain started on this
     * screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.a();
    }

    /**
     * Reloads on every resume, so the list is read again when the user comes back from
     * CombinationActivity or BuyActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadSettings();
    }
}
