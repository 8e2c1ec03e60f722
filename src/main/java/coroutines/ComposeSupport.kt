/*
 * Provides small Compose-side helpers: a remembered state object chosen by mode, a repacking of
 * two 32-bit float halves of a Long through BillingUtils.v0, and a thrower for image types that
 * cannot be shown.
 */
package coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import bf.BillingUtils
import app.media.StringHelper
import u2.b_2
import unnamed.StringJoiner

internal const val defaultIndex: Int = 0

internal val packedDefault = b_2.b(0, 0, 5)

@Composable
internal fun rememberState(mode: w1.j_2): t9.i_2 {
    // Keyed on the boolean rather than on mode, so the value is rebuilt only when mode crosses to
    // or from w1.i_2.f, not on every change of mode.
    return remember(mode == w1.i_2.f) {
        if (mode == w1.i_2.f) t9.i_2.a
        else f9.o_2().apply {
            b = packedDefault
            c = mutableListOf()
        }
    }
}

/**
 * The upper 32 bits and the lower 32 bits each hold a Float's raw bits; each half is decoded and
 * passed through BillingUtils.v0, and the results are packed back into one Long.
 */
fun roundPackedSize(packed: Long): Long {
    val width =
        BillingUtils.v0(Float.fromBits((packed shr 32).toInt())).toLong() and 0xFFFFFFFF
    val height = BillingUtils.v0(Float.fromBits(packed.toInt())).toLong() and 0xFFFFFFFF
    // Both halves are masked to 32 bits first, so a negative height cannot fill the upper half
    // with sign bits when the halves are or-ed.
    return width shl 32 or height
}

internal fun throwUnsupportedType(type: String) {
    throw IllegalArgumentException(
        StringHelper.concatFour(
            "Unsupported type: ", type, ". ", StringJoiner.concatThree(
                "If you wish to display this ",
                type,
                ", use androidx.compose.foundation.Image."
            )
        )
    )
}
