/*
 * Bare View that logs each dispatched key code, null for a null event, and never reports the key
 * handled.
 */
package recorder

import android.content.Context
import android.view.KeyEvent
import android.view.View
import logging.AppLogger

class RecordMeasureView(context: Context) : View(context) {
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        AppLogger.d("RecordMeasureView: ${event?.keyCode}")
        return false
    }
}
