/*
 * Adapts one wrapped target to many callback interfaces: stream functions, predicates and
 * consumers, task continuations and listeners, an insets listener, tab input and an HTTP
 * event-listener factory. Each method casts target to the type its kind expects and forwards the
 * call, so callers choose the behaviour by the (target, kind) pair they construct. The adapter
 * keeps no state beyond these two fields, and a mismatched pair fails only at the cast when the
 * callback runs.
 */
package app.combine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import callbacks.ValueConsumer
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.sollaren.autoclicker.R
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import com.telriro.premiumhelper.ui.splash.WarmSplashActivity
import consumers.EntryHandler
import encoding.EntryEncoder
import entries.EncodedEntry
import entries.EntryCollector
import entries.TimedEntry
import functions.ValueFunction
import insets.InsetsListener
import insets.WindowInsetsData
import intents.IntentHandler
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import app.events.ActionSet
import records.RecordFilter
import records.RecordLoader
import records.RecordMapper
import records.RecordResolver
import registry.ObserverRegistry
import results.ResultCallback
import rxfunctions.StreamConsumer
import rxfunctions.StreamFunction
import rxfunctions.StreamPredicate
import stream.SingleStream
import stream.Stream
import tasks.TaskSupplier
import views.Controller
import views.StateLoader

/**
 * Implements many callback interfaces at once; [kind] selects what each callback does
 * with the wrapped [target].
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    StreamFunction,
    StreamPredicate,
    StreamConsumer,
    ValueConsumer,
    InsetsListener,
    Continuation<Any?, Any?>,
    BaseDivTabbedCardUi.Input<Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    EventListener.Factory {

    /** Removes the wrapped observer from the registry. */
    fun unregisterObserver() {
        // The cast fails unless target is a two-argument function. Reading the collection,
        // subtracting and assigning back all happen under the lock, so a concurrent change made
        // under the same lock cannot be lost between the read and the write.
        val observer = target as Function2<*, *, *>
        synchronized(ObserverRegistry.lock) {
            ObserverRegistry.observers = ObserverRegistry.observers - observer
        }
    }

    /**
     * Kinds 0, 12 and 17 pick their own target types, and every other kind falls through to
     * RecordFilter. The target's result must be a Boolean, or the cast fails.
     */
    override fun test(o: Any): Boolean = when (kind) {
        0 -> (target as PresenterCallback).invoke(o) as Boolean
        12 -> (target as IndexedLambda).invoke(o) as Boolean
        17 -> (target as RecordResolver).invoke(o) as Boolean
        else -> (target as RecordFilter).invoke(o) as Boolean
    }

    override fun accept(o: Any?) {
        when (kind) {
            5 -> {
                // Kind 5 stores every entry in encoded form, but passes it on only if it is not
                // older than the collector's start time. For example, with startTime 1000 an entry
                // at 999 is stored but not output, and an entry at 1000 is both stored and output.
                val collector = target as EntryCollector
                val entry = o as TimedEntry
                val time = entry.time
                val bytes = EntryEncoder.encode(entry.content, entry.extra)
                val encoded = EncodedEntry(bytes, time)
                collector.entries.add(encoded)
                val startTime = collector.startTime
                // -9223372036854775807 marks an unset start time: every entry is passed on.
                if (startTime == -9223372036854775807L || entry.time >= startTime) {
                    collector.output(encoded)
                }
            }

            else -> (target as EntryHandler).handle(o as TimedEntry)
        }
    }

    /**
     * Ignores kind. The update runs before the listener is notified, so listeners see the updated
     * controller state.
     */
    override fun run() {
        val controller = target as Controller
        controller.update()
        controller.listener.notifyChanged()
    }

    /**
     * Each kind fixes both the target type and the result type that the cast checks. Kind 16 runs
     * the filter only for its effect and returns 1 whatever the filter gives, and any unlisted
     * kind uses RecordResolver and expects a SingleStream.
     */
    override fun apply(o: Any): Any? = when (kind) {
        1 -> (target as ValueFunction).invoke(o) as Stream
        2 -> (target as StateLoader).invoke(o) as Stream
        8 -> (target as IndexedLambda).invoke(o) as List<*>
        11 -> (target as RecordMapper).invoke(o) as ActionSet
        13 -> (target as IndexedLambda).invoke(o) as SingleStream
        14 -> (target as RecordFilter).invoke(o) as Stream
        15 -> (target as RecordMapper).invoke(o) as Stream
        16 -> {
            (target as RecordFilter).invoke(o)
            1
        }
        18 -> (target as ValueFunction).invoke(o) as Stream
        20 -> (target as RecordLoader).invoke(o) as Stream
        21 -> (target as RecordResolver).invoke(o) as ActionSet
        else -> (target as RecordResolver).invoke(o) as SingleStream
    }

    override fun getTabs(): List<Any?> = DivTabsBinder.a(target as ArrayList<*>)

    /**
     * Kind 24 passes only the success flag, not the task result. Every other kind ignores the task
     * and hands the wrapped Intent to IntentHandler.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            24 -> (target as ValueFunction).invoke(task.isSuccessful)
            else -> IntentHandler.handle(target as Intent)
        }
    }

    /**
     * Ignores kind.
     */
    override fun onSuccess(o: Any?) {
        (target as ResultCallback).invoke(o)
    }

    /** Moves the splash title above the system bars. */
    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val activity = target as WarmSplashActivity
        // The title's bottom margin becomes the dimension resource plus the bottom inset. For
        // example, a 24px resource and a 48px inset give a bottomMargin of 72.
        val values = insets.impl.getInsets(519)
        val title = activity.d_3
        if (title != null) {
            val params = title.layoutParams as ViewGroup.MarginLayoutParams
            val bottom = values.bottom
            params.bottomMargin =
                activity.resources.getDimensionPixelSize(R.dimen.ph_warm_splash_title_bottom_margin) + bottom
            // The params are assigned back so the view takes the new margin.
            title.layoutParams = params
        }
        // The consumed value is returned whether or not a title view exists.
        return WindowInsetsData.CONSUMED
    }

    /**
     * Kind 10 ignores the finished task, releases one count of the latch (waking a waiting thread
     * once the count reaches zero) and yields null. Other kinds chain the task that the supplier
     * creates.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        10 -> {
            (target as CountDownLatch).countDown()
            null
        }

        else -> (target as TaskSupplier).call() as Task<*>
    }

    /**
     * Ignores kind; target must be an EventListener.
     */
    override fun create(call: Call): EventListener =
        Util.a(target as EventListener, call)
}
