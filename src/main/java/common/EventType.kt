package common

/**
 * Special recorded events: not a touch but a button of the record panel. [type] is stored as
 * ActionEvent.type next to MotionEvent actions, so it is a value no MotionEvent action uses.
 */
enum class EventType(val type: Int) {
    NONE(100),
    BACK_BUTTON(101),
    HOME_BUTTON(102),
    APPS_BUTTON(103),
    SCREENSHOT_BUTTON(104),
}
