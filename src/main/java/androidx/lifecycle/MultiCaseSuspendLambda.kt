/*
 * Runs one of many short coroutine bodies, chosen by caseId, as a state machine driven by label.
 * invokeSuspend sets label before each suspending call and returns COROUTINE_SUSPENDED when the
 * callee suspends; on resumption it enters the branch for the stored label to unwrap the result.
 * create copies the captured arguments into a fresh instance bound to a new continuation, and
 * invoke builds that instance and starts it with a Unit result. firstArg and secondArg carry each
 * body's inputs, and several bodies also park a local value in firstArg across a suspension. A
 * label that a body does not expect throws IllegalStateException, so an instance must be started
 * through invoke or create before it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.common.internal.Preconditions
import com.sollaren.autoclicker.ClickerApplication
import com.vungle.ads.c2_2
import com.telriro.blytics.SessionManager.SessionData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that hosts several unrelated coroutine bodies: [caseId] selects the body
 * and [label] holds the point at which it resumes.
 */
class MultiCaseSuspendLambda(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the current body: 0 before the first step, then set to the next step just
     * before each suspending call so the matching when branch receives that call's result or
     * failure.
     */
    var label = 0

    /**
     * Selects body 6, which reads field b of data and passes it to block; block is stored in
     * firstArg and data in secondArg.
     */
    constructor(
        block: Function2<Any?, Any?, Any?>,
        data: e4.d_2,
        completion: Continuation<Any?>?
    ) : this(block, data, completion, 6)

    /**
     * Selects body 15, which calls block with state as its first argument and returns whatever
     * block produces.
     */
    constructor(
        block: Function2<Any?, Any?, Any?>,
        state: s7.p_2,
        completion: Continuation<Any?>?
    ) : this(block, state, completion, 15)

    /**
     * Leaves firstArg null; create either fills it afterwards with the lambda's first parameter or
     * leaves it for bodies that use it only as scratch storage across a suspension.
     */
    constructor(secondArg: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, secondArg, completion, caseId)

    /**
     * For cases 0, 2, 4, 5, 7 and 14 the lambda's first parameter becomes firstArg; for 8 and 17
     * firstArg starts null; every other case keeps the captured firstArg and ignores value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The base signature uses a star-projected continuation, so it is cast to the type the
        // constructors take.
        val continuation = completion as Continuation<Any?>
        return when (caseId) {
            // firstArg is assigned after construction because the three-argument constructor
            // always passes null for it.
            0, 2, 4, 5, 7, 14 -> MultiCaseSuspendLambda(secondArg, continuation, caseId).also { it.firstArg = value }
            // Bodies 8 and 17 write firstArg themselves before each suspension, so nothing is
            // copied in.
            8, 17 -> MultiCaseSuspendLambda(secondArg, continuation, caseId)
            else -> MultiCaseSuspendLambda(firstArg, secondArg, continuation, caseId)
        }
    }

    /**
     * Each call runs on a new instance from create, so label and firstArg left over from an
     * earlier run are not reused; starting with Result.success(Unit) lets the label 0 getOrThrow
     * pass.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Returns COROUTINE_SUSPENDED while a callee is waiting, otherwise the body's final value:
     * Unit for most cases, but the callee's or lookup's result for cases 6, 11, 12, 14 and 15.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                when (this.label) {
                    0 -> {
                        // At label 0 the result carries no data; getOrThrow only rethrows a
                        // failure passed in before the first step, in which case the body does not
                        // run.
                        result.getOrThrow()
                        // Set before the call so that, if the call suspends, the later resumption
                        // lands in branch 1.
                        this.label = 1
                        (secondArg as Function2<Any?, Any?, Any?>)(firstArg, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        // Resumed after the call suspended: rethrows the callee's failure,
                        // otherwise the body finishes below.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                // The cleanup block runs once the call completes or fails, but not on suspension
                val onComplete = secondArg as Function0<Any?>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            this.label = 1
                            // The label is set inside the try, so a synchronous throw from this
                            // call also runs onComplete before propagating.
                            androidx.room.n1_2.b(firstArg as androidx.room.n1_2, this).let { if (it === COROUTINE_SUSPENDED) return it }
                        } catch (e: Throwable) {
                            onComplete.invoke()
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // Resumption path: a failure delivered through result is rethrown only
                            // after onComplete has run.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            onComplete.invoke()
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Success path only; both failure paths call onComplete in their catch blocks
                // before rethrowing.
                onComplete.invoke()
                return Unit
            }
            2 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // secondArg receives the lambda's first parameter through its d call; the
                        // body returns Unit whether d finishes directly or after resuming.
                        this.label = 1
                        (secondArg as at.e_2).d(firstArg as ys.u_2, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // The captured firstArg is the receiver here and secondArg the argument,
                        // the reverse of body 2.
                        this.label = 1
                        (firstArg as zs.h_2).b(secondArg as at.g0_2, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // Wraps the lambda's first parameter before it is handed to secondArg's b
                        // call.
                        val collector = at.v_2(firstArg as ys.u_2, 0)
                        this.label = 1
                        (secondArg as zs.h_2).b(collector, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        // The captured list in secondArg and the lambda's first parameter are both
                        // passed to f, which does the work.
                        androidx.work.f0_2.f(secondArg as List<*>, firstArg as e4.k, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // The value comes from data captured by the constructor that selects this
                        // body.
                        val value = (secondArg as e4.d_2).b
                        this.label = 1
                        // Returns block's result directly: if block suspends, COROUTINE_SUSPENDED
                        // goes up and the final value later arrives through branch 1.
                        return (firstArg as Function2<Any?, Any?, Any?>)(value, this)
                    }
                    1 -> {
                        // The value block resumed with is returned as the body's own result.
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            7 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        // secondArg is passed as the first argument of the static c call and the
                        // lambda's first parameter as the second.
                        e4.e0_2.c(secondArg as e4.e0_2, firstArg as e4.r0_2, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                // Receives elements and hands each to the block until the shared counter drops to zero
                val job = secondArg as x8.o_2
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // Requires a positive counter before anything is received; with zero or a
                        // negative count, check throws IllegalStateException.
                        check(((job.e as x8.g_2).b as AtomicInteger).get() > 0)
                    }
                    1 -> {
                        // Resumed from a suspended receive: firstArg held the block across that
                        // suspension and result holds the element.
                        val block = firstArg as Function2<Any?, Any?, Any?>
                        val element = result.getOrThrow()
                        // Cleared so the block is not retained by this instance while it runs.
                        this.firstArg = null
                        this.label = 2
                        if (block(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // The block finished without suspending, so the element is counted here;
                        // branch 2 does the same count when the block suspended.
                        if (((job.e as x8.g_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        if (((job.e as x8.g_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Each turn receives one element, passes it to the block and decrements the
                // counter, stopping when the counter reaches zero.
                while (true) {
                    // Runs at the start of every turn, before the next element is requested.
                    ws.m_2.k((job.b as ws.d0_2).h())
                    val block = job.c as Function2<Any?, Any?, Any?>
                    val channel = job.d as ys.w_2
                    // Stored so that branch 1 can recover the block if the receive suspends.
                    firstArg = block
                    this.label = 1
                    // Called with label 1 set, so a suspended receive resumes in branch 1 with the
                    // element as its result.
                    val element = channel.t(this)
                    if (element === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    this.firstArg = null
                    this.label = 2
                    if (block(element, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // Example: a counter starting at 2 lets two elements through; the second
                    // decrement reaches 0 and the body returns Unit.
                    if (((job.e as x8.g_2).b as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            9 -> {
                // firstArg holds the subscriber; its b supplies the settings used both for the
                // refresh call and for the enabled check below.
                val subscriber = firstArg as ig.o_2
                val settings = subscriber.b
                when (this.label) {
                    // Labels 0 and 1 share the code after the subscriber lookup: label 0 fetches
                    // the map itself, label 1 takes it from the resumed result.
                    0, 1 -> {
                        val subscribers: Any?
                        if (this.label == 0) {
                            result.getOrThrow()
                            this.label = 1
                            subscribers = jg.c_2.a.b(this)
                            if (subscribers === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            subscribers = result.getOrThrow()
                        }
                        // Stops unless at least one subscriber value's a.b() is true; an empty map
                        // also stops here, because none is true on an empty collection.
                        if ((subscribers as Map<*, *>).values.none { (it as ye.i_2).a.b() }) {
                            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                            return Unit
                        }
                        this.label = 2
                        // After settings.b completes, directly or through branch 2, control
                        // reaches the enabled check below.
                        if (settings.b(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    2 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // First non-null of settings.a.a() and settings.b.a(), true when both are null;
                // for example, null then false gives false.
                val cfg = settings.a.a() ?: settings.b.a() ?: true
                if (cfg) {
                    val lifecycleHandler = subscriber.a
                    val listener = cf.b_2(11)
                    // lifecycleHandler.a() runs before the new listener is added to its j
                    // collection.
                    lifecycleHandler.a()
                    Preconditions.checkNotNull(listener)
                    lifecycleHandler.j.add(listener)
                } else {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                }
                return Unit
            }
            10 -> {
                val data = secondArg as ig.j0_2
                val sessionManager = firstArg as ig.g1_2
                // error receives the exception caught while storing the update; success at label 0
                // or 1 returns Unit at once, so the code after this when runs only after a
                // failure.
                val error = when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val dataStore = sessionManager.e
                            val event = ig.e1_2(sessionManager, null, 1)
                            this.label = 1
                            // Label 1 is set first, so a failure reported after suspension is
                            // caught in branch 1 and handled the same way as a synchronous one.
                            dataStore.a(event, this).let { if (it === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED }
                            return Unit
                        } catch (e: Exception) {
                            e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                            return Unit
                        } catch (e: Exception) {
                            e
                        }
                    }
                    // Resume point of the fallback call at the end of this body.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Storing the update failed, so continue with the in-memory session data
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + error.message)
                // When e(data) is false, the body ends after the log line and no session details
                // are produced.
                if (!sessionManager.e(data)) {
                    return Unit
                }
                // New session details are derived from data.a, and sessionManager.h is replaced
                // with a copy of data carrying them.
                val sessionDetails = sessionManager.b.a(data.a)
                sessionManager.h = ig.j0_2.a(data, sessionDetails, null, null, 4)
                val publisher = sessionManager.c as ig.u0_2
                // Handed to ws.m_2.v together with publisher.e; its return value is ignored and
                // this body does not wait on it.
                ws.m_2.v(ws.m_2.a(publisher.e), null, null, ig.s0_2(publisher, sessionDetails, null), 3)
                this.label = 2
                // Passes the new details with the FALLBACK source; label 2 is set first so a
                // suspended call resumes in branch 2.
                if (ig.g1_2.a(sessionManager, sessionDetails.a, ig.c1_2.FALLBACK, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            11 -> {
                val storage = firstArg as jf.c_2
                // busy is shared by every edit on this storage and is true while an edit is in
                // progress.
                val busy = storage.b
                val preferences = when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // Rejects an edit started while another edit on the same storage is still
                        // running.
                        if (busy.get() == true) {
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        // Set before the update and cleared on every exit: in both catch blocks
                        // and after success below.
                        busy.set(true)
                        try {
                            val dataStore = storage.c
                            // Wraps the caller's transform so it can be passed to the store's
                            // update call.
                            val transform = x_2(secondArg as Function1<Any?, Any?>, null, 4)
                            this.label = 1
                            // Returns the updated preferences, or COROUTINE_SUSPENDED, in which
                            // case branch 1 receives them later.
                            val updated = dataStore.a(i4.c_2(transform, null, 1), this)
                            if (updated === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            updated
                        } catch (e: Throwable) {
                            busy.set(false)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // Resumed with the updated preferences, which become the body's
                            // result, or with the update's failure.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            busy.set(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Success path: clears the flag before returning the updated preferences.
                busy.set(false)
                return preferences
            }
            12 -> {
                val storage = firstArg as jf.c_2
                val value = when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val data = storage.c.data
                        this.label = 1
                        // Waits on the store's data through zs.u0_2.l; the value it returns is the
                        // snapshot read below.
                        val first = zs.u0_2.l(data, this)
                        if (first === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        first
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The snapshot may be null; a null snapshot and a missing key both lead to -1L.
                val prefs = value as i4.b_2?
                if (prefs != null) {
                    var result2 = prefs.a.get(secondArg as i4.e_2)
                    // Byte arrays are copied so that the caller cannot change the array held in
                    // the preferences map.
                    if (result2 is ByteArray) {
                        result2 = result2.copyOf()
                    }
                    if (result2 != null) {
                        return result2
                    }
                }
                // Example: an absent key returns -1L, while a stored value of 5L returns 5L.
                return -1L
            }
            13 -> {
                val app = (secondArg as x8.v_2).b as ClickerApplication
                val sessionData = firstArg as SessionData
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        // Passes 3000L to ws.m_2.j and continues with the logging below only after
                        // it completes.
                        ws.m_2.j(3000L, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Logs a session start event with the session id, timestamp, package name and
                // version name of the application.
                rl.f_2.l(
                    lr.d_2.g().n,
                    "Toto_session_start", mapOf(
                        Pair("session_id", sessionData.sessionId),
                        Pair("timestamp", sessionData.timestamp),
                        Pair("application_id", app.packageName),
                        Pair("application_version", try {
                            // A null version name is reported as unknown.
                            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "unknown"
                        } catch (e: PackageManager.NameNotFoundException) {
                            // A missing package is reported through rv.d_2.a.c and logged as
                            // NameNotFound instead of failing the body.
                            rv.d_2.a.c(e)
                            "NameNotFound"
                        })
                    ),
                    4
                )
                return Unit
            }
            14 -> {
                val helper = secondArg as com.telriro.premiumhelper.a_2
                val context = helper.a
                // The scope may be null; it is re-read from firstArg on every resumption.
                val scope = firstArg as ws.d0_2?
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // Static fields are filled from the helper before its initialization call
                        // below.
                        rl.d0_2.a = helper.j_4
                        rl.d0_2.b = helper.n
                        rl.d0_2.c.j(null, false)
                        le.g_2.f(context)
                        // Keeps the scope in firstArg so that it is still available after the
                        // suspension.
                        firstArg = scope
                        this.label = 1
                        com.telriro.premiumhelper.a_2.a(helper, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    2 -> {
                        // Resumed after the two tasks below: their combined result is the body's
                        // result.
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Installs the initializer only once per process
                if (!ii.a_2.a.getAndSet(true)) {
                    // getAndSet(true) lets only the first run in the process install an
                    // initializer; later runs skip this block.
                    val initializer = ii.b_2(context)
                    // Fails if initialization is already marked as done.
                    if (bv.m_2.a.get()) {
                        throw IllegalStateException("Already initialized")
                    }
                    val reference = bv.m_2.b
                    // compareAndSet installs the initializer only when the reference is null; if
                    // another value is present, the loop throws instead of replacing it.
                    while (!reference.compareAndSet(null, initializer)) {
                        if (reference.get() != null) {
                            throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
                        }
                    }
                }

                // Two tasks are started in scope from rl.n_2 with different selector values, then
                // awaited together.
                val deferreds = arrayOf(
                    ws.m_2.e(scope, null, null, rl.n_2(helper, null, 3), 3),
                    ws.m_2.e(scope, null, null, rl.n_2(helper, null, 4), 3)
                )
                // The scope is no longer needed, so firstArg is cleared before the final
                // suspension.
                this.firstArg = null
                this.label = 2
                // Returns the awaited result, or COROUTINE_SUSPENDED, after which branch 2 returns
                // it.
                return ws.e_2(deferreds).a(this)
            }
            15 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        // Returns block's result directly; a suspended block delivers its value
                        // later through branch 1.
                        return (firstArg as Function2<Any?, Any?, Any?>)(secondArg, this)
                    }
                    1 -> {
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            16 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        rv.d_2.a.a("[AdManager] initializeAdSdk start")
                        // The configuration is read from the manager in secondArg and passed to
                        // firstArg's b.
                        val configuration = (secondArg as tk.h_2).b
                        this.label = 1
                        (firstArg as tk.e0_2).b(configuration, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            17 -> {
                val adManager = secondArg as tk.h_2
                // consent must be set on every path that reaches the code after this when, so both
                // branches assign it.
                val consent: bm.q_2
                when (this.label) {
                    0, 1 -> {
                        val consentResult: Any?
                        if (this.label == 0) {
                            result.getOrThrow()
                            val consentManager = adManager.c
                            this.label = 1
                            // Waits for the consent result from consentManager.g before anything
                            // else is set up.
                            consentResult = zs.u0_2.k(al.j_2(consentManager.g, 2), this)
                            if (consentResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            consentResult = result.getOrThrow()
                        }
                        consent = consentResult as bm.q_2
                        rv.d_2.a.a("[AdManager] initializeAdSdk consent result received")
                        // A second condition, built from adManager.k, must also complete before
                        // the SDK is set up.
                        val configurationReady = al.j_2(adManager.k, 1)
                        // Consent is kept in firstArg across the suspension; branch 2 reads it
                        // back.
                        firstArg = consent
                        this.label = 2
                        zs.u0_2.k(configurationReady, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    2 -> {
                        // Restores the consent saved before the suspension.
                        consent = firstArg as bm.q_2
                        result.getOrThrow()
                    }
                    // Resumed after the final setup call: logs completion and finishes.
                    3 -> {
                        result.getOrThrow()
                        rv.d_2.a.a("[AdManager] initializeAdSdk sdk initialization completed")
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                rv.d_2.a.a("[AdManager] initializeAdSdk configuration ready")
                // The consent value a is passed to the SDK before setup, together with a fixed
                // version string.
                c2_2.setGDPRStatus(consent.a, "v1.0.0")
                // Cleared because consent is no longer needed after this point.
                firstArg = null
                this.label = 3
                // If this call suspends, the completion log is written in branch 3 instead, so the
                // message is logged once per run.
                tk.h_2.a(adManager, this).let { if (it === COROUTINE_SUSPENDED) return it }
                rv.d_2.a.a("[AdManager] initializeAdSdk sdk initialization completed")
                return Unit
            }
            18 -> {
                val entries = secondArg as ArrayList<*>
                val logContainer = firstArg as ul.u_2
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // d runs on the entries first; the emptiness check comes after it.
                        ul.u_2.d(logContainer, entries, logContainer.l.value)
                        // Empty entries end the body, so neither Q nor scheduleRegister runs.
                        if (entries.isEmpty()) return Unit

                        val application = logContainer.b
                        this.label = 1
                        qo.a_2.Q(application, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Runs only after Q completes for a non-empty list.
                lr.d_2.g().D.scheduleRegister()
                return Unit
            }
            19 -> {
                val context = secondArg as ClickerApplication
                val isDebugMenuToggle = firstArg as um.j_2
                val value = when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val block = sm.d_2(context, null, 1)
                        this.label = 1
                        // Computes the enabled flag by running the block built from the context
                        // through ws.m_2.E with et.e_2.d.
                        val enabled = ws.m_2.E(et.e_2.d, block, this)
                        if (enabled === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        enabled
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val toggleValue = (value as Boolean)
                if (toggleValue) {
                    // e records whether the callbacks are registered, so they are added only once.
                    if (!isDebugMenuToggle.e) {
                        context.registerActivityLifecycleCallbacks(isDebugMenuToggle)
                        isDebugMenuToggle.e = true
                    }

                    // The menu is created only when none exists, so enabling it again reuses the
                    // current menu.
                    if (isDebugMenuToggle.c == null) {
                        val menuManager = um.i_2(context.applicationContext)
                        val displayMetrics = context.applicationContext.resources.displayMetrics
                        val screenWidth = displayMetrics.widthPixels
                        val screenHeight = displayMetrics.heightPixels

                        // Menu takes two thirds of the screen width and height
                        val menuWidth = (screenWidth * 2) / 3
                        val menuHeight = (screenHeight * 2) / 3

                        // Placed at the top-right corner, inset by the menu's margin
                        val xPosition = screenWidth - menuWidth - menuManager.b()
                        // Example: a screen 1080 wide with a margin of 16 gives menuWidth 720,
                        // xPosition 1080 - 720 - 16 = 344 and yPosition 16.
                        val yPosition = menuManager.b()

                        // Size and position are applied before menuManager.c() and before the menu
                        // is stored in c.
                        menuManager.f(menuWidth, menuHeight, xPosition, yPosition)
                        menuManager.c()
                        isDebugMenuToggle.c = menuManager

                        // The menu is given the toggle's data manager b.
                        menuManager.`setDebugDataManager$premium_helper_5_3_3_billing_fix_release`(isDebugMenuToggle.b)
                    }
                } else {
                    // Unregisters only if registered, keeping e in step with the real
                    // registration.
                    if (isDebugMenuToggle.e) {
                        context.unregisterActivityLifecycleCallbacks(isDebugMenuToggle)
                        isDebugMenuToggle.e = false
                    }

                    val menu = isDebugMenuToggle.c
                    if (menu != null) {
                        val activityRef = isDebugMenuToggle.d
                        // The activity can be absent; then the view is not removed, but the menu
                        // reference is still dropped below.
                        val activity = activityRef?.get() as Activity?
                        val decorView = activity?.window?.decorView as? ViewGroup
                        // Removes the menu only when its parent is that activity's decor view.
                        if (decorView != null && menu.parent == decorView) {
                            decorView.removeView(menu)
                        }
                        // Cleared in both cases, so the next enable builds a new menu.
                        isDebugMenuToggle.c = null
                    }

                    (isDebugMenuToggle.b as um.d_2).d = false
                }
                return Unit
            }
            20 -> {
                val bannerManager = secondArg as wk.c_2
                val size = firstArg as com.facebook.shimmer.c_2
                val banner = when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            rv.d_2.a.f("[BannerManager] PreCache banner with size $size")
                            this.label = 1
                            // Loads a banner for the requested size; the true flag is passed
                            // through to b.
                            val loaded = bannerManager.b(size, true, this)
                            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            loaded
                        } catch (e: Exception) {
                            // A load failure is logged and the body ends without caching anything;
                            // only Exception is caught.
                            rv.d_2.a.l(unnamed.f_2.m("[BannerManager] Failed to precache banner. Error - ", e.message))
                            return Unit
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                            // A failure delivered after suspension is handled the same way as a
                            // synchronous one.
                            rv.d_2.a.l(unnamed.f_2.m("[BannerManager] Failed to precache banner. Error - ", e.message))
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                try {
                    // The loaded banner is stored in the cache under its size, replacing any
                    // earlier entry for that size.
                    bannerManager.i.put(size, banner as wk.a_2)
                    rv.d_2.a.f("[BannerManager] Banner with size $size saved to cache")
                } catch (e: Exception) {
                    // A failed cache write is logged, and the body still returns Unit.
                    rv.d_2.a.l(unnamed.f_2.m("[BannerManager] Failed to precache banner. Error - ", e.message))
                }
                return Unit
            }
            else -> {
                val fetcher = firstArg as zk.a_2
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        this.label = 1
                        // Passes 100L to ws.m_2.j and checks the fetcher only after it completes.
                        ws.m_2.j(100L, this).let { if (it === COROUTINE_SUSPENDED) return it }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Clears g only if it still equals secondArg; a value stored there in the meantime
                // is left in place.
                if (fetcher.g == secondArg) {
                    fetcher.g = null
                }
                return Unit
            }
        }
    }
}
