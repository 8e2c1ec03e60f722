package recordsettings

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import app.widget.manual.ShortcutMenuItemListener
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import com.sollaren.autoclicker.service.record.settings.edit.WidgetRecordEditActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import premium.PremiumUtils

/** action: 0 opens the app's playback settings, 1 the premium screen (shortcut snackbar's buy), 3 save as, 4 the load list, 5 the shortcut popup, any other the edit screen. */
class RecordSettingsListener(private val activity: WidgetRecordSettingsActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> startActivity(Intent().setClassName(this, "com.sollaren.autoclicker.ui.main.SettingsActivity"))
                1 -> PremiumUtils.openPremium(this)
                // Saving needs a recording.
                3 -> if (recordStore.settings.actionSets.isEmpty()) {
                    Toast.makeText(this, R.string.record_smth_first, Toast.LENGTH_SHORT).show()
                } else {
                    disposables.add(recordStore.allSettings
                        .map { list -> list.map { it.name } }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SaveRecordCallback(this, 0)) { it.printStackTrace() })
                }
                4 -> startActivity(Intent(this, RecordSettingsLoadActivity::class.java))
                // "More": a one-item popup, which ShortcutMenuItemListener matches by its title.
                5 -> PopupMenu(this, view, Gravity.RIGHT).apply {
                    menu.add(getString(R.string.create_launcher_shortcut))
                    setOnMenuItemClickListener(ShortcutMenuItemListener(activity, 1))
                    show()
                }
                else -> startActivity(Intent(this, WidgetRecordEditActivity::class.java))
            }
        }
    }
}
