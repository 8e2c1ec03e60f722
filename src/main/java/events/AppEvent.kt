package events

/** Base of the global app events carried by app.bus.RxEvents (settings changes and the like). */
abstract class AppEvent
