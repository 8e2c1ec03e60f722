package com.sollaren.autoclicker.service.combine

import android.app.Activity
import android.net.Uri
import io.reactivex.rxjava3.core.Single

/** TEMP: the combination import of CombinedRecordingsActivity; issue io (SettingsTransfer.importSettingsFrom) replaces it. */
class CombinationImporter {
    fun importCombination(activity: Activity, uri: Uri): Single<Boolean> =
        TODO("import: issue io (SettingsTransfer)")
}
