/*
 * Runs one of many unrelated single-argument behaviours chosen by kind, and each branch casts
 * target and arg to the types it needs. The branches cover job and recomposer shutdown, trimming
 * set preferences to today's value, submitting a named work request, result and error toasts,
 * forwarding picked configs to list controllers, running click actions, URL-encoding a byte and
 * registering observed values. A target or arg of the wrong type for the kind fails with a cast
 * exception, and any kind outside 0 to 22 goes to the observer branch. Most branches return Unit,
 * and a few return a computed value.
 */
package app.timeout

import actions.ClickAction
import android.app.Activity
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.m1_2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineConfig
import com.sollaren.autoclicker.database.manual.ManualConfig
import com.sollaren.autoclicker.database.record.RecordConfig
import com.sollaren.autoclicker.service.ClickService
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import combinelist.CombineListController
import kotlin.jvm.internal.Ref
import manuallist.ManualListController
import recordlist.RecordListController
import zm.p_2

/**
 * Single-argument function whose behaviour is selected by [kind] and which works on [target].
 */
class SwitchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val job: ws.t1_2 = target as ws.d2_2
                job.b(null)
                Unit
            }
            1 -> {
                (target as p0.z_2).z(arg)
                Unit
            }
            2 -> {
                val recomposer = target as p0.w1_2
                val cause = arg as Throwable?
                val cancellation = v9.a_2.b("Recomposer effect job completed", cause)
                // The check of c and the state change happen under recomposer.b, so other holders
                // of that lock never see a job present together with ShutDown.
                synchronized(recomposer.b) {
                    val job: ws.i1_2? = recomposer.c
                    // With a job, the state becomes ShuttingDown, the job receives the
                    // cancellation and a completion callback that carries the cause, and q is
                    // cleared. With no job, the cancellation is kept in d and the state goes
                    // straight to ShutDown.
                    if (job != null) {
                        recomposer.t.i(p0.t1_2.ShuttingDown)
                        job.b(cancellation)
                        recomposer.q = null
                        job.r(b0.s_2(22, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.t.i(p0.t1_2.ShutDown)
                    }
                }
                Unit
            }
            3 -> {
                // Keeps only today's value in every set preference and stores how many were kept
                val counters = target as rf.i_2
                val preferences = arg as i4.b_2
                val totalKey = rf.i_2.c
                var keptCount = 0L
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val key = entry.key as i4.e_2<Any>
                        val value = entry.value as Set<*>
                        val today = counters.b(System.currentTimeMillis())
                        // A set that contains today's value is replaced by a one-element set of
                        // it. Any other set preference is removed, and entries that are not sets
                        // are left alone.
                        if (today in value) {
                            preferences.d(key, java.util.Set.of(today))
                            keptCount += 1L
                            continue
                        }
                        preferences.c(key)
                    }
                }
                // Example: three set preferences of which one contains today give keptCount 1, so
                // totalKey is set to 1. If none match, totalKey is removed instead of being stored
                // as 0.
                if (keptCount == 0L) {
                    preferences.c(totalKey)
                } else {
                    preferences.d(totalKey, keptCount)
                }
                null
            }
            4 -> {
                val request = target as androidx.work.v_2
                val workManager = arg as c9.r_2
                // The request is submitted under the fixed name AcknowledgePurchaseWorker with the
                // KEEP policy.
                workManager.a("AcknowledgePurchaseWorker", androidx.work.i_2.KEEP, request)
                Unit
            }
            5 -> {
                val helper = target as com.telriro.premiumhelper.a_2
                helper.e().c(arg as Throwable)
                Unit
            }
            6 -> {
                target as rt.g1_2
                val builder = arg as pt.a_2
                builder.b = mp.y_2.b
                Unit
            }
            7 -> {
                val descriptor = target as pt.h_2
                val index = arg as Int
                // Returns a label such as "g(index): j-of-i(index)" for the element at index.
                descriptor.g(index) + ": " + descriptor.i(index).j()
            }
            8 -> {
                val serializer = target as rt.z1_2
                val builder = arg as pt.a_2
                // The three elements are added in the order first, second, third, taken from the
                // serializer's a, b and c.
                pt.a_2.a(builder, "first", serializer.a.descriptor)
                pt.a_2.a(builder, "second", serializer.b.descriptor)
                pt.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            9 -> {
                val activity = target as PhSecretSettingsActivity
                // A null result throws NullPointerException before any toast is shown.
                val result = (arg as zm.r_2?)!!
                if (result is zm.q_2) {
                    Toast.makeText(activity, "Result=" + zm.g_2.w(result), Toast.LENGTH_SHORT).show()
                } else {
                    // Only a p_2 result supplies an error. Any other result that is not q_2, or an
                    // error with no localized message, shows "Result=Error".
                    var error: Throwable? = null
                    if (result is p_2) {
                        error = result.b
                    }
                    val localizedMessage = error?.localizedMessage ?: "Error"
                    Toast.makeText(activity, "Result=" + localizedMessage, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            10 -> {
                val viewModel = target as com.telriro.premiumhelper.ui.settings.secret.c_2
                ws.m_2.v(
                    m1_2.c(viewModel),
                    null,
                    null,
                    com.telriro.premiumhelper.ui.settings.secret.h_2(viewModel, null),
                    3
                )
                Unit
            }
            11 -> {
                val service = target as ClickService
                val action = arg as ClickAction
                // When shouldPostActions() is true, the action is queued on service.handler and
                // runs later. Otherwise it runs inside this call, before invoke returns.
                if (service.settingsRepository.shouldPostActions()) {
                    service.handler.post { service.performAction(action) }
                } else {
                    service.performAction(action)
                }
                Unit
            }
            12 -> {
                val activity = target as Activity
                val error = arg as Throwable
                var text = activity.getString(R.string.error_saving_items, error.message)
                val errorMessage = error.message
                // A null message always keeps the generic save error. A message that passes
                // ts.m_2.y0 against "Operation" switches the text to only_download_folder, but
                // only on API 30 or higher.
                if (errorMessage != null && ts.m_2.y0(errorMessage, "Operation", false) && Build.VERSION.SDK_INT >= 30) {
                    text = activity.getString(R.string.only_download_folder)
                }
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                Unit
            }
            13 -> {
                val encoder = target as tt.y_2
                val node = arg as st.n_2
                encoder.O(mp.q_2.y0(encoder.a) as String, node)
                Unit
            }
            14 -> {
                (target as CombineListController).onConfigSelected(arg as CombineConfig)
                Unit
            }
            // Returns target itself, and the cast only checks its type.
            15 -> target as nt.b_2
            16 -> {
                val controller = target as ManualListController
                // A null config throws NullPointerException here and never reaches the controller.
                controller.onConfigSelected((arg as ManualConfig?)!!)
                Unit
            }
            17 -> {
                val config = target as ManualConfig
                no.g_2.f(config.actions)
            }
            18 -> {
                // Appends the byte URL-encoded, a space as %20
                val builder = target as StringBuilder
                val byte = arg as Byte
                if (byte.toInt() == 32) {
                    builder.append("%20")
                } else if (!xn.a_2.a.contains(byte) && !xn.a_2.c.contains(byte)) {
                    // A byte in neither xn.a_2.a nor xn.a_2.c is written through xn.a_2.g. A byte
                    // in either set is appended as the character with the same code.
                    builder.append(xn.a_2.g(byte))
                } else {
                    builder.append(byte.toInt().toChar())
                }
                Unit
            }
            19 -> {
                val saveableCheck = (target as y0.e_2).d
                // When d is null, or its check returns null, the result is true.
                saveableCheck?.c(arg) ?: true
            }
            20 -> {
                val controller = target as RecordListController
                controller.onConfigSelected((arg as RecordConfig?)!!)
                Unit
            }
            21 -> {
                val counter = target as Ref.IntRef
                val list = arg as List<*>
                // The shared IntRef goes up by one on each call before f is applied to the list.
                counter.element++
                no.g_2.f(list)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?, Any?) -> Any?
                val converter = z.c_2.j
                val entry = arg as z.g_2
                // The callback receives the entry's e.value as is, and entry.f after it passes
                // through converter.b.
                callback(entry.e.value, converter.b.invoke(entry.f))
                Unit
            }
            else -> {
                val observer = target as j7.v_2
                synchronized(observer.h) {
                    // A null j or a null b throws NullPointerException while the lock is held.
                    val scope = (observer.j as z0.r_2?)!!
                    val value = scope.b!!
                    val token = scope.d
                    var map = scope.c
                    // The map is made once per scope. The first call stores a new w.b0_2 in
                    // scope.c and registers it against value through scope.f.l, and later calls
                    // reuse it.
                    if (map == null) {
                        map = w.b0_2()
                        scope.c = map
                        scope.f.l(value, map)
                    }
                    scope.c(arg, token, value, map)
                }
                Unit
            }
        }
    }
}
