// Stands in for the premium-helper SDK's settings fragment (settings.SettingsFragment, not served):
// a plain list of the rows settings/SettingsClickListener handles (share the app, reviewer access
// code, open a URL), each routed to it.
package settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.sollaren.autoclicker.R

class SettingsFragment : PreferenceFragmentCompat() {

    /** The row that opens a URL; the SDK fills it from its configuration, the stand-in has none. */
    var actionView: UrlItem? = null

    /** Opens a URL picked in the settings. */
    val stopCallback: (String) -> Unit = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        listOf(R.string.ph_share_app, R.string.ph_review_bypass_dialog_title, R.string.ph_open_url)
            .forEachIndexed { action, title ->
                screen.addPreference(Preference(requireContext()).apply {
                    key = "ph_settings_$action"
                    setTitle(title)
                    onPreferenceClickListener = SettingsClickListener(this@SettingsFragment, action)
                })
            }
        preferenceScreen = screen
    }

    class UrlItem(val url: String?)
}
