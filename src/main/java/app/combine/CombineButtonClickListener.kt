/*
 * Handles clicks on the combination screen, with the constructor's kind choosing the action. Kind
 * 0 starts the combination, 1 saves the current combine settings, 2 and 3 open the start-delay and
 * repeat-count dialogs, 4 opens SettingsActivity, and any other value loads the saved recordings.
 * Results come back through a CombineResultHandler whose kind matches the action: 2 for a failed
 * save, 1 and 3 for the dialogs, and 0 for the loaded recordings.
 */
package app.combine

import android.content.Context
import android.content.Intent
import android.view.View
import callbacks.ActionSetConsumer
import com.sollaren.autoclicker.database.combine.CombineSettingsDao
import com.sollaren.autoclicker.service.combine.CombinationActivity
import com.sollaren.autoclicker.ui.main.SettingsActivity
import overlay.FunctionAdapter
import functions.StepHandler
import mappers.RecordingsMapper
import utils.AppUtils

class CombineButtonClickListener(val activity: CombinationActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startCombination()
            1 -> {
                val combineSettings = CombinationActivity.currentSettings
                // With no current settings the click does nothing.
                if (combineSettings != null) {
                    // The timestamp is set before saving, so the stored settings carry the save
                    // time.
                    combineSettings.updatedAt = System.currentTimeMillis()
                    val viewModel = activity.viewModel.value
                    androidx.work.f0_2.e0(
                        (viewModel.repository as CombineSettingsDao).save(combineSettings).l(hp.f_2.b).g(oo.b_2.a()),
                        CombineResultHandler(this.activity, 2),
                        ActionSetConsumer(25, this.activity, combineSettings)
                    )
                }
            }
            2 -> {
                val v: Context = view.context
                // The dialog opens at the current delay, or at 0 when there are no settings, and
                // CombineResultHandler kind 1 writes the chosen value back.
                AppUtils.showStartDelayDialog(
                    v,
                    CombinationActivity.currentSettings?.startDelay ?: 0L,
                    CombineResultHandler(this.activity, 1)
                )
            }
            3 -> {
                val v2: Context = view.context
                // Same pattern for the repeat count, which kind 3 writes back.
                AppUtils.showRepeatCountDialog(
                    v2,
                    CombinationActivity.currentSettings?.repeatCount ?: 0L,
                    CombineResultHandler(this.activity, 3)
                )
            }
            4 -> {
                activity.startActivity(Intent(this.activity, SettingsActivity::class.java))
            }
            else -> {
                val recordings = activity.recordingRepository.value.loadRecordings()
                val mapped = yo.f_2(recordings, RecordingsMapper(21), 2)
                val single = yo.f_2(mapped, FunctionAdapter(StepHandler(22), 14), 1).l(hp.f_2.b).g(oo.b_2.a())
                // Success goes to CombineResultHandler kind 0, which opens the recording selection
                // dialog, and errors go to StepHandler(23).
                val disposable = single.i(androidx.work.f0_2.h(CombineResultHandler(this.activity, 0)), androidx.work.f0_2.i(StepHandler(23)))
                this.activity.disposables.b(disposable)
            }
        }
    }
}
