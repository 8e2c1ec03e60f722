/*
 * Acts as a step of an export pipeline, with the mode picking what happens to the value received.
 * Modes 0, 2 and any value other than 1 write a combination, manual or record settings object to
 * the file through SettingsExporter.exportSettings, tag it with the matching type string and
 * return that result as an observable. Mode 1 expects the finished list and only tells the user
 * where the file was saved.
 */
package overlay

import android.app.Activity
import android.widget.Toast
import callbacks.Consumer2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import coroutines2.UnitValue
import java.io.File

class ExportConfigAction private constructor(private val activity: Activity, private val file: File, private val mode: Int) : Consumer2 {
    /**
     * Without an explicit mode the action becomes the final confirmation step, mode 1.
     */
    constructor(activity: Activity, file: File) : this(activity, file, 1)

    constructor(exporter: SettingsExporter, activity: Activity, file: File, mode: Int) : this(activity, file, mode)

    override fun invoke(o: Any?): Any {
        when (mode) {
            0 -> {
                val settings = o as CombineSettings
                return SettingsExporter.exportSettings(
                    activity,
                    file,
                    settings,
                    settings.name,
                    "combination"
                ).toObservable()
            }
            1 -> {
                val exported = o as List<*>
                // A long toast shows the file path so the user can find the export.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.config_saved_to_path, file.path),
                    Toast.LENGTH_LONG
                ).show()
                return UnitValue.instance
            }
            2 -> {
                val settings = o as ManualSettings
                return SettingsExporter.exportSettings(activity, file, settings, settings.name, "manual").toObservable()
            }
            else -> {
                val settings = o as RecordSettings
                return SettingsExporter.exportSettings(activity, file, settings, settings.name, "record").toObservable()
            }
        }
    }
}
