package com.sollaren.autoclicker.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import app.events.MappingMode
import app.recorder.LayoutOrientation
import com.sollaren.autoclicker.R

// The choices of the settings screen's pickers: label (string resource) and the value stored.
val SETTINGS_SELECT_ORIENTATION_OPTIONS = listOf(
    R.string.horizontal to LayoutOrientation.portrait,
    R.string.vertical to LayoutOrientation.landscape
)
val SETTINGS_SELECT_SIZE_OPTIONS = listOf(
    R.string.small to 0.75,
    R.string.normal to 1.0,
    R.string.medium to 1.25,
    R.string.large to 1.5
)
val SETTINGS_SELECT_ENGINE_OPTIONS = listOf(
    R.string.natural to MappingMode.NATURAL,
    R.string.one_to_one to MappingMode.ONE_TO_ONE
)

/** Lists the options under the title of the row [view]; the value picked goes to [onSelect]. */
fun <T> Activity.settingsSelectItem(view: View, title: String, options: List<Pair<Int, T>>, onSelect: (T) -> Unit) {
    AlertDialog.Builder(view.context)
        .setTitle(title)
        .setItems(options.map { getString(it.first) }.toTypedArray()) { _, which -> onSelect(options[which].second) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
