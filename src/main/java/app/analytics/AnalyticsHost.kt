/*
 * Serves two roles chosen by constructor: with an Activity it reads splash-screen theme attributes
 * and builds the splash view, and with the application it builds and forwards analytics events.
 * The untyped fields hold different objects in each role, so each method casts them to what its
 * own role stored. For analytics, logEvent builds an event and launches EnqueueEventContinuation,
 * which adds it to pending under the mutex. flushQueue drains pending only once initialize has set
 * iconBackground, so events logged earlier wait. For splash, readSplashTheme fills the fields that
 * installSplashScreen later reads.
 */
package app.analytics

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.room.o0_2
import com.applovin.impl.y8_2
import com.sollaren.autoclicker.ClickerApplication
import com.sollaren.autoclicker.R
import event.AnalyticsEvent
import event.EventParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.collections.ArrayDeque
import tracking.AnalyticsCore
import tracking.AnalyticsPlatform
import tracking.SessionDispatcher
import platform.DefaultPlatform
import platform.ExtendedPlatform
import app.startup.AppEnvironment
import storage.PreferenceStore
import app.debug.DebugDataManager
import app.debug.LogCategory
import app.debug.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AnalyticsHost {
    val context: ContextWrapper
    /**
     * Holds the AppEnvironment in the analytics role, or the splash background resource id after
     * readSplashTheme.
     */
    var installState: Any? = null
    /**
     * Holds the DebugDataManager in the analytics role, or the splash background color data after
     * readSplashTheme.
     */
    var uploader: Any? = null
    /**
     * Holds the CoroutineScope that logEvent launches on, or the animated icon drawable that
     * installSplashScreen reads.
     */
    var scope: Any? = null
    var analytics: Any? = null
    /**
     * Holds the ArrayDeque<QueuedEvent> in the analytics role, or the listener given to
     * installSplashScreen.
     */
    var pending: Any? = null
    /**
     * Assigned only by the application constructor, so the mutex exists only in the analytics
     * role.
     */
    lateinit var mutex: Mutex
    /**
     * In the analytics role it turns true once initialize finishes, which allows flushing; in the
     * splash role it records whether the icon size needs a background.
     */
    var iconBackground: Boolean = false

    /**
     * Sets neither mutex nor a queue, so the analytics methods need an instance built by the other
     * constructor.
     */
    constructor(activity: android.app.Activity) {
        context = activity
        analytics = cf.b_2(29)
    }

    constructor(
        app: ClickerApplication,
        installState: AppEnvironment,
        uploader: DebugDataManager,
        scope: CoroutineScope,
    ) {
        context = app
        this.installState = installState
        this.uploader = uploader
        this.scope = scope
        analytics = AnalyticsCore(app)
        pending = ArrayDeque<QueuedEvent>()
        mutex = Mutex()
    }

    /**
     * Callers hold the mutex while this runs. Events leave in FIFO order until the deque is empty.
     * A session event goes to the dispatcher as a what=1 Message; any other event goes to
     * engine.send with false.
     */
    open fun flushQueue() {
        while (true) {
            val queue = pending as ArrayDeque<QueuedEvent>
            val queued = (if (queue.isEmpty()) {
                null
            } else {
                queue.removeFirst()
            }) ?: break
            val analyticsEvent = queued.event
            if (queued.withSession) {
                val dispatcher = (analytics as AnalyticsCore).engine.sessionDispatcher as SessionDispatcher
                // The dispatcher receives a new event built from the queued one, not the queued
                // instance.
                val copy = AnalyticsEvent(analyticsEvent)
                // Messages are held back until the dispatcher's handler exists
                synchronized(dispatcher) {
                    val message = Message()
                    message.what = 1
                    message.obj = copy
                    val handler = dispatcher.handler
                    if (handler != null) {
                        handler.sendMessage(message)
                    } else {
                        dispatcher.pendingMessages.add(message)
                    }
                }
            } else {
                (analytics as AnalyticsCore).engine.send(analyticsEvent, false)
            }

        }
    }

    /**
     * Passes withSession = true and no extra parameter names, so flushQueue routes these events
     * through the session dispatcher.
     */
    open fun logSimpleEvent(name: String, params: Map<String, String> = emptyMap()) {
        logEvent(name, emptyList(), true, params)
    }

    /**
     * The flag check happens under the lock, but platform setup runs outside it. The order is: set
     * the token, build the platform list, initialize each platform, set the app id on each, then
     * call onInitialized on the main dispatcher.
     */
    open suspend fun initialize(appId: String, token: String, extended: Boolean) {
        mutex.lock()
        try {
            if (iconBackground) return
        } finally {
            mutex.unlock()
        }

        val analyticsCore = analytics as AnalyticsCore

        val core = analyticsCore.engine
        val app = core.application as ClickerApplication
        rv.d_2.a.o("BLytics")
        rv.d_2.a.f("Initializing...")
        core.token = token

        val platforms = ArrayList<AnalyticsPlatform>()
        platforms.add(DefaultPlatform())
        if (extended) platforms.add(ExtendedPlatform())

        core.platforms = platforms.toList()

        // A platform that throws here is logged but stays in core.platforms, so it still gets
        // setAppId.
        core.platforms.forEach { platform ->
            try {
                platform.initialize(app, extended)
            } catch (e: Throwable) {
                rv.d_2.a.o("BLytics")
                rv.d_2.a.b("Failed to initialize platform")
            }
        }
        core.platforms.forEach { platform -> platform.setAppId(appId) }

        withContext(Dispatchers.Main) {
            analyticsCore.onInitialized()
        }

        // The flag is set and the queue drained in one locked block. An enqueue either runs before
        // it, and its event is drained here, or runs after it, sees the flag and flushes itself.
        mutex.lock()
        try {
            iconBackground = true
            flushQueue()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * A single TypedValue is reused for all three lookups, so each result is stored before the
     * next lookup overwrites it.
     */
    open fun readSplashTheme() {
        val value = TypedValue()
        val activity = context as android.app.Activity
        val run = activity.theme
        if (run.run {
                resolveAttribute(
                    R.attr.windowSplashScreenBackground,
                    value,
                    true
                )
            }
        ) {
            // For a plain color attribute resourceId is 0, so installSplashScreen falls back to
            // the color kept in data.
            installState = value.resourceId
            uploader = value.data
        }
        if (run.run {
                resolveAttribute(
                    R.attr.windowSplashScreenAnimatedIcon,
                    value,
                    true
                )
            }
        ) {
            scope = o0_2.x(activity, value.resourceId)
        }
        if (run.run {
                resolveAttribute(
                    R.attr.splashScreenIconSize,
                    value,
                    true
                )
            }
        ) {
            // True only when the attribute resolves to exactly this dimension resource.
            iconBackground = value.resourceId == R.dimen.splashscreen_icon_size_with_background
        }
        applyPostSplashTheme(run, value)
    }

    open fun logEvent(
        name: String,
        list: List<String>,
        withSession: Boolean,
        params: Map<String, String>,
    ) {
        val event = AnalyticsEvent(name)
        val environment = installState as AppEnvironment
        val appContext = context as ClickerApplication
        val nowMillis = System.currentTimeMillis()
        val installTime = environment.getFirstInstallTime(appContext)
        // Whole days are truncated toward zero. For example, 277,200,000 ms (3 days 5 hours) gives
        // 3, and a clock 1 hour behind the install time gives 0.
        val tDays = (nowMillis - installTime) / 86_400_000L // ms → days, integer only

        // The value comes first in these calls and the key second.
        event.putInt(tDays.toInt(), "days_since_install")
        event.putLong(System.currentTimeMillis(), "event_timestamp")
        val eventName = event.name
        val occurrence = EventParameter(eventName, "occurrence")
        val eventParameters = event.eventParameters
        // Every event gets the occurrence parameter, plus one parameter for each name in list.
        eventParameters += occurrence
        val eventParams = event.params
        eventParams.putAll(params)
        for (parameterName in list) {
            eventParameters += EventParameter(eventName, parameterName)
        }

        val debugData = uploader as DebugDataManager
        val paramsText = eventParams.toString()
        // The debug entry records the text of event.params after the caller's params are merged
        // in.
        debugData.addEntry(
            LogEntry(
                System.currentTimeMillis(),
                LogCategory.ANALYTICS,
                debugData.currentScreen,
                eventName,
                paramsText,
                null,
            ),
        )
        // Queuing happens in a coroutine on scope, so logEvent returns before the event reaches
        // pending.
        val continuation = EnqueueEventContinuation(this, event, withSession)
        (scope as CoroutineScope).launch { continuation.enqueue() }
    }

    /**
     * Replaces analytics with condition, which matters only in the Activity role where analytics
     * is not an AnalyticsCore.
     */
    open fun attachPreDrawHandler(condition: r3.h_2) {
        analytics = condition
        val decor = (context as android.app.Activity).findViewById<View>(android.R.id.content)
        val observer = decor.viewTreeObserver
        observer.addOnPreDrawListener(r3.b_2(this, decor))
    }

    /**
     * The background is chosen in order: the resource id if it is non-null and nonzero, then the
     * color, then the window decor's current background.
     */
    open fun installSplashScreen(listener: y8_2) {
        pending = listener
        val activity = context as android.app.Activity
        val viewProvider = cg.c_2(activity)
        val backgroundResource = installState as Int?
        val backgroundColor = uploader as Int?
        val decor = (viewProvider.b as x8.c_2).l()
        if (backgroundResource != null && backgroundResource != 0) {
            decor.setBackgroundResource(backgroundResource)
        } else if (backgroundColor != null) {
            decor.setBackgroundColor(backgroundColor)
        } else {
            @Suppress("DEPRECATION")
            decor.background = activity.window.decorView.background
        }
        // Icons are drawn at 2/3 of the chosen size dimension; for example, a 240 px dimension
        // gives 160 px.
        val icon = scope as Drawable?
        if (icon != null) {
            val imageView = decor.findViewById<ImageView>(R.id.splashscreen_icon_view)
            val iconSize: Float

            if (iconBackground) {

                val bg = o0_2.x(imageView.context, R.drawable.icon_background)

                // Inset icon drawable to 2/3 of background size
                iconSize = imageView.resources.getDimension(R.dimen.splashscreen_icon_size_with_background) * (2f / 3f)
                // The background drawable is applied only when the lookup returns non-null.
                bg?.let {
                    imageView.background = r3.a_2(it, iconSize)
                }
            } else {
                iconSize = imageView.resources.getDimension(R.dimen.splashscreen_icon_size_no_background) * (2f / 3f)
            }

            imageView.setImageDrawable(
                r3.a_2(icon, iconSize)
            )
        }

        decor.addOnLayoutChangeListener(r3.c_2(this, viewProvider))
    }

    /**
     * Switches the activity theme only when the attribute resolves to a nonzero resource id.
     */
    open fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
        val run = theme
        if (run.run {
                resolveAttribute(
                    R.attr.postSplashScreenTheme,
                    value,
                    true
                )
            } && value.resourceId != 0
        ) {
            (context as Activity).setTheme(value.resourceId)
        }
    }

    /**
     * Saves the value as text under "blytics_user.<name>" and then sends it to each platform; a
     * null value becomes "null". Any throwable is logged with the name, and a failure while saving
     * skips the platforms.
     */
    open fun setUserProperty(value: Any?, name: String) {
        val engine = (analytics as AnalyticsCore).engine

        try {
            val store = engine.preferenceStore as PreferenceStore
            val key = "blytics_user.".plus(name)
            store.sharedPreferences.edit().putString(key, value.toString()).apply()

            engine.platforms.forEach { it.setProperty(name, value.toString()) }
        } catch (e: Throwable) {
            rv.d_2.a.o("BLytics")
            rv.d_2.a.d(e, "Failed to set user property: %s", name)
        }
    }

}
