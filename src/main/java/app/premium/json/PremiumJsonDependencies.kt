/*
 * Groups the remote config holder and application with the PremiumHelper singleton, fetched once
 * at construction.
 */
package app.premium.json

import android.app.Application
import com.telriro.premiumhelper.PremiumHelper
import remoteconfig.ConfigHolder

class PremiumJsonDependencies(
    val configuration: ConfigHolder,
    val application: Application,
) {
    val analytics: PremiumHelper = PremiumHelper.getInstance()
}
