package com.sollaren.autoclicker

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import timber.log.Timber
import java.lang.reflect.Method

/**
 * The app as the manifest names it, plus Robolectric's test hooks: Koin's global graph (started
 * by each test's new application) is stopped after every test, so the next one can start it; so is
 * the log-file tree it plants (Timber's forest), so the next one plants its own. Material's snackbar
 * queue (one per process) is emptied too: the tests never close their screens, so a snackbar left
 * showing would make the next test's first one wait behind it, held only weakly, and a GC could drop it.
 * Set for all tests in robolectric.properties.
 */
class TestClickerApplication : ClickerApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) {
        stopKoin()
        Timber.uprootAll()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}
