package com.sollaren.autoclicker.service

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import androidx.viewbinding.ViewBindings
import com.sollaren.autoclicker.R
import databinding.ActivityAdbBinding
import callbacks.CombineStopCallback as ActivitySetup

class AdbActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdbBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_adb, null, false)

        // Fails for the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        if (ViewBindings.findChildViewById<View>(view, R.id.adbContainer) as LinearLayout? == null) missingView(R.id.adbContainer)
        val instructions2Android10 = ViewBindings.findChildViewById<View>(view, R.id.adbInstructions2Android10) as LinearLayout?
            ?: missingView(R.id.adbInstructions2Android10)
        val instructions2Android9 = ViewBindings.findChildViewById<View>(view, R.id.adbInstructions2Android9) as LinearLayout?
            ?: missingView(R.id.adbInstructions2Android9)
        val instructionsAndroid10 = ViewBindings.findChildViewById<View>(view, R.id.adbInstructionsAndroid10) as LinearLayout?
            ?: missingView(R.id.adbInstructionsAndroid10)
        val instructionsAndroid9 = ViewBindings.findChildViewById<View>(view, R.id.adbInstructionsAndroid9) as LinearLayout?
            ?: missingView(R.id.adbInstructionsAndroid9)
        val restartButton = ViewBindings.findChildViewById<View>(view, R.id.adbRestartButton) as Button?
            ?: missingView(R.id.adbRestartButton)
        if (ViewBindings.findChildViewById<View>(view, R.id.adbTitle) as TextView? == null) missingView(R.id.adbTitle)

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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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

        // Restarts the app, so that the granted access is read again.
        binding.adbRestartButton.setOnClickListener {
            val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return@setOnClickListener
            startActivity(Intent.makeRestartActivityTask(launch.component))
            Runtime.getRuntime().exit(0)
        }
    }

}
