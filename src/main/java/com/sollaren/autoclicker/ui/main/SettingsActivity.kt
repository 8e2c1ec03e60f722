/*
 * Builds the main settings screen by binding views from activity_main_settings into a
 * SettingsBinding by hand, then keeps each switch and value label in step with the shared settings
 * store. A switch click reads the stored flag, writes its negation back and sets the switch from
 * that result, so the store decides what is shown rather than the widget's own toggle.
 * bindSettingValues fills labels and switches from the store and installs the picker handlers. It
 * runs once in onCreate and again on every global event from the bus, delivered on the main
 * thread, and onDestroy clears that subscription.
 */
package com.sollaren.autoclicker.ui.main

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import android.view.View
import app.recorder.LayoutOrientation
import app.recorder.Settings as HawkSettings
import app.events.MappingMode
import callbacks.CombineStopCallback
import com.sollaren.autoclicker.R
import com.telriro.ads.banner.PhShimmerBannerAdView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import overlay.GestureDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import preferences.SettingsBinding
import app.bus.RxEvents

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any handler is installed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    /**
     * The app's store (and below its bus) is looked up once on first access; SYNCHRONIZED makes
     * concurrent first reads share one instance.
     */
    val settingsStore: HawkSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HawkSettings.getInstance()
    }
    /**
     * Same lazy lookup as settingsStore; first touched when onCreate subscribes to its events.
     */
    private val statusRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RxEvents.getInstance()
    }

    /**
     * Holds the event subscription so onDestroy can dispose it.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        CombineStopCallback.prepareActivity(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main_settings, null, false)
        // Returning Nothing lets this sit after ?:, so each kept view below is non-null or the
        // screen fails with the missing resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as ImageView? ?: missingView(R.id.backButton)
        if (ViewBindings.findChildViewById<View>(view, R.id.banner_container) as PhShimmerBannerAdView? == null) missingView(R.id.banner_container)
        val experimentalSwitch = ViewBindings.findChildViewById<View>(view, R.id.experimentalSwitch) as Switch? ?: missingView(R.id.experimentalSwitch)
        val moreSettingsContainer = ViewBindings.findChildViewById<View>(view, R.id.moreSettingsContainer) as LinearLayout? ?: missingView(R.id.moreSettingsContainer)
        // Row containers such as this one are only checked for presence; their switches are the
        // ones kept.
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsBackgroundService) as LinearLayout? == null) missingView(R.id.settingsBackgroundService)
        val settingsBackgroundServiceSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsBackgroundServiceSwitch) as Switch? ?: missingView(R.id.settingsBackgroundServiceSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutCombineLabelContainer) as LinearLayout? == null) missingView(R.id.settingsLayoutCombineLabelContainer)
        val settingsLayoutCombineLabelSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutCombineLabelSwitch) as Switch? ?: missingView(R.id.settingsLayoutCombineLabelSwitch)
        val settingsLayoutOrientationContainer = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutOrientationContainer) as LinearLayout? ?: missingView(R.id.settingsLayoutOrientationContainer)
        val settingsLayoutOrientationValue = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutOrientationValue) as TextView? ?: missingView(R.id.settingsLayoutOrientationValue)
        val settingsLayoutSizeContainer = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutSizeContainer) as LinearLayout? ?: missingView(R.id.settingsLayoutSizeContainer)
        val settingsLayoutSizeValue = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutSizeValue) as TextView? ?: missingView(R.id.settingsLayoutSizeValue)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutTimeLeftContainer) as LinearLayout? == null) missingView(R.id.settingsLayoutTimeLeftContainer)
        val settingsLayoutTimeLeftSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsLayoutTimeLeftSwitch) as Switch? ?: missingView(R.id.settingsLayoutTimeLeftSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsMainThread) as LinearLayout? == null) missingView(R.id.settingsMainThread)
        val settingsMainThreadSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsMainThreadSwitch) as Switch? ?: missingView(R.id.settingsMainThreadSwitch)
        val settingsNotifyWhenFinishedSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsNotifyWhenFinishedSwitch) as Switch? ?: missingView(R.id.settingsNotifyWhenFinishedSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsOpenModeSettings) as LinearLayout? == null) missingView(R.id.settingsOpenModeSettings)
        val settingsOpenModeSettingsSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsOpenModeSettingsSwitch) as Switch? ?: missingView(R.id.settingsOpenModeSettingsSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsPlaySoundWhenFinished) as LinearLayout? == null) missingView(R.id.settingsPlaySoundWhenFinished)
        val settingsPlaybackEngineContainer = ViewBindings.findChildViewById<View>(view, R.id.settingsPlaybackEngineContainer) as LinearLayout? ?: missingView(R.id.settingsPlaybackEngineContainer)
        val settingsPlaybackEngineValue = ViewBindings.findChildViewById<View>(view, R.id.settingsPlaybackEngineValue) as TextView? ?: missingView(R.id.settingsPlaybackEngineValue)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsRecordingPopupSettings) as LinearLayout? == null) missingView(R.id.settingsRecordingPopupSettings)
        val settingsRecordingPopupSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsRecordingPopupSwitch) as Switch? ?: missingView(R.id.settingsRecordingPopupSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsTurnOffWhenScreenOff) as LinearLayout? == null) missingView(R.id.settingsTurnOffWhenScreenOff)
        val settingsTurnOffWhenScreenOffSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsTurnOffWhenScreenOffSwitch) as Switch? ?: missingView(R.id.settingsTurnOffWhenScreenOffSwitch)
        val settingsVolumeUpSwitch = ViewBindings.findChildViewById<View>(view, R.id.settingsVolumeUpSwitch) as Switch? ?: missingView(R.id.settingsVolumeUpSwitch)
        if (ViewBindings.findChildViewById<View>(view, R.id.settingsVolumeUpToHide) as LinearLayout? == null) missingView(R.id.settingsVolumeUpToHide)
        // Assumes the layout root is a LinearLayout; otherwise this throws ClassCastException.
        val root = view as LinearLayout
        // Arguments are positional and many share the Switch type, so a swapped pair still
        // compiles but wires handlers to the wrong widgets; the order must match SettingsBinding's
        // constructor.
        binding = SettingsBinding(
            root, backButton, experimentalSwitch, moreSettingsContainer, settingsBackgroundServiceSwitch,
            settingsLayoutCombineLabelSwitch, settingsLayoutOrientationContainer, settingsLayoutOrientationValue,
            settingsLayoutSizeContainer, settingsLayoutSizeValue, settingsLayoutTimeLeftSwitch, settingsMainThreadSwitch,
            settingsNotifyWhenFinishedSwitch, settingsOpenModeSettingsSwitch, settingsPlaybackEngineContainer,
            settingsPlaybackEngineValue, settingsRecordingPopupSwitch, settingsTurnOffWhenScreenOffSwitch,
            settingsVolumeUpSwitch
        )
        setContentView(root)

        // Fills the screen from the store before any listener or subscription exists, so the first
        // frame shows stored values.
        bindSettingValues()
        binding.moreSettingsContainer.setOnClickListener {
            startActivity(Intent(this, MoreSettingsActivity::class.java))
        }
        binding.settingsLayoutCombineLabelSwitch.setOnClickListener {
            // Each toggle reads the store, not the widget. For example, stored false gives
            // newValue true, which is saved and then forced onto the switch, overriding whatever
            // the click's own toggle left.
            val newValue = !settingsStore.isRecordingLabelInCombine
            settingsStore.recordingLabelInCombine = newValue
            binding.settingsLayoutCombineLabelSwitch.isChecked = newValue
        }

        // Experimental mode only counts when AccessibilityService has the mConnectionId field
        val useAccessibilityGesture = if (settingsStore.experimentalMode) {
            GestureDispatcher.configLazy
            try {
                // Any exception from this lookup, such as NoSuchFieldException, leaves the switch
                // unchecked even when experimentalMode is stored as true; the stored flag is not
                // changed.
                AccessibilityService::class.java.getDeclaredField("mConnectionId")
                true
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        // The shown state can differ from the stored experimentalMode, which the click handler
        // below relies on.
        binding.experimentalSwitch.isChecked = useAccessibilityGesture

        binding.experimentalSwitch.setOnClickListener {
            val newValue = !settingsStore.experimentalMode
            // Opens the system accessibility settings whenever the gesture path is not in use,
            // whether the click turns the mode on or off; the store and config are written either
            // way.
            if (!GestureDispatcher.isUsingAccessibilityGesture) {
                this.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }
            GestureDispatcher.configLazy.value.useAccessibilityGesture = newValue
            settingsStore.experimentalMode = newValue
            // The switch shows on only if the mode is on and the gesture path is live. Example:
            // enabling while the path is inactive stores true but leaves the switch off; the next
            // click computes newValue from the stored true, so it stores false.
            binding.experimentalSwitch.isChecked = newValue && GestureDispatcher.isUsingAccessibilityGesture
        }
        binding.settingsOpenModeSettingsSwitch.setOnClickListener {
            val newValue = !settingsStore.isOpenModeSettingsOnSelect
            settingsStore.openModeSettingsOnSelect = newValue
            binding.settingsOpenModeSettingsSwitch.isChecked = newValue
        }

        binding.settingsVolumeUpSwitch.setOnClickListener {
            val newValue = !settingsStore.isVolumeUpToHide
            settingsStore.volumeUpToHide = newValue
            binding.settingsVolumeUpSwitch.isChecked = newValue
        }

        binding.settingsRecordingPopupSwitch.setOnClickListener {
            val newValue = !settingsStore.isRecordingPopup
            settingsStore.recordingPopup = newValue
            binding.settingsRecordingPopupSwitch.isChecked = newValue
        }

        binding.settingsMainThreadSwitch.setOnClickListener {
            val newValue = !settingsStore.isUseMainThread
            settingsStore.useMainThread = newValue
            binding.settingsMainThreadSwitch.isChecked = newValue
        }

        binding.settingsBackgroundServiceSwitch.setOnClickListener {
            // This flag has no is- getter, unlike the others, but follows the same
            // read-negate-write pattern.
            val newValue = !settingsStore.backgroundService
            settingsStore.backgroundService = newValue
            binding.settingsBackgroundServiceSwitch.isChecked = newValue
        }

        binding.settingsTurnOffWhenScreenOffSwitch.setOnClickListener {
            val newValue = !settingsStore.isTurnOffOnScreenOff
            settingsStore.turnOffOnScreenOff = newValue
            binding.settingsTurnOffWhenScreenOffSwitch.isChecked = newValue
        }
        binding.settingsNotifyWhenFinishedSwitch.setOnClickListener {
            val newValue = !settingsStore.isNotifyWhenFinished
            settingsStore.notifyWhenFinished = newValue
            binding.settingsNotifyWhenFinishedSwitch.isChecked = newValue
        }

        binding.settingsLayoutTimeLeftSwitch.setOnClickListener {
            val newValue = !settingsStore.isTimeLeft
            settingsStore.timeLeft = newValue
            binding.settingsLayoutTimeLeftSwitch.isChecked = newValue
        }

        // bindSettingValues touches views, so results are moved to the main thread; only onNext is
        // handled, and each event re-reads every value from the store.
        val subscription = statusRepository.listenToGlobalEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { bindSettingValues() })
        // Without this, the subscription would outlive the activity and keep calling into its
        // views.
        disposables.add(subscription)

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Can run many times; setOnClickListener replaces the previous listener, so repeated calls do
     * not stack handlers.
     */
    fun bindSettingValues() {
        binding.settingsLayoutOrientationContainer.setOnClickListener {
            // The trailing lambda writes it to the store, refreshes the label and shows a note,
            // without waiting for the bus event that would also refresh the label.
            settingsSelectItem(binding.settingsLayoutOrientationContainer, getString(R.string.orientation), SETTINGS_SELECT_ORIENTATION_OPTIONS) {
                settingsStore.layoutOrientation = it
                // Only the horizontal value shows horizontal; any other stored orientation shows
                // as vertical.
                binding.settingsLayoutOrientationValue.text = if (it == LayoutOrientation.horizontal()) getString(R.string.horizontal) else getString(R.string.vertical)
                toast(getString(R.string.change_setting_note))
            }
        }

        binding.settingsLayoutOrientationValue.text = if (settingsStore.layoutOrientation == LayoutOrientation.horizontal()) getString(R.string.horizontal) else getString(R.string.vertical)
        binding.settingsLayoutSizeContainer.setOnClickListener {
            settingsSelectItem(binding.settingsLayoutSizeContainer, getString(R.string.size), SETTINGS_SELECT_SIZE_OPTIONS) {
                settingsStore.layoutSize = it
                // Exact equality on the Double: 1.0, 0.75 and 1.25 map to their labels and any
                // other value, e.g. 1.5, shows large. The three values are exact in binary, so a
                // Float holding them still compares equal after conversion.
                binding.settingsLayoutSizeValue.text = when(it.toDouble()) {
                    1.0 -> getString(R.string.normal)
                    0.75 -> getString(R.string.small)
                    1.25 -> getString(R.string.medium)
                    else -> getString(R.string.large)
                }
                toast(getString(R.string.relaunch_to_apply))
            }
        }

        // Same mapping as in the picker above; both places must change together.
        binding.settingsLayoutSizeValue.text = when(settingsStore.layoutSize.toDouble()) {
            1.0 -> getString(R.string.normal)
            0.75 -> getString(R.string.small)
            1.25 -> getString(R.string.medium)
            else -> getString(R.string.large)
        }

        binding.settingsPlaybackEngineContainer.setOnClickListener {
            settingsSelectItem(binding.settingsPlaybackEngineContainer, getString(R.string.engine), SETTINGS_SELECT_ENGINE_OPTIONS) {
                settingsStore.playbackEngine = it
                // Only ONE_TO_ONE gets its own label; every other mode shows as natural. This
                // picker shows no toast, unlike the other two.
                binding.settingsPlaybackEngineValue.text = when(it) {
                    MappingMode.ONE_TO_ONE -> getString(R.string.one_to_one)
                    else -> getString(R.string.natural)
                }
            }
        }
        binding.settingsPlaybackEngineValue.text = when(settingsStore.playbackEngine) {
            MappingMode.ONE_TO_ONE -> getString(R.string.one_to_one)
            else -> getString(R.string.natural)
        }

        // Because this block runs on each bus event too, changes made elsewhere in the store show
        // here without reopening the screen.
        binding.settingsLayoutCombineLabelSwitch.isChecked = settingsStore.isRecordingLabelInCombine
        binding.settingsOpenModeSettingsSwitch.isChecked = settingsStore.isOpenModeSettingsOnSelect
        binding.settingsVolumeUpSwitch.isChecked = settingsStore.isVolumeUpToHide
        binding.settingsRecordingPopupSwitch.isChecked = settingsStore.isRecordingPopup
        binding.settingsMainThreadSwitch.isChecked = settingsStore.isUseMainThread
        binding.settingsBackgroundServiceSwitch.isChecked = settingsStore.backgroundService
        binding.settingsTurnOffWhenScreenOffSwitch.isChecked = settingsStore.isTurnOffOnScreenOff
        binding.settingsNotifyWhenFinishedSwitch.isChecked = settingsStore.isNotifyWhenFinished
        binding.settingsLayoutTimeLeftSwitch.isChecked = settingsStore.isTimeLeft
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscription but leaves the container usable, unlike dispose.
        disposables.clear()
    }

    companion object {
        const val defaultValue = 0
    }

}
