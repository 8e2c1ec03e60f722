/*
 * Runs one of eighteen unrelated actions, chosen by the integer type fixed at construction, with
 * target and argument cast to whatever that branch expects. Any type without its own branch,
 * negative values included, falls through to sending the argument to the target as a Sink. Each
 * branch either returns a computed value or Unit. Callers must pair the type with matching target
 * and argument types, because a mismatch fails at the first cast with ClassCastException. No state
 * is kept between calls beyond the three constructor values.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.room.o0_2
import app.base.SupplierCall
import app.blocks.IndexBlock
import app.checks.Checks
import app.collections.HashSlotSet
import app.collections.ObjectIntTable
import app.collections.ObjectIntTables
import app.config.CappingType
import app.config.ConfigParam
import app.config.RemoteConfig
import app.flow.Sink
import app.functions.Callback
import app.gate.ActivityGate
import app.layout.LayoutInfo
import app.layout.NodeLookup
import app.lazy.DefaultKey
import app.lazy.Interval
import app.lazy.StateHolder
import app.lazy.StateValue
import app.lazylist.ItemContent
import app.lazylist.LayoutItemProvider
import app.lazylist.Store
import app.loaders.Supplier
import app.logging.Logger
import app.nodes.NodeKind
import app.platform.UriOpener
import app.premium.ActivityChecks
import app.rating.Settings
import app.remote.ConfigKeys
import app.remote.Preferences
import app.review.ReviewLauncher
import app.runtime.RuntimeState
import app.runtime.ValueState
import app.runtime.ValueWrapper
import app.runtime.Visitor
import app.runtime.GroupLayout
import app.saveable.Holder
import app.saveable.Provider
import app.serial.EnumSerializerState
import app.serial.JException
import app.serial.descriptors.Descriptor
import app.serial.descriptors.Kind
import app.serial.internal.EnumDescriptor
import app.serial.internal.PluginDescriptor
import app.serial.json.Context2
import app.serial.json.SerialNames
import app.serial.json.internal.DescriptorChecks
import app.startup.AppEnvironment
import app.tasks.Dispatch
import app.text.Builder2
import app.text.Holder2
import app.text.links.DataNode
import app.text.links.Link
import app.text.links.Url
import app.tracking.TimeTracker
import app.ui.ActionLambda
import app.ui.GraphicsLayer
import app.ui.OverlayState
import app.util.Lookups
import app.values.Url2
import app.vectors.ArrayVector
import app.widgets.Overlay
import app.widgets.Widget
import kotlin.jvm.internal.Ref
import java.util.Locale

class DispatchLambda(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Callback {

    /**
     * Builds the link-opening variant, type 8, with the link as target and the opener as argument.
     */
    constructor(holder: Holder2?, link: Link, opener: UriOpener) : this(8, link, opener)

    @Suppress("DuplicatedCode")
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The target must be a DataHolder whose state is a RuntimeState; when tracking is
                // off, the empty list set just below is returned unchanged.
                val composition = (target as DataHolder).state as RuntimeState
                val table = composition.table
                var result: Any? = emptyList<Any?>()
                if (composition.tracking) {
                    var location: SlotLocation? = null
                    // The reader is closed in the finally block, so the table is released even if
                    // a slot read throws.
                    val reader = table.openReader()
                    var group = 0
                    try {
                        // Find the group whose node, or one of whose slots, holds the argument.
                        search@ while (group < table.groupCount) {
                            // A group's node is tested before its slots, so a match on the node
                            // itself gives a location with a null slot.
                            if (reader.isNode(group)) {
                                val node = reader.node(group)
                                // Matching is by identity, and a ValueWrapper is also unwrapped so
                                // that the argument is found when it sits inside a wrapper.
                                if (node === argument || (node as? ValueWrapper)?.value === argument) {
                                    location = SlotLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.groups
                            val slotStart = GroupLayout.slotAnchor(group, groups)
                            val next = group + 1
                            // A group's slots run from its own anchor to the next group's anchor
                            // field, since each group takes five ints and the fifth is read at
                            // next * 5 + 4. The last group runs to slotsSize instead. For example,
                            // with group 3 anchored at 10 and group 4's field at 14, slotCount is
                            // 4 and slots 0 to 3 are scanned.
                            val slotCount = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                            var slot = 0
                            while (slot < slotCount) {
                                val value = reader.slot(group, slot)
                                if (value === argument || (value as? ValueWrapper)?.value === argument) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                                slot++
                            }
                            group = next
                        }
                    } finally {
                        reader.close()
                    }
                    // If nothing matched, the result stays the empty list.
                    if (location != null) {
                        val foundGroup = location.group
                        val foundSlot = location.slot
                        // Tracking is checked again before the second reader is opened; if it is
                        // now off, the result below is the composition trace followed by an empty
                        // list.
                        if (composition.tracking) {
                            val traceReader = table.openReader()
                            try {
                                result = Lookups.traceAt(traceReader, foundGroup, foundSlot)
                            } finally {
                                traceReader.close()
                            }
                        }
                        // The composition's own trace comes first, followed by the entries traced
                        // at the found location.
                        result = (composition.trace() as Iterable<Any?>) + (result as Collection<Any?>)
                    }
                }
                return result
            }

            1 -> {
                val overlay = target as OverlayState
                val layoutInfo = argument as LayoutInfo
                // The measure result is stored on the overlay rather than returned, so readers of
                // overlay.measureResult see it only after this branch has run.
                overlay.measureResult = overlay.measurer.measure(layoutInfo.constraintsSource.constraints(), layoutInfo.getLayoutDirection(), (layoutInfo))
                return Unit
            }

            2 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val layer = argument as GraphicsLayer
                // The lookup result replaces whatever the shared reference held, so the caller
                // reads it back from the reference.
                ref.element = NodeLookup.find(layer, NodeKind.DEFAULT)
                return Unit
            }

            3 -> {
                val options = target as Supplier
                val obj = argument as Dispatch
                // The supplier and dispatch are paired in a SupplierCall, and whatever o0_2.G
                // returns for it is returned unchanged.
                return o0_2.G(SupplierCall(options, obj))
            }

            4 -> {
                val supplier = target as Holder
                val dispatch = argument as Provider
                // The holder starts from an empty map of restored values.
                return StateHolder(supplier, emptyMap<Any?, Any?>(), dispatch)
            }

            5 -> {
                val source = target as ValueState
                val store = argument as Store
                val content = source.value as ItemContent
                // The visible window comes from the store's position state and must be an
                // IntRange.
                val nearestRange: IntProgression = (store.position.nearestRangeState as StateValue).value as IntRange
                val keyMap = IndexBlock()
                val intervals = content.intervals
                val first = nearestRange.first
                // A negative start goes to Checks.requireFailed before any keys are built.
                if (first < 0) {
                    Checks.requireFailed("negative nearestRange.first")
                }
                // The end is clamped to the last item index; for example, a range of 0..99 over 30
                // items ends at 29.
                val last = Math.min(nearestRange.last, intervals.count - 1)
                // An empty window, including one where there are no items, gets an empty table and
                // an empty payload.
                if (last < first) {
                    keyMap.map = ObjectIntTables.EMPTY
                    keyMap.payload = arrayOfNulls<Any?>(0)
                    keyMap.count = 0
                } else {
                    val size = last - first + 1
                    keyMap.payload = arrayOfNulls<Any?>(size)
                    // count holds the window start as an offset, so the key for position p sits at
                    // payload[p - first]. For example, with first 20 and last 29, size is 10 and
                    // position 25 goes in slot 5.
                    keyMap.count = first
                    val indexMap = ObjectIntTable(size)
                    val vector = intervals.payload as ArrayVector
                    // These bounds checks repeat the clamping above, so they can only fire for an
                    // interval count that disagrees with the clamp.
                    if (first < 0 || first >= intervals.count) {
                        Checks.indexFailed("Index " + first + ", size " + intervals.count)
                    }
                    if (last < 0 || last >= intervals.count) {
                        Checks.indexFailed("Index " + last + ", size " + intervals.count)
                    }
                    if (last < first) {
                        Checks.argumentFailed("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")")
                    }
                    // Starts at the interval that contains the window's first position, and then
                    // walks the following intervals until their start passes last.
                    var intervalIndex = Lookups.intervalIndex(first, vector)
                    var start = (vector.content[intervalIndex] as Interval).startIndex
                    while (start <= last) {
                        val interval = vector.content[intervalIndex] as Interval
                        val keyFactory = interval.value.key as ((Any?) -> Any?)?
                        val intervalStart = interval.startIndex
                        var position = Math.max(first, intervalStart)
                        // Only the overlap of this interval with the window is keyed. For example,
                        // an interval starting at 15 with size 10 covers 15..24, and against a
                        // window of 20..29 that yields positions 20 to 24.
                        val end = Math.min(last, interval.size + intervalStart - 1)
                        if (position <= end) {
                            while (true) {
                                // The key factory takes the index within the interval, not the
                                // global position. A missing factory, or a null key, falls back to
                                // DefaultKey for the global position.
                                val key = keyFactory?.invoke(position - intervalStart) ?: DefaultKey(position)
                                // A key repeated within the window overwrites its earlier position
                                // in the table, while the payload keeps both entries.
                                indexMap.set(key, position)
                                (keyMap.payload as Array<Any?>)[position - keyMap.count] = key
                                if (position == end) {
                                    break
                                }
                                position++
                            }
                        }
                        start += interval.size
                        intervalIndex++
                    }
                    keyMap.map = indexMap
                }
                return LayoutItemProvider(store, content, keyMap)
            }

            6 -> {
                val settings = target as Settings
                val event = argument as Callback
                val tracker = settings.timeTracker as TimeTracker
                // The show time is recorded first, whatever the capping type turns out to be.
                tracker.lastShownTime = System.currentTimeMillis()
                val config = settings.config as RemoteConfig
                val param: ConfigParam = ConfigKeys.PH_HAPPY_MOMENT_CAPPING_TYPE
                val key = param.key
                val defaultValue = param.defaultValue
                val value = config.getValue(config, key, defaultValue) as String
                val cappingType: CappingType = try {
                    // The remote string is matched case-insensitively to a capping type by
                    // upper-casing it with Locale.ROOT, so the device locale does not affect the
                    // result.
                    CappingType.valueOf(value.uppercase(Locale.ROOT))
                } catch (exception: IllegalArgumentException) {
                    Logger.instance.error(
                        "Invalid remote value for for '" + key.javaClass.simpleName + "': " + value +
                                ". Returning key's default value."
                    )
                    // An unparseable remote value falls back to the parameter's default, which
                    // must itself name a valid type or the exception escapes.
                    CappingType.valueOf((defaultValue as String).uppercase(Locale.ROOT))
                }
                // Only GLOBAL capping stores the happy_moment_capping_timestamp preference.
                if (cappingType == CappingType.GLOBAL) {
                    (settings.preferences as Preferences).putLong(
                        "happy_moment_capping_timestamp",
                        System.currentTimeMillis()
                    )
                }
                // The callback runs only after the time and any timestamp have been written.
                event.invoke()
                return Unit
            }

            7 -> {
                val holder = target as Holder2?
                var h = argument as DataNode?
                if (holder != null) {
                    val actions = holder.actions
                    val current: DataNode?
                    if (actions.isEmpty()) {
                        current = holder.current
                    } else {
                        // Each queued action is applied in order to one builder that starts from
                        // the current node, and the builder's result becomes the new current node.
                        val builder = Builder2(holder.current)
                        val size = actions.size
                        for (i in 0 until size) {
                            (actions.get(i) as (Any?) -> Any?).invoke(builder)
                        }
                        current = builder.result
                    }
                    holder.current = current
                    // The argument is returned only when there is no holder or the resulting node
                    // is null.
                    if (current != null) {
                        h = current
                    }
                }
                return h
            }

            8 -> {
                val link = target as Link
                val opener = argument as UriOpener
                val linkTarget = link.annotation
                // Only Url annotations are opened; any other annotation does nothing.
                if (linkTarget is Url) {
                    try {
                        val s1 = linkTarget.url
                        try {
                            val context = opener.context
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s1)))
                        } catch (exception: ActivityNotFoundException) {
                            // A missing handler activity is rethrown as IllegalArgumentException,
                            // which the outer catch then drops. Any other IllegalArgumentException
                            // raised while opening is dropped the same way, so a link that cannot
                            // be opened simply returns Unit.
                            throw IllegalArgumentException("Can't open " + s1 + '.', exception)
                        }
                    } catch (ignore: IllegalArgumentException) {
                    }
                }
                return Unit
            }

            9 -> {
                val set = target as HashSlotSet
                val visitor = argument as Visitor
                val elements = set.elements
                val metadata = set.metadata
                // Metadata words are scanned from index 0 through size - 2, and each word carries
                // eight one-byte slot controls.
                val last = metadata.size - 2
                if (last >= 0) {
                    for (i in 0..last) {
                        var ctrl = metadata[i]
                        // A metadata byte below 0x80 marks an occupied slot.
                        if ((ctrl.inv() shl 7 and ctrl and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            var slot = 0
                            // A word before the last scanned one yields 8 slots. At i == last, (i
                            // - last).inv() is -1, and shifting it right by 31 with ushr gives 1,
                            // so the limit is 7.
                            val limit: Int = 8 - ((i - last).inv() ushr 31)
                            while (slot < limit) {
                                val control = ctrl and 0xffL
                                if (control < 128L) {
                                    // The element index is the word index times eight plus the
                                    // slot within the word; for example, word 2, slot 3 reads
                                    // elements[19].
                                    visitor.visit(elements[(i shl 3) + slot])
                                }
                                // The lowest byte always holds the current slot's control, so
                                // shifting by 8 moves to the next slot.
                                ctrl = ctrl shr 8
                                slot++
                            }
                            // After the partial last word has been scanned, iteration ends.
                            if (limit != 8) return Unit
                        }
                        if (i == last) {
                            return Unit
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val launcher = target as ReviewLauncher
                val activity = argument as AppCompatActivity
                val gate: ActivityGate = AppEnvironment.getInstance().activityGate
                ActivityChecks.prepare(activity)
                // The activity is prepared before the gate runs the launcher action for it.
                gate.run(activity, ActionLambda(23, launcher, activity))
                return Unit
            }

            11 -> {
                val state = target as EnumSerializerState
                val serialName = argument as String
                // An existing descriptor is returned as is; only when it is absent is a new one
                // built from the enum constants.
                var descriptor: PluginDescriptor? = state.descriptor as EnumDescriptor?
                if (descriptor == null) {
                    val values = state.values as Array<Enum<*>>
                    val length = values.size
                    descriptor = EnumDescriptor(serialName, length)
                    for (value in values) {
                        // Each constant name becomes one element, in declaration order, with the
                        // flag passed as false.
                        descriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }

            12 -> {
                val widget = target as Widget
                val layout = argument as WindowManager.LayoutParams
                val vm = widget.windowManager()
                // The widget's container view gets the new window layout parameters.
                vm.updateViewLayout(widget.widgetViewBinding.container as LinearLayout, layout)
                return Unit
            }

            13 -> {
                val overlay = target as Overlay
                val params = argument as WindowManager.LayoutParams
                val vm = overlay.windowManager()
                val wb = overlay.widgetBinding
                // The overlay's root view gets the new window layout parameters.
                vm.updateViewLayout(wb.root, params)
                return Unit
            }

            14 -> {
                val regex = target as Regex
                val s1 = argument as String
                // Returns the first match searched from index 0, or null if nothing matches.
                return regex.find(s1, 0)
            }

            15 -> {    // Alternative names declared on the descriptor's elements
                val descriptor = target as Descriptor
                val json = argument as Context2
                val configuration = json.configuration

                DescriptorChecks.check(descriptor, json)
                val descriptorsCount = descriptor.elementsCount()
                val indices = mutableMapOf<String, Int>()
                for (i in 0 until descriptorsCount) {
                    (descriptor.elementAnnotations(i) as Iterable<*>).filterIsInstance<SerialNames>().singleOrNull()?.names?.forEach { alias ->
                        val entityKind =
                            if (descriptor.kind() == Kind.ENUM) "enum value" else "property"
                        // An alias may belong to one element only; a repeat throws a JException
                        // that names both elements.
                        if (alias in indices) throw JException(
                            "The suggested name '$alias' for $entityKind ${descriptor.elementName(i)} " +
                                    "is already one of the names for $entityKind " +
                                    "${descriptor.elementName(indices.getValue(alias))} in $descriptor"
                        )
                        indices[alias] = i
                    }
                }
                // An empty result is returned as the shared emptyMap rather than the mutable map.
                return if (!indices.isEmpty()) indices else emptyMap<String, Int>()
            }

            16 -> {
                val thisObj = target as String?
                val actual = argument as Function1<String, Any?>
                // A null string skips the callback entirely.
                if (thisObj != null) actual.invoke(thisObj)
                return Unit
            }

            17 -> {
                val segments = target as ArrayList<*>
                val url = argument as Url2
                val value = url.urlString
                // With no path segments the path is empty, whatever the URL holds.
                if (segments.isEmpty()) {
                    return ""
                }
                val offset = value.indexOf('/', url.scheme.name.length + 3)
                // A URL with no slash after the host has an empty path.
                return when (offset) {
                    -1 -> ""
                    else -> {
                        val end = value.indexOfAny(charArrayOf('?', '#'), offset)
                        if (end == -1) value.substring(offset) else value.substring(offset, end)
                    }
                }
            }

            else -> {}
        }
        // Reached for every type without its own branch.
        val sink = target as Sink
        sink.send(argument)
        return Unit
    }
}
