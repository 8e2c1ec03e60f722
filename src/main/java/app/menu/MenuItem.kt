package app.menu

/** A chosen entry of a widget menu, by its position (record widget: 0 settings, 1 open app, 2 turn off). */
class MenuItem(val index: Int)
