/*
 * Shows the stored manual settings in a searchable, sortable list and lets the user import
 * settings files or export one entry through the system document picker. onCreate builds the
 * binding by hand, attaches the LoaderAdapter, runs a first load and wires the buttons. Each
 * change of query, sort key or order, each adapter interaction and each successful import goes
 * back through loadSettings, which loads, de-duplicates, filters and sorts on an I/O thread and
 * hands the result to the adapter on the main thread. Import and export both pass checkPremium
 * first, then start a document request whose result returns in onActivityResult under request code
 * 1 or 2. All subscriptions share one CompositeDisposable that onDestroy disposes.
 */
package com.sollaren.autoclicker.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewbinding.ViewBindings
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.telriro.ads.banner.PhShimmerBannerAdView
import layouts.RecordSettingsBinding
import loader.LoaderAdapter
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.recorder.Settings as HawkSettings
import loader.sortManual
import loader.switchManualOrder
import loader.switchManualSorting
import app.combine.SettingsTransfer as ProfileIo
import overlay.ItemSettingsInflater as SettingsItemInflater
import callbacks.CombineStopCallback as ActivitySetup
import manual.ui.ManualSettingsProvider as SettingsStore
import app.utils.AppUtils

class ManualSettingsLoadActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate once every required view is found; bindListeners and the click
     * handlers read it, so they must not run before that assignment.
     */
    private lateinit var binding: RecordSettingsBinding

    /**
     * Serves both as the adapter's store and as the source that loadSettings loads and filters
     * through.
     */
    val loaderStore: SettingsStore by inject()
    private val settingsImporter: ProfileIo by inject()
    /**
     * Holds the sorting key and order that the sorting buttons toggle and sortManual applies.
     */
    val settingsProvider: HawkSettings by inject()
    /**
     * Collects every load, import and export subscription so onDestroy can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy, so the manager is built on first use in onCreate rather than while the activity is
     * constructed.
     */
    private val settingsLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Current text of the search field, updated by afterTextChanged; it starts empty, so the first
     * load runs with an empty query.
     */
    private var searchQuery = ""
    /**
     * Subscription of the most recent loadSettings call, kept so the next call can cancel it.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Entry last clicked in the list; it is set before the premium check and read when the export
     * destination comes back under request code 2.
     */
    private var selectedSettings: ManualSettings? = null
    /**
     * Last list delivered by loadSettings, the same one given to the adapter.
     */
    private var settingsItems: List<ManualSettings> = emptyList()
    /**
     * Built during construction, before onCreate; its lambdas only call back into the activity
     * once the list is in use, by which time the binding exists.
     */
    private val adapter = LoaderAdapter<ManualSettings>(SettingsItemInflater).apply {
        store = loaderStore
        // An interaction reported by the adapter triggers a full reload with refreshEvent true.
        onItemInteractListener = { loadSettings(true) }
        onItemClickListener = { item, _ ->
            selectedSettings = item
            if (checkPremium()) {
                // request code 2: export destination
                startActivityForResult(
                    Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*"),
                    2
                )
            }
        }
    }

    /**
     * ActivitySetup.prepare runs before super.onCreate, so keep them ahead of it when
     * reordering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the view is attached later by setContentView(root).
        val view = layoutInflater.inflate(R.layout.activity_manual_load_settings, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.backButton
        // Each lookup first records its id in missingId, so if any lookup returns null the nested
        // ifs fall through to the throw with the failing id; a missing searchField, for example,
        // leaves missingId = R.id.searchField.
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as ImageView?
        if (backButton != null) {
            missingId = R.id.banner_container
            // The banner is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.banner_container) as PhShimmerBannerAdView? != null) {
                // The layout root must be a LinearLayout here; any other root type makes this cast
                // throw ClassCastException.
                val root = view as LinearLayout
                missingId = R.id.loadSettingsImport
                val loadSettingsImport = ViewBindings.findChildViewById<View>(view, R.id.loadSettingsImport) as Button?
                if (loadSettingsImport != null) {
                    missingId = R.id.loadSettingsList
                    val loadSettingsList = ViewBindings.findChildViewById<View>(view, R.id.loadSettingsList) as RecyclerView?
                    if (loadSettingsList != null) {
                        missingId = R.id.resetSearchQueryButton
                        val resetSearchQueryButton = ViewBindings.findChildViewById<View>(view, R.id.resetSearchQueryButton) as ImageView?
                        if (resetSearchQueryButton != null) {
                            missingId = R.id.searchField
                            val searchField = ViewBindings.findChildViewById<View>(view, R.id.searchField) as EditText?
                            if (searchField != null) {
                                missingId = R.id.sortingByButton
                                val sortingByButton = ViewBindings.findChildViewById<View>(view, R.id.sortingByButton) as ImageView?
                                if (sortingByButton != null) {
                                    missingId = R.id.sortingOrderButton
                                    val sortingOrderButton = ViewBindings.findChildViewById<View>(view, R.id.sortingOrderButton) as ImageView?
                                    if (sortingOrderButton != null) {
                                        // Reached only after all seven views were found, so none
                                        // of the binding's fields are null.
                                        binding = RecordSettingsBinding(
                                            root,
                                            backButton,
                                            loadSettingsImport,
                                            loadSettingsList,
                                            resetSearchQueryButton,
                                            searchField,
                                            sortingByButton,
                                            sortingOrderButton
                                        )
                                        setContentView(root)
                                        binding.loadSettingsList.layoutManager = settingsLayoutManager
                                        binding.loadSettingsList.adapter = adapter
                                        // The first load passes refreshEvent false; every later
                                        // call from this activity passes true.
                                        loadSettings(false)
                                        binding.loadSettingsImport.setOnClickListener {
                                            if (checkPremium()) startImport()
                                        }
                                        // Runs after binding is assigned, since its listeners read
                                        // the lateinit field.
                                        bindListeners()
                                        // (an "unloadSettingsEvents" subscription of RxEvents stood here: no such stream)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message names the exact
        // view that is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Attaches the back, reset, sorting and search listeners; all of them except back end in a
     * reload of the list.
     */
    fun bindListeners(){
        binding.backButton.setOnClickListener {
            // Calls the superclass back handling directly instead of this activity's own
            // onBackPressed.
            super.onBackPressed()
        }

        binding.resetSearchQueryButton.setOnClickListener {
            // Clearing the text fires afterTextChanged below, which resets searchQuery and
            // reloads, so no separate reload call is needed here.
            binding.searchField.setText("")
        }

        binding.sortingByButton.setOnClickListener {
            // The setting is switched before the reload so sortManual reads the new key.
            settingsProvider.switchManualSorting()
            loadSettings(true)
        }

        binding.sortingOrderButton.setOnClickListener {
            settingsProvider.switchManualOrder()
            loadSettings(true)
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so each keystroke starts a new load and cancels the one
                // still running.
                searchQuery = s.toString()
                loadSettings(true)
            }
        })
    }

    /**
     * Loads the settings from loaderStore, drops duplicates, filters by the query and sorts with
     * settingsProvider, all inside one Single that runs on an I/O thread; the result replaces the
     * adapter's items on the main thread.
     */
    fun loadSettings(refreshEvent: Boolean) {
        // Copied at call time so a later edit of the search field cannot change the query of this
        // pipeline.
        val query = searchQuery
        // CompositeDisposable.remove also disposes, so a slower earlier load is cancelled and
        // cannot overwrite a newer result.
        loadDisposable?.let { compositeDisposable.remove(it) }
        val loaded = Single.fromCallable { loaderStore.loadDistinct(refreshEvent) }
        // Kotlin's distinct keeps the first of each group of entries equal by equals, in their
        // original order.
        val distinct = loaded.map { settings -> settings.distinct() }
        val filtered = distinct.map { settings -> loaderStore.filterData(settings, query) }
        // Sorting comes last, so it works only on the entries left after filtering.
        val sorted = filtered.map { settings -> settingsProvider.sortManual(settings) }
        compositeDisposable.add(
            sorted.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    settingsItems = items
                    // On error the callback only prints the stack trace, and the adapter keeps its
                    // previous items.
                    adapter.setItems(items)
                }, { error -> error.printStackTrace() })
                .also { loadDisposable = it }
        )
    }

    /**
     * Opens the system picker for files to import; the picker result comes back as request code 1.
     */
    fun startImport() {
        // observeOn(mainThread) posts the launch to the main looper, so the picker starts after
        // the current click handler has returned.
        compositeDisposable.add(
                Completable.complete().observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // request code 1: files to import
                    startActivityForResult(
                        Intent(Intent.ACTION_OPEN_DOCUMENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("*/*"),
                        1
                    )
                },
                { error -> error.printStackTrace() }
            )
        )
    }

    /**
     * Returns the Boolean from PremiumHelper.getInstance().e.g(); when it is false a snackbar with
     * an action that opens the premium offer is shown, and callers start no import or export.
     */
    fun checkPremium(): Boolean {
        val isPremium = PremiumHelper.getInstance().e.g()
        if (!isPremium) {
            // -2: the snackbar stays until dismissed
            val snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.import_export_pro, -2)
            snackbar.setAction(getString(R.string.buy_pro)) {
                AppUtils.openPremiumOffer(this)
            }
            snackbar.show()
        }
        return isPremium
    }

    /**
     * Handles both document requests; any result other than RESULT_OK, such as a cancelled picker,
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1) {
            // A null file list means nothing is imported. Each file goes through importFile. On
            // success the list is reloaded; errors are printed and shown.
            AppUtils.getFilesFromIntent(data, this)?.let { files ->
                compositeDisposable.add(
                    Observable.fromIterable(files)
                        .flatMapSingle { file -> settingsImporter.importSettingsFrom(this, "manual", file) }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Reached only after every file's import has succeeded; one failure
                            // sends the whole batch to the error branch, and then no reload
                            // happens.
                            loadSettings(true)
                        }, { error ->
                            error.printStackTrace()
                            // Falls back to toString when the error carries no message.
                            Toast.makeText(this, error.message ?: error.toString(), Toast.LENGTH_LONG).show()
                        })
                )
            }
        }

        // Needs both a destination Uri and a clicked entry; if either is missing the export result
        // is dropped without any message.
        if (requestCode == 2 && data?.data != null && selectedSettings != null) {
            compositeDisposable.add(
                settingsImporter.exportSettingsToUri(
                    this,
                    data.data!!,
                    selectedSettings!!,
                    selectedSettings!!.name,
                    "manual"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Export results only show a toast; the list is not reloaded.
                        Toast.makeText(
                            this,
                            getString(R.string.export_settings_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, {
                        // The failure branch shows a toast without printing the error.
                        Toast.makeText(
                            this,
                            getString(R.string.export_settings_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    })
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending loads, imports and exports so their callbacks do not touch the
        // destroyed activity; anything added afterwards is disposed at once.
        compositeDisposable.dispose()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
