/*
 * Handles a settings preference click according to the action code it was built with. Code 0 opens
 * a share chooser with the app's store page, 1 either starts a remote config fetch or shows an
 * access-code dialog, and any other value passes the fragment's action view URL to stopCallback.
 * Every branch returns true, so the click always counts as handled.
 */
package settings

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sollaren.autoclicker.R
import com.telriro.premiumhelper.util.ChooserReceiver
import input.TextWatcherAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import premium.DialogShowListener
import premium.ReviewHelper

class SettingsClickListener(private val fragment: SettingsFragment, private val action: Int) : OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = fragment
        when (action) {
            0 -> { // Share
                val context = fragment.requireContext()

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    // The shared text is the store listing address, built from the running app's
                    // package name.
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
                }

                // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
                // there; older versions use FLAG_UPDATE_CURRENT alone.
                val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                // This broadcast is passed to createChooser as its IntentSender, so
                // ChooserReceiver is notified when the user picks a share target.
                val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ChooserReceiver::class.java), flags)

                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.ph_share_app), pendingIntent.intentSender))
                return true
            }
            1 -> { // Review bypass
                // If the host activity is not an AppCompatActivity, the click is consumed and
                // nothing else happens.
                val activity = fragment.requireActivity() as? AppCompatActivity ?: return true

                // Without a reviewer key, this click only starts a background fetch on
                // Dispatchers.IO tied to the activity's lifecycle, and no dialog is shown.
                if (!ReviewHelper.hasReviewerKey()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        ReviewHelper.fetchFirebaseRemoteConfig(activity)
                    }
                } else if (ReviewHelper.hasReviewerKey()) {
                    ReviewHelper.reviewer?.logEvent("Bypass_dialog_shown")

                    val wrappedContext = ContextThemeWrapper(activity, R.style.PhAccessCodeDialogTheme)
                    val view = LayoutInflater.from(wrappedContext).inflate(R.layout.ph_review_bypass_dialog, null)

                    val inputLayout = view.findViewById<TextInputLayout>(R.id.ph_bypass_input_layout)
                    val editText = view.findViewById<TextInputEditText>(R.id.ph_bypass_input)

                    // The watcher is given the input layout and 1, and it is attached before the
                    // dialog exists.
                    editText.addTextChangedListener(TextWatcherAdapter(inputLayout, 1))

                    // Both buttons are created with no listener; DialogShowListener receives the
                    // dialog, edit field, activity and input layout once the dialog is shown.
                    val dialog = MaterialAlertDialogBuilder(wrappedContext)
                        .setTitle(R.string.ph_review_bypass_dialog_title)
                        .setView(view)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.ph_review_bypass_dialog_unlock, null)
                        .create()

                    dialog.setOnShowListener(DialogShowListener(dialog, editText, activity, inputLayout))
                    dialog.show()
                }
                return true
            }
            else -> {
                // This local action hides the constructor's action code; stopCallback runs only
                // when both the action view and its url are non-null.
                val action = fragment.actionView
                if (action != null) {
                    val url = action.url
                    if (url != null) {
                        fragment.stopCallback(url)
                    }
                }
                return true
            }
        }
    }
}
