/*
 * Declares app-level helpers for install info, process checks, opening URLs, the Play Store and
 * share choosers, and reading the app's icon and label; GarneMexImpl implements them.
 */
package app.garnemex

import android.app.Activity
import android.content.Context
import android.content.Intent

interface GarneMex {
  fun getFirstInstallTime(context: Context): Long

  fun getInstallerName(context: Context): String

  fun openUrl(context: Context, url: String)

  fun isAnyPackageInstalled(context: Context, packageNames: List<String>): Boolean

  fun isMainProcess(context: Context): Boolean

  fun getCurrentProcessName(context: Context): String?

  fun getDaysSinceInstall(context: Context): Int

  fun startChooser(
    context: Context,
    intent: Intent,
    title: String
  )

  fun openGooglePlayDelayed(activity: Activity, delay: Boolean)

  fun getAppIconRes(context: Context): Int

  fun getAppLabel(context: Context): String
}
