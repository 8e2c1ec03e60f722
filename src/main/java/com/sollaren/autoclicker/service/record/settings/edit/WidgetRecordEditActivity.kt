/*
 * Shows the name and last-updated date of the provider's current record settings. The values are
 * read once in onCreate, right after the layout is inflated, so changes made elsewhere are not
 * shown until the activity is created again.
 */
package com.sollaren.autoclicker.service.record.settings.edit

import recordsettings.RecordSettingsInitializer as DispatchLambda

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import databinding.ActivityRecordEditBinding

import recorder.RecordSettingsProvider

import org.joda.time.DateTime

import io.reactivex.rxjava3.disposables.CompositeDisposable

import formatting.formatDate as toDisplayDate

import callbacks.CombineStopCallback as Combine

class WidgetRecordEditActivity : AppCompatActivity() {
    /**
     * Created on first access, under a lock, and cast to RecordSettingsProvider. A result of
     * another type throws here.
     */
    val recordStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DispatchLambda(this, 0).invoke() as RecordSettingsProvider
    }

    lateinit var binding: ActivityRecordEditBinding
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        Combine.prepare(this)
        super.onCreate(savedInstanceState)
        binding = ActivityRecordEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val recordSettings = recordStore.settings
        binding.recordEditName.text = recordSettings.name
        // updated is epoch milliseconds, formatted in the default time zone.
        binding.recordEditDate.text = DateTime(recordSettings.updated).toDisplayDate()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
