package com.sollaren.autoclicker.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.f0_2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.record.RecordSettings
import com.telriro.ads.banner.PhShimmerBannerAdView
import layouts.RecordSettingsBinding
import loader.LoaderAdapter
import app.startup.d_2
import no.g_2
import oo.b_2
import org.koin.android.ext.android.inject
import po.a_2
import app.events.HawkSettings
import overlay.ItemSettingsInflater
import overlay.ProfileIo
import recordstore.RecordSettingsProvider
import setup.ActivitySetup
import app.utils.AppUtils
import xo.o_2
import yo.c_2
import yo.f_2

/**
 * Lists saved record settings with search and sorting, imports settings files and exports a tapped
 * item. Import and export go ahead only when checkPremium returns true.
 */
class RecordSettingsLoadActivity : AppCompatActivity() {
    private lateinit var binding: RecordSettingsBinding

    val loaderStore: RecordSettingsProvider by inject()
    private val settingsImporter: ProfileIo by inject()
    val settingsProvider: HawkSettings by inject()

    private val compositeDisposable = a_2()
    private var searchQuery = ""
    private var selectedSettings: RecordSettings? = null
    private var settingsItems: List<RecordSettings> = emptyList()
    private val adapter = LoaderAdapter<RecordSettings>(ItemSettingsInflater).apply {
        onItemInteractListener = { loadSettings(true) }
        // The item is stored before the premium check so that request code 2 in onActivityResult
        // knows what to export. It stays stored even when the check fails.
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
     * ActivitySetup.prepare and f0_2.u run before super.onCreate, so keep them ahead of it when
     * reordering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        f0_2.u(this)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_record_load_settings, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.backButton
        // Each lookup sets missingId first, so the exception at the end names the first view that
        // is absent from the layout.
        val backButton = f0_2.w(R.id.backButton, view) as ImageView?
        if (backButton != null) {
            missingId = R.id.banner_container
            // The banner must be present, but it is not kept in the binding.
            if (f0_2.w(R.id.banner_container, view) as PhShimmerBannerAdView? != null) {
                // The root of this layout must be a ScrollView. Any other type fails here with a
                // ClassCastException rather than the missing-view message.
                val root = view as ScrollView
                missingId = R.id.loadSettingsImport
                val loadSettingsImport = f0_2.w(R.id.loadSettingsImport, view) as Button?
                if (loadSettingsImport != null) {
                    missingId = R.id.loadSettingsList
                    val loadSettingsList = f0_2.w(R.id.loadSettingsList, view) as RecyclerView?
                    if (loadSettingsList != null) {
                        missingId = R.id.resetSearchQueryButton
                        val resetSearchQueryButton = f0_2.w(R.id.resetSearchQueryButton, view) as ImageView?
                        if (resetSearchQueryButton != null) {
                            missingId = R.id.searchField
                            val searchField = f0_2.w(R.id.searchField, view) as EditText?
                            if (searchField != null) {
                                missingId = R.id.sortingByButton
                                val sortingByButton = f0_2.w(R.id.sortingByButton, view) as ImageView?
                                if (sortingByButton != null) {
                                    missingId = R.id.sortingOrderButton
                                    val sortingOrderButton = f0_2.w(R.id.sortingOrderButton, view) as ImageView?
                                    if (sortingOrderButton != null) {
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
                                        f0_2.I(this, null, null)
                                        // The first load passes false, and every reload the user
                                        // triggers passes true.
                                        loadSettings(false)
                                        // These listeners read the lateinit binding, so they must
                                        // be attached after it is assigned above.
                                        binding.loadSettingsImport.setOnClickListener {
                                            if (checkPremium()) startImport()
                                        }
                                        bindListeners()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bindListeners(){
        binding.backButton.setOnClickListener {
            super.onBackPressed()
        }

        binding.resetSearchQueryButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which resets searchQuery and reloads the
            // list.
            binding.searchField.setText("")
        }

        binding.sortingByButton.setOnClickListener {
            // The sorting preference is switched before the reload so the new list uses the new
            // value.
            settingsProvider.switchRecordSorting()
            loadSettings(true)
        }

        binding.sortingOrderButton.setOnClickListener {
            settingsProvider.switchRecordOrder()
            loadSettings(true)
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every text change replaces the query and starts a new load.
                searchQuery = s.toString()
                loadSettings(true)
            }
        })
    }

    /**
     * Order of steps: load, drop duplicates, filter by searchQuery, then sort. For example, loaded
     * [A, B, A] with a query that matches only A gives [A]. Duplicate removal uses RecordSettings
     * equality.
     */
    fun loadSettings(refreshEvent: Boolean) {
        val loaded = c_2({ loaderStore.loadDistinct(refreshEvent) }, 0)
        val distinct = f_2(loaded, { settings -> settings.distinct() }, 2)
        val filtered = f_2(distinct, { settings -> loaderStore.filterData(settings, searchQuery) }, 1)
        val sorted = f_2(filtered, { settings -> settingsProvider.sortRecord(settings) }, 1)
        compositeDisposable.b(
            sorted.l(hp.f_2.b)
                .g(b_2.a())
                .i(f0_2.h { items ->
                    settingsItems = items
                    // settingsItems keeps the same list that was handed to the adapter.
                    adapter.setItems(items)
                }, f0_2.i { error -> error.printStackTrace() })
        )
    }

    fun startImport() {
        compositeDisposable.b(
            f0_2.h0(
                o_2(1).i(b_2.a(), no.c_2.b),
                { error -> error.printStackTrace() },
                {
                    // request code 1: files to import
                    startActivityForResult(
                        Intent(Intent.ACTION_OPEN_DOCUMENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("*/*"),
                        1
                    )
                },
                2
            )
        )
    }

    /**
     * Returns the premium flag. When it is false, a snackbar offers the purchase and the caller
     * does nothing further.
     */
    fun checkPremium(): Boolean {
        val isPremium = d_2.g().e.g()
        if (!isPremium) {
            // -2: the snackbar stays until dismissed
            val snackbar = AppUtils.makeSnackbar(this, R.string.import_export_pro, -2)
            snackbar.g(getString(R.string.buy_pro)) {
                AppUtils.openPremiumOffer(this)
            }
            snackbar.h()
        }
        return isPremium
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker stops here for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1) {
            // A null file list means nothing is imported. Each file goes through importFile, the
            // list is reloaded on success, and errors are only printed.
            AppUtils.getFilesFromIntent(data, this)?.let { files ->
                compositeDisposable.b(
                    g_2.f(files)
                        .e { file -> settingsImporter.importFile(this, file) }
                        .p()
                        .l(hp.f_2.b)
                        .g(b_2.a())
                        .i(f0_2.h {
                            loadSettings(true)
                        }, f0_2.i { error ->
                            error.printStackTrace()
                        })
                )
            }
        }

        // Export needs both the destination and the item stored by the click handler. The tag
        // "record" is passed to export.
        if (requestCode == 2 && data?.data != null && selectedSettings != null) {
            compositeDisposable.b(
                settingsImporter.export(
                    this,
                    data.data!!,
                    selectedSettings!!,
                    selectedSettings!!.name,
                    "record"
                )
                    .l(hp.f_2.b)
                    .g(b_2.a())
                    .i(f0_2.h {
                        Toast.makeText(
                            this,
                            getString(R.string.export_settings_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, f0_2.i {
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
        compositeDisposable.d()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
