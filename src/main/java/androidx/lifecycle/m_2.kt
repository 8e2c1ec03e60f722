/*
 * Runs one of several coroutine bodies, chosen by the fixed kind value l, as a resumable state
 * machine. The field m records where to resume, and n, o, p and q carry the captured values and
 * the locals that must survive a suspension. A constructor stores the captures and the kind.
 * create copies those captures into a fresh instance and, for some kinds, also stores the incoming
 * argument in n or o. invoke calls create and then invokeSuspend on the new instance, and each
 * later resume re-enters invokeSuspend with the new result. The bodies cover lifecycle-bound flow
 * collection, a database context block, scrolling, AppLovin ad loading, scroll capture, a Ktor
 * channel writer, an HTTPS JSON fetch, billing purchases, anchored dragging, latest-value
 * conflation and flow sharing.
 */
package androidx.lifecycle

import android.app.Activity
import android.graphics.Rect
import android.view.ScrollCaptureSession
import com.android.billingclient.api.BillingResult
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import ws.t1_2

/**
 * Several suspend lambdas merged into one class; [l] selects which body runs.
 * [m] is the state machine label, [n], [o], [p] and [q] hold the captured values.
 */
class m_2 : sp.i_2, bq.p_2 {
    /**
     * Resume label, 0 on first entry; each body sets it just before a suspending call so the next
     * invokeSuspend enters the matching branch, and a label a body does not expect throws
     * IllegalStateException.
     */
    @JvmField
    var m: Int = 0

    /**
     * Fixed at construction and read by create and invokeSuspend. The generic constructors take it
     * as the kind argument (0 to 5, 8, 9), while the dedicated constructors set it to 6, 7, 10, 11
     * or 12.
     */
    @JvmField
    val l: Int

    @JvmField
    val p: Any?

    @JvmField
    val q: Any?

    @JvmField
    var n: Any? = null

    /**
     * Holds a capture in most kinds, but kind 6 reuses it for the scope and later for the failure
     * to rethrow, and kind 10 uses it for the holder kept across the emit.
     */
    @JvmField
    var o: Any? = null

    /**
     * Kind 6: block is the writer lambda and channel is the byte channel; the scope is not passed
     * here and arrives through create, which stores the argument in o.
     */
    constructor(block: bq.p_2?, channel: io.ktor.utils.io.m_2?, completion: qp.c_2?) : super(2, completion) {
        l = 6
        p = block
        q = channel
    }

    /**
     * Stores four captures in n, o, p and q in that order; used for kinds 3, 4, 5 and 9, whose
     * create ignores the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: qp.c_2?, kind: Int) : super(2, completion) {
        l = kind
        n = first
        o = second
        p = third
        q = fourth
    }

    /**
     * Stores three captures in o, p and q, leaving n free: kinds 0, 1 and 2 get the invoke
     * argument there, and kind 8 later parks its verified list in it.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: qp.c_2?, kind: Int) : super(2, completion) {
        l = kind
        o = first
        p = second
        q = third
    }

    /**
     * Kind 10: latest is the holder of the most recent value and collector receives the final
     * emission; the channel result is put in n by create.
     */
    constructor(latest: kotlin.jvm.internal.z_2?, collector: zs.i_2?, completion: qp.c_2?) : super(2, completion) {
        l = 10
        p = latest
        q = collector
    }

    /**
     * Kind 7: the fetcher goes to o and the headers to n, the reverse of the generic constructors,
     * and create keeps that order.
     */
    constructor(fetcher: lg.e_2?, headers: Map<*, *>?, onSuccess: l?, onFailure: lg.c_2?, completion: qp.c_2?) : super(2, completion) {
        l = 7
        o = fetcher
        n = headers
        p = onSuccess
        q = onFailure
    }

    /**
     * Kind 11 handles one sharing command; kind 12 builds it with a null completion for each
     * command stream, and create puts the command into n.
     */
    constructor(upstream: zs.h_2?, state: zs.g1_2?, initialValue: Any?, completion: qp.c_2?) : super(2, completion) {
        l = 11
        q = upstream
        o = state
        p = initialValue
    }

    /**
     * Kind 12 takes the start strategy in o and the initial value in n, so the value can be handed
     * on to kind 11 blocks.
     */
    constructor(started: zs.z0_2?, upstream: zs.h_2?, state: zs.g1_2?, initialValue: Any?, completion: qp.c_2?) : super(2, completion) {
        l = 12
        o = started
        q = upstream
        p = state
        n = initialValue
    }

    /**
     * Builds a new instance with the same captures and the given completion; kinds 0, 1, 2, 10 and
     * 11 also store value in n, and kind 6 stores it in o.
     */
    override fun create(value: Any?, completion: qp.c_2?): qp.c_2 {
        when (l) {
            0 -> {
                val block = m_2(o as w_2?, p as v_2?, q as zs.h_2?, completion, 0)
                block.n = value
                return block
            }
            1 -> {
                val block = m_2(o as androidx.room.m0_2?, p as ws.l?, q as l?, completion, 1)
                block.n = value
                return block
            }
            2 -> {
                val block = m_2(o as c0.l?, p as c0.j2_2?, q as c0.d_2?, completion, 2)
                block.n = value
                return block
            }
            // Kinds 3, 4, 5, 7, 8 and 9 drop value, and so does the default branch, because their
            // bodies use only the captured fields.
            3 -> return m_2(n as cl.b_2?, o as zk.a_2?, p as String?, q as Activity?, completion, 3)
            4 -> return m_2(n as e2.d_2?, o as ScrollCaptureSession?, p as Rect?, q as Consumer<*>?, completion, 4)
            5 -> return m_2(n as fl.b_2?, o as zk.a_2?, p as String?, q as Activity?, completion, 5)
            6 -> {
                val block = m_2(p as bq.p_2?, q as io.ktor.utils.io.m_2?, completion)
                block.o = value
                return block
            }
            7 -> return m_2(o as lg.e_2?, n as Map<*, *>?, p as l?, q as lg.c_2?, completion)
            8 -> return m_2(o as BillingResult?, p as List<*>?, q as ul.u_2?, completion, 8)
            9 -> return m_2(n, o as z.b_2?, p as p0.z0_2?, q as p0.z0_2?, completion, 9)
            10 -> {
                val block = m_2(p as kotlin.jvm.internal.z_2?, q as zs.i_2?, completion)
                block.n = value
                return block
            }
            11 -> {
                val block = m_2(q as zs.h_2?, o as zs.g1_2?, p, completion)
                block.n = value
                return block
            }
            else -> return m_2(o as zs.z0_2?, q as zs.h_2?, p as zs.g1_2?, n, completion)
        }
    }

    /**
     * Each call starts a fresh instance through create, so one captured lambda can run many times
     * without sharing m or the per-run fields; the cast of arg differs by kind only in its
     * declared type.
     */
    override fun invoke(arg: Any?, completion: Any?): Any? {
        when (l) {
            0 -> return (create(arg as ys.u_2?, completion as qp.c_2?) as m_2).invokeSuspend(lp.d0_2.a)
            10 -> {
                // the channel result arrives unboxed and is boxed again for create
                val element = (arg as ys.o_2).a
                val continuation = completion as qp.c_2?
                return (create(ys.o_2(element), continuation) as m_2).invokeSuspend(lp.d0_2.a)
            }
            11 -> return (create(arg as zs.w0_2?, completion as qp.c_2?) as m_2).invokeSuspend(lp.d0_2.a)
            else -> return (create(arg as ws.d0_2?, completion as qp.c_2?) as m_2).invokeSuspend(lp.d0_2.a)
        }
    }

    /**
     * Returns the suspension marker when a call inside suspended, with m already pointing at the
     * branch to resume; otherwise it returns outcome once the body has finished.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Value returned on completion; some branches replace it with the suspension marker
        // instead of returning early.
        var outcome: Any? = lp.d0_2.a
        val suspended = rp.a_2.COROUTINE_SUSPENDED
        val label = m
        when (l) {
            0 -> {
                val producer: ys.u_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    producer = n as ys.u_2
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    producer = n as ys.u_2
                    val lifecycle = o as w_2?
                    val state = p as v_2?
                    val flow = q as zs.h_2?
                    val collectBlock = androidx.lifecycle.l(flow, producer, null, 0)
                    // The producer is saved in n before e1_2.g may suspend, so label 1 can read it
                    // back and reach the same p(null) call on ys.t_2 that follows a direct return.
                    n = producer
                    m = 1
                    if (e1_2.g(lifecycle, state, collectBlock, this) === suspended) {
                        return suspended
                    }
                }
                (producer as ys.t_2).p(null)
                return outcome
            }
            1 -> {
                val continuation: qp.c_2
                val transactionResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    continuation = n as qp.c_2
                    le.b_2.C0(result)
                    transactionResult = result
                } else {
                    le.b_2.C0(result)
                    // Takes the element stored under qp.d_2.b in the scope's context; the !!
                    // throws NullPointerException if the scope has no such element.
                    val element = (n as ws.d0_2).h().get(qp.d_2.b)!!
                    val dispatcher = element as qp.e_2
                    val database = o as androidx.room.m0_2
                    val transactionElement = androidx.room.w0_2(dispatcher)
                    val context = le.b_2.s0(dispatcher as qp.a_2, transactionElement)
                    val threadLocal = database.q()
                    // The context combines the dispatcher with a w0_2 built from it, then adds a
                    // bt.b0_2 made from that context and the database's q() value; the block runs
                    // under it through ws.m_2.E.
                    val transactionContext = context.plus(bt.b0_2(context, threadLocal))
                    continuation = p as ws.l
                    val block = q as l?
                    n = continuation
                    m = 1
                    transactionResult = ws.m_2.E(transactionContext, block, this)
                    if (transactionResult === suspended) {
                        return suspended
                    }
                }
                // The block's result is handed to the captured ws.l continuation, both on a direct
                // return and after resuming, so whatever waits on that continuation gets the
                // value.
                continuation.resumeWith(transactionResult)
                return outcome
            }
            2 -> {
                val selection = o as c0.l
                val tracker = selection.t
                var job: ws.i1_2? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    le.b_2.C0(result)
                    // The job is read only on first entry and is used only to build the scroll
                    // block; on resume it stays null because the block already exists.
                    job = ws.m_2.o((n as ws.d0_2).h())
                }
                try {
                    if (label != 0) {
                        le.b_2.C0(result)
                    } else {
                        // y is true only while the scroll runs, and every exit path (normal,
                        // cancelled or other failure) sets it back to false and clears v after
                        // calling tracker.a.
                        selection.y = true
                        val scrollable = selection.q
                        val priority = b0.r0_2.Default
                        val block = c0.k(p as c0.j2_2?, selection, q as c0.d_2?, job, null, 0)
                        m = 1
                        if (scrollable.f(priority, block, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached only when scrollable.f completes normally, either at once or after
                    // label 1 resumes without a failure.
                    tracker.b()
                } catch (e: CancellationException) {
                    // only a cancellation is handed to the tracker as the cause
                    selection.y = false
                    tracker.a(e)
                    selection.v = false
                    throw e
                } catch (e: Throwable) {
                    selection.y = false
                    tracker.a(null)
                    selection.v = false
                    throw e
                }
                // Normal completion passes null to tracker.a, the same as a non-cancellation
                // failure.
                selection.y = false
                tracker.a(null)
                selection.v = false
                return outcome
            }
            3 -> {
                val adUnitId = p as String?
                val manager = n as cl.b_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    // The flag c is set before loading and i() is called on the callback before
                    // the listener exists.
                    manager.c.set(true)
                    (o as zk.a_2).i()
                    rv.d_2.a.a(unnamed.f_2.n(manager.e, " Applovin start ad loading. AdUnitId=", adUnitId))
                    val activity = q as Activity?
                    val callback = o as zk.a_2
                    m = 1
                    // The ws.l wraps this coroutine, and it is given to the n1_2 listener together
                    // with the manager, callback, activity and ad, so resumption comes through
                    // that listener.
                    val continuation = ws.l(1, androidx.room.o0_2.D(this))
                    continuation.q()
                    val ad = MaxInterstitialAd(adUnitId)
                    val listener = n1_2()
                    listener.b = continuation
                    listener.c = manager
                    listener.d = callback
                    listener.e = activity
                    listener.f = ad
                    ad.setListener(listener)
                    ad.loadAd()
                    // m was set to 1 before the load, so a later resume takes the label 1 branch,
                    // which only processes the result and returns.
                    if (continuation.p() === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                val bounds: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    bounds = result
                } else {
                    le.b_2.C0(result)
                    val callback = n as e2.d_2?
                    val session = o as ScrollCaptureSession?
                    val rect = p as Rect
                    val left = rect.left
                    val top = rect.top
                    val right = rect.right
                    val bottom = rect.bottom
                    // The platform Rect is copied field by field into u2.j_2 before the suspending
                    // call; for example, Rect(0, 10, 100, 210) becomes u2.j_2(0, 10, 100, 210).
                    val intRect = u2.j_2(left, top, right, bottom)
                    m = 1
                    bounds = e2.d_2.a(callback, session, intRect, this)
                    if (bounds === suspended) {
                        return suspended
                    }
                }
                // The rect comes either from a direct return of e2.d_2.a or as the resume result
                // under label 1, and in both cases it goes through i1.f0_2.v before reaching the
                // consumer.
                val resultRect = bounds as u2.j_2?
                (q as Consumer<Any?>).accept(i1.f0_2.v(resultRect))
                return outcome
            }
            5 -> {
                val adUnitId = p as String?
                val manager = n as fl.b_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    manager.c.set(true)
                    (o as zk.a_2).i()
                    rv.d_2.a.a(unnamed.f_2.n(manager.e, " Applovin start ad loading. AdUnitId=", adUnitId))
                    val activity = q as Activity?
                    val callback = o as zk.a_2
                    m = 1
                    val continuation = ws.l(1, androidx.room.o0_2.D(this))
                    continuation.q()
                    val rewardedAd = MaxRewardedAd.getInstance(adUnitId)
                    // Same flow as kind 3, but it uses the MaxRewardedAd returned by getInstance
                    // for the ad unit and an fl.a_2 listener built from the same five values.
                    rewardedAd.setListener(fl.a_2(continuation, manager, callback, activity, rewardedAd))
                    rewardedAd.loadAd()
                    if (continuation.p() === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the writer block in a child context bound to the channel, then completes or
            // cancels the nested job, joins it and calls h() on the channel. The labels are: 1
            // after the writer, 2 after joining on success, 4 or 6 after joining on failure, and
            // 3, 5 or 7 after the final h().
            6 -> {
                val channel = q as io.ktor.utils.io.m_2
                lateinit var scope: ws.d0_2
                lateinit var nested: ws.t_2
                var writeFailure: Throwable? = null
                var handlerFailure: Throwable? = null
                // label of the final flush once the nested job has been joined; 0 while the writer still runs
                var flushState = 0
                when (label) {
                    0 -> {
                        le.b_2.C0(result)
                        scope = this.o as ws.d0_2
                        // nested is a k1_2 parented on the scope's job and added to the context,
                        // so the writer block runs under it.
                        nested = ws.k1_2(ws.m_2.o(scope.h()))
                        try {
                            val context = scope.h().plus(nested)
                            val channelScope = io.ktor.utils.io.s0_2(channel, context)
                            // The scope and the nested job are stored in o and n because the
                            // resume at label 1 has no locals and must restore both.
                            this.o = scope
                            n = nested
                            m = 1
                            if ((p as bq.p_2).invoke(channelScope, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            writeFailure = e
                        }
                    }
                    1 -> {
                        nested = n as ws.t_2
                        scope = this.o as ws.d0_2
                        try {
                            le.b_2.C0(result)
                        } catch (e: Throwable) {
                            writeFailure = e
                        }
                    }
                    // A successful join continues straight to the final h() call under label 3.
                    2 -> {
                        le.b_2.C0(result)
                        flushState = 3
                    }
                    // The final h() has finished: any failure it raised goes to le.b_2.Y instead
                    // of propagating, and the body completes.
                    3, 5 -> {
                        try {
                            le.b_2.C0(result)
                        } catch (e: Throwable) {
                            le.b_2.Y(e)
                        }
                        return outcome
                    }
                    4 -> {
                        le.b_2.C0(result)
                        flushState = 5
                    }
                    // The failure from cancelling was parked in n before the join; after restoring
                    // it, the flush that follows runs under label 7 and then rethrows it.
                    6 -> {
                        handlerFailure = n as Throwable
                        le.b_2.C0(result)
                        flushState = 7
                    }
                    // The failure kept in o across the flush is rethrown even when the flush
                    // itself failed, and that second failure goes only to le.b_2.Y.
                    7 -> {
                        val failure = this.o as Throwable
                        try {
                            le.b_2.C0(result)
                        } catch (e: Throwable) {
                            le.b_2.Y(e)
                        }
                        throw failure
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // flushState is 0 only on the pass that follows the writer's return or throw, so
                // resumes from labels 2, 4 and 6 skip this block and the next one.
                if (flushState == 0 && writeFailure == null) {
                    // the writer finished: complete the nested job and wait for it
                    try {
                        (nested as ws.k1_2).h0()
                    } catch (e: Throwable) {
                        writeFailure = e
                    }
                    if (writeFailure == null) {
                        val job = nested as ws.k1_2
                        try {
                            // If the outer job is already cancelled, the channel gets that job's
                            // l() value before the nested job is joined.
                            if (ws.m_2.o(scope.h()).isCancelled()) {
                                channel.a(ws.m_2.o(scope.h()).l())
                            }
                        } catch (e: Throwable) {
                            writeFailure = e
                        }
                        if (writeFailure == null) {
                            this.o = scope
                            n = null
                            m = 2
                            if (job.K(this) === suspended) {
                                return suspended
                            }
                            flushState = 3
                        }
                    }
                }
                if (flushState == 0 && writeFailure != null) {
                    // the writer failed: cancel the nested job and the channel, then wait for the job
                    try {
                        // The writer failure is wrapped by v9.a_2.b with this message to cancel
                        // nested, and the original failure is passed to channel.a.
                        val cancellation = v9.a_2.b("Exception thrown while writing to channel", writeFailure)
                        (nested as t1_2).b(cancellation)
                        channel.a(writeFailure)
                    } catch (e: Throwable) {
                        handlerFailure = e
                    }
                    // If the cancel step itself threw, that exception replaces the writer failure:
                    // the job is joined under label 6, the channel is flushed, and then the
                    // exception is rethrown.
                    if (handlerFailure != null) {
                        this.o = scope
                        n = handlerFailure
                        m = 6
                        if ((nested as t1_2).K(this) === suspended) {
                            return suspended
                        }
                        flushState = 7
                    } else {
                        this.o = scope
                        n = null
                        m = 4
                        if ((nested as t1_2).K(this) === suspended) {
                            return suspended
                        }
                        flushState = 5
                    }
                }
                // a failure of the final flush is swallowed
                val failure = handlerFailure
                if (failure != null) {
                    try {
                        this.o = failure
                        n = null
                        m = 7
                        if (channel.h(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        le.b_2.Y(e)
                    }
                    throw failure
                }
                try {
                    this.o = null
                    // m takes the flush label, 3 or 5 as chosen above, so a resume after h()
                    // reaches the branch that just completes.
                    m = flushState
                    if (channel.h(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    le.b_2.Y(e)
                }
                return outcome
            }
            // Label 0 sends the GET request and calls onSuccess (label 1) or onFailure (label 2).
            // Any Exception thrown during the request, or on resume from labels 1 or 2, goes to
            // onFailure under label 3.
            7 -> {
                val onFailure = q as lg.c_2
                val failure: Exception = if (label != 0) {
                    if (label != 1 && label != 2) {
                        if (label != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        le.b_2.C0(result)
                        return outcome
                    }
                    try {
                        le.b_2.C0(result)
                        return outcome
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    le.b_2.C0(result)
                    try {
                        val connection = lg.e_2.a(o as lg.e_2?).openConnection() as HttpsURLConnection
                        connection.requestMethod = "GET"
                        connection.setRequestProperty("Accept", "application/json")
                        // Each header entry becomes a request property. A key or value that is not
                        // a String throws ClassCastException, which is caught below like any other
                        // Exception.
                        for (entry in (n as Map<*, *>).entries) {
                            connection.setRequestProperty(entry.key as String?, entry.value as String?)
                        }
                        val responseCode = connection.responseCode
                        // Only 200 counts as success; a 204 or 301, for example, reaches onFailure
                        // with the message "Bad response code: 204" or "Bad response code: 301".
                        if (responseCode == 200) {
                            val inputStream = connection.inputStream
                            val reader = BufferedReader(InputStreamReader(inputStream))
                            val builder = StringBuilder()
                            // readLine drops line breaks, so the body is joined into one line
                            // before parsing, and both streams are closed even if reading throws.
                            try {
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    builder.append(line)
                                }
                            } finally {
                                reader.close()
                                inputStream.close()
                            }
                            // Malformed JSON throws JSONException, an Exception, so it also ends
                            // up in onFailure.
                            val json = JSONObject(builder.toString())
                            val onSuccess = p as l
                            m = 1
                            if (onSuccess.invoke(json, this) === suspended) {
                                return suspended
                            }
                            return outcome
                        }
                        m = 2
                        if (onFailure.invoke("Bad response code: $responseCode", this) === suspended) {
                            return suspended
                        }
                        return outcome
                    } catch (e: Exception) {
                        e
                    }
                }
                // When the exception has no message, its toString() is sent instead.
                val message = failure.message
                m = 3
                onFailure.invoke(message ?: failure.toString(), this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
            8 -> {
                val purchases = p as List<*>?
                val billingResult = o as BillingResult
                val billing = q as ul.u_2
                val results = billing.i
                val verified: List<*>
                // the verified purchases still have to be applied (labels 0 and 1 only)
                var applyVerified = false
                if (label == 0) {
                    le.b_2.C0(result)
                    // A non-zero response code, or a null or empty purchase list, emits a0_2 with
                    // only the billing result under label 4 and ends the body.
                    if (billingResult.responseCode != 0 || purchases == null || purchases.isEmpty()) {
                        val failed = ul.a0_2(billingResult)
                        m = 4
                        if (results.emit(failed, this) === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    m = 1
                    // The verification through ul.u_2.a may suspend; its list then arrives as
                    // result under label 1, which sets the same apply step as a direct return.
                    val verifyResult = ul.u_2.a(billing, purchases, this)
                    if (verifyResult === suspended) {
                        return suspended
                    }
                    verified = verifyResult as List<*>
                    applyVerified = true
                } else if (label == 1) {
                    le.b_2.C0(result)
                    verified = result as List<*>
                    applyVerified = true
                } else if (label == 2) {
                    verified = n as List<*>
                    le.b_2.C0(result)
                } else if (label == 3 || label == 4) {
                    le.b_2.C0(result)
                    return outcome
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (applyVerified) {
                    // d gets the verified list together with the current value of billing.l, even
                    // when the list is empty.
                    ul.u_2.d(billing, verified, billing.l.getValue())
                    if (verified.isNotEmpty()) {
                        // For a non-empty list, registration is scheduled and qo.a_2.Q runs on
                        // billing.b; the list is parked in n so that label 2 can still build the
                        // success value.
                        lr.d_2.g().D.scheduleRegister(true)
                        n = verified
                        m = 2
                        if (qo.a_2.Q(billing.b, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Success emits a0_2 carrying the billing result and the verified list, which may
                // be empty; n is cleared first so the list is not held past this point.
                val succeeded = ul.a0_2(billingResult, verified)
                n = null
                m = 3
                if (results.emit(succeeded, this) !== suspended) {
                    return outcome
                }
                return suspended
            }
            9 -> {
                val state = o as z.b_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val target = n
                    val currentValue = state.d
                    val anchorsHolder = state.a
                    val config = state.b
                    // When the target equals the current value, nothing runs: there is no block
                    // and no callback.
                    if (target == currentValue.getValue()) {
                        return outcome
                    }
                    val targetValue = n
                    val valueState = p as p0.z0_2
                    val value = valueState.getValue() as z.h_2?
                    m = 1
                    // The anchor comes from applying anchorsHolder.b to config.d, and the anchors
                    // come from anchorsHolder.a applied to that anchor; both are fixed before the
                    // block starts.
                    val anchor = anchorsHolder.b.invoke(config.d)
                    val current = config.c.getValue()
                    val anchors = anchorsHolder.a.invoke(anchor) as z.n_2?
                    val scopeState = z.h0_2(value, anchorsHolder, current, targetValue, anchors)
                    val velocity = config.e
                    val mutex = state.e
                    val block = z.a_2(state, anchor, scopeState, velocity, null)
                    val priority = z.w_2.Default
                    // The block runs through k9.d_2 with Default priority and the state's mutex,
                    // and the body waits for it via ws.m_2.i.
                    if (ws.m_2.i(k9.d_2(priority, mutex, block, null), this) === suspended) {
                        return suspended
                    }
                }
                // After the run, or on resume, the callback held in q, if set, receives the
                // current value of state.b.c.
                val callbackState = q as p0.z0_2
                val callback = callbackState.getValue() as bq.l?
                if (callback != null) {
                    callback.invoke(state.b.c.getValue())
                }
                return outcome
            }
            10 -> {
                val latest: kotlin.jvm.internal.z_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    latest = this.o as kotlin.jvm.internal.z_2
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val channelResult = (n as ys.o_2).a
                    latest = p as kotlin.jvm.internal.z_2
                    // A result that is not ys.n_2 is stored in latest.b and the body ends; only a
                    // failed or closed result goes on to the final emit.
                    val failed = channelResult is ys.n_2
                    if (!failed) {
                        latest.b = channelResult
                    }
                    val collector = q as zs.i_2
                    if (!failed) {
                        return outcome
                    }
                    // If the channel closed with a cause, that cause is thrown and nothing is
                    // emitted.
                    val closed = if (channelResult is ys.m_2) channelResult else null
                    val cause = if (closed != null) closed.a else null
                    if (cause != null) {
                        throw cause
                    }
                    // the channel is done: emit the last stored value, if any
                    val pending = latest.b
                    if (pending != null) {
                        // The at.c_2.b marker is emitted as null; for example, a stored 5 is
                        // emitted as 5, while the marker is emitted as null.
                        val emitted = if (pending !== at.c_2.b) pending else null
                        n = channelResult
                        this.o = latest
                        m = 1
                        if (collector.emit(emitted, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // latest.b is reset to at.c_2.d after the emit, or straight away when nothing was
                // pending.
                latest.b = at.c_2.d
                return outcome
            }
            11 -> {
                val state = this.o as zs.g1_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    // START collects upstream into the state under label 1, and STOP does nothing.
                    // STOP_AND_RESET_REPLAY_CACHE stores p through j(null, p), but throws when p
                    // is the zs.u0_2.a marker.
                    when (n as zs.w0_2) {
                        zs.w0_2.START -> {
                            val upstream = q as zs.h_2
                            m = 1
                            if (upstream.b(state, this) === suspended) {
                                outcome = suspended
                            }
                        }
                        zs.w0_2.STOP -> {
                        }
                        zs.w0_2.STOP_AND_RESET_REPLAY_CACHE -> {
                            if (p === zs.u0_2.a) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            state.j(null, p)
                        }
                        else -> throw androidx.fragment.app.c0_2(false, 7)
                    }
                }
                return outcome
            }
            else -> {
                val upstream = q as zs.h_2
                val state = p as zs.g1_2
                if (label != 0) {
                    if (label == 1) {
                        le.b_2.C0(result)
                        return outcome
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        le.b_2.C0(result)
                        return outcome
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val started = this.o as zs.z0_2
                    // The y0_2.a strategy starts collecting upstream into the state at once, under
                    // label 1.
                    if (started === zs.y0_2.a) {
                        m = 1
                        if (upstream.b(state, this) === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    // Any strategy other than y0_2.a and y0_2.b falls into this branch.
                    if (started !== zs.y0_2.b) {
                        // any other start strategy sends commands that are handled by a new block
                        val commands = zs.u0_2.h(started.a(state.g()))
                        val initialValue = n
                        val commandBlock = m_2(upstream, state, initialValue, null)
                        m = 4
                        val wrapper = `in`.b_2(commandBlock, null)
                        // The commands are collected by at.b0_2.b under label 4; only a suspension
                        // is passed back to the caller, and any other result becomes outcome.
                        var collected = zs.u0_2.f(at.k(wrapper, commands), 0).b(at.b0_2.b, this)
                        if (collected !== suspended) {
                            collected = outcome
                        }
                        if ((if (collected !== suspended) outcome else collected) === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    // wait for the first subscriber before starting
                    val subscriptionCount = state.g()
                    // The y0_2.b strategy suspends under label 2 until the subscription count
                    // matches the f0_2 predicate, then continues to the collection below.
                    val predicate = zs.f0_2(2, null)
                    m = 2
                    if (zs.u0_2.j(subscriptionCount, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Reached after the label 2 resume or a wait that returned at once; the upstream
                // collection runs under label 3, and its resume simply completes.
                m = 3
                if (upstream.b(state, this) !== suspended) {
                    return outcome
                }
                return suspended
            }
        }
    }
}
