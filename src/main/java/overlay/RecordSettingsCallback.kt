/*
 * Reacts to results for one RecordSettings inside RecordSettingsLoadActivity, with kind choosing
 * the reaction. Kind 0 opens a rename dialog, kind 1 starts a document picker for export, kind 2
 * applies a new name, and any other kind hands the settings to the activity's settingsHandler. The
 * kind 0 branch creates a kind 2 callback for the dialog, so a rename runs through both in that
 * order.
 */
package overlay

import android.content.Intent
import app.record.RecordRepository
import app.ui.DialogUtils
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.database.record.RecordSettingsDaoImpl
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity

class RecordSettingsCallback : Function1<Any?, Unit> {
    val kind: Int
    val settings: RecordSettings
    val activity: RecordSettingsLoadActivity

    /**
     * This constructor always sets kind 0.
     */
    constructor(settings: RecordSettings, activity: RecordSettingsLoadActivity) {
        this.kind = 0
        this.settings = settings
        this.activity = activity
    }

    constructor(activity: RecordSettingsLoadActivity, settings: RecordSettings, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.settings = settings
    }

    override operator fun invoke(obj: Any?) {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val l = obj as List<RecordSettings>
                val string = this.settings.name
                // The existing list of settings goes to the dialog together with the current name,
                // and the chosen name comes back to a new kind 2 callback.
                DialogUtils.showRenameDialog(this.activity, string, l, RecordSettingsCallback(this.activity, this.settings, 2))
            }
            1 -> {
                // Only a true result proceeds. The settings are kept in selectedSettings for when
                // the picker result with request code 2 arrives, and the suggested title is the
                // name plus ".cm".
                if (obj as Boolean) {
                    this.activity.selectedSettings = this.settings
                    val s = "text/*"
                    val intent = Intent("android.intent.action.CREATE_DOCUMENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.type = s
                    intent.putExtra("android.intent.extra.TITLE", StringBuilder().append(this.settings.name).append(".cm").toString())
                    lr.d_2.g().f()
                    this.activity.startActivityForResult(intent, 2)
                }
            }
            2 -> {
                val oj = obj as String
                val c1: RecordSettings = this.activity.loaderStore.settings
                // The in-memory settings held by loaderStore are renamed only when they carry the
                // old name. The stored entry is then deleted by its old name before the chained
                // follow-up runs.
                if (c1.name == settings.name) {
                    c1.name = oj
                }
                val store: RecordRepository = this.activity.loaderStore
                val dao = store.dao
                val repo = dao as RecordSettingsDaoImpl
                androidx.work.f0_2.g0(
                    repo.deleteByName(settings.name).l(hp.f_2.b).g(oo.b_2.a()),
                    c0.i_2(this.settings, oj, this.activity, 8)
                )
            }
            else -> {
                this.activity.settingsHandler.a(this.settings)
            }
        }
    }
}
