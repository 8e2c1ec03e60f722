/*
 * Implements a single two-argument function whose behavior is chosen by the integer id, so one
 * class can serve as many small callbacks that differ only in what they capture. invoke casts
 * `captured`, p1 and p2 to the types that id's branch expects, so a wrong pairing of id and
 * arguments fails with ClassCastException. The branches bind list rows and tutorial pages, run
 * Compose content, copy HTTP headers, reorder an adapter's list, split text on delimiters, and
 * merge change sets. Branches do not share state with each other. Id 7 feeds each header it keeps
 * into another MultiLambda that it holds as its captured value.
 */
package app.dispatch

import adapter.ReorderableAdapter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.c0_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.r1_2
import androidx.lifecycle.s1_2
import androidx.lifecycle.v_2
import androidx.lifecycle.w_2
import androidx.work.f0_2
import b0.d1_2
import binding.ItemPrepareBinding
import binding.ItemSettingsBinding
import binding.ItemTutorialBinding
import app.autoclicker.internal.m1_2
import app.autoclicker.internal.n1_2
import com.android.billingclient.api.ProxyBillingActivity
import com.bumptech.glide.m_2
import com.bumptech.glide.o_2
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombinedRecording
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import com.sollaren.autoclicker.service.combine.CombinationActivity
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenActivity
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime
import p0.o2_2
import p0.t0_2
import p0.t1_2
import p0.t_2
import p0.v0_2
import p0.w1_2
import p0.z0_2
import p0.z1_2
import prepare.PrepareItem
import tutorial.Tutorial
import app.ui.MultiActionClickListener
import w.h0_2
import ws.g0_2
import z0.u_2
import z1.n0_2
import zs.g1_2
import zs.o0_2

/**
 * Any id not matched by branches 0 to 21 falls through to the final else branch, which treats
 * `captured` as a j7.v_2 change observer.
 */
class MultiLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch and is fixed for the object's lifetime.
     */
    @JvmField
    val id: Int

    /**
     * Holds the single object a branch works on, such as an activity, adapter, connection or
     * composer scope, and is cast separately in each branch.
     */
    @JvmField
    val captured: Any?

    constructor(unused: Int, id: Int, captured: Any?) {
        // The first Int argument is ignored, so this constructor ends up with the same state as
        // the two-argument one, which takes its arguments in a different order.
        this.id = id
        this.captured = captured
    }

    constructor(captured: Any?, id: Int) {
        this.id = id
        this.captured = captured
    }

    /**
     * Each branch returns either Unit or a value that its caller reads: true for id 1, a Pair or
     * null for id 16, and a list or null for id 21.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                // Passes the value list and then the header name to the captured object's e, in
                // the same order that id 20 uses.
                val headers = captured as a1.a_2
                val name = p1 as String
                val values = p2 as List<*>
                headers.e(values, name)
                return Unit
            }

            1 -> {
                val scrollNode = captured as n1_2
                val x = p1 as Float
                val y = p2 as Float
                // Hands scrollNode.e0() and an m1_2 built from the node and both float arguments
                // to ws.m_2.v, then reports true at once without waiting for any result.
                ws.m_2.v(scrollNode.e0(), null, null, m1_2(scrollNode, x, y, null), 3)
                return true
            }

            2 -> {
                val activity = captured as PrepareActivity
                val binding = p1 as ItemPrepareBinding
                val item = p2 as PrepareItem
                // A repeat count of -1 makes the YoYo pulse loop endlessly on the action button
                // for as long as that view exists.
                val animation = YoYo.with(Techniques.Pulse).repeat(-1)
                val actionButton: TextView = binding.actionButton
                val image: ImageView = binding.image
                // The pivot is half of the layout-param width and height. A 200×80 button pulses
                // around (100, 40).
                animation.pivot(
                    actionButton.layoutParams.width / 2.0f,
                    actionButton.layoutParams.height / 2.0f
                ).playOn(actionButton)
                binding.background.setBackgroundColor(item.backgroundColor)
                // A null image resource hides the image with INVISIBLE, not GONE, so the layout
                // keeps its space and the rows stay aligned.
                val imageRes = item.imageRes
                if (imageRes != null) {
                    image.visibility = View.VISIBLE
                    val widthPixels = activity.resources.displayMetrics.widthPixels
                    // The image request is capped at the full screen width and 40 percent of the
                    // screen height. On a 1080×2000 screen that is 1080×800.
                    val height = (activity.resources.displayMetrics.heightPixels * 0.4f).toInt()
                    val requestManager: o_2 = com.bumptech.glide.b_2.d(binding.root.context)
                    val builder = m_2(requestManager.b, requestManager, Drawable::class.java, requestManager.c)
                    val request = builder.D(imageRes)
                    val context: Context = builder.t
                    val themed = request.s(context.theme) as m_2
                    val packageName = context.packageName
                    val keys = xa.b_2.a as ConcurrentHashMap<String, ca.g_2>
                    // Signature keyed by the app version, so cached resources refresh after an update
                    var key: ca.g_2? = keys.get(packageName)
                    // The first bind for a package computes the key. Later binds reuse the one
                    // stored in the shared ConcurrentHashMap.
                    if (key == null) {
                        var packageInfo: PackageInfo?
                        try {
                            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context.packageName, e)
                            packageInfo = null
                        }
                        // When the package lookup fails, a random UUID is used as the version, so
                        // that key matches no earlier cached entry.
                        val version = if (packageInfo != null) packageInfo.versionCode.toString()
                        else UUID.randomUUID().toString()
                        val newKey = xa.d_2(version)
                        // putIfAbsent settles a race between two threads: whichever key was stored
                        // first wins, and the losing thread adopts it.
                        key = keys.putIfAbsent(packageName, newKey)
                        if (key == null) {
                            key = newKey
                        }
                    }
                    // Masking uiMode with 0x30 keeps only the night-mode bits of the
                    // configuration, so day and night themes produce different keys.
                    val nightMode = context.resources.configuration.uiMode and 0x30
                    ((((themed.q(xa.a_2(nightMode, key)) as m_2).e(ea.p_2.b) as m_2)
                        .j(widthPixels, height) as m_2).f() as m_2).B(image)
                } else {
                    image.visibility = View.INVISIBLE
                }
                actionButton.setText(item.buttonText.toString())
                binding.titleText.setText(item.title)
                binding.descriptionText.setText(item.description)
                // The click listener captures this activity and item with tag 1, so each row's
                // button acts on its own PrepareItem.
                actionButton.setOnClickListener(
                    com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(1, activity, item)
                )
                return Unit
            }

            3 -> {
                val modifier = captured as Modifier
                // Runs g0.j_2.a with the captured modifier and the composer. The third argument is
                // p0.b_2.r(1).
                g0.j_2.a(modifier, p1 as Composer, p0.b_2.r(1))
                return Unit
            }

            4 -> {
                val activity = captured as TutorialActivity
                val binding = p1 as ItemTutorialBinding
                val item = p2 as Tutorial
                // The same value ea.p_2.b is passed to e in the prepare-row branch, so both image
                // loads use the same setting.
                val strategy = ea.p_2.b
                val linearLayoutStart: ViewGroup = binding.startLayout
                val frameLayoutContent: ViewGroup = binding.contentLayout
                // Both containers are cleared first, so binding a new tutorial item to a binding
                // that was used before does not stack the old page under the new one.
                linearLayoutStart.removeAllViews()
                frameLayoutContent.removeAllViews()
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The f8.d_2 drawable is given a stroke width of 5 and a second value of 30. It is
                // started before use and then passed to k for the GIF pages.
                val progressDrawable = f8.d_2(activity)
                val ring: f8.c_2 = progressDrawable.b
                ring.g = 5.0f
                ring.b.strokeWidth = 5.0f
                progressDrawable.invalidateSelf()
                ring.n = 30.0f
                progressDrawable.invalidateSelf()
                progressDrawable.start()
                // Only the five keys listed below produce content. Any other key leaves the
                // content container empty after the clearing above.
                when (item.key) {
                    "start" -> {
                        frameLayoutContent.addView(
                            View.inflate(
                                activity.applicationContext,
                                R.layout.item_tutorial_start,
                                null
                            ), params
                        )
                    }

                    "manual_1" -> {
                        frameLayoutContent.addView(
                            View.inflate(
                                activity.applicationContext,
                                R.layout.item_tutorial_manual_1,
                                null
                            ), params
                        )
                    }

                    "manual_2" -> {
                        val view = View.inflate(
                            activity.applicationContext,
                            R.layout.item_tutorial_gif,
                            null
                        )
                        frameLayoutContent.addView(view, params)
                        // The request is tied to the activity through c(activity), not to the
                        // application context that the inflations use.
                        val requestManager: o_2 = com.bumptech.glide.b_2.b(activity).c(activity)
                        val request = m_2(requestManager.b, requestManager, Drawable::class.java, requestManager.c)
                            .D("https://i.imgur.com/Zx5rz4s.gif").e(strategy) as m_2
                        // The GIF is requested as a square the width of the screen, so a
                        // 1080-pixel-wide screen asks for 1080×1080.
                        val widthPixels = activity.resources.displayMetrics.widthPixels
                        (((request.j(widthPixels, widthPixels) as m_2).f() as m_2).k(progressDrawable) as m_2)
                            .B(view.findViewById<View>(R.id.itemTutorialImage) as ImageView)
                    }

                    "recording_1" -> {
                        frameLayoutContent.addView(
                            View.inflate(
                                activity.applicationContext,
                                R.layout.item_tutorial_recording_1,
                                null
                            ), params
                        )
                    }

                    "recording_2" -> {
                        val view = View.inflate(
                            activity.applicationContext,
                            R.layout.item_tutorial_gif,
                            null
                        )
                        frameLayoutContent.addView(view, params)
                        val requestManager: o_2 = com.bumptech.glide.b_2.b(activity).c(activity)
                        val request = m_2(requestManager.b, requestManager, Drawable::class.java, requestManager.c)
                            .D("https://i.imgur.com/132WgWr.gif").e(strategy) as m_2
                        // Same square sizing as the manual_2 page, with a different remote GIF and
                        // the same shared drawable passed to k.
                        val widthPixels = activity.resources.displayMetrics.widthPixels
                        (((request.j(widthPixels, widthPixels) as m_2).f() as m_2).k(progressDrawable) as m_2)
                            .B(view.findViewById<View>(R.id.itemTutorialImage) as ImageView)
                    }

                    else -> {
                    }
                }
                return Unit
            }

            5 -> {
                val activity = captured as ServerDrivenActivity
                val changedFlags = p2 as Int
                // shouldCompose is false only when the two low bits of changedFlags equal exactly
                // 2. For example, flags 6 give false, while flags 0, 1 or 7 give true.
                val shouldCompose = (changedFlags and 3) != 2
                val composer = p1 as t_2
                // When Q rejects both values, the else branch calls T instead of doing any of the
                // ViewModel or state work.
                if (composer.Q(changedFlags and 1, shouldCompose)) {
                    val application: Application = activity.application
                    val factory = im.f_2(application)
                    // When no owner is found under v4.a_2.a, the owner is derived from the View
                    // found under n0_2.e. The two X calls take different numbers, so each path is
                    // kept apart from the other.
                    var owner = composer.j(v4.a_2.a) as s1_2?
                    if (owner == null) {
                        composer.X(1260197609)
                        owner = e1_2.d(composer.j(n0_2.e) as View)
                    } else {
                        composer.X(1260196493)
                    }
                    composer.p(false)
                    // A null owner after both lookups ends the composition with the shown
                    // IllegalStateException.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    // Owners that implement androidx.lifecycle.o_2 supply their own default
                    // creation extras. Any other owner gets u4.a_2.b.
                    val extras: u4.b_2 = if (owner is androidx.lifecycle.o_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        u4.a_2.b
                    }
                    val modelClass: iq.d_2 = kotlin.jvm.internal.a0_2.a.b(im.j_2::class.java)
                    val viewModelStore: r1_2 = owner.viewModelStore
                    val provider = x8.o_2(viewModelStore, factory, extras)
                    val className = modelClass.p()
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val effectKeys = arrayOfNulls<Any>(4)
                    // The key has the ViewModelProvider default-key prefix followed by the class
                    // name, so every request for im.j_2 from the same store gets the same
                    // instance.
                    val viewModel = provider.c(
                        modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
                    ) as im.j_2
                    val events: ql.j_2 = viewModel.d
                    // Links the view model's event channel d to this activity with a la.p_2
                    // handler built with 22.
                    ql.g_2(activity, events, la.p_2(22))
                    val stateFlow: o0_2 = viewModel.f
                    val lifecycleOwner = composer.j(s4.b_2.a) as androidx.lifecycle.d0_2
                    val minState = v_2.STARTED
                    val context = qp.i_2.b
                    val flowState: g1_2 = stateFlow.b
                    // The four effect keys are the flow, the lifecycle, the minimum state STARTED
                    // and the context. A change in any of them restarts the collection effect
                    // below.
                    effectKeys[0] = stateFlow
                    val initialValue = flowState.value
                    val lifecycle: w_2 = lifecycleOwner.lifecycle
                    effectKeys[1] = lifecycle
                    effectKeys[2] = minState
                    effectKeys[3] = context
                    val empty: v0_2 = p0.n_2.a
                    // The collector from c0.k is rebuilt only when lifecycle, minState.ordinal,
                    // context or stateFlow fails its composer check, or when the slot still holds
                    // the empty marker.
                    val keysChanged = composer.h(lifecycle) or composer.d(minState.ordinal) or
                        composer.h(context) or composer.h(stateFlow)
                    var collector = composer.N()
                    if (keysChanged || collector === empty) {
                        collector = c0.k(lifecycle, minState, context, stateFlow, null, 4)
                        composer.h0(collector)
                    }
                    val collectBlock = collector as Function2<Any?, Any?, Any?>
                    var remembered = composer.N()
                    // The state holder is seeded once, from the flow's value at first composition.
                    // Later recompositions keep the same holder.
                    if (remembered === empty) {
                        remembered = p0.b_2.m(initialValue)
                        composer.h0(remembered)
                    }
                    val state: o2_2 = remembered as z0_2
                    val keysCopy = effectKeys.copyOf(4)
                    val blockChanged = composer.h(collectBlock)
                    var producer = composer.N()
                    // The producer wraps the collector and writes into `state`. It is rebuilt only
                    // when the collector object itself changes.
                    if (blockChanged || producer === empty) {
                        producer = androidx.room.o_2(collectBlock, state, null, 18)
                        composer.h0(producer)
                    }
                    val produceBlock = producer as Function2<Any?, Any?, Any?>
                    val parentContext: qp.h_2 = composer.R
                    val launchKeys = keysCopy.copyOf(keysCopy.size)
                    var launchKeysChanged = false
                    // The loop ORs together f(key) for all four keys, so it runs f on every key
                    // even after one has already reported true.
                    for (key in launchKeys) {
                        launchKeysChanged = launchKeysChanged or composer.f(key)
                    }
                    val effect = composer.N()
                    if (launchKeysChanged || effect === empty) {
                        // A new t0_2 effect, running produceBlock in the composer's parent
                        // context, replaces the stored one only when a key changed or nothing was
                        // stored yet.
                        composer.h0(t0_2(parentContext, produceBlock))
                    }
                    // Renders the screen with the current value of the state, which is cast to
                    // im.c_2, so later emissions from the flow recompose with newer values.
                    im.d_2.a(state.value as im.c_2, composer, 0)
                } else {
                    composer.T()
                }
                return Unit
            }

            6 -> {
                val screenState = captured as im.c_2
                // Renders the captured screen state directly, with no ViewModel lookup. The last
                // argument is p0.b_2.r(1), as in ids 3 and 8.
                im.d_2.a(screenState, p1 as Composer, p0.b_2.r(1))
                return Unit
            }

            7 -> {
                val block = captured as MultiLambda
                val key = p1 as String
                val values = p2 as List<*>
                // Content-Length and Content-Type are dropped entirely, so neither of them reaches
                // the block.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Names in ln.j_2.a are forwarded once per value, so a header with values
                    // ["a","b"] produces two calls, one with "a" and one with "b".
                    if (ln.j_2.a.contains(key)) {
                        for (value in values as List<String>) {
                            block.invoke(key, value)
                        }
                    } else {
                        // Other headers are joined into one call. ["a","b"] becomes "a; b" for
                        // Cookie and "a,b" for any other name.
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }

            8 -> {
                val content = captured as m0.n_2
                // Calls the captured m0.n_2's a with the composer and p0.b_2.r(1).
                content.a(p1 as Composer, p0.b_2.r(1))
                return Unit
            }

            9 -> {
                val adapter = captured as ReorderableAdapter
                val from = p1 as Int
                val to = p2 as Int
                // The move edits the adapter's own list in place. For example, moving from 0 to 2
                // in [A,B,C] gives [B,C,A].
                val items = adapter.items
                val item = items.get(from)
                items.remove(item)
                items.add(to, item)
                // The adapter is notified of the move first, and only then is onItemsMoved given
                // the same, already updated list.
                adapter.notifyItemMoved(from, to)
                adapter.onItemsMoved.invoke(items)
                return Unit
            }

            10 -> {
                val connection: URLConnection = captured as HttpURLConnection
                val key = p1 as String
                val value = p2 as String
                // addRequestProperty appends rather than replaces, so forwarding the same header
                // name twice leaves both values on the connection.
                connection.addRequestProperty(key, value)
                return Unit
            }

            11 -> {
                val scope = captured as x0.i_2
                // The three type checks are independent ifs, so an object that matches more than
                // one type receives every matching action.
                if (p2 is p0.j_2) {
                    var observers = scope.h
                    // The h0_2 set is created lazily, the first time a p0.j_2 arrives, and is then
                    // kept on the scope for later calls.
                    if (observers == null) {
                        observers = h0_2()
                        scope.h = observers
                    }
                    observers.j(p2)
                    scope.f.b(p2)
                }
                if (p2 is z1_2) {
                    scope.e(p2)
                }
                if (p2 is p0.s1_2) {
                    p2.d()
                }
                return Unit
            }

            12 -> {
                val recomposer = captured as w1_2
                val changed = p1 as Set<*>
                // All reading and writing of the recomposer's pending set happens while holding
                // the lock on recomposer.b.
                val continuation = synchronized(recomposer.b) {
                    // Changes are recorded only when the state compares at or above Idle. Below
                    // Idle, the block yields null and nothing is resumed.
                    if ((recomposer.t.value as t1_2).compareTo(t1_2.Idle) >= 0) {
                        val pending: h0_2 = recomposer.g
                        // r0.h_2 inputs are read straight from their backing arrays. Any other Set
                        // is iterated normally in the else branch.
                        if (changed is r0.h_2) {
                            val scatterSet: h0_2 = changed.b
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // lastGroup is the index of the last metadata word to scan. An array
                            // of size 1 gives -1, so the scan is skipped entirely.
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // Walk only groups that hold at least one occupied slot
                                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // The expression yields 8 for every group before
                                        // lastGroup, and 7 for lastGroup itself, because the
                                        // difference is 0 there and its inverse has the sign bit
                                        // set.
                                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (index in 0 until slotCount) {
                                            // A slot is occupied when the high bit of its low byte
                                            // is clear. Shifting by 8 after each slot brings the
                                            // next slot's byte into place.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(group shl 3) + index]
                                                // u_2 elements are added only when a(1) returns
                                                // true. All other elements are always added.
                                                if (element !is u_2 || element.a(1)) {
                                                    pending.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A group holding fewer than 8 slots can only be
                                        // lastGroup, so the scan stops there.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is u_2 && !element.a(1)) {
                                    continue
                                }
                                pending.a(element)
                            }
                        }
                        // The continuation returned by w() is resumed below, after the lock has
                        // been released.
                        recomposer.w()
                    } else {
                        null
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            13 -> {
                val manager = captured as pm.n_2
                val activity = p1 as Activity
                val callbacks = p2 as Application.ActivityLifecycleCallbacks
                // Activities for which f0_2.P is false are left alone, but the callbacks can still
                // be unregistered below.
                if (f0_2.P(activity)) {
                    if (activity is AppCompatActivity) {
                        manager.g(activity, pm.b_2(manager, activity, true))
                    } else {
                        manager.e(activity, true)
                        // Activities that are not AppCompatActivity still get manager.e, plus a
                        // logged message naming their class.
                        zm.g_2.r("Please use AppCompatActivity for " + activity.javaClass.name)
                    }
                }
                // While the billing proxy activity is the one being handled, the callbacks stay
                // registered, so the next activity still reaches this branch.
                if (activity !is ProxyBillingActivity) {
                    manager.a.unregisterActivityLifecycleCallbacks(callbacks)
                }
                return Unit
            }

            14 -> {
                val activity = captured as ManualSettingsLoadActivity
                val binding = p1 as ItemSettingsBinding
                val item = p2 as ManualSettings
                binding.nameText.setText(item.name)
                // The stored timestamp is wrapped in a Joda DateTime and formatted by g0_2.p
                // before it is shown.
                binding.dateText.setText(g0_2.p(DateTime(item.timestamp)))
                // Tag 11 picks this listener's handling for manual settings rows. Ids 15 and 18
                // pass different tags for their row types.
                binding.itemLayout.setOnClickListener(
                    MultiActionClickListener(activity, binding, item, 11)
                )
                return Unit
            }

            15 -> {
                val activity = captured as RecordSettingsLoadActivity
                val binding = p1 as ItemSettingsBinding
                val item = p2 as RecordSettings
                binding.nameText.setText(item.name)
                binding.dateText.setText(g0_2.p(DateTime(item.timestamp)))
                // Uses the same listener class as the prepare button, here with tag 6 and the
                // record settings item.
                binding.itemLayout.setOnClickListener(
                    com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(6, activity, item)
                )
                return Unit
            }

            16 -> {
                val delimiters = captured as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Each delimiter is a single character and the match is case-sensitive. Delimiters
                // [',', ';'] on "a;b" from index 0 give (1, 1).
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // The second element is always 1, the length of any one-character match. Null
                // means no delimiter was found at or after startIndex.
                return if (index >= 0) Pair(index, 1) else null
            }

            17 -> {
                val activity: Context = captured as CombinationActivity
                val view = p1 as View
                val item = p2 as RecordSettings
                view as LinearLayout
                // missingId always names the next view being looked up, so the exception at the
                // end reports the first view that was not found.
                var missingId = R.id.itemProperties
                val propertiesText = f0_2.w(R.id.itemProperties, view) as TextView?
                if (propertiesText != null) {
                    missingId = R.id.itemSettingsDelete
                    val deleteView: View? = f0_2.w(R.id.itemSettingsDelete, view) as ImageView?
                    if (deleteView != null) {
                        missingId = R.id.itemSettingsName
                        val nameText = f0_2.w(R.id.itemSettingsName, view) as TextView?
                        if (nameText != null) {
                            nameText.setText(item.name)
                            propertiesText.setText(
                                activity.getString(
                                    R.string.item_properties_text,
                                    if (item.repeatCount == 0L) "Infinity" else item.repeatCount.toString(),
                                    item.delay.toString(),
                                    item.duration.toString()
                                )
                            )
                            // Tag 13 passes the row view itself, not a binding, together with the
                            // item to the delete handler.
                            deleteView.setOnClickListener(
                                MultiActionClickListener(activity, view, item, 13)
                            )
                            return Unit
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            18 -> {
                val activity = captured as CombinedRecordingsActivity
                val binding = p1 as ItemSettingsBinding
                val item = p2 as CombinedRecording
                binding.nameText.setText(item.name)
                binding.dateText.setText(g0_2.p(DateTime(item.timestamp)))
                binding.itemLayout.setOnClickListener(
                    MultiActionClickListener(activity, binding, item, 14)
                )
                return Unit
            }

            19 -> {
                val values = captured as Map<*, *>
                val changedFlags = p2 as Int
                val shouldCompose = (changedFlags and 3) != 2
                val composer = p1 as t_2
                if (composer.Q(changedFlags and 1, shouldCompose)) {
                    com.bumptech.glide.d_2.c(values, null, composer, 0, 2)
                } else {
                    composer.T()
                }
                return Unit
            }

            20 -> {
                val builder = captured as xn.v_2
                val key = p1 as String
                val values = p2 as List<*>
                builder.i.e(values, key)
                return Unit
            }

            21 -> {
                val save = captured as d1_2
                val saverScope = p1 as y0.b_2
                // The captured d1_2 turns the value into a list first. Each non-null element must
                // then pass the registry check.
                val list = save.invoke(saverScope, p2) as List<*>
                val collection: Collection<*> = list
                val size = collection.size
                for (index in 0 until size) {
                    val element = list.get(index)
                    if (element != null) {
                        val registry = saverScope.c
                        // With no registry, every element is accepted. Otherwise, the first
                        // element that fails the check aborts the whole save, and the message
                        // reports its index.
                        if (registry != null && !registry.c(element)) {
                            throw IllegalArgumentException("item at index " + index + " can't be saved: " + element)
                        }
                    }
                }
                // An empty result is saved as null. Otherwise a fresh ArrayList copy is returned.
                return if (!collection.isEmpty()) ArrayList(collection) else null
            }

            else -> {
                val observer = captured as j7.v_2
                val set = p1 as Set<*>
                // Pending changes accumulate in one AtomicReference, which may hold null, a Set or
                // a List. It is updated without locks by retrying the loop.
                val pendingChanges = observer.d as AtomicReference<Any?>
                while (true) {
                    val old = pendingChanges.get()
                    val collection: Collection<*>
                    // No pending value adopts the incoming set unchanged. A pending Set is passed
                    // together with the new set to o0_2.H, and a pending List to mp.q_2.E0 with
                    // o0_2.G(set).
                    if (old == null) {
                        collection = set
                    } else if (old is Set<*>) {
                        collection = androidx.room.o0_2.H(arrayOf<Set<*>>(old, set)) as Collection<*>
                    } else {
                        if (old !is List<*>) {
                            p0.u_2.d("Unexpected notification")
                            // Any other pending type aborts, after p0.u_2.d has been given the
                            // shown message.
                            throw c0_2(false, 6)
                        }
                        collection = mp.q_2.E0(androidx.room.o0_2.G(set) as Iterable<*>, old as Collection<*>)
                    }
                    do {
                        // When the swap succeeds, observer.c is called with an ss.r_2 built with
                        // tag 14, but only if observer.b() is true. Either way, the branch
                        // returns.
                        if (pendingChanges.compareAndSet(old, collection)) {
                            if (observer.b()) {
                                (observer.c as Function1<Any?, Any?>).invoke(ss.r_2(observer, 14))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }
        }
    }
}
