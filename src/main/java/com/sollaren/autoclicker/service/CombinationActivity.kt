/*
 * Edits the combination held in the shared companion field currentCombination: its name and date,
 * its repeat count and pause between repeats, and an ordered, drag-sortable list of recordings,
 * each with its own repeat count, speed and delay. onCreate fills the views and wires the list,
 * dialogs and buttons. Each edit changes currentCombination in place, then calls refreshViews to
 * redraw from it and markChanged to set hasUnsavedChanges. Back presses go through confirmExit,
 * which asks before leaving when that flag is set, while the confirm button stamps the time and
 * saves through combineSettingsProvider before closing. Rx subscriptions are collected in
 * disposables and cleared in onDestroy.
 */
package com.sollaren.autoclicker.service

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.analytics.FirebaseEvents
import com.sollaren.autoclicker.base.DragAndDropItemAdapter
import com.sollaren.autoclicker.base.SupportActivity
import com.sollaren.autoclicker.billing.BillingProcessorProvider
import com.sollaren.autoclicker.bus.RxEvents
import com.sollaren.autoclicker.data.AppSettings
import com.sollaren.autoclicker.database.combination.Combination
import com.sollaren.autoclicker.database.recording.Recording
import com.sollaren.autoclicker.service.combine.CombineSettingsProvider
import com.sollaren.autoclicker.service.record.RecordSettingsProvider
import com.sollaren.autoclicker.ui.dialogs.ModeSettingsDialogs
import com.sollaren.autoclicker.utils.DateFormatter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

// Activity for editing combine mode settings.
class CombinationActivity : SupportActivity() {

    // Layout id.
    override fun layoutId() = R.layout.activity_combination

    // On back pressed callback.
    override fun onBackPressed() {
        // Every back press goes through confirmExit, so edits that are not saved prompt before the
        // screen closes.
        confirmExit()
    }

    private val importerExporter by inject<ImporterExporter>()

    private val billingProcessorProvider by inject<BillingProcessorProvider>()

    /**
     * Set by markChanged after any edit and never reset here, so from then on each back press asks
     * for confirmation; only the save path closes the screen without asking.
     */
    private var hasUnsavedChanges = false

    // Adapter for recordings list.
    private val recordingsAdapter = DragAndDropItemAdapter.Builder<Recording>()
            .layoutId(R.layout.item_recording)
            .onBind { view, item ->
                view.findViewById<TextView>(R.id.itemSettingsName).text = item.name
                // A repeatCount of 0 is shown as "Infinity"; for example, a count of 0 with a
                // delay of 200 gives "Repeat count: Infinity. Speed: ...X. Repeat delay: 200
                // [ms]."
                view.findViewById<TextView>(R.id.itemProperties).text =
                        "Repeat count: ${if (item.repeatCount == 0L) "Infinity" else item.repeatCount.toString()}. Speed: ${item.playbackSpeed}X. " +
                                "Repeat delay: ${item.timeBetweenRepeat} [ms]."

                // This icon opens a popup with three edit actions as well as Delete, not only a
                // delete action.
                view.findViewById<ImageView>(R.id.itemSettingsDelete).setOnClickListener {
                    val deletePopup = PopupMenu(this, view, Gravity.RIGHT)
                    deletePopup.menu.add(EditRepeatCount)
                    deletePopup.menu.add(EditSpeed)
                    deletePopup.menu.add(EditRepeatDelay)
                    deletePopup.menu.add(Delete)
                    deletePopup.show()
                    deletePopup.setOnMenuItemClickListener {
                        // Menu items are matched by their title text, so the titles added above
                        // must equal the companion constants. Here `this` is the activity, which
                        // the companion helpers need.
                        when (it.title) {
                            Delete -> showDeleteDialog(this, item)
                            EditRepeatCount -> editRepeatCount(this, item)
                            EditSpeed -> editPlaybackSpeed(this, item)
                            EditRepeatDelay -> editRepeatDelay(this, item)
                        }
                        true
                    }
                }
            }.build()

    // Application settings.
    private val appSettings by inject<AppSettings>()

    // RxEvents bus.
    private val rxEvents by inject<RxEvents>()

    // FirebaseEvents.
    private val firebaseEvents by inject<FirebaseEvents>()

    /**
     * Holds the save, the event and the addRecording subscriptions; onDestroy clears it, so their
     * callbacks do not touch the views of a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    private val rxPermissions by lazy { RxPermissions(this) }

    // Combination settings provider.
    private val combineSettingsProvider by inject<CombineSettingsProvider>()

    // Recording settings provider.
    private val recordSettingsProvider by inject<RecordSettingsProvider>()

    // On create.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the header, the settings values and the list from currentCombination; if it is
        // null, the views stay empty.
        updateViews()
        // Setting up recordings list with drag and drop.
        findViewById<RecyclerView>(R.id.recordingsList).apply {
            // Nested scrolling is off so the list scrolls with the enclosing scroll view instead
            // of on its own.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@CombinationActivity)
            val dragAndDropCallback = g.a.a.a.a(recordingsAdapter.onViewMoved)
            val dragAndDropTouchHelper = ItemTouchHelper(dragAndDropCallback)
            adapter = recordingsAdapter
            recordingsAdapter.itemTouchHelper = dragAndDropTouchHelper
            // After a drag reorders the rows, a new mutable copy of the adapter's order replaces
            // the combination's recordings, and the screen is marked changed.
            recordingsAdapter.onDataChanged = { items -> currentCombination?.recordings = items.toMutableList(); markChanged(this@CombinationActivity) }
            dragAndDropTouchHelper.attachToRecyclerView(findViewById(R.id.recordingsList))
        }

        // Setting back button listener.
        findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
            handleBack(this)
        }

        // Setting confirm changes button listener.
        findViewById<ImageView>(R.id.buttonConfirm).setOnClickListener {
            // With no current combination, the button does nothing.
            currentCombination?.apply {
                // Stamped before saving, so the stored record carries the time of this save.
                updated = System.currentTimeMillis()
                combineSettingsProvider.save(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // When the saved combination is the one currently selected (matched by
                            // name), the provider is given the saved object too.
                            if (combineSettingsProvider.selectedCombination?.name == name) {
                                combineSettingsProvider.update(this)
                            }
                            // Calls the base back handling directly and skips confirmExit, since
                            // the changes are now stored.
                            super.onBackPressed()
                        }, {
                            h.a.a.b("[COMBINE] [ERROR] (initButtons). $it ${it.message}")
                            // On a failed save the error is logged and shown, and the screen stays
                            // open so the edits are kept.
                            Snackbar.make(findViewById<NestedScrollView>(R.id.combineParentView),
                                    "Could not save the combination.", Snackbar.LENGTH_LONG).show()
                        }).addTo(disposables)
            }
        }

        // Setting changing current repeat count.
        findViewById<LinearLayout>(R.id.combineSettingsRepeatCountContainer).setOnClickListener { view ->
            ModeSettingsDialogs.showRepeatCountDialog(view.context, currentCombination?.repeatCount
                    ?: 0) {
                // The dialog passes the chosen value; the combination is updated, redrawn, then
                // marked changed, in the same order as every other edit.
                currentCombination?.repeatCount = it
                refreshViews(this)
                markChanged(this)
            }
        }

        // Setting changing pause time between repeats.
        findViewById<LinearLayout>(R.id.combineSettingsPauseTimeContainer).setOnClickListener { view ->
            ModeSettingsDialogs.showPauseBeforeRepeatDialog(view.context, currentCombination?.timeBetweenRepeat
                    ?: 0) {
                currentCombination?.timeBetweenRepeat = it
                refreshViews(this)
                markChanged(this)
            }
        }

        // Setting button add listener.
        findViewById<FloatingActionButton>(R.id.addFabButton).setOnClickListener {
            addRecording(this)
        }

        // Fills the views a second time, after the listeners are set, from the same data.
        updateViews()

        rxEvents.listenToGlobalEvents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy()
                .addTo(disposables)

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Replaces all adapter rows, then shows either the list or the "no recordings" text, depending
     * on whether the list is empty.
     */
    private fun showRecordings(recordings: List<Recording>) {
        recordingsAdapter.setAll(recordings)
        if (recordings.isEmpty()) {
            findViewById<RecyclerView>(R.id.recordingsList).visibility = View.GONE
            findViewById<TextView>(R.id.noRecordings).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recordingsList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noRecordings).visibility = View.GONE
        }
    }

    /**
     * With no edits made, the screen leaves at once; otherwise YES discards and leaves, and CANCEL
     * keeps the screen open.
     */
    private fun confirmExit() {
        if (hasUnsavedChanges) {
            AlertDialog.Builder(this)
                    .setMessage("Do you want to discard changes and exit?")
                    .setPositiveButton("YES") { dialog, _ ->
                        dialog.dismiss()
                        super.onBackPressed()
                    }
                    .setNegativeButton("CANCEL") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Redraws everything from currentCombination; for example, a timeBetweenRepeat of 500 is shown
     * as "500 [ms]".
     */
    private fun updateViews() {
        currentCombination?.apply {
            findViewById<TextView>(R.id.combinationEditName).text = name
            findViewById<TextView>(R.id.combinationEditDate).text = DateFormatter.format(DateTime(updated))
            showRecordings(this.recordings)
            findViewById<TextView>(R.id.combineSettingsRepeatCountValue).text = repeatCount.toString()
            findViewById<TextView>(R.id.combineSettingsPauseTimeValue).text = timeBetweenRepeat.toString() + " [ms]"
        }
    }

    companion object {

        /**
         * Static state that the activity reads and writes. Every edit here writes straight into
         * this object, and confirmExit only decides whether to leave; it does not restore earlier
         * values.
         */
        var currentCombination: Combination? = null
        /**
         * These strings are both the popup titles and the keys used by when(it.title).
         */
        private const val EditRepeatCount = "Edit repeat count"
        private const val Delete = "Delete"
        private const val EditSpeed = "Edit playback speed"
        private const val EditRepeatDelay = "Edit repeat delay"

        /**
         * These helpers take the activity as a parameter and reach its private members, which the
         * companion object is allowed to do.
         */
        fun refreshViews(activity: CombinationActivity) {
            activity.updateViews()
        }

        fun markChanged(activity: CombinationActivity) {
            activity.hasUnsavedChanges = true
        }

        fun handleBack(activity: CombinationActivity) {
            activity.confirmExit()
        }

        /**
         * Loads all saved recordings, newest first by updated. A load error becomes an empty list,
         * so the user sees the "no saved recordings" snackbar rather than the error branch.
         */
        fun addRecording(activity: CombinationActivity){
            activity.recordSettingsProvider.recordings
                    .onErrorReturn { emptyList() }
                    .map { records -> records.sortedByDescending { it.updated } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isEmpty()) {
                            Snackbar.make(activity.findViewById<NestedScrollView>(R.id.combineParentView),
                                    "There are no saved recordings.", Snackbar.LENGTH_LONG).show()
                        } else {
                            ModeSettingsDialogs.showRecordedLoadDialog(activity, it, { recording: Recording ->
                                activity.firebaseEvents.log("Combine Settings - recording added.")
                                // The chosen recording is stamped and appended to the end of the
                                // combination, then the screen is redrawn and marked changed.
                                recording.updated = System.currentTimeMillis()
                                currentCombination?.recordings?.add(recording)
                                refreshViews(activity)
                                markChanged(activity)
                            })
                        }
                    }, {
                        h.a.a.b("[COMBINE] [ERROR] (showAddRecordingDialog). $it ${it.message}")

                    }).addTo(activity.disposables)
        }

        /**
         * Removes the item from both the model and the adapter; List.remove drops the first equal
         * element, or nothing if there is none.
         */
        fun removeRecording(activity: CombinationActivity, itemToRemove: Recording) {
            currentCombination?.recordings?.remove(itemToRemove)
            activity.recordingsAdapter.remove(itemToRemove)
        }

        /**
         * Only Yes removes the item, marks the screen changed and logs the event; No does nothing.
         */
        fun showDeleteDialog(activity: CombinationActivity, itemToRemove: Recording) {
            AlertDialog.Builder(activity)
                    .setTitle("Delete")
                    .setMessage("Are you sure you want to delete this recording from combination?")
                    .setPositiveButton("Yes") { _, _ ->
                        removeRecording(activity, itemToRemove)
                        markChanged(activity)
                        activity.firebaseEvents.log("Combine Settings - recording deleted.")
                    }
                    .setNegativeButton("No") { _, _ -> }
                    .create().show()
        }

        /**
         * Writes into the Recording object bound to the row, then redraws from currentCombination
         * so the row text shows the new count.
         */
        fun editRepeatCount(activity: CombinationActivity, itemToEdit: Recording) {
            ModeSettingsDialogs.showRepeatCountDialog(activity, itemToEdit.repeatCount) {
                itemToEdit.repeatCount = it
                refreshViews(activity)
                markChanged(activity)
            }
        }

        /**
         * The dialog receives the recording's current speed and the default speed from the app
         * settings; the chosen speed is written into the recording.
         */
        fun editPlaybackSpeed(activity: CombinationActivity, itemToEdit: Recording) {
            ModeSettingsDialogs.showPlaybackSpeedDialog(activity, itemToEdit.playbackSpeed,
                    activity.appSettings.defaultSpeed()) {
                itemToEdit.playbackSpeed = it
                refreshViews(activity)
                markChanged(activity)
            }
        }

        /**
         * Same flow as the repeat-count edit, applied to the recording's delay between repeats.
         */
        fun editRepeatDelay(activity: CombinationActivity, itemToEdit: Recording) {
            ModeSettingsDialogs.showPauseBeforeRepeatDialog(activity, itemToEdit.timeBetweenRepeat) {
                itemToEdit.timeBetweenRepeat = it
                refreshViews(activity)
                markChanged(activity)
            }
        }
    }
}
