/*
 * Walks the user through setup one step at a time: each time the activity becomes visible,
 * prepareState builds a single-step list for the first unmet requirement and hands it to a binding
 * adapter on the view pager. Tapping the step's number view routes by step id to the accessibility
 * consent dialog, the notification permission request or the battery optimisation settings.
 * Requests are recorded in PermissionValidator and RecordPermissions before settings screens open.
 * The accessibilitySettingsOpened flag links the accessibility prompt to prepareState, which uses
 * it to reveal a footer offering a backup import.
 */
package com.sollaren.autoclicker.ui.prepare

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.ui.main.MainActivity

import com.sollaren.autoclicker.R.string as AppStrings
import com.sollaren.autoclicker.R.drawable as ImageResources

import app.recorder.Settings as AppSettings

import app.ui.binding.ItemPrepareScreenBinding
import app.ui.binding.PagerBannerBinding

import app.combine.ImporterExporter

import org.koin.android.ext.android.inject

import logging.AppLogger

import ue.PermissionValidator
import ue.RecordPermissions
import ue.SystemBarsPadding
import ue.Toaster

import unnamed.BindingAdapter

/**
 * Permission setup screen.
 * Shows one [PrepareScreen] at a time for the first missing requirement, in this order:
 *
 *   1. Accessibility service
 *   2. Notifications (Android 13+, only until they have been requested once)
 *   3. Battery optimisation whitelist
 *
 * The state is re-evaluated in `onStart`. Once the accessibility service is enabled
 * and battery optimisation is ignored, control is handed off to
 * [com.sollaren.autoclicker.ui.main.MainActivity], or the remaining recording
 * permissions are requested first.
 */
class PrepareActivity : AppCompatActivity() {

    /**
     * Intent extra key that carries the ClickService component string to the accessibility
     * settings screen, both directly and inside the bundle keyed by the constant below.
     */
    val EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key"

    val EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":settings:show_fragment_args"

    private lateinit var binding: PagerBannerBinding

    private val permissionValidator by inject<PermissionValidator>()

    private val importerExporter by inject<ImporterExporter>()
    private val appSettings by inject<AppSettings>()

    /**
     * Becomes true only after the accessibility settings activity was started without throwing;
     * prepareState pairs it with a still-disabled service to show the backup footer.
     */
    private var accessibilitySettingsOpened = false

    /**
     * Keyed by each bound number view so a rebind can stop that view's old infinite pulse;
     * onDestroy stops whatever is left.
     */
    private val pulseAnimations = HashMap<View, YoYo.YoYoString>()

    /**
     * Adapter over PrepareScreen items whose bind callback delegates every item to bindScreen.
     */
    private val adapter = object : BindingAdapter<PrepareScreen, ItemPrepareScreenBinding>(
        ItemPrepareScreenBinding::inflate
    ) {
        init {
            setOnBind { itemBinding, item ->
                bindScreen(itemBinding, item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = PagerBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarsPadding.attach(this)
        STARTED_BY_USER = true
        prepareViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Re-evaluating here rather than in onCreate means returning from a settings screen
        // rebuilds the step list with the new state.
        prepareState()
    }

    override fun onDestroy() {
        pulseAnimations.values.forEach { it.stop() }
        super.onDestroy()
    }

    private fun prepareViewPager() {
        binding.viewPager.adapter = adapter
    }

    private fun bindScreen(binding: ItemPrepareScreenBinding, item: PrepareScreen) {
        // Stops any pulse already on this view first; without this, rebinding a reused view would
        // leave another infinite animation running.
        pulseAnimations.remove(binding.numberView)?.stop()
        // The pivot is half the layout params' size, e.g. 120 by 80 px gives a pivot of (60, 40);
        // the pulse repeats until stopped.
        pulseAnimations[binding.numberView] = YoYo.with(Techniques.Pulse)
            .repeat(YoYo.INFINITE)
            .pivot(
                binding.numberView.layoutParams.width / 2f,
                binding.numberView.layoutParams.height / 2f
            )
            .playOn(binding.numberView)
        binding.backgroundView.setBackgroundColor(item.background)
        // With no image the view becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        if (item.image != null) {
            binding.imageView.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(item.image)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.imageView)
        } else {
            binding.imageView.visibility = View.INVISIBLE
        }
        // Shows the step's number string, which prepareState fills with the button text; this view
        // is also the tap target.
        binding.numberView.text = item.number.toString()
        binding.titleView.text = item.title
        binding.descriptionView.text = item.description
        binding.numberView.setOnClickListener { handleItemClick(item) }
    }

    /**
     * An id matching none of the three constants does nothing.
     */
    private fun handleItemClick(item: PrepareScreen) {
        when (item.id) {
            PrepareScreen.ACCESSIBILITY_SERVICE -> askForAccessibilityService()
            PrepareScreen.NOTIFICATIONS -> askForNotifications()
            PrepareScreen.BATTERY_OPTIMIZATION -> batteryOptimizationIntent()
        }
    }

    private fun askForAccessibilityService() {
        // Settings open only after Accept; Decline just stores false consent, and the dialog
        // cannot be cancelled, so one button must be chosen.
        showAccessibilityConsent {
            try {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                val bundle = Bundle()
                // Component string in package/class form, e.g.
                // "com.example/com.example.ClickService".
                val showArgs = packageName + "/" + ClickService::class.java.name
                bundle.putString(EXTRA_FRAGMENT_ARG_KEY, showArgs)
                intent.putExtra(EXTRA_FRAGMENT_ARG_KEY, showArgs)
                intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, bundle)
                RecordPermissions.markSettingsRequest()
                startActivity(intent)
                // Reached only if startActivity did not throw, so a failed launch never reveals
                // the backup footer.
                accessibilitySettingsOpened = true
            } catch (e: Exception) {
                // A failed launch is logged and reported with a toast.
                AppLogger.log("[Prepare] Can't open accessibility services settings: $e ${e.message}")
                Toaster.show(this, AppStrings.ACCESSIBILITY_OPEN_FAILED)
            }
        }
    }

    private fun showAccessibilityConsent(consentGranted: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(getString(AppStrings.CONSENT_TITLE))
            .setMessage(getString(AppStrings.CONSENT_MESSAGE).trimIndent())
            .setPositiveButton(getString(AppStrings.ACCEPT)) { dialog, _ ->
                appSettings.setAccessibilityConsent(true)
                dialog.dismiss()
                consentGranted()
            }
            .setNegativeButton(getString(AppStrings.DECLINE)) { dialog, _ ->
                appSettings.setAccessibilityConsent(false)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The settings action used below exists from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun batteryOptimizationIntent() {
        // Recorded both before the attempt and in finally, so the battery request counts as made
        // whether or not the settings screen opened.
        permissionValidator.markBatteryRequested(true)
        try {
            val intent = Intent().apply {
                action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            }
            RecordPermissions.markSettingsRequest()
            startActivity(intent)
        } catch (e: Exception) {
            // Unlike the accessibility case, a failed launch here is only logged, with no toast.
            AppLogger.log("[Prepare] Can't open battery optimization settings: $e ${e.message}")
        } finally {
            permissionValidator.markBatteryRequested(true)
        }
    }

    private fun askForNotifications() {
        // The current grant state is read before the request is recorded.
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        permissionValidator.markNotificationsRequested(true)
        // The system prompt is shown only when the permission is denied, with request code 1.
        if (permission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
            )
        }
        // Runs right away, without waiting for the user's answer to the permission dialog.
        prepareState()
    }

    private fun prepareState() {
        val accessibility = permissionValidator.isAccessibilityEnabled(this)
        val battery = permissionValidator.isBatteryOptimizationIgnored()
        val screens = arrayListOf<PrepareScreen>()
        val notificationsSkipped = permissionValidator.isNotificationsSkipped()
        // Needed only on API 33 and above, when the validator does not report it skipped and it is
        // not yet granted.
        val notificationsRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !notificationsSkipped
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        // 0 means the notifications step is still needed, 1 means it is not.
        val notifications = if (notificationsRequired) 0 else 1
        // Footer appears when the user went to accessibility settings but the service is still off
        // on return.
        if (accessibilitySettingsOpened && !accessibility) {
            binding.footerLayout.visibility = View.VISIBLE
            prepareBackup()
        }
        // Notifications are not part of this check, so setup can move on while that permission is
        // still missing.
        if (accessibility && battery) {
            // When setup is complete the activity finishes and opens MainActivity; otherwise it
            // stays and requests the recording permissions.
            if (RecordPermissions.isSetupComplete()) {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                RecordPermissions.markRequested(true, 3)
                RecordPermissions.requestRecordPermissions(
                    this,
                    3
                )
            }
        } else {
            // Exactly one step is added: with accessibility on, this branch means battery is not
            // ignored, e.g. accessibility on, API 33, notifications denied and not skipped gives
            // only the notifications step.
            if (!accessibility) {
                screens.add(
                    PrepareScreen(
                        PrepareScreen.ACCESSIBILITY_SERVICE,
                        getString(AppStrings.ACCESSIBILITY_TITLE),
                        getString(AppStrings.ACCESSIBILITY_DESCRIPTION),
                        getString(AppStrings.ACCESSIBILITY_BUTTON),
                        ImageResources.ACCESSIBILITY,
                        Color.parseColor("#260595")
                    )
                )
            } else if (notifications == 0) {
                screens.add(
                    PrepareScreen(
                        PrepareScreen.NOTIFICATIONS,
                        getString(AppStrings.NOTIFICATIONS_TITLE),
                        getString(AppStrings.NOTIFICATIONS_DESCRIPTION),
                        getString(AppStrings.NOTIFICATIONS_BUTTON),
                        null,
                        Color.parseColor("#260595")
                    )
                )
            } else if (!battery) {
                screens.add(
                    PrepareScreen(
                        PrepareScreen.BATTERY_OPTIMIZATION,
                        getString(AppStrings.BATTERY_TITLE),
                        getString(AppStrings.BATTERY_DESCRIPTION),
                        getString(AppStrings.BATTERY_BUTTON),
                        ImageResources.BATTERY,
                        Color.parseColor("#260595")
                    )
                )
            }
            // Replaces the adapter contents, so a previously shown step disappears once it is
            // satisfied.
            adapter.setAll(screens)
        }
    }

    private fun prepareBackup() {
        // Set each time the footer is revealed; the new listener replaces the previous one.
        binding.indicatorText.setOnClickListener {
            importerExporter.showFilePicker(this)
        }
    }

    companion object {
        private const val INTRO_STEPS_COUNT = 3

        /**
         * Set to true once this screen has been created.
         */
        var STARTED_BY_USER = false
    }
}
