/*
 * Maps a fixed action code to what happens when a preference row is tapped, checking the code on
 * every click. Codes 0 through 3 have their own branches and any other value takes the last one.
 * Branches that need an Activity or AppCompatActivity do nothing when context is neither, and the
 * click is always reported as handled.
 */
package app.premium.prefs

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import preference.PreferenceClickHandler
import settings.ManageSubscriptionAction

class PremiumPreferenceListener(
    val context: Context,
    val action: Int
) : PreferenceClickHandler {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                // Builds the Play Store subscription management address for this app's own package
                // name.
                val url = "https://play.google.com/store/account/subscriptions?package=" +
                    context.packageName
                PremiumHelper.getInstance().f.openUrl(context, url)
            }

            // Launched in the activity's lifecycleScope, so the coroutine is cancelled when that
            // activity is destroyed.
            1 -> {
                (context as? AppCompatActivity)?.let { activity ->
                    activity.lifecycleScope.launch(block = ManageSubscriptionAction(context, null, 0))
                }
            }

            2 -> {
                (context as? Activity)?.let {
                    PremiumHelper.getInstance().j(it)
                }
            }

            3 -> {
                (context as? AppCompatActivity)?.let { appCompatActivity ->
                    val supportFragmentManager = appCompatActivity.supportFragmentManager
                    PremiumHelper.getInstance().v.show(supportFragmentManager, -1, "preferences", null, true)
                }
            }

            else -> {
                (context as? Activity)?.let {
                    PremiumHelper.getInstance().k(it)
                }
            }
        }

        return true
    }
}
