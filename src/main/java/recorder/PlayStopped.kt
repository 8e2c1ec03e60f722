/*
 * ViewModelEvent singleton carrying no data; receivers identify it by reference alone.
 */
package recorder

import com.sollaren.autoclicker.base.ViewModelEvent

object PlayStopped: ViewModelEvent
