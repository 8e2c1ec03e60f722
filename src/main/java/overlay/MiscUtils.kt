package overlay

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.KeyEvent
import com.sollaren.autoclicker.service.ClickService
import common.EventType

/** The record widget's key buttons (missing in the tree). */
object MiscUtils {
    /**
     * Back, home and recents: the key goes to the record widget as its EventType; while recording
     * the recorder takes it into the recording and sends it to ClickService, which performs it.
     */
    fun clickHotkey(keyCode: Int) {
        val type = when (keyCode) {
            KeyEvent.KEYCODE_BACK -> EventType.BACK_BUTTON
            KeyEvent.KEYCODE_HOME -> EventType.HOME_BUTTON
            KeyEvent.KEYCODE_APP_SWITCH -> EventType.APPS_BUTTON
            else -> return
        }
        RecordWidgetController.hotkeys.onNext(type)
    }

    /** The screenshot button (premium, API 28+): the system screenshot. */
    fun takeLegacyScreenshot(context: Context) {
        ClickService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
    }
}
