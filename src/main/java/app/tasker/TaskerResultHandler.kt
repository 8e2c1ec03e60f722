/*
 * Handles results in the Tasker plugin configuration activity. Kinds 0 to 2 push a loaded list
 * into the record, combine or manual adapter, doing nothing when that adapter is null. Kinds 3, 4
 * and the default turn a chosen settings object into the plugin result: a bundle with the mode
 * value, the settings name, autostart on and the start-hidden checkbox state, plus a blurb. That
 * result is set with code -1 and then the activity finishes. Record and combine results also
 * request a timeout when the host reports sync support; manual results never do.
 */
package app.tasker

import android.content.Intent
import android.os.Bundle
import app.events.RecordMode
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.plugins.ActivityConfigBasicAction
import logging.AppLogger
import tasker.TaskerPluginHelper as TaskerSync
import tasker.TaskerPluginHelper as VariableResolver

class TaskerResultHandler(val activity: ActivityConfigBasicAction, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val l = p1 as List<*>
                ActivityConfigBasicAction.DEFAULT_MODE
                // Only the record branch logs the list size.
                AppLogger.debug("Found: " + l.size + " recordings")
                activity.recordAdapter?.setItems(l)
                return Unit
            }
            1 -> {
                val l = p1 as List<*>
                activity.combineAdapter?.setItems(l)
                return Unit
            }
            2 -> {
                val l = p1 as List<*>
                activity.manualAdapter?.setItems(l)
                return Unit
            }
            3 -> {
                val recordSettings = p1 as RecordSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                val intent = Intent()
                val bundle = Bundle()
                // hidden is read once, so the bundle and the blurb always agree on the
                // start-hidden state.
                val hidden = activity.binding.startHiddenCheck.isChecked
                val mode = RecordMode.RECORD
                // The mode is stored as its value and the settings only by name under "id". A
                // renamed settings object no longer matches a saved configuration.
                bundle.putInt("type", mode.value)
                bundle.putString("id", recordSettings.name)
                bundle.putBoolean("autostart", true)
                bundle.putBoolean("startHidden", hidden)
                val blurb = activity.buildBlurb(mode, recordSettings.name, hidden)
                intent.putExtra(activity.blurbExtraKey, blurb)
                // The bundle travels under the Locale plug-in bundle extra, which compatible hosts
                // hand back when the action fires.
                intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)

                // Host capabilities are read from the extras of the intent that launched the
                // activity. A null result skips the timeout request.
                val capsRaw = VariableResolver.getTypedExtra(
                    activity.intent.extras,
                    "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES",
                    Int::class.javaObjectType,
                    "hostSupports"
                )
                val caps = capsRaw as Int?
                if (caps != null && (caps and 0x20) > 0) {
                    AppLogger.debug("[TaskerConfig] Host supports sync execution.")
                    // The record's stored totalDuration is converted with toInt before being
                    // attached to the result intent.
                    TaskerSync.requestTimeout(recordSettings.totalDuration.toInt(), intent)
                }

                // -1 is Activity.RESULT_OK. setResult must come before finish for the result to
                // reach the caller.
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            4 -> {
                val combineSettings = p1 as CombineSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                val intent = Intent()
                val bundle = Bundle()
                val hidden = activity.binding.startHiddenCheck.isChecked
                val mode = RecordMode.COMBINE
                bundle.putInt("type", mode.value)
                bundle.putString("id", combineSettings.name)
                bundle.putBoolean("autostart", true)
                bundle.putBoolean("startHidden", hidden)
                val blurb = activity.buildBlurb(mode, combineSettings.name, hidden)
                intent.putExtra(activity.blurbExtraKey, blurb)
                intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)

                val capsRaw = VariableResolver.getTypedExtra(
                    activity.intent.extras,
                    "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES",
                    Int::class.javaObjectType,
                    "hostSupports"
                )
                val caps = capsRaw as Int?
                if (caps != null && (caps and 0x20) > 0) {
                    AppLogger.debug("[TaskerConfig] Host supports sync execution.")
                    // Unlike kind 3, the duration is computed from the combination at selection
                    // time instead of read from a stored field.
                    TaskerSync.requestTimeout(combineSettings.computeTotalDuration().toInt(), intent)
                }
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            else -> {
                // Manual settings never request a timeout, even when the host supports sync
                // execution.
                val manualSettings = p1 as ManualSettings
                ActivityConfigBasicAction.DEFAULT_MODE
                val intent = Intent()
                val bundle = Bundle()
                val hidden = activity.binding.startHiddenCheck.isChecked
                val mode = RecordMode.MANUAL
                bundle.putInt("type", mode.value)
                bundle.putString("id", manualSettings.name)
                bundle.putBoolean("autostart", true)
                bundle.putBoolean("startHidden", hidden)
                val blurb = activity.buildBlurb(mode, manualSettings.name, hidden)
                intent.putExtra(activity.blurbExtraKey, blurb)
                intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
        }
    }
}
