/*
 * Singleton ViewModelEvent with no fields; its one instance is the whole signal.
 */
package recorder

import com.sollaren.autoclicker.base.ViewModelEvent

object DrawingFinished : ViewModelEvent
