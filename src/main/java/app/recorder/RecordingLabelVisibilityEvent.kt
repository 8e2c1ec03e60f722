/*
 * Posted by Settings when recordingLabelInCombine is set, carrying the new flag.
 */
package app.recorder

import events.AppEvent

class RecordingLabelVisibilityEvent(private val visible: Boolean) : AppEvent()
