package okhttp3.logging

import java.io.EOFException
import zt.l

internal fun l.isProbablyUtf8(): Boolean {
  try {
    val prefix = l()
    val byteCount = if (c <= 64) c else 64L
    n(0L, prefix, byteCount)
    // At most 16 code points decide; any control character other than whitespace rejects it.
    for (i in 0 until 16) {
      if (prefix.exhausted()) {
        break
      }
      val codePoint = prefix.readUtf8CodePoint()
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
    }
    return true
  } catch (e: EOFException) {
    return false
  }
}
