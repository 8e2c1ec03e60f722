package com.sollaren.autoclicker.base

import android.app.Application
import android.util.Log
import java.io.File
import java.util.Date
import logfile.LogSwitch
import timber.log.Timber

open class BaseApplication : Application() {

    /** Appends warnings and errors, and every line logged while LogSwitch is raised, to the log file Help → Send logs shares. */
    override fun onCreate() {
        super.onCreate()
        val logFile = File(getExternalFilesDir(null), BaseApplicationKt.getLOG_FILE_NAME())
        Timber.plant(object : Timber.Tree() {
            override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN || LogSwitch.enabled

            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                runCatching { logFile.appendText("${Date()} $message\n") }
            }
        })
    }
}
