package app.combine

import app.recorder.RecordMode
import app.recorder.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Modes:
 * [RecordMode.NONE] no mode active
 * [RecordMode.MANUAL] manual mode is active
 * [RecordMode.RECORD] recording is active
 * [RecordMode.COMBINE] combination mode is active
 */
abstract class ModeService : KoinComponent {

    abstract val mode: RecordMode

    protected var isActive = true

    /**
     * Run by [toggle] while [isActive] is false
     */
    abstract fun runInactive()

    /**
     * Run by [toggle] while [isActive] is true
     */
    abstract fun runActive()

    abstract fun onToggleVisibility()

    open fun onStart() {}
    open fun onStop() {}

    @Synchronized
    fun toggle() {
        if(isActive) {
            runActive()
        } else {
            runInactive()
        }
    }



    /**
     * Injected dependencies
     */
    private val callback: () -> Unit by inject()
    private val config: Settings by inject()

}
