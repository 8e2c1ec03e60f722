/*
 * Runs the bodies of many unrelated suspend lambdas through one state-machine class. A fixed kind
 * number picks the body, and a label picks where to resume inside it. A caller builds a template
 * instance with one of the constructors. invoke then asks create for a fresh copy that carries the
 * captured values and the call argument, and starts that copy's invokeSuspend with Unit. Inside a
 * body, the label is written before each suspending call, and values needed after the resume are
 * kept in n, so a later invokeSuspend call with the callee's result continues at the right step.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import app.autoclicker.internal.f2_2
import app.autoclicker.internal.u1_2
import com.sollaren.autoclicker.ClickerApplication
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.ui.main.MainActivity
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambda bodies merged into one class: [l] selects the body,
 * [m] is the resume label, [n] and [o] hold the captured values.
 */
class l : sp.i_2, bq.p_2<Any?, Any?, Any?> {
    /**
     * Written just before each suspending call so the next invokeSuspend continues at the matching
     * step. Template instances that create copies from are never run, so their value stays 0.
     */
    @JvmField
    var m: Int = 0

    /**
     * Fixed at construction. Kinds 0 to 28 have their own branch, and create turns any other kind
     * into 29, which runs the last branch.
     */
    @JvmField
    val l: Int

    /**
     * The captured argument, never reassigned. For kind 21 it holds the block that receives an
     * accepted response.
     */
    @JvmField
    val o: Any?

    @JvmField
    var n: Any? = null

    /**
     * Used for kind 21 only. The block goes into o, and n stays null until create stores the
     * response value there.
     */
    constructor(block: bq.p_2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        l = 21
        o = block as sp.i_2
    }

    /**
     * Captures both a receiver in n and an argument in o. create uses this form for kinds that
     * copy both values and ignore the call argument.
     */
    constructor(receiver: Any?, arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        l = kind
        n = receiver
        o = arg
    }

    /**
     * Captures only o. n stays null here and is filled by create with the call argument for the
     * kinds that need it.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        l = kind
        o = arg
    }

    /**
     * Builds a new instance for every run, so the caller's instance keeps m at 0 and its captured
     * values unchanged. The first group copies n and o and ignores value. The second group, and
     * kind 21, place value into n.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (l) {
            0, 4, 5, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19, 20, 25, 26, 27, 28 ->
                androidx.lifecycle.l(n, o, continuation, l)
            1, 2, 3, 6, 7, 17, 22, 23, 24 ->
                androidx.lifecycle.l(o, continuation, l).also {
                    it.n = value
                }
            // Kind 21 goes back through the block constructor, which sets the kind to 21 again and
            // stores the same block in o.
            21 ->
                androidx.lifecycle.l((o as sp.i_2) as bq.p_2<Any?, Any?, Any?>, continuation).also {
                    it.n = value
                }
            else ->
                androidx.lifecycle.l(o, continuation, 29).also {
                    // Any kind outside 0 to 28 runs as kind 29, the fallback branch of
                    // invokeSuspend, with value placed in n.
                    it.n = value
                }
        }
    }

    /**
     * Expects p2 to be the continuation. It starts the fresh copy with Unit and returns whatever
     * invokeSuspend returns, COROUTINE_SUSPENDED included.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1,
            p2 as Continuation<*>
        ) as l).invokeSuspend(
            Unit
        )
    }

    /**
     * Some bodies return a callee's value directly: kinds 1, 11, 15, 16, 18, 20, 21, 27 and 28.
     * They set m to 1 first, so if the callee suspended, the later resume enters the label-1 arm
     * and returns the resumed result as it is.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        when (l) {
            // Kind 0 drives the flow in n with k(o, 0), built from the ys.u_2 in o, and returns
            // Unit once b completes.
            0 -> {
                when (m) {
                    0 -> {
                        // On a fresh start, and again in each resume arm, the incoming result is
                        // passed to le.b_2.C0 before anything else is read.
                        le.b_2.C0(result)
                        val flow = n as zs.h_2
                        val collector = k(o as ys.u_2, 0)
                        m = 1
                        // If b completes without suspending, control falls through to return Unit.
                        // Otherwise the later resume enters the label-1 arm.
                        if (flow.b(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 1 runs the block in o only when the context of the scope in n holds an element
            // under androidx.room.w0_2.c. Without that element it throws before the block is
            // called.
            1 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        if ((n as ws.d0_2).h().get(androidx.room.w0_2.c) == null) {
                            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                        }
                        val block = o as bq.l<Any?, Any?>
                        m = 1
                        // The block receives this instance as its continuation, so its result, or
                        // the resumed value in the label-1 arm, is this body's result.
                        return block.invoke(this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 2 pairs values the other way round from kind 0: the object in o is driven
            // through h with the collector taken from the call argument in n.
            2 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val collector = n as zs.i_2
                        val flow = o as at.f_2
                        m = 1
                        if (flow.h(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 3 emits the call argument held in n into the collector captured in o once, then
            // returns Unit.
            3 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val value = n
                        val collector = o as zs.i_2
                        m = 1
                        if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kinds 4 and 5 differ only in the interaction type cast from o (e0.d_2 here, e0.e_2
            // in kind 5). Both pass it to a on the e0.g_2 in n.
            4 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val target = n as e0.g_2
                        val interaction = o as e0.d_2
                        m = 1
                        if (target.a(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // A captured value of the wrong type fails the cast before m is set, so no resume
            // state is recorded.
            5 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val target = n as e0.g_2
                        val interaction = o as e0.e_2
                        m = 1
                        if (target.a(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 6 starts a job on the scope in n, waits for one element from the channel in o
            // and returns it as a c0.p0_2. job.b(null) is called on every exit: a failing receive,
            // a failing resume, a failing cast and the normal return.
            6 -> {
                val job: ws.i1_2
                val received: Any?
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        // The job is launched before the receive, so it runs while this body waits
                        // on the channel.
                        job = ws.m_2.v(n as ws.d0_2, null, null, androidx.room.l(2, null), 3)
                        received = try {
                            val channel: ys.w_2 = o as ys.l
                            // n is overwritten with the job before suspending, because the scope
                            // is no longer needed and the label-1 arm reads the job back from n.
                            n = job
                            m = 1
                            channel.t(this)
                        } catch (e: Throwable) {
                            job.b(null)
                            throw e
                        }
                        // If the channel returns an element without suspending, the body goes
                        // straight to the cast below.
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        job = n as ws.i1_2
                        try {
                            le.b_2.C0(result)
                        } catch (e: Throwable) {
                            job.b(null)
                            throw e
                        }
                        received = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val event = try {
                    received as c0.p0_2
                } catch (e: Throwable) {
                    job.b(null)
                    throw e
                }
                job.b(null)
                return event
            }
            // Kind 7 loops while ws.m_2.s passes for the scope's context. Each time it takes the
            // next c0.p0_2 from owner.f and passes it to c0.v0_2.a with owner.b and two values
            // looked up in owner.e. Label 2 means handling of one event finished, and the next
            // receive follows.
            7 -> {
                val owner = o as c0.v0_2
                val label = m
                val scope: ws.d0_2
                var received: Any?
                when (label) {
                    0 -> {
                        le.b_2.C0(result)
                        scope = n as ws.d0_2
                        received = null
                    }
                    1, 2 -> {
                        scope = n as ws.d0_2
                        received = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // owner.g is set to null whether the loop ends by the check failing or by an
                // exception. A return of COROUTINE_SUSPENDED leaves it as it is.
                try {
                    if (label != 0) {
                        le.b_2.C0(result)
                    }
                    // label 1 resumes with a received event that still has to be handled
                    var awaitNext = label != 1
                    while (true) {
                        if (awaitNext) {
                            // The check runs only before a receive, so an event received earlier
                            // is handled even if the check would now fail.
                            if (!ws.m_2.s(scope.h())) {
                                break
                            }
                            val events = owner.f as ys.h_2
                            // The scope is stored back in n before each suspension, because both
                            // resume arms read it from there.
                            n = scope
                            m = 1
                            received = events.t(this)
                            if (received === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        awaitNext = true
                        val event = received as c0.p0_2
                        // Both lookups in owner.e are repeated for each event rather than done
                        // once before the loop.
                        val first = (owner.e as u2.c_2).X(c0.n0_2.a)
                        val second = (owner.e as u2.c_2).X(c0.n0_2.b)
                        val state = owner.b as u1_2
                        n = scope
                        m = 2
                        if (c0.v0_2.a(owner, state, event, first, second, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    owner.g = null
                    throw e
                }
                owner.g = null
                return Unit
            }
            // Kind 8 calls f on the u1_2 in n with priority UserInput and the block in o, and
            // returns Unit when that call completes.
            8 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val state = n as u1_2
                        val priority = b0.r0_2.UserInput
                        val block = o as bq.p_2<Any?, Any?, Any?>
                        m = 1
                        if (state.f(priority, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 9 runs two steps in order. First it waits on K of the job in n, then it calls e
            // on the c0.z0_2 in o. Label 2 is the resume after the second step and returns Unit at
            // once.
            9 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val job = n as ws.i1_2
                        m = 1
                        if (job.K(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    2 -> {
                        le.b_2.C0(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val target = o as c0.z0_2
                m = 2
                if (target.e(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 10 calls a on owner.f with the negation of its current c, so a c of 120f passes
            // -120f. After that call completes, the state at owner.c.c is set to false and the
            // Runnable in o runs. If the call throws, neither of these happens.
            10 -> {
                val owner = n as e2.d_2
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val animatable = owner.f
                        m = 1
                        val outcome = animatable.a(0.0f - animatable.c, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (owner.c.c as p0.h1_2).setValue(false)
                (o as Runnable).run()
                return Unit
            }
            // Kind 11 collects image URLs from the "assets" map of n.a and builds one request per
            // URL on the loader in o. It then waits on all of them through ws.m_2.f and returns
            // that result. If there is no "assets" map, mp.y_2.b is returned and no requests are
            // made.
            11 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val assets = (n as ui.i_2).a.get("assets") as? Map<*, *>
                        if (assets == null) {
                            return mp.y_2.b
                        }
                        val urls = ArrayList<String>()
                        // Each entry's value must be a map whose "value" is a string passing
                        // ts.t_2.k0 for jpg, png, jpeg or svg. Entries that are not maps, or have
                        // no "value", are skipped. For example, {a: {value: "x.png"}, b: "plain"}
                        // gives at most one URL, taken from a.
                        for (entry in assets.entries) {
                            val value = entry.value
                            var url = (value as? Map<*, *>)?.get("value") as String?
                            if (url == null || !ts.t_2.k0(url, "jpg", false) && !ts.t_2.k0(url, "png", false)
                                && !ts.t_2.k0(url, "jpeg", false) && !ts.t_2.k0(url, "svg", false)
                            ) {
                                url = null
                            }
                            if (url != null) {
                                urls.add(url)
                            }
                        }
                        val loader = o as pn.c_2
                        // An empty URL list still reaches ws.m_2.f, with an empty job list.
                        val jobs = ArrayList<Any?>(mp.r_2.V(urls, 10))
                        for (url in urls) {
                            // Each request is built from the loader's context, with the URL in c,
                            // j set to s9.b_2.DISABLED and f set to a new h9.e_2. It is then
                            // launched on imageLoader.b with the context value held by
                            // imageLoader.a.c.
                            val builder = s9.d_2(loader.c as Context)
                            builder.c = url
                            builder.j = s9.b_2.DISABLED
                            builder.f = h9.e_2()
                            val request = builder.a()
                            val imageLoader = loader.e as e9.u_2
                            jobs.add(
                                ws.m_2.e(
                                    imageLoader.b, imageLoader.a.c.getValue() as qp.h_2, null,
                                    e9.s_2(imageLoader, request, null, 0), 2
                                )
                            )
                        }
                        m = 1
                        return ws.m_2.f(jobs, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 12 fetches a user id from the manager in n. Only after that does it start the
            // Singular SDK with the id and with the API key and secret read from string resources
            // of the application in o. A failing fetch throws out before the SDK is initialised.
            12 -> {
                val context: Context = o as ClickerApplication
                val fetched: Any?
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        rv.d_2.a.a("[SingularManager] Starting to fetch userId")
                        val manager = n as x8.f_2
                        m = 1
                        fetched = manager.n(this)
                        if (fetched === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        le.b_2.C0(result)
                        fetched = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The fetched value must be a String. It is logged in full before it is used in
                // the config.
                val userId = fetched as String
                val logger = rv.d_2.a
                logger.a("[SingularManager] userId fetched, value=" + userId)
                val config = SingularConfig(
                    context.getString(R.string.ph_singular_api_key),
                    context.getString(R.string.ph_singular_secret_key)
                ).withCustomUserId(userId)
                Singular.init(context, config)
                logger.a("[SingularManager] SDK initialized successfully")
                return Unit
            }
            // Kind 13 wraps the j0.e0_2 in o as j0.f_2(o, null, 0) and passes it with the s1.t_2
            // in n to f2_2.b, returning Unit afterwards.
            13 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val input = n as s1.t_2
                        val block = j0.f_2(o as j0.e0_2, null, 0)
                        m = 1
                        if (f2_2.b(input, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 14 passes the k0.c_2 in n and the c0.j_2 in o to qo.a_2.f and returns Unit when
            // it completes.
            14 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val target = n as k0.c_2
                        val request = o as c0.j_2
                        m = 1
                        if (qo.a_2.f(target, request, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 15 returns the result of x8.v_2.f for the manager in n and the Activity in o,
            // either at once or through the label-1 arm.
            15 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val manager = n as x8.v_2
                        val activity = o as Activity
                        m = 1
                        return x8.v_2.f(manager, activity, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 16 sends the m2.b_2 in o to handler f of the l2.e_2 in n and returns the
            // handler's result.
            16 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val handler = (n as l2.e_2).f
                        val request = o as m2.b_2
                        m = 1
                        return handler.a(request, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 17 turns the fetched settings object held in n into an lg.h_2 record and saves
            // it through c on settings.e. Only keys under "app_quality" are read. Absent fields
            // stay null, except the cache duration, which falls back to lg.d_2.g.
            17 -> {
                val settings = o as lg.d_2
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val json = n as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $json")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var sessionTimeout: Int? = null
                        var cacheDuration: Int? = null
                        if (json.has("app_quality")) {
                            val configsJson = json.get("app_quality") as JSONObject
                            // If a JSONException is raised, it is logged and the fields read
                            // before it are kept. For example, {"app_quality":
                            // {"sessions_enabled": true}} gives true, null, null, lg.d_2.g and the
                            // fetch time.
                            try {
                                sessionsEnabled = if (configsJson.has("sessions_enabled")) {
                                    configsJson.get("sessions_enabled") as Boolean
                                } else {
                                    null
                                }
                                samplingRate = if (configsJson.has("sampling_rate")) {
                                    configsJson.get("sampling_rate") as Double
                                } else {
                                    null
                                }
                                sessionTimeout = if (configsJson.has("session_timeout_seconds")) {
                                    configsJson.get("session_timeout_seconds") as Int
                                } else {
                                    null
                                }
                                if (configsJson.has("cache_duration")) {
                                    cacheDuration = configsJson.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        val store = settings.e
                        val duration = cacheDuration ?: lg.d_2.g
                        // The time stored with the record comes from settings.a.a().c, read after
                        // parsing finishes.
                        val fetchedAt = settings.a.a().c
                        val cache = lg.h_2(sessionsEnabled, samplingRate, sessionTimeout, duration, fetchedAt)
                        m = 1
                        if (store.c(cache, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 18 looks up the job under ws.h1_2.b in the client's context. If the job is
            // missing or inactive, it throws io.ktor.utils.io.n0_2 with "Client already closed"
            // before sending. Otherwise the request in o goes to the client's a, and its result is
            // returned.
            18 -> {
                val client = n as ln.c_2
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val job = (client as ln.e_2).h().get(ws.h1_2.b) as ws.i1_2?
                        if (job == null || !job.isActive) {
                            throw io.ktor.utils.io.n0_2("Client already closed", 1)
                        }
                        val request = o as tn.d_2
                        m = 1
                        return (client as mn.c_2).a(request, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 19 passes the Uri in o to i on the a field of the m7.a_2 in n, returning Unit
            // afterwards.
            19 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val target = (n as m7.a_2).a
                        val uri = o as Uri
                        m = 1
                        if (target.i(uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 20 passes the p7.b_2 in o to c on the a field of the n7.a_2 in n and returns
            // that call's result.
            20 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val target = (n as n7.a_2).a
                        val request = o as p7.b_2
                        m = 1
                        return target.c(request, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 21 accepts the response in n only when its code is in 200..299 or equals 304,
            // then hands it to the block in o. For example, 204 and 304 pass, while 302 throws
            // androidx.fragment.app.c0_2 with the message "HTTP 302".
            21 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val response = n as o9.q_2
                        val code = response.a
                        if ((200 > code || code >= 300) && code != 304) {
                            throw androidx.fragment.app.c0_2("HTTP " + response.a, 9)
                        }
                        val block = o as sp.i_2
                        // n is cleared so this instance no longer refers to the response while the
                        // block runs.
                        n = null
                        m = 1
                        return (block as bq.p_2<Any?, Any?, Any?>).invoke(response, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 22 reads the body of the response in n through o9.n_2.b with the fetcher in o.
            // It then wraps the resulting h9.s_2 with the MIME type from o9.n_2.f(fetcher.a,
            // response.d.a()) and h9.i_2.NETWORK into a j9.i_2. A null body throws before any
            // read.
            22 -> {
                val fetcher = o as o9.n_2
                val response = n as o9.q_2
                val source: Any?
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val body = response.e ?: throw IllegalStateException("body == null")
                        // The response stays in n across the suspension, because the resume path
                        // reads it again for the MIME type.
                        n = response
                        m = 1
                        source = o9.n_2.b(fetcher, body, this)
                        if (source === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        le.b_2.C0(result)
                        source = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val imageSource = source as h9.s_2
                val mimeType = o9.n_2.f(fetcher.a, response.d.a())
                return j9.i_2(imageSource, mimeType, h9.i_2.NETWORK)
            }
            // Kind 23 waits for the bytes held by the saved value in o and writes them to channel
            // b of the writer in n. Before waiting, if S() on the job at saved.b is false, a is
            // called with androidx.fragment.app.c0_2("Save body abandoned", 10).
            23 -> {
                val writer: io.ktor.utils.io.s0_2
                val received: Any?
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        writer = n as io.ktor.utils.io.s0_2
                        val saved = (o as kotlin.jvm.internal.z_2).b as qn.a_2
                        n = writer
                        m = 1
                        val job = saved.b.getValue() as io.ktor.utils.io.r0_2
                        if (!job.b.S()) {
                            (saved.b.getValue() as io.ktor.utils.io.r0_2).a
                                .a(androidx.fragment.app.c0_2("Save body abandoned", 10))
                        }
                        // The awaited result must be a ByteArray. Its full size is passed to
                        // io.ktor.utils.io.h0_2.t, so an empty array passes a size of 0.
                        received = (saved.a as ws.s_2).y(this)
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        writer = n as io.ktor.utils.io.s0_2
                        le.b_2.C0(result)
                        received = result
                    }
                    2 -> {
                        le.b_2.C0(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val bytes = received as ByteArray
                val channel = writer.b
                // n is cleared before the write. Resuming with label 2 then only returns Unit.
                n = null
                m = 2
                if (io.ktor.utils.io.h0_2.t(channel, bytes, bytes.size, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 24 returns false at once when h() on field e of the helper in o is true.
            // Otherwise it asks zl.d_2.a about the context in n and returns the negation of its
            // Boolean answer, so true gives false.
            24 -> {
                val granted: Any?
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val context = n as Context
                        if ((o as com.telriro.premiumhelper.a_2).e.h()) {
                            return false
                        }
                        val checker = zl.d_2.a
                        // The context is dropped from n before suspending, because the resume arm
                        // needs only the result.
                        n = null
                        m = 1
                        granted = checker.a(context, this)
                        if (granted === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        le.b_2.C0(result)
                        granted = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return !(granted as Boolean)
            }
            // Kind 25 waits 500 ms, calls e on helper.w with the MainActivity in o, then waits
            // 1000 ms more, about 1.5 s in total. pending.a is set to false when the body finishes
            // and when any step throws, but not while it is suspended.
            25 -> {
                val helper = n as com.telriro.premiumhelper.a_2
                val pending = helper.t
                val label = m
                if (label == 0) {
                    le.b_2.C0(result)
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label != 0) {
                        le.b_2.C0(result)
                    }
                    // A resume with label 1 skips the first delay. Label 2 skips the call and the
                    // second delay too, so execution continues after the step that suspended.
                    if (label == 0) {
                        m = 1
                        if (ws.m_2.j(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (label != 2) {
                        helper.w.e(o as MainActivity)
                        m = 2
                        if (ws.m_2.j(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    pending.a.set(false)
                    throw e
                }
                pending.a.set(false)
                return Unit
            }
            // Kind 26 drives the flow in n with s4.a_2(o, 1), built around the p0.q1_2 in o, and
            // returns Unit afterwards.
            26 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val flow = n as zs.h_2
                        val collector = s4.a_2(o as p0.q1_2, 1)
                        m = 1
                        if (flow.b(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 27 invokes the block in n with the s7.d0_2 in o as its argument and returns the
            // block's result.
            27 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val block = n as bq.p_2<Any?, Any?, Any?>
                        val value = o as s7.d0_2
                        m = 1
                        return block.invoke(value, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Like kind 27, but the argument is read from field b of the holder in o when the body
            // starts, so a value stored there after create is still used.
            28 -> {
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val block = n as bq.p_2<Any?, Any?, Any?>
                        val value = (o as kotlin.jvm.internal.z_2).b
                        m = 1
                        return block.invoke(value, this)
                    }
                    1 -> {
                        le.b_2.C0(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // The fallback branch, run for kind 29, registers a u8.b_2 listener for the
                // controller in o and the scope in n with controller.a. It then suspends in
                // androidx.work.f0_2.j with c2.b_2(5, controller, listener) until that call
                // returns.
                when (m) {
                    0 -> {
                        le.b_2.C0(result)
                        val scope = n as ys.u_2
                        val controller = o as u8.c_2
                        val listener = u8.b_2(controller, scope)
                        val tracker = controller.a
                        // Registration is done while holding the lock on tracker.c. The listener
                        // receives tracker.e only when add returns true. When this is the first
                        // listener (size 1 after adding), tracker.e is first set from tracker.a(),
                        // logged, and tracker.c() is called.
                        synchronized(tracker.c) {
                            if (tracker.d.add(listener)) {
                                if (tracker.d.size == 1) {
                                    tracker.e = tracker.a()
                                    androidx.work.s_2.d()
                                        .a(
                                            v8.g_2.a,
                                            tracker.javaClass.simpleName + ": initial state = " + tracker.e
                                        )
                                    tracker.c()
                                }
                                listener.a(tracker.e)
                            }
                        }
                        // This c2.b_2 carries the same controller and listener that were just
                        // added, for use once f0_2.j finishes waiting.
                        val onClose = c2.b_2(5, o as u8.c_2, listener)
                        m = 1
                        if (androidx.work.f0_2.j(scope, onClose, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> le.b_2.C0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
