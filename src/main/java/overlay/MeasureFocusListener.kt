package overlay

import android.view.View
import android.view.ViewTreeObserver
import logging.AppLogger

/** Focus changes in the combine widget's full-screen measure view (logged only). */
class MeasureFocusListener(val host: CombineWidget, val kind: Int) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        AppLogger.d("[COMBINE] Measure view focus: $oldFocus -> $newFocus")
    }
}
