package text

/** Joins the parts of a log message (the decompiled string concatenation). */
object Messages {
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
