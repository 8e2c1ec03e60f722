/*
 * Handles results that flow back into the manual settings list screen for one settings entry, with
 * kind choosing export, the rename dialog, removal or the rename itself. Renaming is split in two.
 * Kind 1 opens the dialog and hands it a new action of kind 3. That action receives the chosen
 * name, renames the loaded settings when they match, and starts a lookup of the stored record by
 * the old name.
 */
package overlay

import android.content.Intent
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.manual.ManualSettingsDaoImpl
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import app.autoclicker.internal.LambdaDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLog
import premium.PremiumAccess
import unnamed.StringConcat
import app.util2.AppUtils

class ManualSettingsAction(
    val activity: ManualSettingsLoadActivity,
    val setting: ManualSettings,
    val kind: Int
) : (Any?) -> Any? {

    // Shows the rename dialog for the given settings
    constructor(setting: ManualSettings, activity: ManualSettingsLoadActivity) : this(activity, setting, 1)

    override fun invoke(o: Any?): Any? {
        val mode = kind
        val unit = Unit
        val target = setting
        val screen = activity
        when (mode) {
            0 -> {
                // Nothing happens unless the Boolean is true. When it is true, the entry is
                // remembered on the screen and a document-create picker opens, titled with the
                // settings name plus ".cm".
                val isPremium = o as Boolean
                if (isPremium) {
                    screen.selectedSettings = target
                    val intent = Intent("android.intent.action.CREATE_DOCUMENT").apply {
                        addCategory("android.intent.category.OPENABLE")
                        type = "text/*"
                        putExtra("android.intent.extra.TITLE", "${target.name}.cm")
                    }
                    PremiumAccess.instance().prepareForExternalActivity()
                    // Request code 2 is the value the screen's onActivityResult receives for this
                    // picker.
                    screen.startActivityForResult(intent, 2)
                }
                return unit
            }
            1 -> {
                val names = o as List<String>
                val name = target.name
                // The dialog gets the current name and the existing names. The kind-3 action built
                // here takes the dialog's result, which its branch casts to String.
                AppUtils.showRenameDialog(screen, name, names, ManualSettingsAction(screen, target, 3))
                return unit
            }
            2 -> {
                val removed = o as Unit
                screen.adapter.remove(target)
                AppLog.instance.info(StringConcat.concat("[MANUAL_SETTINGS] Removed settings: ", target.name))
                return unit
            }
            else -> { // Case 3: rename logic
                val rename = o as String
                val current = screen.loaderStore.currentSettings
                // The loaded settings are renamed in memory only when their name equals the
                // target's name.
                if (current.name == target.name) {
                    current.rename(rename)
                }
                val store = screen.loaderStore
                val dao = store.settingsDatabase
                // The lookup uses target.name, read from the target itself. It runs on the IO
                // scheduler, and its result is observed on the main thread.
                val name = target.name
                androidx.work.f0_2.g0(
                    (dao as ManualSettingsDaoImpl).getByName(name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    LambdaDispatcher(target, rename, screen, 7)
                )
                return unit
            }
        }
    }
}
