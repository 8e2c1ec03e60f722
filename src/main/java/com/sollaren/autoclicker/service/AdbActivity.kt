package com.sollaren.autoclicker.service

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.f0_2
import com.applovin.mediation.nativeAds.a_2
import com.sollaren.autoclicker.R
import databinding.ActivityAdbBinding
import setup.ActivitySetup

class AdbActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdbBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        f0_2.u(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_adb, null, false)

        // Fails for the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        if (f0_2.w(R.id.adbContainer, view) as LinearLayout? == null) missingView(R.id.adbContainer)
        val instructions2Android10 = f0_2.w(R.id.adbInstructions2Android10, view) as LinearLayout?
            ?: missingView(R.id.adbInstructions2Android10)
        val instructions2Android9 = f0_2.w(R.id.adbInstructions2Android9, view) as LinearLayout?
            ?: missingView(R.id.adbInstructions2Android9)
        val instructionsAndroid10 = f0_2.w(R.id.adbInstructionsAndroid10, view) as LinearLayout?
            ?: missingView(R.id.adbInstructionsAndroid10)
        val instructionsAndroid9 = f0_2.w(R.id.adbInstructionsAndroid9, view) as LinearLayout?
            ?: missingView(R.id.adbInstructionsAndroid9)
        val restartButton = f0_2.w(R.id.adbRestartButton, view) as Button?
            ?: missingView(R.id.adbRestartButton)
        if (f0_2.w(R.id.adbTitle, view) as TextView? == null) missingView(R.id.adbTitle)

        val root = view as ScrollView
        binding = ActivityAdbBinding(
            root,
            instructions2Android10,
            instructions2Android9,
            instructionsAndroid10,
            instructionsAndroid9,
            restartButton
        )
        setContentView(root)
        f0_2.I(this, null, null)

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            binding.adbInstructionsAndroid10.visibility = View.VISIBLE
            binding.adbInstructionsAndroid9.visibility = View.GONE
            binding.adbInstructions2Android10.visibility = View.VISIBLE
            binding.adbInstructions2Android9.visibility = View.GONE
        } else {
            binding.adbInstructionsAndroid10.visibility = View.GONE
            binding.adbInstructionsAndroid9.visibility = View.VISIBLE
            binding.adbInstructions2Android10.visibility = View.GONE
            binding.adbInstructions2Android9.visibility = View.VISIBLE
        }

        binding.adbRestartButton.setOnClickListener(a_2(this, 28))
    }

}
