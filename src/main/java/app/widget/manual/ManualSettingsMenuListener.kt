/*
 * Routes taps on the manual settings screen to an action fixed by the action code: 0 opens the one
 * finger video, 1 shows a popup with a shortcut item, 2 and 3 open the premium screen, 4 starts
 * saving, and any other code opens the load screen. Saving fetches all stored settings, keeps only
 * their names, and hands them to ManualSettingsCallback in SAVE_SETTINGS mode.
 */
package app.widget.manual

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.service.manual.settings.WidgetOneFingerVideoActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import premium.PremiumUtils
import utils.AppUtils

class ManualSettingsMenuListener(
    private val activity: WidgetManualSettingsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> startActivity(Intent(this, WidgetOneFingerVideoActivity::class.java))
                1 -> {
                    // The popup is shown first and its listener attached after; its clicks go to
                    // ShortcutMenuItemListener in manual mode.
                    val popup = PopupMenu(this, binding.anchor, Gravity.RIGHT).apply {
                        menu.add(getString(R.string.create_launcher_shortcut))
                        show()
                    }
                    popup.setOnMenuItemClickListener(ShortcutMenuItemListener(activity, 0))
                }
                2 -> PremiumUtils.openPremium(this)
                3 -> PremiumUtils.openPremium(this)
                // Nothing is fetched while the current settings hold no action sets; a snackbar is
                // shown instead.
                4 -> if (viewModel.settings.actionSets.isEmpty()) {
                    AppUtils.showShortSnackbarRes(this, R.string.no_taps_swipe_to_save)
                } else {
                    // Names are read on the io scheduler and delivered on
                    // the main thread. The subscription is held in compositeDisposable. Errors
                    // only print a stack trace.
                    compositeDisposable.add(viewModel.getAllSettings()
                        .map { list -> list.map { it.name } }
                        .doOnError { error -> error.printStackTrace() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ManualSettingsCallback(activity, ManualSettingsCallback.SAVE_SETTINGS)) { }
                    )
                }
                else -> startActivity(Intent(this, ManualSettingsLoadActivity::class.java))
            }
        }
    }
}
