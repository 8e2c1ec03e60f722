/*
 * Identifies a frame by its nullable group offset alone: equality and hashing compare only that
 * offset, so frames built with different markers but equal offsets count as equal.
 */
package app.core

import com.bumptech.glide.d_2

class ComposeStackTraceFrame(marker: d_2?, val groupOffset: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ComposeStackTraceFrame) {
            return false
        }
        if (groupOffset != other.groupOffset) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null offset hashes to 0, which matches equals treating two null offsets as equal.
        return groupOffset?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ComposeStackTraceFrame(sourceInfo=" + null + ", groupOffset=" + groupOffset + ")"
    }
}
