package app.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import app.events.RecordMode
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.shortcut.ShortcutActivity
import coroutines2.UnitValue
import functions.Combiner4
import shortcut.ShortcutRequest
import unnamed.TextJoiner

/**
 * Pins a launcher shortcut that reopens ShortcutActivity for one saved item, identified by
 * shortcutId and shortcutType.
 */
class ShortcutPinner(
    val context: Context,
    val shortcutId: String,
    val shortcutType: RecordMode,
) : Combiner4 {
    /**
     * Takes the name (String), then autoStart, startHidden and closeOnFinish (Booleans). Any other
     * types throw ClassCastException.
     */
    override fun combine(
        p1: Any,
        p2: Any,
        p3: Any,
        p4: Any,
    ): Any {
        val shortcutName = p1 as String
        val autoStart = p2 as Boolean
        val startHidden = p3 as Boolean
        val closeOnFinish = p4 as Boolean
        val intent =
            Intent(context, ShortcutActivity::class.java).apply {
                // Each launch clears the existing task, so the activity always starts fresh from
                // the shortcut.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = "shortcut"
                putExtra("mode", shortcutType.value)
                putExtra("id", shortcutId)
                putExtra("autostart", autoStart)
                putExtra("startHidden", startHidden)
                putExtra("closeOnFinish", closeOnFinish)
            }
        // Joins the mode name, "_" and the label, so equal labels under different modes give
        // distinct shortcuts.
        val shortcutInfo = TextJoiner.join(shortcutType.name, "_", shortcutName)
        val temp = arrayOf(intent)
        val shortcutRequest =
            ShortcutRequest().apply {
                context = this@ShortcutPinner.context
                arguments = shortcutInfo
                this.owner = temp
                shortLabel = shortcutName
                longLabel = shortcutName
                icon =
                    IconCompat.b(
                        this@ShortcutPinner.context.resources,
                        this@ShortcutPinner.context.packageName,
                        R.mipmap.ic_launcher,
                    )
            }

        // An empty label or no intent is rejected here with IllegalArgumentException, before the
        // system is asked.
        if (TextUtils.isEmpty(shortcutRequest.shortLabel as String?)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val owner = shortcutRequest.owner as Array<Intent>?
        if (owner == null || owner.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }

        val manager = context.getSystemService(ShortcutManager::class.java)
        // A null result falls back to an empty Intent, so the extras below can still be attached.
        val result = manager.createShortcutResultIntent(shortcutRequest.buildShortcut()) ?: Intent()
        val intents = shortcutRequest.owner as Array<Intent>
        // Of the intents array, only the last one is the one launched.
        result
            .putExtra(
                Intent.EXTRA_SHORTCUT_INTENT,
                intents[intents.size - 1],
            )
            .putExtra(
                Intent.EXTRA_SHORTCUT_NAME,
                (shortcutRequest.shortLabel as String).toString(),
            )
        val icon = shortcutRequest.icon as IconCompat?
        if (icon != null) {
            val iconContext = shortcutRequest.context as Context
            // Refresh the resource id of a resource icon before handing it to the launcher
            if (icon.a ==
                2
            ) {
                val obj = icon.b as String?
                if (obj != null) {
                    if (obj.contains(":")) {
                        val split = obj.split(":")[1]
                        val split2 = split.split("/")[0]
                        val split3 = split.split("/")[1]
                        val split4 = obj.split(":")[0]
                        // An entry whose name equals this marker keeps its stored id.
                        if ("0_resource_name_obfuscated" == split3) {
                            Log.i(
                                "IconCompat",
                                "Found obfuscated resource, not trying to update resource id for it",
                            )
                        } else {
                            // "android" resolves against system resources. Any other package goes
                            // through PackageManager.
                            val resPackage = icon.d()
                            val resources: Resources =
                                if ("android" == resPackage) {
                                    Resources.getSystem()
                                } else {
                                    val packageManager = iconContext.packageManager
                                    try {
                                        val applicationInfo =
                                            packageManager.getApplicationInfo(
                                                resPackage,
                                                PackageManager.GET_UNINSTALLED_PACKAGES,
                                            )
                                        applicationInfo?.let {
                                            packageManager.getResourcesForApplication(applicationInfo)
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        Log.e(
                                            "IconCompat",
                                            "Unable to find pkg=$resPackage for icon",
                                            e,
                                        )
                                        null
                                    }!!
                                }
                            val identifier =
                                resources.getIdentifier(
                                    split3,
                                    split2,
                                    split4,
                                )
                            // The id is written back only when the lookup differs, and each change
                            // is logged.
                            if (icon.e != identifier) {
                                Log.i(
                                    "IconCompat",
                                    "Id has changed for $resPackage $obj",
                                )
                                icon.e = identifier
                            }
                        }
                    }
                }
            }
            // Types 1 and 5 carry a Bitmap and type 2 a resource. Any other type throws.
            when (icon.a) {
                1 ->
                    result.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON,
                        icon.b as Bitmap?,
                    )
                2 -> {
                    try {
                        result.putExtra(
                            Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(
                                iconContext.createPackageContext(
                                    icon.d(),
                                    0,
                                ),
                                icon.e,
                            ),
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A package that cannot be opened aborts pinning with
                        // IllegalArgumentException.
                        throw IllegalArgumentException(
                            "Can't find package ${icon.b}",
                            e,
                        )
                    }
                }
                5 ->
                    result.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON,
                        IconCompat.a(icon.b as Bitmap?),
                    )
                else -> throw IllegalArgumentException("Icon type not supported for intent shortcuts")
            }
        }

        // The system sends this broadcast after the shortcut is pinned. FLAG_IMMUTABLE keeps its
        // extras from being altered.
        val intentSender =
            PendingIntent.getBroadcast(
                context,
                0,
                result,
                PendingIntent.FLAG_IMMUTABLE,
            ).intentSender
        context
            .getSystemService(ShortcutManager::class.java)
            .requestPinShortcut(shortcutRequest.buildShortcut(), intentSender)
        return UnitValue.instance
    }
}
