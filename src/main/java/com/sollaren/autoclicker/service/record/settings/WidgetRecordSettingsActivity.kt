/*
 * Displays the current record settings from a provider and attaches a click listener to each row
 * and button. The layout is built once in onCreate. The views are refilled in onResume from a
 * single read of the provider's settings, so values changed on another screen show up on return.
 * saveRecord stamps the settings, writes them on the IO scheduler and reports back on the main
 * thread. Each save subscription is held in disposables, which is disposed in onDestroy.
 */
package com.sollaren.autoclicker.service.record.settings

import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.record.RecordSettings
import databinding.ActivityRecordSettingsBinding

import recorder.RecordSettingsProvider

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

import org.joda.time.DateTime

import io.reactivex.rxjava3.disposables.CompositeDisposable

import formatting.formatDate as toDisplayDate

import callbacks.CombineStopCallback as Combine

import recordsettings.RecordClickListener
import recordsettings.RecordSettingsInitializer
import recordsettings.RecordSettingsListener
import recordsettings.SaveRecordCallback

class WidgetRecordSettingsActivity : AppCompatActivity() {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Built on first access, under a lock. The initializer's result is cast to
     * RecordSettingsProvider, so a result of any other type throws ClassCastException here.
     */
    val recordStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RecordSettingsInitializer(this, 0).invoke() as RecordSettingsProvider
    }

    val settingsLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RecordSettingsInitializer(this, 1).invoke()
    }

    lateinit var binding: ActivityRecordSettingsBinding
    val disposables = CompositeDisposable()

    /**
     * Mutates the passed object before saving: updated becomes the current epoch milliseconds, and
     * orientation comes from the system-wide configuration rather than this activity's resources.
     */
    fun saveRecord(recordSettings: RecordSettings) {
        recordSettings.updated = System.currentTimeMillis()
        recordSettings.orientation = Resources.getSystem().configuration.orientation
        // Adding the subscription to disposables lets onDestroy cancel a save that is still
        // pending, so its callback is not delivered after the activity is gone.
        disposables.add(
                recordStore.saveSettings(recordSettings)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = SaveRecordCallback(this, 1))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it acts before any base-class setup.
        Combine.prepare(this)
        super.onCreate(savedInstanceState)
        // Must be assigned before onResume calls updateViews, because reading a lateinit property
        // earlier throws.
        binding = ActivityRecordSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        updateViews()
    }

    fun updateViews() {
        // Read once per refresh. Every label and listener below uses this snapshot, so listeners
        // keep this object until the next resume.
        val recordSettings = recordStore.settings
        binding.recordModePlaybackAppSettings.setOnClickListener(
            RecordSettingsListener(this, 0)
        )

        // A record still named "Unsaved" can be neither saved over nor exported
        val isSettingsSaved = recordSettings.name != "Unsaved"
        binding.recordSettingsSaveCurrentButton.isEnabled = isSettingsSaved
        // A disabled button is dimmed to half opacity, and a saved one is shown at full opacity.
        binding.recordSettingsSaveCurrentButton.alpha = if (isSettingsSaved) 1f else 0.5f
        binding.recordSettingsExportButton.isEnabled = isSettingsSaved
        binding.recordSettingsExportButton.alpha = if (isSettingsSaved) 1f else 0.5f

        // The date and the save-current listener are only set for a saved record; an unsaved one
        // shows its name and no date.
        if (isSettingsSaved) {
            binding.recordSettingsName.text = recordSettings.name
            // updated holds epoch milliseconds, as stamped by saveRecord, and is shown in the
            // default time zone.
            binding.recordSettingsDate.text = DateTime(recordSettings.updated).toDisplayDate()
            binding.recordSettingsSaveCurrentButton.setOnClickListener(
                RecordClickListener(this, recordSettings, 0)
            )
        } else {
            binding.recordSettingsName.text = recordSettings.name
            binding.recordSettingsDate.text = ""
        }

        binding.recordSettingsLoadButton.setOnClickListener(
            RecordSettingsListener(this, 4)
        )

        binding.recordSettingsMore.setOnClickListener(
            RecordSettingsListener(this, 5)
        )

        // A repeatCount of 0 is shown as the infinity string; any other value is shown as is, for
        // example 3 shows "3".
        binding.recordSettingsRepeatCountValue.text =
            if (recordSettings.repeatCount == 0L) {
                getString(R.string.infinity)
            } else {
                recordSettings.repeatCount.toString()
            }
        binding.recordSettingsRepeatCountContainer.setOnClickListener(
            RecordClickListener(recordSettings, this, 1)
        )

        // For example, timeBetweenRepeat 250 shows "250 [ms]", and playbackSpeed 1.5 shows "1.5x".
        binding.recordSettingsPauseTimeValue.text = "${recordSettings.timeBetweenRepeat} [ms]"
        binding.recordSettingsPauseTimeContainer.setOnClickListener(
            RecordClickListener(recordSettings, this, 2)
        )

        binding.recordSettingsPlaybackSpeedValue.text = "${recordSettings.playbackSpeed}x"
        binding.recordSettingsPlaybackSpeedContainer.setOnClickListener(
            RecordClickListener(this, recordSettings, 3)
        )

        binding.recordSettingsSaveAsButton.setOnClickListener(
            RecordSettingsListener(this, 3)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy; a disposed CompositeDisposable also disposes anything
        // added to it later.
        disposables.dispose()
    }
}
