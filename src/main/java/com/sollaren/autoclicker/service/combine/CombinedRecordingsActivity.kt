package com.sollaren.autoclicker.service.combine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.work.f0_2
import combination.CombinationComparator
import combinations.CombinationsAdapter
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.Combination
import databinding.ActivityCombinedRecordingsBinding
import export.ExportManager
import org.koin.android.ext.android.inject
import po.a_2
import repository.CombinationRepository
import compose.layout.ScreenSetup
import util.ActivityUtils

class CombinedRecordingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCombinedRecordingsBinding

    private var searchQuery = ""
    private var recordings = listOf<Combination>()
    private var selectedCombination: Combination? = null

    private val adapter = CombinationsAdapter(CombinationComparator).apply {
        onItemClick = { combination: Combination ->
            CombinationActivity.currentCombination = combination
            startActivity(Intent(this@CombinedRecordingsActivity, CombinationActivity::class.java))
        }

        onItemLongClick = { combination: Combination ->
            selectedCombination = combination
            if (checkProAccess()) {
                openExportPicker(combination.name, 2)
            }
        }
    }

    private val viewModel by inject<CombinationRepository>()
    private val importer by inject<CombinationImporter>()
    private val settingsStore by inject<ExportManager>()
    private val compositeDisposable = a_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenSetup.prepare(this)
        f0_2.u(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCombinedRecordingsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        f0_2.I(this, null, null)
        loadCombinations(false)

        binding.loadSettingsImport.setOnClickListener {
            if (checkProAccess()) {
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
        compositeDisposable.d()
    }

    override fun onResume() {
        super.onResume()
        loadCombinations(false)
    }

    private fun loadCombinations(force: Boolean) {
        // Loads on a worker thread, then sorts and filters before showing the result on the main thread
        val single = yo.f_2(
            yo.f_2(
                yo.f_2(
                    yo.c_2({ viewModel.getAllWithoutRecordings(!force) }, 0),
                    { items: List<Combination> -> logRecordingsQueryInfo(items) },
                    2
                ),
                { items: List<Combination> -> applySortFilters(items) },
                1
            ),
            { items: List<Combination> -> applySearchFilters(items) },
            1
        ).l(hp.f_2.b).g(oo.b_2.a())

        compositeDisposable.b(
            single.i(
                f0_2.h { items: List<Combination> -> updateRecordingsForQuery(items) },
                f0_2.i { t: Throwable -> logRecordingsQueryError(t) }
            )
        )
    }

    private fun scheduleRefresh() {
        val disposable = f0_2.h0(
            xo.o_2(1).i(oo.b_2.a(), no.c_2.b),
            { _: Throwable -> },
            { loadCombinations(true) },
            2
        )
        compositeDisposable.b(disposable)
    }

    private fun applySearchFilters(items: List<Combination>): List<Combination> {
        val query: String = searchQuery

        return if (query.isNotEmpty()) {
            items.filter { it.name.contains(query, ignoreCase = true) }
        } else {
            items
        }
    }

    private fun applySortFilters(items: List<Combination>): List<Combination> {
        return sortCombinations(items, binding)
    }

    private fun updateRecordingsForQuery(recordingsForQuery: List<Combination>) {
        adapter.items.clear()
        adapter.items.addAll(recordingsForQuery)
        adapter.notifyDataSetChanged()
    }

    private fun logRecordingsQueryInfo(items: List<Combination>) {
        rv.d_2.a.b("[LOAD] (loadCombinations). Items count: ${items.size}.")
    }

    private fun logRecordingsQueryError(t: Throwable) {
        rv.d_2.a.b("[LOAD] [ERROR] (loadCombinations). ${t.message}")
    }

    private fun setupListeners() {
        loadCombinations(false)

        binding.resetSearchQueryButton.setOnClickListener {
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
            searchQuery = it?.toString() ?: ""
            loadCombinations(true)
        }
    }

    private fun checkProAccess(): Boolean {
        return if (lr.d_2.g().e.g()) {
            true
        } else {
            val snackbar = ActivityUtils.makeSnackbar(this, R.string.import_export_pro, -2)
            snackbar.g(getString(R.string.buy_pro)) {
                openProActivity()
            }
            snackbar.h()

            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                val intentResult = ActivityUtils.getResultUris(data, this)

                intentResult?.let {
                    val single = no.g_2.f(it)
                        .e { uri: Uri -> importer.importCombination(this, uri) }
                        .p()
                        .l(hp.f_2.b)
                        .g(oo.b_2.a())

                    compositeDisposable.b(
                        single.i(f0_2.h { scheduleRefresh() }, f0_2.i { _: Throwable -> })
                    )
                }
            } else if (requestCode == 2) {
                data?.data?.let { uri ->
                    selectedCombination?.let { combination ->
                        val single = settingsStore.saveToFile(
                            this,
                            uri,
                            combination,
                            combination.name,
                            "combination"
                        ).l(hp.f_2.b).g(oo.b_2.a())

                        compositeDisposable.b(
                            single.i(
                                f0_2.h { logFileSaveSuccess(it) },
                                f0_2.i { throwable: Throwable -> handleFileSaveError(throwable) }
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
