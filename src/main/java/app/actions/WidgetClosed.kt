package app.actions

/** Posted on RxEvents.commands after the record widget is turned off from its menu. */
object WidgetClosed
