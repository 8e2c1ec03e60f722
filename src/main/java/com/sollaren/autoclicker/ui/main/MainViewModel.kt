/*
 * Keeps main-screen state: the chosen record mode, an enabled flag and the event bus.
 */
package com.sollaren.autoclicker.ui.main

import com.sollaren.autoclicker.base.BaseViewModel
import app.bus.RxEvents
import app.events.RecordMode

class MainViewModel(val rxEvents: RxEvents): BaseViewModel() {

        /**
         * Each read calls values() again, so callers get a fresh array of every RecordMode.
         */
        val modes
        get() = RecordMode.values()

    var selectedMode = RecordMode.NONE

    var stateEnabled = false
}
