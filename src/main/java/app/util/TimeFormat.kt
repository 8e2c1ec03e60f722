package app.util

/** Milliseconds as HH:mm:ss (the record widget's time-left label, e.g. 3_725_000 -> "01:02:05"). */
fun Long.formatTime(): String {
    val seconds = this / 1000
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
