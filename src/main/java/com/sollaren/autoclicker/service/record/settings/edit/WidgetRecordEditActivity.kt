package com.sollaren.autoclicker.service.record.settings.edit

import lambdas.DispatchLambda

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.work.f0_2

import com.sollaren.autoclicker.databinding.ActivityRecordEditBinding

import recording.RecordSettingsProvider

import org.joda.time.DateTime

import po.a_2

import dates.toDisplayDate

import combine.Combine

/**
 * Shows the name and last-saved date of the current record settings.
 */
class WidgetRecordEditActivity : AppCompatActivity() {
    val recordStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DispatchLambda(this, 0).invoke() as RecordSettingsProvider
    }

    lateinit var binding: ActivityRecordEditBinding
    val disposables = a_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        Combine.applyTo(this)
        f0_2.u(this)
        super.onCreate(savedInstanceState)
        binding = ActivityRecordEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        f0_2.I(this, null, null)
        // Read once here, not on resume, so changes made while this screen is open stay unseen
        // until it is recreated.
        val recordSettings = recordStore.settings
        binding.recordEditName.text = recordSettings.name
        binding.recordEditDate.text = DateTime(recordSettings.updated).toDisplayDate()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.d()
    }
}
