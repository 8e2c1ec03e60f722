package service

import events.AppEvent

/** Base of the app.events value events (IntValueEvent, DoubleValueEvent, EmptyEvent); a global app event. */
abstract class ServiceStateEvent : AppEvent()
