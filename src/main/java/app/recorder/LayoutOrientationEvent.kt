/*
 * Posted by the layoutOrientation setter in Settings with the code it has just stored.
 */
package app.recorder

import events.AppEvent

class LayoutOrientationEvent(val orientation: Int) : AppEvent()
