/*
 * Stateless singleton ViewModelEvent, so every send shares one instance.
 */
package manual.ui

import com.sollaren.autoclicker.base.ViewModelEvent

internal object PlaybackStoppedEvent : ViewModelEvent
