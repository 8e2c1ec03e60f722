/*
 * Posted by the layoutSize setter in Settings with the size it has just stored.
 */
package app.recorder

import events.AppEvent

class LayoutSizeEvent(val size: Double) : AppEvent()
