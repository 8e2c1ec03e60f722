package app.functions

/** Function types of the main screen's merged callbacks (MainInjectedProvider, MainCallback, ItemModeInflater). */
typealias Callback = () -> Any?

typealias Consumer2 = (Any?) -> Any

typealias Preferences = (Any?, Any?, Any?) -> Any
