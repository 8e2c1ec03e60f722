/*
 * An app event that Settings posts when experimentalMode is set, carrying the new flag.
 */
package app.recorder

import events.AppEvent

class ExperimentalModeEvent(private val experimental: Boolean) : AppEvent()
