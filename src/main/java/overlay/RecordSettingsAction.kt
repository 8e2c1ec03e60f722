/*
 * Holds the steps of the record-settings screen's reactive pipelines in one Consumer2, and the
 * mode picks which step runs on the value passed in. The steps cover importing a file, sorting,
 * search filtering, filling the list, storing items, opening the file picker, reporting import,
 * save and export outcomes, and choosing a record to load. Each step casts its input to the type
 * it expects, so feeding a mode the wrong type throws ClassCastException. Steps that only act on
 * the screen return UnitValue.instance, while transforming steps return the new list or observable
 * for the next stage.
 */
package overlay

import adapters.ConsumerAdapter
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.Consumer2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import coroutines2.UnitValue
import logging.AppLog
import observables.ObservableErrorHook
import observables.ObservableTransform
import app.events.SortDirection
import app.events.SortField
import premium.PremiumAccess
import rxsupport.NoOps
import tasks.ActivityRunnable
import text.TextFormat
import app.utils.AppUtils
import java.io.File

class RecordSettingsAction(private val activity: RecordSettingsLoadActivity, private val mode: Int) :
    Consumer2 {
    override fun invoke(o: Any?): Any {
        when (mode) {
            0 -> {
                val file = o as File
                // Mode 0 imports one file as record settings. Any failure goes to a mode 4
                // instance, which shows the error on the UI thread, and results then pass through
                // ImportStep.
                val source = activity.settingsImporter.value.importSettings(activity, "record", file).asObservable()
                // Errors are passed on to mode 4
                val onError = ConsumerAdapter(RecordSettingsAction(activity, 4), 20)
                val withErrorHook = ObservableErrorHook(source, NoOps.consumer, onError, NoOps.action)
                val step = FunctionAdapter(ImportStep(12), 10)
                return ObservableTransform(withErrorHook, step, 1)
            }
            1 -> {
                val models = o as List<RecordSettings>
                // Mode 1 returns a new sorted list. Name order ignores case, and DESC swaps the
                // operands instead of reversing the result. For example, names b and A sort to A,
                // b in ASC order and to b, A in DESC order. Any sortingBy value other than
                // UPDATE_DATE falls back to name order.
                val sortingOrder = activity.settingsStore.sortingOrder
                return when (sortingOrder) {
                    SortDirection.ASC -> if (activity.settingsStore.sortingBy == SortField.UPDATE_DATE) models.sortedWith(
                        Comparator { o1, o2 ->
                            val c = o1.updatedAt.compareTo(o2.updatedAt)
                            c
                        }) else models.sortedWith(
                        Comparator { o1, o2 ->
                            val c = o1.name.compareTo(o2.name, true)
                            c
                        })
                    SortDirection.DESC -> if (activity.settingsStore.sortingBy == SortField.UPDATE_DATE) models.sortedWith(
                        Comparator { o1, o2 ->
                            val c = o2.updatedAt.compareTo(o1.updatedAt)
                            c
                        }) else models.sortedWith(
                        Comparator { o1, o2 ->
                            val c = o2.name.compareTo(o1.name, true)
                            c
                        })
                }
            }
            2 -> {
                val models = o as MutableList<RecordSettings>
                val listAdapter = activity.adapter
                // Mode 2 sets a fresh LinearLayoutManager and the adapter each time before handing
                // over the items, so the list shows even if it was never set up.
                activity.binding.recordsList.layoutManager = LinearLayoutManager(activity)
                activity.binding.recordsList.adapter = listAdapter
                listAdapter.setItems(models)
                return UnitValue.instance
            }
            3 -> {
                val models = o as MutableList<RecordSettings>
                // Mode 3 only stores the list on the activity, and nothing is redrawn here.
                activity.settingsItems = models
                return UnitValue.instance
            }
            4 -> {
                val error = o as Throwable
                // Mode 4 posts the error to the UI thread inside an ActivityRunnable.
                activity.runOnUiThread(ActivityRunnable(20, error, activity))
                return UnitValue.instance
            }
            5 -> {
                val permissionsGranted = o as Boolean
                // Mode 5 opens the system picker only when permissions were granted, and a false
                // value does nothing. The picker accepts any MIME type, several files at once and
                // only local files, and its result comes back with request code 1.
                if (permissionsGranted) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    PremiumAccess.getInstance().trackEvent()
                    activity.startActivityForResult(intent, 1)
                }
                return UnitValue.instance
            }
            6 -> {
                // Mode 6 gets one flag per imported file. For example, [true, true] or an empty
                // list shows the all-imported message, [true, false] shows the partial error, and
                // [false] shows nothing and skips the reload.
                val bool = o as List<Boolean>
                AppLog.log("[RECORD_SETTINGS] Import successful: $bool")
                // All imported, some imported, or none (no message)
                if (bool.isEmpty() || bool.all { it == true }) {
                    AppUtils.showShortSnackbarMessage(
                        activity,
                        activity.getString(R.string.all_settings_imported)
                    )
                    activity.loadSettings(false)
                } else if (bool.any { it == true }) {
                    AppUtils.showShortSnackbarMessage(
                        activity,
                        activity.getString(R.string.import_some_setting_error)
                    )
                    activity.loadSettings(false)
                }
                return UnitValue.instance
            }
            7 -> {
                with(o as UnitValue) {
                    AppUtils.showShortSnackbarMessage(
                        activity,
                        activity.getString(R.string.settings_saved)
                    )
                    // Mode 7 reacts to a finished save by notifying the activity first and then
                    // reloading with loadSettings(false).
                    activity.onSettingsSaved()
                    activity.loadSettings(false)
                }
                return UnitValue.instance
            }
            8 -> {
                val error = o as Throwable
                // Mode 8 shows the download-folder-only hint for errors whose message contains
                // Operation on API 30 and later. Every other error gets the generic export message
                // and is written to the error log.
                if (error.message?.contains("Operation") == true && Build.VERSION.SDK_INT >= 30) {
                    AppUtils.showShortSnackbarMessage(
                        activity,
                        activity.getString(R.string.only_download_folder)
                    )
                } else {
                    AppUtils.showShortSnackbarMessage(
                        activity,
                        activity.getString(R.string.export_setting_error)
                    )
                    AppLog.logError(
                        TextFormat.errorDetails(
                            "[RECORD_SETTINGS] [ERROR] (removeSettings) ",
                            " ",
                            error.message,
                            error
                        )
                    )
                }
                return UnitValue.instance
            }
            9 -> {
                val path = o as String
                AppUtils.showShortSnackbarMessage(
                    activity,
                    activity.getString(R.string.settings_exported_to_directory)
                )
                AppLog.log("export successful: $path")
                return UnitValue.instance
            }
            10 -> {
                val models = o as List<RecordSettings>
                // Mode 10 keeps the records whose name contains the search query, with case
                // counting. An empty query keeps every record, because every string contains the
                // empty string.
                val list = ArrayList<RecordSettings?>()
                for (element in models) {
                    if (element.name.contains(activity.searchQuery)) {
                        list.add(element)
                    }
                }
                return list
            }
            else -> {
                val recordSettings = o as RecordSettings
                // The default mode loads the chosen record only if it has action sets. Otherwise
                // it shows a warning and keeps the screen open.
                if (recordSettings.actionSets.isEmpty()) {
                    AppUtils.showShortSnackbarRes(activity, R.string.recording_no_actions)
                } else {
                    activity.loaderStore.select(recordSettings)
                    activity.finish()
                }
                return UnitValue.instance
            }
        }
    }
}
