/*
 * Lets the user edit one combination held in the shared currentCombination: its recordings order,
 * repeat count, pause between repeats and playback settings. Each edit writes straight into that
 * shared object, sets hasUnsavedChanges and redraws through updateViews, which copies the object's
 * fields into the views and the recordings adapter. Saving inserts the combination on an io thread
 * and, on success, refreshes the repository's current settings when the names match, then closes
 * the screen. Leaving with unsaved changes asks for confirmation first, and all subscriptions sit
 * in disposables, which are cleared on destroy.
 */
package com.sollaren.autoclicker.service.combine

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.combine2.CombineSettingsRepository as RecordingsModel
import app.combine2.CombineSettingsRepository as ExportModel
import app.bus.RxEvents as StatusModel
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings as Combination
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import databinding.ActivityCombinationBinding
import formatting.formatDate
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import recordings.RecordingsAdapter
import text.Messages
import touch.RecordingsTouchCallback
import compose.layout.ScreenSetup

class CombinationActivity: AppCompatActivity() {
    companion object {
        /**
         * Shared across instances; this screen only reads and mutates it and never assigns it, so
         * it must be set before the screen starts, and while it is null updateViews, saving and
         * the playback settings all return without doing anything.
         */
        var currentCombination: Combination? = null
    }

    /**
     * Set by every edit path and never cleared; it only decides whether exitIfNeeded asks before
     * leaving.
     */
    private var hasUnsavedChanges: Boolean = false

    private lateinit var binding: ActivityCombinationBinding

    private val adapter = RecordingsAdapter().apply {
        onItemClick = {
            hasUnsavedChanges = true
        }

        // Placeholder; onCreate replaces it with a version that copies the reordered items back
        // into currentCombination.
        dragAction = { }
    }

    private val exportModel by inject<ExportModel>()
    private val disposables = CompositeDisposable()
    private val recordingsModel by inject<RecordingsModel>()
    private val statusModel by inject<StatusModel>()

    override fun onBackPressed() {
        exitIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenSetup.prepare(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCombinationBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // This call fills the adapter before the list has its layout manager and adapter; the call
        // at the end of onCreate fills it again.
        updateViews()

        binding.recordingsList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            val recordingsAdapter = this@CombinationActivity.adapter
            // The same helper instance is stored on the adapter and attached to the list below, so
            // both refer to one drag handler.
            val recordingsTouchHelper = ItemTouchHelper(RecordingsTouchCallback(recordingsAdapter.touchListener))
            adapter = recordingsAdapter.apply {
                helper = recordingsTouchHelper

                // After a drag the adapter's current order replaces the combination's recordings
                // as a new list, so moving the third of A, B, C to the top stores C, A, B.
                dragAction = { currentCombination?.recordings = items.toMutableList(); hasUnsavedChanges = true }
            }

            recordingsTouchHelper.attachToRecyclerView(this)
        }

        initButtons()
        updateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels an unfinished save, so its callback cannot close an activity that is
        // already destroyed.
        disposables.clear()
    }

    private fun initButtons() {
        (binding.buttonBack.setOnClickListener {
            exitIfNeeded()
        })

        (binding.buttonConfirm.setOnClickListener {
            confirmSelection()
        })

        (binding.combineSettingsRepeatCountContainer.setOnClickListener {
            showCountRepeatSettings()
        })

        (binding.combineSettingsPauseTimeContainer.setOnClickListener {
            showTimePauseSettings()
        })

        (binding.combinePlaybackAppSettings.setOnClickListener {
            recordingsSettings()
        })

        (binding.addFabButton.setOnClickListener {
            addRecording()
        })
    }

    private fun recordingsSettings() {
        val combination = currentCombination ?: return
        playbackSettingsDialog(combination)
    }

    private fun addRecording() {
        // After the dialog, updateViews reloads adapter.items from currentCombination.recordings,
        // so an addition only stays visible if it is in that list.
        recordingsDialog(disposables, adapter) {
            hasUnsavedChanges = true
            updateViews()
        }
    }

    private fun confirmSelection() {
        val combination = currentCombination ?: return
        // map drops the insert result so the success callback receives the edited combination
        // itself; the insert runs on io and the callbacks run on the main thread.
        disposables.add(
            exportModel.insertSettings(combination).map { combination }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onCombinationRemoved, ::logInitError)
        )
    }

    /**
     * The screen stays open after a failed save; the dialog falls back to toString when the
     * throwable has no message.
     */
    private fun logInitError(throwable: Throwable) {
        AppLogger.error(Messages.join("[COMBINE] [ERROR] (initButtons). ", " ", throwable.message, throwable))
        AlertDialog
            .Builder(this)
            .setMessage(throwable.message ?: throwable.toString())
            .setPositiveButton(getString(android.R.string.ok), null)
            .show()
    }

    private fun showTimePauseSettings() {
        secondsRequestDialog { milliseconds ->
            currentCombination?.timeBetweenRepeat = milliseconds
            // Even when currentCombination is null and the value is dropped, the screen still
            // counts as changed.
            hasUnsavedChanges = true
            updateViews()
        }
    }

    private fun showCountRepeatSettings() {
        counterRequestDialog { count ->
            currentCombination?.repeatCount = count
            hasUnsavedChanges = true
            updateViews()
        }
    }

    private fun updateViews() {
        // Without a combination the views keep whatever the layout put in them.
        val combination: Combination = currentCombination ?: return
        binding.combinationEditName.text = combination.name
        binding.combinationEditDate.text = DateTime(combination.updated).formatDate()

        val recordings = combination.recordings
        // A null list leaves the adapter as it was, but the check below still shows the empty
        // state; an empty list clears the adapter and shows the same state.
        recordings?.let {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        if (recordings.isNullOrEmpty()) {
            binding.recordingsList.isVisible = false
            binding.noRecordings.isVisible = true
        } else {
            binding.recordingsList.isVisible = true
            binding.noRecordings.isVisible = false
        }

        binding.combineSettingsRepeatCountValue.text = "${combination.repeatCount}"
        // A pause of 1500 is shown as "1500 [ms]".
        binding.combineSettingsPauseTimeValue.text = "${combination.timeBetweenRepeat} [ms]"
    }

    private fun exitIfNeeded() {
        if (hasUnsavedChanges) {
            AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.exit_confirm))
                .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dismissAndExit(dialog) }
                .setNegativeButton("CANCEL") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        } else {
            // Calling super skips this class's override; calling onBackPressed here would call
            // exitIfNeeded again without end.
            super.onBackPressed()
        }
    }

    private fun onCombinationRemoved(combination: Combination) {
        val currentSelectedCombination =
            recordingsModel.currentSettings?.name

        // Matched by name, the repository's current combination is replaced with the saved one
        // only when it is the combination just edited; any other save simply closes the screen.
        if (currentSelectedCombination == combination.name) {
            recordingsModel.updateCurrent(combination)
        }

        super.onBackPressed()
    }

    private fun dismissAndExit(dialog: DialogInterface) {
        dialog.dismiss()
        super.onBackPressed()
    }
}
