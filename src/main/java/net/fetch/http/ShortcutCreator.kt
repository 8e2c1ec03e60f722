package net.fetch.http

import android.content.Context
import app.events.RecordMode
import app.shortcut.ShortcutPinner
import com.sollaren.autoclicker.ui.dialogs.SettingsDialogs

/**
 * Creates a launcher shortcut for the saved settings named [name] of [mode]: the create-shortcut
 * dialog asks the label, autostart, start hidden and close on finish; ShortcutPinner pins it.
 */
object ShortcutCreator {
    @JvmStatic
    fun createShortcut(context: Context, name: String, mode: RecordMode) {
        SettingsDialogs.showCreateShortcutDialog(context, name) { label, autostart, startHidden, closeOnFinish ->
            ShortcutPinner(context, name, mode)(label, autostart, startHidden, closeOnFinish)
        }
    }
}
