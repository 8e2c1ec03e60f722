/*
 * Holds one function object whose behaviour is fixed by the case index given at construction. Each
 * call to invoke runs only that index's branch. The branch casts the argument to the type it
 * expects and either returns a derived value or forwards it to another object. Several branches
 * use a ServiceHolder to look up a Context, clock or config from ServiceLocator by key. No state
 * is shared between calls.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import boxes.IntBox
import cache.CacheConfig
import cache.CacheConfigKey
import cache.CacheConstants
import cache.CacheIdHolder
import cache.CacheSession
import com.yandex.div.internal.parser.JsonParsers
import com.telriro.premiumhelper.toto.TotoApiResponse
import com.telriro.premiumhelper.toto.TotoServiceRepository
import app.dispatch.KeyValuePair
import app.dispatch.KeyWrapper
import entries.EntryFactory
import entries.ValueEntry
import app.autoclicker.internal.LeanbackFeature
import app.autoclicker.internal.NonLeanbackFeature
import locals.ServiceHolder
import locals.ServiceLocator
import mapping.EntryMapper
import nodes.ArrayNode
import nodes.DataNode
import nodes.JsonNode
import nodes.JsonObjectNode
import nodes.JsonValue
import nodes.ListNode
import nodes.NodeSerializers
import outcomes.CastedResult
import platform.ClockKey
import platform.ContextKeys
import releasing.ReleasableHolder
import results.ResultHolder
import states.StateHolder
import stepping.StepSource
import timing.ClockSource
import unnamed.StringJoiner
import app.utils.AppUtils

/**
 * Indices 0 to 28 each select their own branch, and any other index falls through to the else
 * branch.
 */
class c1_2(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Casts to non-nullable types throw ClassCastException on a wrong argument type, and a null
     * argument fails them as well.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as StepSource).step()
        }
        1 -> {
            val r = arg as ValueEntry
            EntryFactory.tag
            EntryMapper.map(r.value)
        }
        2 -> {
            // Only checks the type, so any ValueEntry gives true.
            arg as ValueEntry
            true
        }
        3 -> {
            (arg as ReleasableHolder).release()
            Unit
        }
        4 -> {
            val c = arg as ServiceHolder
            val id = CacheConstants.id
            // The Context, clock and config all come from the same holder passed as the argument.
            val context = ServiceLocator.get(c, ContextKeys.context) as Context
            val clockSource = ServiceLocator.get(c, ClockKey.clock) as ClockSource
            // The nullable cast lets the config be absent; then the let block is skipped and this
            // case returns null instead of a CacheSession.
            val cfg = ServiceLocator.get(c, CacheConfigKey.config) as CacheConfig?
            cfg?.let { raw ->
                val ttl = raw.ttl
                val keyType = raw.keyType
                CacheSession(context, clockSource, ttl, keyType)
            }
        }
        5 -> {
            CacheIdHolder(arg as Int)
        }
        6 -> {
            val entry = arg as Map.Entry<*, *>
            val key = (entry.key as KeyWrapper).name
            // The key is the wrapper's name and the first argument is always 0; case 7 builds the
            // same pair from a plain String key via createStringSource.
            KeyValuePair(0, key, entry.value)
        }
        7 -> {
            val entry = arg as Map.Entry<*, *>
            val key = AppUtils.createStringSource(entry.key as String)
            KeyValuePair(0, key, entry.value)
        }
        8 -> {
            (arg as KeyWrapper).name
        }
        9 -> {
            AppUtils.createStringSource(arg as String)
        }
        10 -> {
            val service = ServiceLocator.get(arg as ServiceHolder, ContextKeys.context) as Context
            // The answer depends on whether the device reports Android's leanback software
            // feature.
            if (!service.packageManager.hasSystemFeature("android.software.leanback")) {
                NonLeanbackFeature.value
            } else {
                LeanbackFeature.value
            }
        }
        11 -> {
            // Cases 11, 13 and 19 only verify the argument's type and return Unit.
            arg as Long
            Unit
        }
        // Returns true for every state except 2, so a state of 0 gives true.
        12 -> {
            (arg as StateHolder).state != 2
        }
        13 -> {
            arg as Float
            Unit
        }
        14 -> {
            // Cases 14 and 15 forward the argument to the repository and return whatever it
            // returns.
            TotoServiceRepository.a(arg as Throwable)
        }
        15 -> {
            TotoServiceRepository.b(arg as TotoApiResponse)
        }
        16 -> {
            // The loop follows baseContext until it reaches an Activity or a context that is not a
            // ContextWrapper. In the second case the result is null. An Activity wrapped once is
            // found on the second pass.
            var context = ServiceLocator.get(arg as ServiceHolder, ContextKeys.context) as Context
            var activity: Activity? = null
            // unwraps the context until an Activity is found
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }
            activity
        }
        17 -> {
            arg as CastedResult
        }
        18 -> {
            arg as String
        }
        19 -> {
            arg as ResultHolder
            Unit
        }
        20 -> {
            throw ClassCastException()
        }
        21 -> {
            throw ClassCastException()
        }
        22 -> {
            throw ClassCastException()
        }
        23 -> {
            throw ClassCastException()
        }
        24 -> {
            JsonParsers.b(arg)
        }
        // True for any JsonNode that is not a JsonObjectNode.
        25 -> {
            (arg as JsonNode) !is JsonObjectNode
        }
        26 -> {
            val q = arg as ListNode
            // The builder starts as "[" plus head plus ", " and join receives the tail with ')' as
            // its final argument.
            val builder = StringBuilder("[").append(q.head).append(", ")
            StringJoiner.join(builder, q.tail, ')')
        }
        27 -> {
            // The list needs at least four elements. Each one that is null or false becomes null;
            // the rest go through the shared node deserializer. For example, [false, x, null, y]
            // gives ArrayNode(null, ds(x), null, ds(y)).
            val list = arg as List<*>
            val obj = list[0]
            @Suppress("UNCHECKED_CAST")
            val ds = NodeSerializers.nodeHolder.deserializer as (Any?) -> Any?
            val r0 = if (obj == false || obj == null) null else ds.invoke(obj) as JsonValue?
            val obj2 = list[1]
            val r1 = if (obj2 == false || obj2 == null) null else ds.invoke(obj2) as JsonValue?
            val obj3 = list[2]
            val r2 = if (obj3 == false || obj3 == null) null else ds.invoke(obj3) as JsonValue?
            val obj4 = list[3]
            val r3 = if (obj4 == false || obj4 == null) null else ds.invoke(obj4) as JsonValue?
            ArrayNode(r0, r1, r2, r3)
        }
        28 -> {
            // Index 1 holds the items and index 0 the text. A null or false item slot gives null
            // items, but a null text throws at the !! call.
            val list = arg as List<*>
            val obj = list[1]
            val holder = NodeSerializers.listHolder
            @Suppress("UNCHECKED_CAST")
            val items = if (obj == false || obj == null) null
            else (holder.deserializer as (Any?) -> Any?).invoke(obj) as List<*>?
            val text = list[0] as String?
            DataNode(items, text!!)
        }
        else -> {
            // Any index outside 0 to 28 wraps an Int argument here.
            IntBox(arg as Int)
        }
    }
}
