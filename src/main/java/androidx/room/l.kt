/*
 * Runs one of twenty-two coroutine bodies inside a single resumable state-machine class, and the
 * variant field decides which one. invoke casts its two arguments to a scope and a continuation.
 * It then asks create for a fresh instance with the same variant and a re-cast capture, and starts
 * that instance through invokeSuspend. Each body keeps its resume point in label, setting it
 * before a suspending call so a later resume takes the right branch; variant 10 never suspends and
 * uses label as a threshold. When a call returns COROUTINE_SUSPENDED, the body hands that marker
 * back so the caller can resume it later with the awaited result.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.work.CoroutineWorker
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import java.io.EOFException
import ws.t1_2

/**
 * One object serves both as the two-argument function (invoke) and as its own factory (create).
 * The variant value selects both the cast that create applies to capture and the body that
 * invokeSuspend runs.
 */
class l : sp.i_2, bq.p_2<Any?, Any?, Any?> {
    /**
     * Builds a new instance and runs that, so the receiver acts only as a template. For every
     * variant except 10, the body's return value, including COROUTINE_SUSPENDED, goes straight
     * back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only variant 4 uses this scope, because its create stores it as capture. All other
        // variants ignore the scope and keep their own captured value.
        val scope = p1 as ws.d0_2
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as qp.c_2<Any?>
        return when (variant) {
            10 -> {
                // This body's own result is discarded; the caller always gets Unit.
                val lambda = create(scope, completion) as l
                // This same value seeds the result argument of invokeSuspend and is also what
                // invoke returns for variant 10.
                val unit = lp.d0_2.a
                // Variant 10 always returns this same value and never suspends, so dropping the
                // return loses no suspension marker.
                lambda.invokeSuspend(unit)
                unit
            }
            else -> (create(scope, completion) as l).invokeSuspend(lp.d0_2.a)
        }
    }

    // Selects which of the merged coroutine bodies this instance runs.
    @JvmField
    val variant: Int

    // Value captured for the selected body.
    @JvmField
    var capture: Any? = null

    // Resume point of the state machine; variant 10 keeps its target buffer size here instead.
    @JvmField
    var label: Int = 0

    /**
     * Only create uses this constructor, for variant 4. The arity goes to the superclass, and
     * capture stays null until create stores the scope in it.
     */
    constructor(arity: Int, completion: qp.c_2<Any?>?) : super(arity, completion) {
        variant = 4
    }

    /**
     * create uses this constructor for every variant except 4 and 10. It always passes 2 as the
     * arity and leaves label at 0, so the body starts on its first-entry branch.
     */
    constructor(capture: Any?, completion: qp.c_2<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.capture = capture
    }

    /**
     * Only variant 10 is built this way. Its label starts at the caller-given threshold instead of
     * zero, and create copies that threshold into each new instance.
     */
    constructor(capture: lo.c_2?, label: Int, completion: qp.c_2<Any?>?) : super(2, completion) {
        variant = 10
        this.capture = capture
        this.label = label
    }

    /**
     * A capture of the wrong type fails here with ClassCastException, before any body runs. Any
     * variant above 20 falls to the last branch and becomes 21; for example, variant 25 produces
     * an instance that runs the final else body.
     */
    override fun create(value: Any?, completion: qp.c_2<Any?>): qp.c_2<Any?> = when (variant) {
        0 -> l(capture as n_2, completion, 0)
        1 -> l(capture as CoroutineWorker, completion, 1)
        2 -> l(capture as b0.b0_2, completion, 2)
        3 -> l(capture as b0.g0_2, completion, 3)
        // Ignores this instance's capture and stores the scope passed to invoke instead.
        4 -> l(2, completion).also { it.capture = value }
        5 -> l(capture as c0.v0_2, completion, 5)
        6 -> l(capture as c0.z0_2, completion, 6)
        7 -> l(capture as jf.c_2, completion, 7)
        8 -> l(capture as l2.e_2, completion, 8)
        9 -> l(capture as io.ktor.utils.io.p_2, completion, 9)
        // Passes label along so the threshold survives; in every other branch the new instance
        // starts at label 0.
        10 -> l(capture as lo.c_2, label, completion)
        11 -> l(capture as m0.j_2, completion, 11)
        12 -> l(capture as m7.a_2, completion, 12)
        13 -> l(capture as PremiumPreference, completion, 13)
        14 -> l(capture as AppCompatActivity, completion, 14)
        15 -> l(capture as s1.a0_2, completion, 15)
        16 -> l(capture as ws.s_2, completion, 16)
        17 -> l(capture as PhSecretSettingsActivity, completion, 17)
        18 -> l(capture as com.telriro.premiumhelper.attribution.a_2, completion, 18)
        19 -> l(capture as um.i_2, completion, 19)
        20 -> l(capture as Context, completion, 20)
        else -> l(capture as zs.j0_2, completion, 21)
    }

    /**
     * A body enters with label 0 on its first call. It then sets label before its suspending call,
     * so a resume with label 1 (or 2 in some variants) skips the setup and continues from the
     * stored result.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        // Read once before the switch. Only variants 19 and 21 pass it to their final call.
        val defaultCollector = at.b0_2.b
        val unit = lp.d0_2.a
        when (variant) {
            // Waits once on the f call of the captured object's c field and finishes with unit;
            // the resumed result is not used.
            0 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val target: n1_2 = (capture as n_2).c
                    // label is set before the call, so a resume goes to the state-1 branch and
                    // does not start the call a second time.
                    label = 1
                    if (target.f(this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the worker's doWork and hands a returned result to future.h. A throwable goes
            // to future.i, whether it was thrown by doWork, raised on resume, or raised by the
            // cast below.
            1 -> {
                val worker = capture as CoroutineWorker
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        le.b_2.C0(result)
                        outcome = result
                    } catch (e: Throwable) {
                        // A failure raised while resuming goes to the future, and the body returns
                        // unit instead of rethrowing.
                        worker.future.i(e)
                        return unit
                    }
                } else {
                    le.b_2.C0(result)
                    try {
                        label = 1
                        outcome = worker.doWork(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        worker.future.i(e)
                        return unit
                    }
                }
                try {
                    // If doWork returned something other than androidx.work.q_2, this cast throws
                    // and the catch below passes the error to future.i.
                    val workResult = outcome as androidx.work.q_2
                    worker.future.h(workResult)
                    return unit
                } catch (e: Throwable) {
                    worker.future.i(e)
                }
                return unit
            }
            // Creates three new holder objects, gives them and the owner to a collector, and runs
            // it against owner.p.a; the body ends only when that call returns.
            2 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    // The holders are created fresh on each first entry, so state kept in them is
                    // not shared between runs.
                    val firstRef = kotlin.jvm.internal.x_2()
                    val secondRef = kotlin.jvm.internal.x_2()
                    val thirdRef = kotlin.jvm.internal.x_2()
                    val owner = capture as b0.b0_2
                    val sharedFlow: zs.t0_2 = owner.p.a
                    val collector = at.j_2(firstRef, secondRef, thirdRef, owner, 1)
                    label = 1
                    if (zs.t0_2.j(sharedFlow, collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Waits once on qo.a_2.f with the captured object and a null second argument, then
            // returns unit.
            3 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val target = capture as b0.g0_2
                    label = 1
                    if (qo.a_2.f(target, null, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Keeps re-suspending in a loop, unlike the one-shot bodies. Every pass suspends on a
            // call made through an object looked up from this coroutine's context.
            4 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                val scope: ws.d0_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the scope is read back from capture, which is refreshed just
                    // before each suspension.
                    scope = capture as ws.d0_2
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    scope = capture as ws.d0_2
                }
                // Waits for frames for as long as the scope stays active.
                while (ws.m_2.s(scope.h())) {
                    // A new callback object is built on every pass. After each resume the loop
                    // re-checks the scope, so once the scope is inactive the body ends with unit.
                    val callback = c1_2(11)
                    capture = scope
                    label = 1
                    if (p0.b_2.k(context).R(callback, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Returns the value from ws.m_2.i rather than unit. That value comes either directly
            // or, after a suspension, as the result passed to the state-1 branch.
            5 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    return result
                }
                le.b_2.C0(result)
                // The f field of the captured object must be a ys.h_2, or this cast throws.
                val flow = (capture as c0.v0_2).f as ys.h_2
                label = 1
                return ws.m_2.i(androidx.lifecycle.l(flow, null, 6), this)
            }
            // Waits once on e of the captured object and then returns unit.
            6 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val target = capture as c0.z0_2
                    label = 1
                    if (target.e(this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Takes one value from the captured object's c.data flow. It returns that value's a()
            // result, or mp.z_2.b when the value is null.
            7 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    outcome = result
                } else {
                    le.b_2.C0(result)
                    val data: zs.h_2 = (capture as jf.c_2).c.data
                    label = 1
                    outcome = zs.u0_2.l(data, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The nullable cast lets a null value through to the mp.z_2.b fallback instead of
                // throwing.
                val preferences = outcome as i4.b_2?
                return if (preferences != null) preferences.a() else mp.z_2.b
            }
            // Waits once on a of the captured object and returns unit.
            8 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val target = capture as l2.e_2
                    label = 1
                    if (target.a(this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Needs no suspension check, because the result of channel.e(1, this) is returned
            // as-is, whether it is the marker or a value. On resume, state 1 returns the delivered
            // result.
            9 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    return result
                }
                le.b_2.C0(result)
                val channel = capture as io.ktor.utils.io.p_2
                label = 1
                return channel.e(1, this)
            }
            // Runs without suspending. It reads from source into buffer until G(buffer) reaches
            // label or the input ends. For example, with label 8 and G at 3 it reads again; if
            // that read returns -1 or throws EOFException, read becomes -1 and the loop stops.
            10 -> {
                val channel = capture as lo.c_2
                val source: kt.b_2 = channel.b
                val buffer: kt.a_2 = channel.d
                le.b_2.C0(result)
                var read = 0L
                // The read >= 0L test makes -1 a stop signal, whether -1 came from the return
                // value of f or from the exception path.
                while (o9.g_2.G(buffer) < label && read >= 0L) {
                    // Reset before each attempt so that an EOFException leaves -1 in place.
                    read = -1L
                    try {
                        read = source.f(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // End of input: read stays -1 and the loop stops.
                    }
                }
                // Cleanup runs only when the input has ended. If the threshold is reached first,
                // the source stays open for later reads.
                if (read == -1L) {
                    source.close()
                    channel.e.h0()
                    // channel.c is replaced with a new io.ktor.utils.io.j0_2 holding null.
                    channel.c = io.ktor.utils.io.j0_2(null)
                }
                return unit
            }
            // Creates a fresh w.c0_2 and builds a collector from it and the owner. It then waits
            // for the collection of owner.a.a to return.
            11 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val owner = capture as m0.j_2
                    label = 1
                    val interactions = w.c0_2()
                    val sharedFlow: zs.t0_2 = owner.a.a
                    val collector = m0.i_2(0, interactions, owner)
                    val outcome = zs.t0_2.j(sharedFlow, collector, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Like variant 9, returns the result of source.c directly, so a suspension marker
            // passes straight through.
            12 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    return result
                }
                le.b_2.C0(result)
                val source: o7.e_2 = (capture as m7.a_2).a
                label = 1
                return source.c(this)
            }
            // Collects a flow derived from lr.d_2.g().h() into a collector bound to the captured
            // preference, and ends only when that collection returns.
            13 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val flow: zs.h_2 = zs.u0_2.h(lr.d_2.g().h())
                    val collector = mm.f_2(capture as PremiumPreference, 0)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Awaits a Boolean from zl.d_2.a.a for this activity. Only a true result starts
            // PhSecretSettingsActivity; false ends with no action.
            14 -> {
                val activity: Context = capture as AppCompatActivity
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    outcome = result
                } else {
                    le.b_2.C0(result)
                    label = 1
                    outcome = zl.d_2.a.a(activity, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A result that is not a Boolean makes this cast throw.
                if (outcome as Boolean) {
                    activity.startActivity(Intent(activity, PhSecretSettingsActivity::class.java))
                }
                return unit
            }
            // Runs the node's handler r with the node as its argument. It sets label to 2 and
            // accepts either 1 or 2 on resume; both cases end with unit.
            15 -> {
                val node = capture as s1.a0_2
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val handler: PointerInputEventHandler = node.r
                    label = 2
                    if (handler.invoke(node, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Awaits the captured ws.s_2 through y and returns its result as-is, with the marker
            // passing through on suspension.
            16 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    return result
                }
                le.b_2.C0(result)
                val deferred: t1_2 = capture as ws.s_2
                label = 1
                return deferred.y(this)
            }
            // Reads the c flow from the object held in activity.c.value and collects it through a
            // lifecycle-bound producer. Values are forwarded to a collector tied to the activity.
            17 -> {
                val activity = capture as PhSecretSettingsActivity
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val settingsFlow: zs.o0_2 = (activity.c.value as com.telriro.premiumhelper.ui.settings.secret.c_2).c
                    val lifecycle = activity.lifecycle
                    val minActiveState = androidx.lifecycle.v_2.STARTED
                    // Only collects while the activity is at least started.
                    val producer = androidx.lifecycle.m_2(lifecycle, minActiveState, settingsFlow, null, 0)
                    // The producer is wrapped once more before collection, and the body ends only
                    // when that collection returns.
                    val flow: at.e_2 = zs.c_2(producer)
                    val collector = com.telriro.premiumhelper.ui.settings.secret.b_2(activity)
                    label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Has two suspension steps. First it waits for one value from a flow built over
            // source.g (label 1). Then it passes that value to the attribution handler a (label
            // 2). A resume at label 2 returns unit without repeating either step.
            18 -> {
                val attribution = capture as com.telriro.premiumhelper.attribution.a_2
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        le.b_2.C0(result)
                        return unit
                    }
                    le.b_2.C0(result)
                    outcome = result
                } else {
                    le.b_2.C0(result)
                    val source: bm.l = attribution.e
                    label = 1
                    val stateFlow: zs.g1_2 = source.g
                    outcome = zs.u0_2.k(al.j_2(stateFlow, 2), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val received = outcome as bm.q_2
                // Set before the second call so that a suspension here resumes straight into the
                // state-2 exit.
                label = 2
                if (com.telriro.premiumhelper.attribution.a_2.a(attribution, received, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Builds a chain over owner.m: a z0.k(5) mapping combined with it, several at.y_2
            // wrappers, and an action bound to the owner. The chain then runs against
            // defaultCollector until it returns.
            19 -> {
                val owner = capture as um.i_2
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val stateFlow: zs.g1_2 = owner.m
                    val mapping = z0.k(5)
                    val combined = zs.l(mapping, stateFlow, null)
                    val flow: zs.h_2 = zs.u0_2.h(at.y_2(combined, 0))
                    val mapped = at.y_2(flow, 2)
                    val action = am.b_2(owner, null, 9)
                    label = 1
                    val transform = `in`.b_2(action, null)
                    val outcome = zs.u0_2.f(at.k(transform, mapped), 0).b(defaultCollector, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Awaits x.h on the object returned by lr.d_2.g(). It then reports the outcome as a
            // short Toast and a log line under the ConsumeAllReceiver tag.
            20 -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                    outcome = result
                } else {
                    le.b_2.C0(result)
                    val premiumHelper: com.telriro.premiumhelper.a_2 = lr.d_2.g()
                    label = 1
                    outcome = premiumHelper.x.h(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val appContext = capture as Context
                val consumeResult = outcome as zm.r_2
                // Only zm.q_2 counts as success, and its message includes the count from zm.g_2.w.
                // Every other result type takes the failure branch.
                if (consumeResult is zm.q_2) {
                    Toast.makeText(appContext, "Successfully consumed: " + zm.g_2.w(consumeResult) + " products", Toast.LENGTH_SHORT).show()
                    val logger = rv.d_2.a
                    logger.o("ConsumeAllReceiver")
                    logger.a("onReceive()-> Successfully consumed: " + zm.g_2.w(consumeResult) + " products")
                } else {
                    // For a result that is neither zm.q_2 nor zm.p_2, the failure message ends
                    // with the text null instead of a detail from b.
                    val isFailure = consumeResult is zm.p_2
                    Toast.makeText(appContext, "Failed to consume: " + (if (isFailure) (consumeResult as zm.p_2).b else null).toString(), Toast.LENGTH_SHORT).show()
                    val logger = rv.d_2.a
                    logger.o("ConsumeAllReceiver")
                    logger.b("onReceive()-> Failed to consume: " + (if (isFailure) (consumeResult as zm.p_2).b else null))
                }
                return unit
            }
            else -> {
                val suspended = rp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    le.b_2.C0(result)
                } else {
                    le.b_2.C0(result)
                    val flow = capture as zs.j0_2
                    label = 1
                    val outcome = flow.b(defaultCollector, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
