package app.combine

import android.app.Activity

/** The backup of all settings that the permission pages offer (SettingsTransfer does it). */
interface ImporterExporter {
    /** Lets the user pick a folder and exports every saved setting into it. */
    fun showFilePicker(activity: Activity)
}
