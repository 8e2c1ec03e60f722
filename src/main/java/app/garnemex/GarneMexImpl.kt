/*
 * Implements GarneMex on top of the package manager, activity manager and intents. Install age
 * comes from the first install time, and process checks compare the running process name with the
 * package name. Opening the Play Store tries the market scheme before the web page and reports
 * each successful launch to PremiumHelper.
 */
package app.garnemex

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.ChooserReceiver
import kotlinx.coroutines.launch
import pr.AppLogger
import yi.InstallerHelper
import yi.PackageHelper

class GarneMexImpl : GarneMex {
  override fun getFirstInstallTime(context: Context): Long {
    // When the package info lookup fails, the current time is used, so getDaysSinceInstall then
    // gives 0.
    return runCatching {
      context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }.getOrDefault(System.currentTimeMillis())
  }

  override fun getInstallerName(context: Context): String {
    return InstallerHelper.getInstallerName(context)
  }


  override fun openUrl(context: Context, url: String) {
    try {
      val bIntent = Intent(Intent.ACTION_VIEW)
      bIntent.data = Uri.parse(url)
      context.startActivity(bIntent)

      PremiumHelper.getInstance().onExternalActivityStarted()
    } catch (e: Throwable) {
      AppLogger.error(e)
    }
  }

  override fun isAnyPackageInstalled(context: Context, packageNames: List<String>): Boolean {
    // Returns false for an empty list and stops at the first installed package.
    return packageNames.any { isPackageInstalled(context, it) }
  }

  fun isPackageInstalled(context: Context, packageName: String): Boolean {
    return PackageHelper.findPackageInfo(context, packageName) != null
  }

  override fun isMainProcess(context: Context): Boolean {
    val processName = getCurrentProcessName(context)
    // An unknown process name counts as the main process.
    return processName.isNullOrEmpty() || processName == context.packageName
  }

  override fun getCurrentProcessName(context: Context): String? {
    runCatching {
      val pid = Process.myPid()
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      manager.runningAppProcesses?.firstOrNull { it.pid == pid }
        ?.let {
          // This return exits getCurrentProcessName directly from the inline lambdas; any
          // exception is swallowed by runCatching, and the method falls through to null.
          return it.processName
        }
    }
    return null
  }

  override fun getDaysSinceInstall(context: Context): Int {
    val timeSinceInstall = System.currentTimeMillis() - getFirstInstallTime(context)
    // A day is 86,400,000 ms, and integer division truncates, so 1.9 days (164,160,000 ms) gives
    // 1.
    val daysSinceInstall = timeSinceInstall / (1000 * 60 * 60 * 24)
    return daysSinceInstall.toInt()
  }

  override fun startChooser(context: Context, intent: Intent, title: String) {
    val pendingIntent = PendingIntent.getBroadcast(
      context,
      0,
      Intent(context, ChooserReceiver::class.java),
      when {
        // Android 12 and later require an explicit mutability flag; mutable lets the system fill
        // in the chosen component when it sends the broadcast.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        }

        else -> {
          PendingIntent.FLAG_UPDATE_CURRENT
        }
      }
    )
    context.startActivity(Intent.createChooser(intent, title, pendingIntent.intentSender))
  }

  override fun openGooglePlayDelayed(activity: Activity, delay: Boolean) {
    // Activities without a lifecycle open the store at once and ignore delay.
    if (activity is LifecycleOwner) {
      activity.lifecycleScope.launch {
        if (delay) {
          // Waits 500 ms inside the lifecycle scope, so the launch is dropped if the activity is
          // destroyed first.
          kotlinx.coroutines.delay(500)
        }
        openGooglePlayStore(activity)
      }
    } else openGooglePlayStore(activity)
  }

  override fun getAppIconRes(context: Context): Int {
    return context.applicationInfo.icon
  }

  override fun getAppLabel(context: Context): String {
    return try {
      // A labelRes of 0 means there is no string resource, so the plain label is used; any
      // exception gives an empty string.
      if (context.applicationInfo.labelRes == 0) context.applicationInfo.nonLocalizedLabel.toString() else context.getString(context.applicationInfo.labelRes)
    } catch (e: Exception) {
      ""
    }
  }

  fun openGooglePlayStore(
    context: Context,
  ) {
    try {
      context.startActivity(buildMarketIntent("market://details", context.packageName))
      PremiumHelper.getInstance().onExternalActivityStarted()
    } catch (e: ActivityNotFoundException) {
      try {
        context.startActivity(
          buildMarketIntent(
            "https://play.google.com/store/apps/details",
            context.packageName
          )
        )
        PremiumHelper.getInstance().onExternalActivityStarted()
      } catch (e2: Throwable) {
        AppLogger.tag("PremiumHelper").error(e2, "Failed to open google play")
      }
    }
  }

  private fun buildMarketIntent(url: String, packageName: String) =
    Intent(Intent.ACTION_VIEW, Uri.parse("$url?id=$packageName")).apply {
      addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY
          or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
          or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
          or Intent.FLAG_ACTIVITY_NEW_TASK
      )
    }

}
