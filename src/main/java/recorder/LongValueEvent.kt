/*
 * A ViewModelEvent that carries a single Long value to its subscribers.
 */
package recorder

import com.sollaren.autoclicker.base.ViewModelEvent

class LongValueEvent(val value: Long) : ViewModelEvent
