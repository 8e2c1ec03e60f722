package com.sollaren.autoclicker.service.combine

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.widget.Toast
import androidx.core.content.pm.ShortcutManagerCompat
import app.combine2.CombineSettingsRepository
import app.events.RecordMode
import app.events.SortDirection
import app.events.SortField
import app.recorder.Settings
import com.sollaren.autoclicker.R
import com.google.android.material.snackbar.Snackbar
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.telriro.premiumhelper.PremiumHelper
import databinding.ActivityCombinedRecordingsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import net.fetch.http.ShortcutCreator
import org.koin.android.ext.android.get
import util.ActivityUtils

// Actions of CombinedRecordingsActivity (missing in the tree), as its older twin did them.

/** The list order of the app's sorting settings (by name or update date; ascending or descending). */
fun CombinedRecordingsActivity.sortCombinations(items: List<CombineSettings>, binding: ActivityCombinedRecordingsBinding): List<CombineSettings> {
    val settings = Settings.getInstance()
    val sorted = if (settings.sortingBy == SortField.UPDATE_DATE) items.sortedBy { it.updated }
    else items.sortedWith { a, b -> a.name.compareTo(b.name, true) }
    return if (settings.sortingOrder == SortDirection.DESC) sorted.reversed() else sorted
}

/** Sorting-by button: name <-> update date. */
fun CombinedRecordingsActivity.toggleSortingBy(binding: ActivityCombinedRecordingsBinding) {
    val settings = Settings.getInstance()
    settings.sortingBy = if (settings.sortingBy == SortField.NAME) SortField.UPDATE_DATE else SortField.NAME
}

/** Sorting-order button: ascending <-> descending. */
fun CombinedRecordingsActivity.toggleSortingOrder(binding: ActivityCombinedRecordingsBinding) {
    val settings = Settings.getInstance()
    settings.sortingOrder = if (settings.sortingOrder == SortDirection.ASC) SortDirection.DESC else SortDirection.ASC
}

/** Files to import (any type, several at once). */
fun CombinedRecordingsActivity.openImportPicker(requestCode: Int) =
    startActivityForResult(
        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true),
        requestCode
    )

/** The file to export to, named after the combination. */
fun CombinedRecordingsActivity.openExportPicker(name: String, requestCode: Int) =
    startActivityForResult(
        Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            .putExtra(Intent.EXTRA_TITLE, name),
        requestCode
    )

/** Add button: asks for a name (the name check with no used names, as the older twin's AddFabListener gives), saves an empty combination under it (stamped now, screen orientation) and reloads. */
fun CombinedRecordingsActivity.createCombination() {
    app.util2.AppUtils.nameDialog(this, R.string.add_zero, getString(R.string.combine_new_name, adapterSize() + 1), emptyList(), 0) { name ->
        val combination = CombineSettings(name, mutableListOf(), System.currentTimeMillis(), 0L,
            Resources.getSystem().configuration.orientation, 1L)
        compositeDisposable.add(
            get<CombineSettingsRepository>().insertSettings(combination)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadCombinations(true) }, { AppLogger.error("[COMBINE_RECORDINGS] [ERROR] (save) $it") })
        )
    }
}

/** Item menu's Delete: asks, removes it by name, then drops the row. */
fun CombinedRecordingsActivity.confirmDelete(combination: CombineSettings) {
    AlertDialog.Builder(this)
        .setTitle("Delete")
        .setMessage("Are you sure you want to delete this configuration?")
        .setPositiveButton("Yes") { _, _ ->
            compositeDisposable.add(
                get<CombineSettingsRepository>().deleteSettings(combination)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loadCombinations(true) }, { AppLogger.error("[COMBINE_RECORDINGS] [ERROR] (remove) $it") })
            )
        }
        .setNegativeButton("No", null)
        .create()
        .show()
}

/** Item menu's Edit: the combination's editor. */
fun CombinedRecordingsActivity.editCombination(combination: CombineSettings) {
    CombinationActivity.currentCombination = combination
    startActivity(Intent(this, CombinationActivity::class.java))
}

/** Item menu's "Create launcher shortcut" (PRO): a combination with recordings, on a launcher that pins shortcuts. */
fun CombinedRecordingsActivity.createShortcut(combination: CombineSettings) {
    if (!PremiumHelper.getInstance().e.g()) {
        ActivityUtils.makeSnackbar(this, R.string.create_shortcut_pro, Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.buy_pro)) { openProActivity() }.show()
    } else if (combination.recordings.isEmpty()) {
        ActivityUtils.makeSnackbar(this, R.string.combine_no_recordings, Snackbar.LENGTH_LONG).show()
    } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
        ShortcutCreator.createShortcut(this, combination.name, RecordMode.COMBINE)
    } else {
        ActivityUtils.makeSnackbar(this, R.string.shortcuts_no_available, Snackbar.LENGTH_LONG).show()
    }
}

private fun CombinedRecordingsActivity.adapterSize() =
    findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.loadCombinationsList).adapter?.itemCount ?: 0

fun CombinedRecordingsActivity.openProActivity() = app.utils.AppUtils.openPremiumOffer(this)

fun CombinedRecordingsActivity.logFileSaveSuccess(name: Any) {
    Toast.makeText(this, "Settings \"$name\" has been exported to selected directory", Toast.LENGTH_LONG).show()
    AppLogger.debug("[COMBINE_RECORDINGS] export successful: $name")
}

fun CombinedRecordingsActivity.handleFileSaveError(error: Throwable) {
    Toast.makeText(this, "Error occurred while trying to export settings.", Toast.LENGTH_LONG).show()
    AppLogger.error("[COMBINE_RECORDINGS] [ERROR] (performExport) $error ${error.message}")
}
