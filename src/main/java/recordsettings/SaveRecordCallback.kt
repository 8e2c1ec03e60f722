package recordsettings

import android.widget.Toast
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.record.settings.WidgetRecordSettingsActivity
import com.telriro.premiumhelper.PremiumHelper
import app.util2.AppUtils

/**
 * mode 0 gets the saved names (then asks for a new one), 1 follows a finished save (its argument is
 * ignored), 2 gets the chosen name and saves the current recording under it.
 */
class SaveRecordCallback(private val activity: WidgetRecordSettingsActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        with(activity) {
            when (mode) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    val names = t as List<String>
                    // More than two saved recordings require premium
                    if (names.size > 2 && !PremiumHelper.getInstance().e.g()) {
                        Toast.makeText(this, R.string.more_3_in_pro, Toast.LENGTH_LONG).show()
                    } else {
                        AppUtils.showSaveAsDialog(this, names, SaveRecordCallback(this, 2))
                    }
                }
                1 -> {
                    Toast.makeText(this, R.string.settings_saved, Toast.LENGTH_SHORT).show()
                    updateViews()
                }
                else -> recordStore.settings.apply {
                    name = t as String
                    updated = System.currentTimeMillis()
                    updateViews()
                    saveRecord(this)
                }
            }
        }
    }
}
