/*
 * Wraps one target object and a kind code, and forwards calls to the target by casting it to the
 * type that kind selects. apply sends its argument to one of many function types through a when on
 * kind. a builds one element per index from a renderer index, a group and a support array. The
 * target and kind are fixed at construction and never checked against each other, so a caller must
 * pair them correctly, or the cast in the chosen branch throws ClassCastException.
 */
package overlay

import app.combine.CallbackHandler
import app.combine.CombineSessionFunction
import app.combine.CombineStateFunction
import app.combine.CombinedRecordingsHandler
import app.combine.DelayMapper
import app.combine.PlaybackCallback
import app.combine.PlaybackDelayFunction
import app.common.ActionSetConsumer
import app.network.plugins.ConfigBlock

class FunctionAdapter : ro.c_2, u5.m_2 {
    /**
     * Held as Any; each branch of apply and the a method cast it to the type they need.
     */
    val target: Any
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun a(rendererIndex: Int, group: y4.q0_2, support: IntArray): ge.b1_2 {
        val parameters = target as u5.j_2
        val builder = ge.k0_2.n()
        // Adds one element per index from 0 until group.a, each paired with support[i], so support
        // needs at least group.a entries or the loop throws ArrayIndexOutOfBoundsException.
        for (i in 0 until group.a) {
            builder.a(u5.g_2(rendererIndex, group, i, parameters, support[i]))
        }
        return builder.g()
    }

    override fun apply(o: Any): Any? {
        val o2 = this.target
        // Most branches return whatever the target's invoke returns. Kinds 16, 10 and 5 drop that
        // result and return false, and kind 2 returns true. Any kind not listed, such as 13 or 29,
        // falls to the else branch.
        return when (this.kind) {
            25 -> (o2 as ActionSetConsumer).invoke(o)
            24 -> (o2 as CombineSessionFunction).invoke(o)
            23 -> (o2 as DelayMapper).invoke(o)
            22 -> (o2 as PlaybackCallback).invoke(o)
            28 -> (o2 as DelayMapper).invoke(o)
            27 -> (o2 as CombineStateFunction).invoke(o)
            26 -> (o2 as PlaybackDelayFunction).invoke(o)
            21 -> (o2 as PlaybackCallback).invoke(o)
            20 -> (o2 as DelayMapper).invoke(o)
            19 -> (o2 as CallbackHandler).invoke(o)
            18 -> (o2 as CombinedRecordingsHandler).invoke(o)
            17 -> (o2 as CombinedRecordingsHandler).invoke(o)
            16 -> {
                (o2 as SettingsListFunction).invoke(o)
                false
            }
            15 -> (o2 as CombinedRecordingsHandler).invoke(o)
            14 -> (o2 as SettingsListFunction).invoke(o)
            12 -> (o2 as RecordSettingsLoader).invoke(o)
            11 -> (o2 as SettingsListFunction).invoke(o)
            10 -> {
                (o2 as SettingsListFunction).invoke(o)
                false
            }
            9 -> (o2 as RecordSettingsLoader).invoke(o)
            8 -> (o2 as RecordSettingsLoader).invoke(o)
            7 -> (o2 as ManualSettingsLoader).invoke(o)
            6 -> (o2 as SettingsListFunction).invoke(o)
            5 -> {
                (o2 as SettingsListFunction).invoke(o)
                false
            }
            4 -> (o2 as ManualSettingsLoader).invoke(o)
            3 -> (o2 as ManualSettingsLoader).invoke(o)
            2 -> {
                (o2 as ConfigBlock).invoke(o)
                true
            }
            1 -> (o2 as PublisherFunction).invoke(o)
            0 -> (o2 as ConfigBlock).invoke(o)
            else -> {
                (o2 as CallbackHandler).invoke(o)
                // For every unlisted kind, the result of the CallbackHandler call is discarded and
                // the Int 1 is returned.
                1
            }
        }
    }
}
