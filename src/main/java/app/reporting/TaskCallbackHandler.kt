/*
 * Bundles several unrelated Firebase and Task callbacks into one class, where the kind field picks
 * the behaviour of the methods that branch on it. d returns values held by ExecutorsRegistrar for
 * kinds 2 to 4, te.l.INSTANCE for kind 5, and otherwise delegates to
 * FirebaseInstallationsRegistrar with the container. onFailure logs under the Crashlytics tag for
 * kind 8 and through the rv logger for every other kind. The SuccessContinuation then() queues a
 * key on a shared deque and returns a pending task registered under that key. The Continuation
 * then() reports whether a Crashlytics report was enqueued, deleting its file on success.
 */
package app.reporting

import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import java.util.ArrayDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import app.reporting.e_2
import yads.ew2
import yads.l00

// One instance serves a single callback role, selected by kind.
class TaskCallbackHandler(val kind: Int) : tf.a_2, l00, e_2,
    OnFailureListener, r3.h_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, qf.a_2 {

    /**
     * The owner argument is ignored and kind is fixed at 11, so instances built this way take the
     * else branches of d and onFailure.
     */
    constructor(owner: ef.e_2) : this(11)

    /**
     * No-op: the argument is accepted and dropped.
     */
    override fun a(value: tf.b_2) {}

    /**
     * Always returns true, whatever kind is.
     */
    override fun c() = true

    override fun d(container: ch.c_2): Any {
        return when (kind) {
            2 -> ExecutorsRegistrar.a.get()
            3 -> ExecutorsRegistrar.c.get()
            4 -> ExecutorsRegistrar.b.get()
            // Kind 5 reads ExecutorsRegistrar.a without using it, then returns te.l.INSTANCE
            // instead of an executor.
            5 -> {
                ExecutorsRegistrar.a
                te.l.INSTANCE
            }
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    /**
     * Kind 8 goes to android.util.Log; every other kind, including 11 from the secondary
     * constructor, calls o with the tag string and then c with the exception on the rv logger.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            8 -> Log.e("FirebaseCrashlytics", "Error fetching settings.", e)

            else -> {
                val logger: rv.b_2 = rv.d_2.a
                logger.o("PremiumHelper")
                logger.c(e)
            }
        }
    }

    override fun onInitializationCompleted() {
        ew2.a()
    }

    /**
     * result must be a zf.x_2, or the cast throws ClassCastException before any queueing happens.
     */
    override fun then(result: Any?): Task<Any?> {
        val pointDragAction = result as zf.x_2
        FirebaseMessaging.l
        val s = zf.u_2("S", "other")
        val v = pointDragAction.h
        // Holding v's lock keeps the emptiness check, the containment check and the add from
        // interleaving with other code that locks the same object.
        synchronized(v) {
            val queue = v.a
            val operationKey = s.c
            // Queue the key and hand the queue to its executor when it was added.
            if (!TextUtils.isEmpty(operationKey) && !operationKey.contains(queue.c as String)) {
                synchronized(queue.d as ArrayDeque<*>) {
                    if ((queue.d as ArrayDeque<Any?>).add(operationKey)) {
                        (queue.e as ScheduledThreadPoolExecutor).execute(af.s_2(queue, 19))
                    }
                }
            }
        }
        // Each call creates a new TaskCompletionSource and appends it to the deque in
        // pointDragAction.e under key s.c, creating that deque on first use. The returned task
        // stays pending until something completes this source.
        val taskCompletionSource = TaskCompletionSource<Any?>()
        synchronized(pointDragAction.e) {
            val str = s.c
            val arrayDeque: ArrayDeque<Any?> =
                if (pointDragAction.e.containsKey(str)) pointDragAction.e[str] as ArrayDeque<Any?> else {
                    val created = ArrayDeque<Any?>()
                    pointDragAction.e[str] = created
                    created
                }
            arrayDeque.add(taskCompletionSource)
        }
        val task2: Task<Any?> = taskCompletionSource.task
        // f(0L) runs only when h.a() is non-null and flag g, read under the object's lock, is
        // false. Both paths return the same task.
        if (pointDragAction.h.a() != null) {
            var z = false
            synchronized(pointDragAction) {
                z = pointDragAction.g
            }
            if (!z) {
                pointDragAction.f(0L)
                return task2
            }
        }
        return task2
    }

    /**
     * Returns true whenever the report was enqueued, even if its file could not be deleted, and
     * false when the task failed. A successful task whose result is not a ye.a_2 throws.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val report = task.result as ye.a_2
            val logger = ve.c_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.b)
            val file = report.c
            if (file.delete()) {
                logger.b("Deleted report file: " + file.path)
                return true
            } else {
                logger.f("Crashlytics could not delete report file: " + file.path, null)
                return true
            }
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            return false
        }
    }
}
