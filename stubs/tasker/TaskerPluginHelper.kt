// Stands in for Tasker's plug-in helper TaskerPlugin.java (net.dinglisch.android.tasker; a file plug-ins copy in,
// not in the tree nor served): the three calls the plug-in makes. Callers name them
// VariableResolver.getTypedExtra (= getBundleValueSafe), TaskerSync.requestTimeout (= Setting.requestTimeoutMS),
// PluginResult / TaskerPluginHelper.signalFinish (= Setting.signalFinish).
package tasker

import android.content.Context
import android.content.Intent
import android.os.Bundle

object TaskerPluginHelper {
    private const val EXTRAS_PREFIX = "net.dinglisch.android.tasker.extras."
    const val EXTRA_REQUESTED_TIMEOUT = EXTRAS_PREFIX + "REQUESTED_TIMEOUT"
    const val EXTRA_PLUGIN_COMPLETION_INTENT = EXTRAS_PREFIX + "COMPLETION_INTENT"
    const val EXTRA_RESULT_CODE = EXTRAS_PREFIX + "RESULT_CODE"
    const val EXTRA_VARIABLES_BUNDLE = EXTRAS_PREFIX + "VARIABLES"
    private const val REQUESTED_TIMEOUT_MS_MAX = 3599000
    private const val REQUESTED_TIMEOUT_MS_NEVER = 3600000

    /** The value under [key] when it is of class [expected], else null. */
    @JvmStatic
    fun getTypedExtra(bundle: Bundle?, key: String, expected: Class<*>, caller: String): Any? {
        val value = if (bundle != null && bundle.containsKey(key)) bundle.get(key) else null
        return if (value != null && value.javaClass == expected) value else null
    }

    /** Asks the host to wait [timeoutMs] for the action to finish (capped at Tasker's maximum). */
    @JvmStatic
    fun requestTimeout(timeoutMs: Int, intentToHost: Intent) {
        if (timeoutMs < 0) return
        val timeout = if (timeoutMs > REQUESTED_TIMEOUT_MS_MAX && timeoutMs != REQUESTED_TIMEOUT_MS_NEVER) REQUESTED_TIMEOUT_MS_MAX else timeoutMs
        intentToHost.putExtra(EXTRA_REQUESTED_TIMEOUT, timeout)
    }

    /** Sends the host's completion intent (from the fire intent) with [resultCode] and [vars]; false without one. */
    @JvmStatic
    fun signalFinish(context: Context, fireIntent: Intent, resultCode: Int, vars: Bundle?): Boolean {
        val uri = fireIntent.getStringExtra(EXTRA_PLUGIN_COMPLETION_INTENT) ?: return false
        val completion = try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        } catch (e: Exception) {
            return false
        }
        completion.putExtra(EXTRA_RESULT_CODE, resultCode)
        if (vars != null) completion.putExtra(EXTRA_VARIABLES_BUNDLE, vars)
        context.sendBroadcast(completion)
        return true
    }
}
