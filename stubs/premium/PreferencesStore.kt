package premium

import com.telriro.premiumhelper.PremiumHelper

/** Stand-in for the premium-helper SDK's preferences (not served): only the purchase state, from the premium stand-in (unpaid). */
class PreferencesStore {
    fun hasActivePurchase(): Boolean = PremiumHelper.getInstance().e.g()
}
