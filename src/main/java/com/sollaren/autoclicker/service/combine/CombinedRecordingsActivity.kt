/*
 * Lists saved combinations with search and sorting, and lets the user pick one to make current,
 * create one, and import or export combinations as files. Every refresh goes through
 * loadCombinations, which fetches on an io thread, sorts and filters by searchQuery, then replaces
 * the adapter's items on the main thread; it runs on create, on resume, and after each search,
 * sort or import change. Import and export are gated by checkProAccess and open a file picker
 * whose result returns to onActivityResult with request code 1 for import and 2 for export. Export
 * depends on selectedCombination, which the long click stores before its picker opens.
 */
package com.sollaren.autoclicker.service.combine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import combination.CombinationComparator
import combinations.CombinationsAdapter
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings as Combination
import databinding.ActivityCombinedRecordingsBinding
import app.combine.SettingsTransfer as ExportManager
import app.combine.SettingsTransfer as CombinationImporter
import app.utils.copyUriToCacheFile
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.combine2.CombineSettingsRepository as CombinationRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.telriro.premiumhelper.PremiumHelper
import logging.AppLogger
import java.util.concurrent.TimeUnit
import compose.layout.ScreenSetup
import util.ActivityUtils

class CombinedRecordingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCombinedRecordingsBinding

    /**
     * Read when the filter step runs inside a load, not when the load is started.
     */
    private var searchQuery = ""
    private var recordings = listOf<Combination>()
    /**
     * Stored on every long click, even when the pro check then fails; only the export result with
     * request code 2 reads it.
     */
    private var selectedCombination: Combination? = null

    private val adapter = CombinationsAdapter(CombinationComparator).apply {
        // Picking a combination applies it (the widget plays it) and closes the screen
        onItemClick = { combination: Combination ->
            viewModel.updateCurrent(combination)
            finish()
        }

        onItemLongClick = { combination: Combination ->
            selectedCombination = combination
            if (checkProAccess()) {
                // Request code 2 is what onActivityResult matches to send the returned uri to
                // export.
                openExportPicker(combination.name, 2)
            }
        }
    }

    private val viewModel by inject<CombinationRepository>()
    private val importer by inject<CombinationImporter>()
    private val settingsStore by inject<ExportManager>()
    internal val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenSetup.prepare(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCombinedRecordingsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.loadCombinationsList.layoutManager = LinearLayoutManager(this)
        binding.loadCombinationsList.adapter = adapter
        loadCombinations(false)

        binding.loadSettingsImport.setOnClickListener {
            if (checkProAccess()) {
                // Request code 1 routes the picked files to the import branch of onActivityResult.
                openImportPicker(1)
            }
        }

        binding.addFabButton.setOnClickListener {
            createCombination()
        }

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        loadCombinations(false)
    }

    /**
     * force is passed negated to getAllWithoutRecordings, so ordinary loads pass true while
     * search, sort and post-import reloads pass false; both map steps come before observeOn, so
     * they run on the io thread and read searchQuery and the sort state there.
     */
    internal fun loadCombinations(force: Boolean) {
        // Loads on a worker thread, then sorts and filters before showing the result on the main thread
        val single = Single.fromCallable { viewModel.getAllWithoutRecordings(!force) }
            .doOnSuccess { items: List<Combination> -> logRecordingsQueryInfo(items) }
            .map { items: List<Combination> -> applySortFilters(items) }
            .map { items: List<Combination> -> applySearchFilters(items) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Earlier loads that are still pending keep running, and each result replaces the adapter
        // contents when it arrives.
        compositeDisposable.add(
            single.subscribe(
                { items: List<Combination> -> updateRecordingsForQuery(items) },
                { t: Throwable -> logRecordingsQueryError(t) }
            )
        )
    }

    private fun scheduleRefresh() {
        // Waits one second on RxJava's default timer scheduler, then does a forced reload on the
        // main thread; timer errors are ignored.
        val disposable = Completable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { loadCombinations(true) },
            { _: Throwable -> }
        )
        compositeDisposable.add(disposable)
    }

    private fun applySearchFilters(items: List<Combination>): List<Combination> {
        val query: String = searchQuery

        // Case-insensitive substring match, so the query "ta" keeps both "Tap loop" and "Start";
        // an empty query keeps every item.
        return if (query.isNotEmpty()) {
            items.filter { it.name.contains(query, ignoreCase = true) }
        } else {
            items
        }
    }

    private fun applySortFilters(items: List<Combination>): List<Combination> {
        // sortCombinations receives the same binding that toggleSortingBy and toggleSortingOrder
        // are given, so a reload after a toggle sorts with the toggled state.
        return sortCombinations(items, binding)
    }

    private fun updateRecordingsForQuery(recordingsForQuery: List<Combination>) {
        // The whole list is replaced and redrawn rather than diffed item by item.
        adapter.items.clear()
        adapter.items.addAll(recordingsForQuery)
        adapter.notifyDataSetChanged()
    }

    private fun logRecordingsQueryInfo(items: List<Combination>) {
        AppLogger.error("[LOAD] (loadCombinations). Items count: ${items.size}.")
    }

    private fun logRecordingsQueryError(t: Throwable) {
        AppLogger.error("[LOAD] [ERROR] (loadCombinations). ${t.message}")
    }

    private fun setupListeners() {
        // This is another load on top of the ones in onCreate and onResume.
        loadCombinations(false)

        binding.resetSearchQueryButton.setOnClickListener {
            // Clearing the text fires the doAfterTextChanged listener below, which empties
            // searchQuery and reloads.
            binding.searchField.setText("")
        }

        binding.sortingByButton.setOnClickListener {
            toggleSortingBy(binding)
            loadCombinations(true)
        }

        binding.sortingOrderButton.setOnClickListener {
            toggleSortingOrder(binding)
            loadCombinations(true)
        }

        binding.searchField.doAfterTextChanged {
            // A null editable counts as an empty query, which shows every combination.
            searchQuery = it?.toString() ?: ""
            loadCombinations(true)
        }
    }

    private fun checkProAccess(): Boolean {
        // If the check fails, a snackbar offers to buy pro, and returning false keeps the caller
        // from opening a picker.
        return if (PremiumHelper.getInstance().e.g()) {
            true
        } else {
            val snackbar = ActivityUtils.makeSnackbar(this, R.string.import_export_pro, -2)
            snackbar.setAction(getString(R.string.buy_pro)) {
                openProActivity()
            }
            snackbar.show()

            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled pickers and any other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A null result means nothing is imported.
                val intentResult = ActivityUtils.getResultUris(data, this)

                intentResult?.let {
                    // Each picked uri is copied into a cache file and imported; toList waits for
                    // all of them, so any failing copy or import ends the chain in the error
                    // handler, and the refresh runs only when every file succeeds.
                    val single = Observable.fromIterable(it)
                        .flatMapSingle { uri: Uri -> importer.importSettingsFrom(this, "combination", copyUriToCacheFile(uri, this)!!) }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                    compositeDisposable.add(
                        single.subscribe({ scheduleRefresh() }, { t: Throwable ->
                            AppLogger.error("[IMPORT] [ERROR] ${t.message}")
                            Toast.makeText(this, t.message ?: t.toString(), Toast.LENGTH_LONG).show()
                        })
                    )
                }
            } else if (requestCode == 2) {
                // Export needs both the uri from the picker and the combination stored by the long
                // click, and does nothing if either is null; it passes the combination's name and
                // the same "combination" label that import uses.
                data?.data?.let { uri ->
                    selectedCombination?.let { combination ->
                        val single = settingsStore.exportSettingsToUri(
                            this,
                            uri,
                            combination,
                            combination.name,
                            "combination"
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                        compositeDisposable.add(
                            single.subscribe(
                                { logFileSaveSuccess(it) },
                                { throwable: Throwable -> handleFileSaveError(throwable) }
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        val defaultCode = 0
    }
}
