package com.telriro.premiumhelper

import androidx.annotation.VisibleForTesting

/**
 * Stand-in for the premium-helper SDK's PremiumHelper (a billing service; not served).
 * Only the members the app's own code calls. It answers UNPAID: no purchase is ever active,
 * so every free limit stays in force.
 */
class PremiumHelper private constructor() {

    /** The purchase state (the SDK's `e`): g() asks whether a purchase is active. */
    @JvmField
    val e = Purchases()

    /** ignoreNextAppStart (the SDK's `f()`): the next return to the app shows no app-start screen; there is none here. */
    fun f() {
    }

    class Purchases internal constructor() {
        /** Written only by tests. */
        @VisibleForTesting
        @JvmField
        var paid = false

        fun g(): Boolean = paid
    }

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance(): PremiumHelper = instance
    }
}
