/*
 * An abstract base that keeps a single untyped store, whose kind is chosen by the constructor.
 * Each method casts that store to what it needs: a map from names to value lists, a Listener, a
 * Type, an ArrayDeque or a Connector. Calling a method that does not match the store's kind fails
 * with ClassCastException. Subclasses provide getKey and writeTo, and may override checkName and
 * checkValue to reject input before it is stored.
 */
package app.core

import android.os.Bundle
import app.cache.Entry
import app.dispatch.ActionSetConsumer
import app.dispatch.MultiLambda
import app.dispatch.ValuesBuilder
import app.io.Writer
import app.listeners.Listener
import app.network.pipeline.Connector
import app.network.pipeline.ConnectorSession
import app.network.pipeline.Request
import app.network.pipeline.Session
import app.network.pipeline.SessionFactory
import app.receivers.TypedValue
import app.runtime.CacheEntry
import app.runtime.Source
import app.state.StateOwner
import coroutines2.UnitValue
import app.types.Type
import app.values.Lambda
import java.util.ArrayDeque
import java.util.Collections

abstract class Headers : ValuesBuilder, TypedValue, SessionFactory, StateOwner, Listener {
    var store: Any? = null

    /**
     * A null source list counts as a match. Nested cache entries are searched recursively, and any
     * other element raises an IllegalStateException through error.
     */
    open fun containsInSources(parentCacheEntry: CacheEntry, childSource: Any?): Boolean {
        if (parentCacheEntry.sourceInfos == null) {
            return true
        }

        for (sourceInfo in parentCacheEntry.sourceInfos!!) {
            if (sourceInfo is Source) {
                if (sourceInfo == childSource) {
                    return true
                }
            } else if (sourceInfo is CacheEntry) {
                if (containsInSources(sourceInfo, childSource)) {
                    return true
                }
            } else {
                error("Unexpected child source info $sourceInfo")
            }
        }
        return false
    }

    open fun onSourceVisited(cacheEntry: CacheEntry, source: Any?) {

    }

    //Map only
    fun getFirstValue(name: String): String? = getValues(name)?.firstOrNull()

    override fun onError(bundle: Bundle) {
        (store as Listener).onError(bundle)
    }

    fun getValues(name: String): List<String>? {
        return (store as Map<String, List<String>>).get(name)
    }

    open fun checkName(name: String) {

    }
    open fun checkValue(value: String) {

    }

    override fun onShown(bundle: Bundle) {
        (store as Listener).onShown(bundle)
    }

    //Map only
    fun addValue(name: String, value: String) {
        // The value is checked before the name's list is looked up or created.
        checkValue(value)
        getOrCreateValues(name).add(value)
    }

    //Map only
    open
    /**
     * checkName runs only when a new list is created, so names already present are not checked
     * again.
     */
    fun getOrCreateValues(name: String): MutableList<String> {
        val values = store as MutableMap<String, MutableList<String>>
        val existing = values[name];
        return existing ?: run {
            val created = mutableListOf<String>()
            checkName(name)
            values[name] = created
            return created
        }
    }

    abstract fun getKey(): String?

    constructor(store: Any?) {
        this.store = store
    }

    constructor(type: Type) {
        store = type
    }

    // The variant number picks the kind of backing store.
    constructor(k: Int) {
        // Type 4 gives a deque sized for 20 entries, 7 gives a UnitValue, 1 gives an
        // ActionSetConsumer, and every other number gives an ArrayList.
        store = when (k) {
            4 -> {
                ArrayDeque<Entry>(20)
            }
            7 -> {
                UnitValue()
            }
            1 -> {
                ActionSetConsumer()
            }
            else -> ArrayList<Any?>()
        }
    }

    fun observeStringValues(stringValues: Lambda<String>) {
        stringValues.observe(MultiLambda(this, 0))
    }

    override fun addAllValues(values: Iterable<String>, name: String) {
        // The list is created before any value is checked, so a value that checkValue rejects
        // leaves an empty list under the name but adds no values.
        val entities = getOrCreateValues(name)
        for (item in values) {
            checkValue(item);
        }
        entities.addAll(values)
    }

    override fun entries(): Set<MutableMap.MutableEntry<String, MutableList<String>>> {
        val values = store as MutableMap<String, MutableList<String>>
        val entries = values.entries
        // Callers get a read-only view of the entries, but the value lists inside it can still be
        // changed.
        return Collections.unmodifiableSet(entries)
    }

    override fun getType(): Type {
        return store as Type
    }

    abstract fun writeTo(writer: Writer)

    override fun onDismissed(bundle: Bundle) {
        (store as Listener).onDismissed(bundle)
    }

    fun offerCapped(entry: Entry) {
        val queue = store as ArrayDeque<Entry>
        // Once 20 entries are queued, later entries are dropped rather than evicting older ones.
        if (queue.size < 20) {
            queue.offer(entry)
        }
    }

    override fun createSession(request: Request): Session {
        return ConnectorSession(store as Connector, 2)
    }

    constructor()

}
