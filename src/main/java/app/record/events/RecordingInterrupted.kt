package app.record.events

import com.sollaren.autoclicker.base.ViewModelEvent

/** A recording cut off: the record widget hides its touch overlay (no engine emits it yet). */
object RecordingInterrupted : ViewModelEvent
