/*
 * Asks the launcher to pin a shortcut that reopens ShortcutActivity with a fixed mode and ID.
 * Invoked with a name and three flags, it builds a launch intent carrying them as extras. It wraps
 * that intent in a shortcut whose ID joins the mode's name and the given name. It then calls
 * requestPinShortcut with a broadcast IntentSender built from the shortcut's result intent.
 */
package app.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.events.RecordMode
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.shortcut.ShortcutActivity

class ShortcutPinner(
    val context: Context,
    val shortcutId: String,
    val shortcutType: RecordMode,
) : (Any, Any, Any, Any) -> Any {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
        p4: Any,
    ): Any {
        // Arguments must arrive as String, Boolean, Boolean, Boolean in this order; any other type
        // throws ClassCastException.
        val shortcutName = p1 as String
        val autoStart = p2 as Boolean
        val startHidden = p3 as Boolean
        val closeOnFinish = p4 as Boolean
        val intent =
            Intent(context, ShortcutActivity::class.java).apply {
                // CLEAR_TASK only works with NEW_TASK; together they clear any existing task for
                // the activity before ShortcutActivity starts.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = "shortcut"
                putExtra("mode", shortcutType.value)
                putExtra("id", shortcutId)
                putExtra("autostart", autoStart)
                putExtra("startHidden", startHidden)
                putExtra("closeOnFinish", closeOnFinish)
            }
        // A mode named RECORD with name Morning gives RECORD_Morning, so the same mode and name
        // always produce the same ID.
        val shortcutInfo = shortcutType.name + "_" + shortcutName
        // An empty label or no intent is rejected by build() with IllegalArgumentException, before
        // the system is asked.
        val shortcutRequest =
            ShortcutInfoCompat.Builder(context, shortcutInfo)
                .setIntents(arrayOf(intent))
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIcon(
                    IconCompat.createWithResource(
                        this@ShortcutPinner.context,
                        R.mipmap.ic_launcher,
                    ),
                )
                .build()

        // The launcher's answer for the shortcut, which carries the last of the intents, the label
        // and the icon.
        val result = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutRequest)

        val intentSender =
            PendingIntent.getBroadcast(
                context,
                0,
                result,
                PendingIntent.FLAG_IMMUTABLE,
            ).intentSender
        ShortcutManagerCompat.requestPinShortcut(context, shortcutRequest, intentSender)
        return Unit
    }
}
