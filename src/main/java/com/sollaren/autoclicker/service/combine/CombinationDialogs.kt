package com.sollaren.autoclicker.service.combine

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import recordings.RecordingsAdapter

// Dialogs of CombinationActivity (missing in the tree). They change CombinationActivity.currentCombination.

/** Load dialog: the saved recordings, newest first; the checked ones are added to the combination. */
fun CombinationActivity.recordingsDialog(disposables: CompositeDisposable, adapter: RecordingsAdapter, onAdded: () -> Unit) {
    disposables.add(
        AppDatabase.getInstance(this).recordDao().getAll()
            .onErrorReturn { emptyList() }
            .map { records -> records.sortedByDescending { it.updated } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ records ->
                if (records.isEmpty()) {
                    Toast.makeText(this, R.string.no_saved_recordings, Toast.LENGTH_LONG).show()
                    return@subscribe
                }
                val checked = BooleanArray(records.size)
                AlertDialog.Builder(this)
                    .setTitle(R.string.select_recordings)
                    .setMultiChoiceItems(records.map { it.name }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.add_zero) { _, _ ->
                        val picked = records.filterIndexed { i, _ -> checked[i] }
                        picked.forEach { it.updated = System.currentTimeMillis() }
                        CombinationActivity.currentCombination?.recordings?.addAll(picked)
                        onAdded()
                    }
                    .show()
            }, { AppLogger.error("[COMBINE] [ERROR] (showAddRecordingDialog). $it ${it.message}") })
    )
}

private fun CombinationActivity.numberDialog(title: Int, value: Long, onSet: (Long) -> Unit) {
    val input = EditText(this).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        setText(value.toString())
    }
    AlertDialog.Builder(this)
        .setTitle(title)
        .setView(input)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok) { _, _ -> input.text.toString().toLongOrNull()?.let(onSet) }
        .show()
}

/** The pause between passes, in milliseconds. */
fun CombinationActivity.secondsRequestDialog(onSet: (Long) -> Unit) =
    numberDialog(R.string.combine_pause_time, CombinationActivity.currentCombination?.timeBetweenRepeat ?: 0L, onSet)

/** The number of passes (0 = without end). */
fun CombinationActivity.counterRequestDialog(onSet: (Long) -> Unit) =
    numberDialog(R.string.combine_repeat_count, CombinationActivity.currentCombination?.repeatCount ?: 0L, onSet)

/** The app's playback settings (SettingsActivity, as CombineButtonClickListener's kind 4 opens it). */
fun CombinationActivity.playbackSettingsDialog(combination: CombineSettings) =
    startActivity(android.content.Intent().setClassName(this, "com.sollaren.autoclicker.ui.main.SettingsActivity"))
