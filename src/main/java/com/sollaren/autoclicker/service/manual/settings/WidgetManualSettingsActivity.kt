/*
 * Shows the stored manual-click settings from a settings store resolved through Koin, and wires
 * each row to listeners that edit them. onCreate inflates the layout, checks that every required
 * child exists and builds the binding. onResume then calls bindSettings, so the screen re-reads
 * viewModel.currentSettings each time the activity comes back to the front. saveSettings stamps
 * the settings and hands them to the store on an IO thread, with the result delivered on the main
 * thread. Each save's subscription goes into compositeDisposable, which onDestroy disposes.
 */
package com.sollaren.autoclicker.service.manual.settings

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.GlobalContext
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.telriro.ads.banner.PhShimmerBannerAdView
import org.joda.time.DateTime
import ph.ActivityManualSettingsBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import manual.ui.ManualSettingsProvider as SettingsStore
import formatting.formatDate
import app.widget.manual.ManualSettingsCallback
import app.widget.manual.ManualSettingsCheckedListener
import app.widget.manual.ManualSettingsDialogListener
import app.widget.manual.ManualSettingsMenuListener
import callbacks.CombineStopCallback

class WidgetManualSettingsActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityManualSettingsBinding
    /**
     * The store is resolved from Koin's global context on first access, under a lock, so it is
     * looked up once per activity; this throws if Koin has not been started.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<SettingsStore>() }
    internal val viewModel: SettingsStore
        get() = viewModelLazy.value as SettingsStore
    internal val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        CombineStopCallback.prepare(this)

        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent so its root can be cast and passed straight to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_manual_settings, null, false)

        // Looks up a required child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The banner is only checked for presence and is not kept in the binding, but a missing
        // banner still aborts creation with its resource name.
        requireChild<PhShimmerBannerAdView>(R.id.banner_container)
        // This cast throws if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        // Arguments are positional, in the binding constructor's order, and each requireChild call
        // takes its type from the matching parameter, so a view of the wrong class fails with a
        // cast error here.
        binding = ActivityManualSettingsBinding(
            root,
            requireChild(R.id.manualSettingsClickDurationContainer),
            requireChild(R.id.manualSettingsClickDurationValue),
            requireChild(R.id.manualSettingsDate),
            requireChild(R.id.manualSettingsExportButton),
            requireChild(R.id.manualSettingsLoadButton),
            requireChild(R.id.manualSettingsMore),
            requireChild(R.id.manualSettingsName),
            requireChild(R.id.manualSettingsOneFingerSwitch),
            requireChild(R.id.manualSettingsOneFingerValue),
            requireChild(R.id.manualSettingsRandomizeSwitch),
            requireChild(R.id.manualSettingsRepeatCountContainer),
            requireChild(R.id.manualSettingsRepeatCountValue),
            requireChild(R.id.manualSettingsSaveAsButton),
            requireChild(R.id.manualSettingsSaveCurrentButton),
            requireChild(R.id.manualSettingsSwipeDurationContainer),
            requireChild(R.id.manualSettingsSwipeDurationValue),
            requireChild(R.id.manualSettingsTimeBetweenContainer),
            requireChild(R.id.manualSettingsTimeBetweenSetsValue),
            requireChild(R.id.manualSettingsWarningContainer),
            requireChild(R.id.manualSettingsWarningText),
            requireChild(R.id.manualSettingsWarningUnresponsiveContainer),
            requireChild(R.id.manualSettingsWarningUnresponsiveText)
        )
        setContentView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops pending save subscriptions so their callbacks never reach this activity
        // after it is destroyed.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding here shows any changes made to currentSettings while another screen was in
        // front.
        bindSettings()
    }

    fun saveSettings(settingsToSave: ManualSettings) {
        // This is wall-clock epoch millis, which bindSettings later formats as the displayed date.
        settingsToSave.updated = System.currentTimeMillis()
        // Resources.getSystem() reads the system configuration rather than this activity's, so
        // this records the device's current orientation.
        settingsToSave.orientation = Resources.getSystem().configuration.orientation
        // The store call runs on the IO scheduler, and success is passed to ManualSettingsCallback
        // on the main thread; errors are only printed.
        val disposable = viewModel.saveSettings(settingsToSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ManualSettingsCallback(this, 1)::invoke, Throwable::printStackTrace)
        compositeDisposable.add(disposable)
    }

    /**
     * One settings object both fills every text and is handed to every listener, and each call
     * replaces the previous listeners, so it can run repeatedly.
     */
    fun bindSettings() {
        val bindableSettings = viewModel.currentSettings
        // Settings named exactly "Unsaved" get save-current and export disabled and dimmed to half
        // alpha. Any other name enables both buttons and sets the save-current click listener,
        // which the "Unsaved" branch leaves as it was.
        if (bindableSettings.name != "Unsaved") {
            binding.manualSettingsSaveCurrentButton.isEnabled = true
            binding.manualSettingsSaveCurrentButton.alpha = 1f
            binding.manualSettingsExportButton.isEnabled = true
            binding.manualSettingsExportButton.alpha = 1f
            binding.manualSettingsName.text = bindableSettings.name
            // updated holds epoch millis, and formatDate is applied to it as a Joda DateTime.
            binding.manualSettingsDate.text = DateTime(bindableSettings.updated).formatDate()
            binding.manualSettingsSaveCurrentButton.setOnClickListener(
                ManualSettingsDialogListener(
                    this,
                    bindableSettings
                )
            )
        } else {
            binding.manualSettingsSaveCurrentButton.isEnabled = false
            binding.manualSettingsSaveCurrentButton.alpha = 0.5f
            binding.manualSettingsExportButton.isEnabled = false
            binding.manualSettingsExportButton.alpha = 0.5f
            binding.manualSettingsName.text = bindableSettings.name
            // Clearing the date keeps a previously shown named settings' date from lingering.
            binding.manualSettingsDate.text = ""
        }

        binding.manualSettingsSaveAsButton.setOnClickListener(
            ManualSettingsMenuListener(
                this,
                4
            )
        )
        binding.manualSettingsLoadButton.setOnClickListener(
            ManualSettingsMenuListener(
                this,
                5
            )
        )

        // Values carry a literal " [ms]" suffix; for example, a repeatInterval of 100 shows "100
        // [ms]".
        binding.manualSettingsTimeBetweenSetsValue.text =
            "${bindableSettings.repeatInterval} [ms]"
        binding.manualSettingsTimeBetweenContainer.setOnClickListener(
            ManualSettingsDialogListener(
                bindableSettings,
                this,
                1
            )
        )
        binding.manualSettingsClickDurationValue.text =
            "${bindableSettings.tapDuration} [ms]"
        binding.manualSettingsClickDurationContainer.setOnClickListener(
            ManualSettingsDialogListener(
                bindableSettings,
                this,
                2
            )
        )
        binding.manualSettingsSwipeDurationValue.text =
            "${bindableSettings.swipeDuration} [ms]"
        binding.manualSettingsSwipeDurationContainer.setOnClickListener(
            ManualSettingsDialogListener(
                bindableSettings,
                this,
                3
            )
        )
        binding.manualSettingsRepeatCountValue.text =
            if (bindableSettings.repeatCount == 0L) "Infinity" else bindableSettings.repeatCount.toString()
        binding.manualSettingsRepeatCountContainer.setOnClickListener(
            ManualSettingsDialogListener(
                bindableSettings,
                this,
                4
            )
        )

        //Randomize feature
        binding.manualSettingsRandomizeSwitch.setOnCheckedChangeListener(null)
        // The listener is detached just before, so setting isChecked from the stored value does
        // not fire it and write the value back; it is reattached right after.
        binding.manualSettingsRandomizeSwitch.isChecked =
            bindableSettings.randomizeActions
        binding.manualSettingsRandomizeSwitch.setOnCheckedChangeListener(
            ManualSettingsCheckedListener(bindableSettings, 0)
        )

        //One finger feature
        binding.manualSettingsOneFingerSwitch.setOnCheckedChangeListener(null)
        // This uses the same detach, set and reattach order as the randomize switch.
        binding.manualSettingsOneFingerSwitch.isChecked =
            bindableSettings.oneFingerMode
        binding.manualSettingsOneFingerSwitch.setOnCheckedChangeListener(
            ManualSettingsCheckedListener(bindableSettings, 1)
        )
        binding.manualSettingsOneFingerValue.setOnClickListener(
            ManualSettingsMenuListener(
                this,
                0
            )
        )

        //Warning texts
        if (bindableSettings.repeatInterval < bindableSettings.swipeDuration) {
            // Only the first matching check is shown. For example, with an interval of 50, a swipe
            // of 100 and a tap of 60, only repeat_check_1 appears, even though the tap check would
            // also match.
            binding.manualSettingsWarningText.text = getString(R.string.repeat_check_1)
            binding.manualSettingsWarningContainer.visibility = View.VISIBLE
        } else if (bindableSettings.repeatInterval < bindableSettings.tapDuration) {
            binding.manualSettingsWarningText.text = getString(R.string.repeat_check_2)
            binding.manualSettingsWarningContainer.visibility = View.VISIBLE
        } else {
            // The container is hidden when the interval is at least both the swipe and tap
            // durations.
            binding.manualSettingsWarningContainer.visibility = View.GONE
        }
        //Unresponsive warnings
        if (bindableSettings.tapDuration < 40L) {
            // The threshold is 40 ms and the tap is checked first; with a tap of 30 and a swipe of
            // 20, only repeat_check_3 is shown.
            binding.manualSettingsWarningUnresponsiveText.text =
                getString(R.string.repeat_check_3)
            binding.manualSettingsWarningUnresponsiveContainer.visibility =
                View.VISIBLE
        } else if (bindableSettings.swipeDuration < 40L) {
            binding.manualSettingsWarningUnresponsiveText.text =
                getString(R.string.repeat_check_4)
            binding.manualSettingsWarningUnresponsiveContainer.visibility =
                View.VISIBLE
        } else {
            // The container is hidden only when both durations are at least 40 ms.
            binding.manualSettingsWarningUnresponsiveContainer.visibility =
                View.GONE
        }

        binding.manualSettingsMore.setOnClickListener(
            ManualSettingsMenuListener(
                this,
                1
            )
        )
    }

    companion object {
        const val STATE_NONE = 0
    }
}
