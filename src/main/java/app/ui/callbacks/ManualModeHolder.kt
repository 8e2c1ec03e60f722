/*
 * BaseRxHandler subclass built from an RxEvents instance; it declares no fields.
 */
package app.ui.callbacks

import app.events.RecordMode
import app.handlers.BaseRxHandler
import app.rx.RxEvents

class ManualModeHolder(rxEvents: RxEvents) : BaseRxHandler() {

    init {
        RecordMode.MANUAL
    }
}
