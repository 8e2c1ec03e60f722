/*
 * Collects startup and environment helpers on one class whose constructor integer picks the
 * behaviour of the profile-installer logging, the clock and the string form. Other methods read
 * the app label, install time, process name and version from Android services, falling back to
 * defaults on failure. The companion holds preset instances, a premium helper lookup that throws
 * until the helper exists, and an initialize step that picks a logging tree once and launches a
 * startup task on the IO dispatcher.
 */
package app.startup

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.util.Log
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.sollaren.autoclicker.ClickerApplication
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import config.ConfigProvider
import device.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import labels.Labeled
import logging.ReleaseTree
import markers.AppMarker
import tasks.ClickerStartupTask
import java.util.ArrayList
import java.util.Collections

// The type value selects which behaviour each shared method uses.
class AppEnvironment(val type: Int) : rr.t_2, qf.a_2, q7.d_2, se.e_2, Labeled, AppMarker, ConfigProvider {
	/**
	 * Type 18 logs nothing; every other type writes the compressed-profile diagnostic at debug
	 * level.
	 */
	override fun b() {
		when (this.type) {
			18 -> {}
			else -> {
				Log.d(
					"ProfileInstaller",
					"DIAGNOSTIC_PROFILE_IS_COMPRESSED"
				)
			}
		}
	}

	/**
	 * Type 27 returns a monotonic clock that ignores wall-clock changes; other types return epoch
	 * milliseconds, so values from the two kinds must not be compared.
	 */
	override fun a(): Long {
		return when (this.type) {
			27 -> {
				return SystemClock.elapsedRealtime()
			}
			else -> System.currentTimeMillis()
		}
	}

	/**
	 * Codes 6 to 8 log at error level with the exception cast to Throwable, so it must then be
	 * null or a Throwable; code 9 or an unknown code logs an empty message.
	 */
	override fun c(diagnosticCode: Int, exception: Any?) {
		return when (this.type) {
			18 -> {}
			else -> {
				var s = ""
				when (diagnosticCode) {
					1 -> {
						s = "RESULT_INSTALL_SUCCESS"
						Log.d("ProfileInstaller", s)
					}
					2 -> {
						s = "RESULT_ALREADY_INSTALLED"
						Log.d("ProfileInstaller", s)
					}
					3 -> {
						s = "RESULT_UNSUPPORTED_ART_VERSION"
						Log.d("ProfileInstaller", s)
					}
					4 -> {
						s = "RESULT_NOT_WRITABLE"
						Log.d("ProfileInstaller", s)
					}
					5 -> {
						s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
						Log.d("ProfileInstaller", s)
					}
					6 -> {
						s = "RESULT_BASELINE_PROFILE_NOT_FOUND"
						Log.e("ProfileInstaller", s, exception as Throwable?)
					}
					7 -> {
						s = "RESULT_IO_EXCEPTION"
						Log.e("ProfileInstaller", s, exception as Throwable?)
					}
					8 -> {
						s = "RESULT_PARSE_EXCEPTION"
						Log.e("ProfileInstaller", s, exception as Throwable?)
					}
					10 -> {
						s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
						Log.d("ProfileInstaller", s)
					}
					11 -> {
						s = "RESULT_DELETE_SKIP_FILE_SUCCESS"
						Log.d("ProfileInstaller", s)
					}
					else -> {
						Log.d("ProfileInstaller", s)
					}
				}
			}
		}
	}

	override fun d(connector: ch.c_2?): Any? {
		return AnalyticsConnectorRegistrar.zza(connector)
	}

	fun getAppLabel(context: Context): String {
		// A zero labelRes means there is no string resource, so the non-localized label is used;
		// any exception yields an empty string.
		try {
			return if (context.applicationInfo.labelRes == 0) context.applicationInfo.nonLocalizedLabel.toString() else context.getString(context.applicationInfo.labelRes)
		} catch (ignore: Exception) {
			return ""
		}
	}

	fun getFirstInstallTime(context: Context): Long {
		return try {
			// On any failure the current time is returned instead.
			val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
			packageInfo.firstInstallTime
		} catch (ignore: Throwable) {
			System.currentTimeMillis()
		}
	}

	override fun toString(): String {
		return when (type) {
			24 -> {
				"NULL_VALUE"
			}
			else -> super.toString()
		}
	}

	fun getProcessName(application: ClickerApplication): String? {
		return try {
			// The pid of this process is matched against the running processes; a null list, no
			// match, or a thrown error gives null.
			val pid = Process.myPid()
			val activityManager = application.getSystemService("activity") as ActivityManager
			val runningAppProcesses = activityManager.runningAppProcesses
			if (runningAppProcesses != null) {
				for (process in runningAppProcesses) {
					if (process.pid == pid) {
						return process.processName
					}
				}
			}
			null
		} catch (e: Throwable) {
			null
		}
	}

	fun getVersionName(context: Context): String {
		return try {
			// A null versionName becomes unknown; a missing package gives NameNotFound after the
			// exception is passed to rv.d_2.a.c.
			context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
		} catch (e: PackageManager.NameNotFoundException) {
			rv.d_2.a.c(e)
			"NameNotFound"
		}
	}

	fun openUrl(context: Context, url: String) {
		// The premium helper call runs only if startActivity did not throw; any failure, including
		// an unset helper, is caught and passed on.
		runCatching {
			val intent = Intent("android.intent.action.VIEW")
			intent.data = Uri.parse(url)
			context.startActivity(intent)
			getPremiumHelper().f()
		}.exceptionOrNull()?.let { throwable: Throwable ->
			rv.d_2.a.c(throwable)
		}
	}

	// Replaces the factory of every named component with one that also carries the name.
	fun rewrapComponents(process: ComponentRegistrar): List<se.b_2> {
		// Components whose a is null are kept unchanged, and the output keeps the input order and
		// count.
		val listOfNotNull = ArrayList<se.b_2>()
		for (component in process.components) {
			var component = component
			val invoke = component.a
			if (invoke != null) {
				component = se.b_2(invoke, component.b, component.c,
					component.d, component.e, cg.d_2(3, invoke, component), component.g)
			}
			listOfNotNull.add(component)
		}
		return listOfNotNull
	}

	companion object {
		@JvmField
		val TYPE16 = AppEnvironment(16)

		@JvmField
		val TYPE21 = AppEnvironment(21)

		@JvmField
		var instance: AppEnvironment? = null

		@JvmStatic
		fun getPremiumHelper(): PremiumHelper {
			// Throws until PremiumHelper.Q has been set.
			return PremiumHelper.Q ?: throw IllegalStateException("Please call getInstance() with context first")
		}

		@JvmStatic
		fun initialize(application: ClickerApplication, configuration: PremiumHelperConfiguration) {
			val debugAppLog = rv.d_2.a
			val mutableListOf = rv.d_2.b
			// The copy is taken under the list's lock so the emptiness check sees a consistent
			// view.
			val collection = synchronized(mutableListOf) {
				Collections.unmodifiableList(mutableListOf.toList())
			}
			// Plant a logging tree only when none is planted yet.
			if (collection.isEmpty()) {
				val isDebugMode = configuration.isDebugMode
				val isDebuggable = DeviceUtils.isDebuggable(application)
				// Either the configuration's debug flag or a debuggable build selects rv.a_2;
				// otherwise ReleaseTree is used.
				val isInternalBuild = isDebugMode || isDebuggable
				if (isInternalBuild) {
					debugAppLog.n(rv.a_2())
				} else {
					debugAppLog.n(ReleaseTree(application))
				}
			}
			// The scope is not stored, so initialize returns at once and nothing here can cancel
			// the task.
			CoroutineScope(Dispatchers.IO).launch(
				block = ClickerStartupTask(application, null, 0)
			)
		}
	}
}
