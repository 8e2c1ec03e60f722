package app.combine

/** Events of ClickService.observeEvents() that the manual panel reacts to. */
object SettingsSavedEvent

object DisplayChangedEvent
