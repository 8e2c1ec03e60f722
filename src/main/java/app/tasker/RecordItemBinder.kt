/*
 * Fills one ItemTaskerItemBinding row from a saved settings object whose type is chosen by kind: 1
 * for CombineSettings, 0 for RecordSettings and any other value for ManualSettings. Each branch
 * puts the name in title, builds the subtitle from the formatted updated timestamp, and returns
 * Unit.
 */
package app.tasker

import app.util.formatTime
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.databinding.ItemTaskerItemBinding
import com.sollaren.autoclicker.plugins.ActivityConfigBasicAction
import formatting.formatDate
import org.joda.time.DateTime

/**
 * p1 must be the row binding and p2 the settings type matching kind, otherwise the casts throw.
 */
class RecordItemBinder(val activity: ActivityConfigBasicAction, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            1 -> {
                val binding = p1 as ItemTaskerItemBinding
                var combineSettings = p2 as CombineSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                binding.title.setText(combineSettings.name)
                // Combine duration comes from computeTotalDuration rather than a stored field. The
                // subtitle reads as the formatted date, then " Duration: ", then the formatted
                // time.
                binding.subtitle.setText(
                    DateTime(combineSettings.updated).formatDate() +
                        " Duration: " + combineSettings.computeTotalDuration().formatTime()
                )
                return Unit
            }
            0 -> {
                val binding = p1 as ItemTaskerItemBinding
                var recordSettings = p2 as RecordSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                binding.title.setText(recordSettings.name)
                // Record settings supply a stored totalDuration, formatted the same way as the
                // combine branch.
                binding.subtitle.setText(
                    DateTime(recordSettings.updated).formatDate() +
                        " Duration: " + recordSettings.totalDuration.formatTime()
                )
                return Unit
            }
            else -> {
                val binding = p1 as ItemTaskerItemBinding
                var manualSettings = p2 as ManualSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                binding.title.setText(manualSettings.name)
                // Manual settings show no duration, so the subtitle holds only the date.
                binding.subtitle.setText(DateTime(manualSettings.updated).formatDate())
                return Unit
            }
        }
    }
}
