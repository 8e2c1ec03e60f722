package app.rate

import android.content.Context
import app.dialogs.DialogFactory
import logging.AppLogger
import app.util.PreferenceUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.ui.main.MainActivity
import java.util.Date

/**
 * Counts launches in preferences and starts an in-app review once launch, age and remind-interval
 * thresholds are all met.
 */
class RateManager(context: Context) {
    /**
     * The singleton keeps the application context rather than an Activity.
     */
    private val context = context.applicationContext
    private var launchesUntilPrompt = 10
    private var daysUntilPrompt = 10
    private var remindIntervalDays: Int = 1

    private val dialogConfig = DialogConfig().apply {
        store = Store.GOOGLEPLAY
        titleResId = R.string.rate_dialog_title
        messageResId = R.string.rate_dialog_message
        okResId = R.string.rate_dialog_ok
        cancelResId = R.string.rate_dialog_cancel
        noResId = R.string.rate_dialog_no
    }

    fun recordLaunch() {
        val ctx = context
        // Init install date
        if (PreferenceUtils.getPreferences(ctx).getLong("android_rate_install_date", 0) == 0L) {
            // If it is the first launch, save the date in shared preference.
            (PreferenceUtils.getPreferences(ctx).edit()).apply {
                putLong("android_rate_install_date", Date().time)
                apply()
            }
        }
        // Increment launch times
        val launchTimes = PreferenceUtils.getPreferences(ctx).getInt("android_rate_launch_times", 0)
        (PreferenceUtils.getPreferences(ctx).edit()).apply {
            putInt("android_rate_launch_times", 1 + launchTimes)
            apply()
        }
    }

    companion object {
        var instance: RateManager? = null

        /**
         * Created once under the class lock; later calls return the first instance and ignore
         * their context.
         */
        fun getInstance(context: Context): RateManager {
            if (instance == null) synchronized(RateManager::class.java) {
                if (instance == null) instance = RateManager(context)
            }
            return instance!!
        }

        /**
         * getInstance must have been called first; otherwise instance!! throws
         * NullPointerException.
         */
        fun tryShowPrompt(host: MainActivity) {
            instance!!.run {
                context.let { ctx ->
                    with(PreferenceUtils.getPreferences(ctx)) {
                        // Check if the user has agreed to see the dialog
                        if (getBoolean("android_rate_is_agree_show_dialog", true)
                            && (getInt("android_rate_launch_times", 0) >= launchesUntilPrompt) // Check launch times
                            && (Date().time -
                                    getLong(
                                            "android_rate_install_date",
                                            0
                                        ) >= (daysUntilPrompt * 86400000)) // Check installed days
                            && (Date().time - getLong(
                                "android_rate_remind_interval",
                                0
                            ) >= (remindIntervalDays * 86400000)) // Check remind interval
                        ) {
                            val mainActivity = host
                            // The catch handles only exceptions thrown directly. A failed review
                            // request reaches the else branch through the task.
                            try {
                                AppLogger.log("[Rate] Conditions meet, launching flow.")
                                mainActivity.reviewManager.requestReviewFlow()
                                    .addOnCompleteListener { task: Task<ReviewInfo> ->
                                        if (task.isSuccessful) {
                                            // We can get the ReviewInfo object
                                            val reviewInfo = task.result
                                            mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo)
                                                .addOnCompleteListener { _ ->
                                                    // The flow has finished. The API does not indicate whether the user
                                                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                                                    // matter the result, we continue our app flow.
                                                }
                                        } else {
                                            // The fallback dialog uses the singleton's
                                            // dialogConfig and is skipped if the activity is
                                            // finishing.
                                            getInstance(mainActivity).run {
                                                if (!mainActivity.isFinishing) DialogFactory.createRateDialog(
                                                    mainActivity,
                                                    dialogConfig
                                                ).show()
                                            }
                                        }
                                    }
                            } catch (e: Exception) {
                                getInstance(mainActivity).run {
                                    if (!mainActivity.isFinishing) DialogFactory.createRateDialog(
                                        mainActivity,
                                        dialogConfig
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
