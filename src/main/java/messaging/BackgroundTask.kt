/*
 * Runs one of six small jobs, chosen by id, and casts the two untyped constructor values to what
 * that job needs. The jobs are: writing a cache entry to a private file, setting timing gaps
 * between recorded action sets, opening a stream over a combine's recordings, and handing a push
 * message to a service. Every branch does its own casts, so a wrong pairing of id and values fails
 * with ClassCastException only when call runs. The result is the branch's value: null, the
 * action-set list, an observable or an int status code.
 */
package messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Callable

import app.events.ActionEvent
import app.events.ActionSet
import app.combine.CombinePlaybackPresenter
import app.combine.NameKey
import app.combine.CombinePlayer
import app.recording.RecordService
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import coroutines2.UnitValue
import kotlin.jvm.internal.x_2
import reactive.RxObservable
import service.EventDispatcher
import service.ServiceStarter
import util.ListUtils

class BackgroundTask(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {
    /**
     * Only branch 0 does file I/O that can throw IOException. The else branch turns service start
     * failures into status codes instead of throwing.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (id) {
            0 -> {
                val cache = first as PersistentCache
                val entry = second as CacheEntry
                val store = cache.store
                // Locking on the store serialises this write with others that lock the same store.
                // MODE_PRIVATE replaces the file's whole contents on each write rather than
                // appending.
                synchronized(store) {
                    val stream: FileOutputStream = store.context.openFileOutput(store.fileName, Context.MODE_PRIVATE)
                    try {
                        stream.write(entry.data.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }
                }
                null
            }
            1 -> {
                val player = first as CombinePlayer
                val settings = second as RecordSettings
                player.stateRelay.accept(NameKey(settings.name))
                // The fold carries the previous set's timestamp. For timestamps 100, 250 and 400,
                // the second and third sets each get a break of 150. The first set gets none
                // because the accumulator starts at 0, and a set that follows one with timestamp 0
                // is also left unchanged.
                settings.actionSets.also { actionSets ->
                    actionSets.fold(0L) { breakBefore, action ->
                        if (breakBefore != 0L) {
                            action.setBreakBefore(action.timestamp - breakBefore)
                        }
                        action.timestamp
                    }
                }
            }
            2 -> {
                val counter = first as x_2
                val combine = second as CombineSettings
                counter.b++
                RxObservable.fromIterable(combine.recordings)
            }
            3 -> {
                val presenter = first as CombinePlaybackPresenter
                val settings = second as RecordSettings
                presenter.stateRelay.accept(NameKey(settings.name))

                // Gap between the end of each action set and the start of the next one
                val iterator = settings.actionSets.iterator()
                if (iterator.hasNext()) {
                    val list = ArrayList<Any?>()
                    var prev = iterator.next()
                    while (iterator.hasNext()) {
                        val cur = iterator.next()
                        // The break is stored on the earlier set and runs from its end to the next
                        // set's start. A set at 100 with duration 50, followed by one at 200, gets
                        // a break of 50. The last set keeps whatever break it already had.
                        prev.setBreakBefore(cur.timestamp - (prev.timestamp + prev.duration))
                        list.add(UnitValue.INSTANCE)
                        prev = cur
                    }
                }

                // Speed is copied after the gaps are set, onto every set including the last.
                for (actionSet in settings.actionSets) {
                    actionSet.setPlaybackSpeed(settings.playbackSpeed)
                }

                settings.actionSets
            }
            4 -> {
                val settings = first as RecordSettings
                val service = second as RecordService

                // Uses the same timestamp-gap fold as branch 1, run after the service's settings
                // controller is refreshed.
                settings.actionSets.also { actionSets ->
                    (ListUtils.first((ListUtils.first(actionSets) as ActionSet).actions) as ActionEvent).time
                    (ListUtils.last((ListUtils.last(actionSets) as ActionSet).actions) as ActionEvent).time
                    service.settingsProvider.controller.refresh()
                    actionSets.fold(0L) { breakBefore, action ->
                        if (breakBefore != 0L) {
                            action.setBreakBefore(action.timestamp - breakBefore)
                        }
                        action.timestamp
                    }
                }
            }
            else -> {
                val context = first as Context
                val message = second as Intent
                val dispatcher = EventDispatcher.getInstance()
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                val intent: Intent = message
                (dispatcher.pendingIntents as ArrayDeque<Intent>).offer(intent)
                val intent2: Intent = Intent("com.google.firebase.MESSAGING_EVENT")
                intent2.setPackage(context.packageName)
                // The target class is resolved once and cached on the dispatcher under its lock. A
                // failed or foreign resolution returns null without caching, so the next message
                // resolves again and meanwhile the intent stays unrestricted.
                val serviceClassName: String? = synchronized(dispatcher) {
                    val cached = dispatcher.serviceClassName as String?
                    if (cached != null) {
                        cached
                    } else {
                        val resolved = context.getPackageManager().resolveService(intent2, 0)
                        if (resolved == null || resolved.serviceInfo == null) {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                            null
                        } else {
                            val si = resolved.serviceInfo
                            if (context.getPackageName().equals(si!!.packageName) && si.name != null) {
                                // A leading dot marks a name relative to the package: package a.b
                                // with name .Svc gives a.b.Svc.
                                dispatcher.serviceClassName = if (si.name.startsWith("."))
                                    context.getPackageName() + si.name
                                else
                                    si.name
                                dispatcher.serviceClassName as String?
                            } else {
                                Log.e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + si.packageName + "/" + si.name
                                )
                                null
                            }
                        }
                    }
                }
                var componentName: ComponentName? = null
                if (serviceClassName != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Restricting intent to a specific service: " + serviceClassName
                        )
                    }
                    intent2.setClassName(context.getPackageName(), serviceClassName)
                }
                try {
                    // With the wake lock permission the start goes through
                    // ServiceStarter.startWakefulService. Without it, a plain startService is
                    // used.
                    componentName = if (dispatcher.hasWakeLockPermission(context)) {
                        ServiceStarter.startWakefulService(context, intent2)
                    } else {
                        val started = context.startService(intent2)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                        started
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    return 401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    return 402
                }
                // A null component means no matching service was started and gives 404, while -1
                // signals success.
                if (componentName == null) {
                    Log.e(
                        "FirebaseMessaging",
                        "Error while delivering the message: ServiceIntent not found."
                    )
                    404
                } else {
                    -1
                }
            }
        }
    }
}
