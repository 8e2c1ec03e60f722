/*
 * Handles results for the combination screen, with the constructor's kind choosing what a result
 * means. Kind 0 takes the loaded recordings and builds a full-screen selection dialog whose
 * search, reset, sort and add controls share state through Ref holders. Kinds 1 and 3 write a Long
 * into the start delay or repeat count of CombinationActivity.currentSettings, kind 2 shows a
 * Throwable as an error, and any other kind stamps a list of recordings and appends it to the
 * current settings. The add button gets a kind 4 instance, so chosen recordings come back into
 * this class.
 */
package app.combine

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.DialogLoadBinding
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.combine.CombinationActivity
import app.ui.ActionClickListener
import app.ui.DismissDialogListener
import app.ui.MultiActionClickListener
import app.ui.PrepareAdapter
import dialogs.RecordingItemCallback
import app.ui.SearchTextWatcher
import app.ui.SortMenuClickListener
import kotlin.jvm.internal.Ref
import model.CombineSettingsViewModel
import app.autoclicker.internal.DialogSelectionCallback
import compose.layout.Toasts

class CombineResultHandler(val activity: CombinationActivity, val kind: Int) : Function1 <Any?, Unit> 
{
    override fun invoke(result: Any?) 
    { val activity: CombinationActivity = this.activity
        when (this.kind) 
        {
            0 -> 
            {
                val it = result as List<RecordSettings>
                
                // An empty list only shows a toast, and no dialog is built.
                if (it.isEmpty()) {
                    Toasts.show(activity, R.string.no_saved_recordings)
                    return
                }

				
                val settingsViewModel = (activity.settingsViewModel.value as CombineSettingsViewModel)
				// This kind 4 instance serves the add button and appends the chosen recordings to
				// the current settings.
				val settingsHandler = CombineResultHandler(activity, 4)

                // The search text lives in a Ref so that the search watcher, the reset listener
                // and both sort listeners share one value, and it starts empty.
                val query = Ref.ObjectRef<String>()
                query.element = ""

                // Starts as the full loaded list and is shared by the search, reset and sort
                // listeners.
                val selectedItems = Ref.ObjectRef<List<RecordSettings>>()
                selectedItems.element = it

                // Starts empty and is shared by the add button, the selection callback and the
                // search and sort listeners.
                val list = arrayListOf<RecordSettings>()

                // Inflated without a parent, and the root must be a RelativeLayout for the cast
                // further down.
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_load, null, false)

                // Each view is looked up in turn; the id of the first missing one is reported
                var missingId = R.id.dialogLoadList
                // A null lookup skips all later checks and reaches the throw below, with missingId
                // naming this view.
                val recyclerView = androidx.work.f0_2.w(R.id.dialogLoadList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.resetSearchQueryButton
                    val searchReset = androidx.work.f0_2.w(R.id.resetSearchQueryButton, view) as ImageView?
                    if (searchReset != null) {
                        missingId = R.id.searchField
                        val searchField = androidx.work.f0_2.w(R.id.searchField, view) as EditText?
                        if (searchField != null) {
                            missingId = R.id.sortingByButton
                            val stateField = androidx.work.f0_2.w(R.id.sortingByButton, view) as ImageView?
                            if (stateField != null) {
                                missingId = R.id.sortingOrderButton
                                val stateIndicator = androidx.work.f0_2.w(R.id.sortingOrderButton, view) as ImageView?
                                if (stateIndicator != null) {
                                    val layout = view as RelativeLayout

                                    val dialogBinding = DialogLoadBinding(layout, recyclerView, searchReset, searchField, stateField, stateIndicator)

                                    val listAdapter = PrepareAdapter(RecordingItemCallback)

                                    var dropDownMenu: AlertDialog = AlertDialog.Builder(activity, R.style.FullScreenDialog).setTitle(activity.getString(R.string.select_recordings)).setNegativeButton(activity.getString(android.R.string.cancel), null).setPositiveButton(activity.getString(R.string.add_zero), null).setView(layout).create()

                                    // AlertDialog.getButton returns null until the dialog is
                                    // shown, so show() must come before the button listeners are
                                    // attached.
                                    dropDownMenu.show()

				
                                    // -1 is the positive button, and a listener set directly on it
                                    // replaces the default one that closes the dialog after a
                                    // press.
                                    dropDownMenu.getButton(-1).setOnClickListener(MultiActionClickListener(settingsHandler, list, dropDownMenu, 3))

                                    listAdapter.selectionCallback = DialogSelectionCallback(list, dropDownMenu, activity, 2)

                                    searchField.addTextChangedListener(SearchTextWatcher(listAdapter, list, it, query, selectedItems, settingsViewModel))

                                    searchReset.setOnClickListener(ActionClickListener(query, dialogBinding, selectedItems, it, listAdapter))

                                    // The last argument tells the two sort listeners apart: 0 for
                                    // the sort-by button and 1 for the order button.
                                    stateField.setOnClickListener(SortMenuClickListener(activity, dialogBinding, settingsViewModel, selectedItems, it, list, listAdapter, query, 0))
                
                                    stateIndicator.setOnClickListener(SortMenuClickListener(activity, dialogBinding, settingsViewModel, selectedItems, it, list, listAdapter, query, 1))

                                    recyclerView.setLayoutManager(LinearLayoutManager(1))

                                    recyclerView.setAdapter(listAdapter)

                                    listAdapter.b(it)

                                    dropDownMenu.getButton(-2).setOnClickListener(DismissDialogListener(dropDownMenu, 4))
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the view lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> 
            {
                // With no current settings the value is dropped, but the two activity calls below
                // still run.
                val k = result as Long
                val combineSettings: CombineSettings? = CombinationActivity.currentSettings
                combineSettings?.startDelay = k
                activity.telephonyManager()
                activity.canvasView = true
            }

            2 -> CombinationActivity.showError(activity, result as Throwable)

            3 -> {
                val k = result as Long
                val combineSettings: CombineSettings? = CombinationActivity.currentSettings
                combineSettings?.repeatCount = k
                activity.telephonyManager()
                activity.canvasView = true
            }
            else -> 
            {
                val it = result as List<RecordSettings>
                
                for (recordSettings in it) 
                {
                    // Each recording reads the clock separately, so the times may differ slightly
                    // across the list.
                    recordSettings.updatedAt = System.currentTimeMillis()
                }
                val combineSettings: CombineSettings? = CombinationActivity.currentSettings
                // Nothing is added when there are no current settings or their recordings list is
                // null.
                combineSettings?.recordings?.addAll(it)
                activity.telephonyManager()
                activity.canvasView = true
            }
        }
    }
}
