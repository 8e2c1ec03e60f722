/*
 * A general-purpose holder: each constructor fills two untyped slots, first and second, and sets a
 * type code. Each method casts those slots to the types it expects, so a call on an instance built
 * by a different constructor fails at the cast. The class implements many callback interfaces at
 * once. Action-mode callbacks forward to a wrapped callback. Media event callbacks translate the
 * window index and media period id through resolveEventPair before handing off a task. The other
 * methods lock a file, create a codec, filter a manifest by stream keys, encode messages and cache
 * a value per class key.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.HandlerThread
import android.os.Trace
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.preference.Preference
import androidx.preference.PreferenceGroup

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import p0.g2_2

import rt.u1_2

class TaggedHolder : r5.e0_2, m5.f_2, n.a_2, j7.l, ca.m_2, la.q_2, o5.i_2, q0.k0_2, v5.n_2, u1_2 {
    /**
     * Every constructor sets this once. Only toString reads it, to choose the special rendering
     * for code 2.
     */
    val type: Int
    /**
     * These slots change meaning with the constructor. They stay null until a constructor or
     * setter fills them.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Leaves both slots null. The Char parameter only selects this overload.
     */
    constructor (type: Int, marker: Char) {
        this.type = type
    }

    /**
     * Watch the argument order: the second parameter is stored in first's partner slot, second,
     * and the third parameter is stored in first.
     */
    constructor (type: Int, secondValue: Any?, firstValue: Any?) {
        this.type = type

        first = firstValue
        second = secondValue
    }

    /**
     * flag only selects this overload and is not stored.
     */
    constructor (first: Any?, flag: Boolean, second: Any?, type: Int) {
        this.type = type

        this.first = first

        this.second = second
    }

    constructor (source: ra.d_2) {
        type = 28

        first = HashMap<Any, Any>()
        second = source
    }

    /**
     * Only value is kept, in second. first stays null, so toString for type 2 prints "[ ] null".
     */
    constructor (value: hv.d_2, ignored: hv.d_2) {
        type = 2

        second = value
    }

    /**
     * Stores the path that lockFile opens, which is the given name with ".lck" appended. For
     * example "data" becomes "data.lck".
     */
    constructor (s: String) {
        type = 27

        first = "$s.lck"
    }

    constructor (context: Context) {
        type = 10

        first = context
    }

    /**
     * Both slots are built from the same index, told apart by the second argument, 0 or 1.
     */
    constructor (index: Int) {
        type = 20

        first = o5.b_2(index, 0)
        second = o5.b_2(index, 1)
    }

    /**
     * extra is not stored; only owner and map are kept.
     */
    constructor (owner: ch.c_2, map: HashMap<*, *>?, extra: HashMap<*, *>?) {
        type = 12

        first = owner
        second = map
    }

    /**
     * Sets up the cache that p uses: the factory in first produces values and the
     * ConcurrentHashMap in second stores them.
     */
    constructor (factory: bq.l) {
        type = 29

        first = factory
        second = ConcurrentHashMap<Any, Any>()
    }

    constructor (owner: i0.r_2) {
        type = 3

        first = owner
        // Reads the static field for its class-initialization side effect.
        w.k0_2.a
        second = w.b0_2()
    }

    /**
     * Adds the watcher held in second to the EditText, then installs a shared editable factory
     * that is created only once.
     */
    constructor (editText: EditText) {
        type = 18

        first = editText
        second = m4.i_2(editText)

        editText.addTextChangedListener(second as m4.i_2)

        // Double-checked creation. The outer check skips the lock once the factory exists, and the
        // inner check stops two threads that both passed the outer check from each building a
        // factory.
        if (m4.a_2.b == null) {
            synchronized(m4.a_2.a) {
                if (m4.a_2.b == null) {
                    val factory = m4.a_2()
                    try {
                        // The class lookup may fail. Any Throwable is swallowed, c keeps its
                        // earlier value, and the factory is still stored in b.
                        m4.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            m4.a_2::class.java.getClassLoader()
                        )
                    } catch (e: Throwable) {
                        // Ignored
                    }
                    m4.a_2.b = factory
                }
            }
        }
        // This runs on every construction, so each EditText gets the shared factory even when it
        // already existed.
        editText.setEditableFactory(m4.a_2.b)

    }

    /**
     * first holds the class name that prefixes every signature key, and second holds the signature
     * store that addFunction fills.
     */
    constructor (signatures: ir.o_2, className: String) {
        type = 7

        second = signatures
        first = className
    }

    /**
     * The type code chooses what goes into the slots. Any code other than 13, 14 and 21 fills only
     * first.
     */
    constructor (marker: Byte, type: Int) {
        this.type = type

        when (type) {
            13 -> {
                // The DataOutputStream in second writes into the ByteArrayOutputStream in first,
                // so encode can reset and read the same buffer.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            14 -> {
                first = la.p_2(20)
                second = w.s_2(16)
            }
            21 -> {
                first = w.g0_2()
                second = w.g0_2()
            }
            else -> {
                // Reads the static field for its class-initialization side effect.
                w.n0_2.a
                first = w.g0_2()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: ca.j_2): la.b0_2 {
            // Any drawable that is not an AnimatedImageDrawable is turned into an IOException, so
            // callers only receive animated results.
            val drawable = ImageDecoder.decodeDrawable(source, ka.c_2(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return la.b0_2(drawable, 2)
        }
    }

    /**
     * Shifts windowIndex by holder.d; for example, index 2 with d of 5 gives 7. A non-null id is
     * rewritten with a Pair of holder.b and the id's own a, but only if some entry of holder.c has
     * the same d. When no entry matches, null is returned and the event callbacks drop the event.
     * A null id passes through as null, and only the index is shifted.
     */
    fun resolveEventPair(windowIndex: Int, mediaPeriodId: r5.a0_2?): Pair<*, *>? {
        val holder = first as x0_2
        var mediaPeriodIdInPeriod: r5.a0_2? = null
        if (mediaPeriodId != null) {
            var index = 0
            while (index < holder.c.size) {
                val candidate = holder.c[index] as r5.a0_2
                if (candidate.d == mediaPeriodId.d) {
                    // Reads the static field for its class-initialization side effect.
                    e1_2.k
                    mediaPeriodIdInPeriod = mediaPeriodId.a(Pair.create(holder.b, mediaPeriodId.a))
                    break
                }
                index++
            }
            if (mediaPeriodIdInPeriod == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.d, mediaPeriodIdInPeriod)
    }

    fun getItems(): List<*> = first as ArrayList<*>
    fun getClazz(): Class<*> = second as Class<*>

    @Throws(IOException::class)
    fun lockFile() {
        val path = first as String
        if (second as java.nio.channels.FileChannel? == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // The channel is stored before lock() is called so that the catch block can close
                // it if locking fails.
                second = FileOutputStream(file).channel

                (second as java.nio.channels.FileChannel?)?.lock()
            } catch (e: Throwable) {
                ((second as java.nio.channels.FileChannel?))?.close()
                // Reset to null so a later call tries again instead of treating the closed channel
                // as held.
                second = null

                // IOException and every other failure are rethrown as IllegalStateException, with
                // the path in the message and the original as the cause.
                throw IllegalStateException("Unable to lock file: '${path}'.", e)
            }
        }
    }

    /**
     * Error code 0 sends the typeface to the callback. Any other code sends only that code and
     * ignores the typeface. Both paths hand their work to the executor in second rather than
     * calling the callback directly.
     */
    fun dispatchFontResult(result: q3.f_2) {
        val executor = second as androidx.recyclerview.widget.f_2
        val callback = first as com.bumptech.glide.c_2
        val errorCode = result.b

        if (errorCode == 0) {
            val typeface = result.a
            executor.execute(ke.c_2(14, callback, typeface))
            return
        }
        executor.execute(m8.n_2(errorCode, 1, callback))
    }

    fun setFirst(i: ByteArray) {
        first = i
    }
    fun setSecond(i: ByteArray) {
        second = i
    }
    fun setFirstState(i: ic.s_2) {
        first = i
    }
    fun setSecondState(i: ic.a0_2) {
        second = i
    }

    /**
     * Passes when the key has no value. It throws ClassCastException when the value is not a
     * w.c0_2, or is one whose b is above 0.
     */
    fun checkMultiValue(key: p0.y0_2) {
        val prev = (second as w.g0_2).g(key)
        if (prev != null) {
            if (prev !is w.c0_2) {
                throw ClassCastException()
            }
            if (prev.b > 0) {
                throw ClassCastException()
            }
        }
    }

    /**
     * Field keys join the name and descriptor with '#', so "count" with "I" gives "count#I".
     * Method keys append the descriptor directly, so "run" with "()V" gives "run()V".
     */
    fun visitField(name: qr.f_2, desc: String): pn.c_2 {
        val s = name.b()
        return pn.c_2(this, jr.t_2(s + "#" + desc))
    }

    fun visitMethod(name: qr.f_2, desc: String): jr.b_2 {
        val s = name.b()
        return jr.b_2(this, jr.t_2(s + desc))
    }

    /**
     * Forwards unchanged to the wrapped callback in first.
     */
    override fun a(mode: n.b_2?, menu: Menu?): Boolean {
        return (first as n.a_2).a(mode, menu)
    }

    /**
     * Sets S of the group in first to Int.MAX_VALUE, then reposts the adapter's runnable. Removing
     * it first leaves at most one pending copy on the handler. Always returns true.
     */
    override fun b(preference: Preference?): Boolean {
        (first as PreferenceGroup).S = Int.MAX_VALUE
        val adapter = second as j7.t_2
        val handler = adapter.m
        val runnable = adapter.n
        handler.removeCallbacks(runnable)
        handler.post(runnable)
        return true
    }

    /**
     * Wraps resource.bitmap with the fa.a_2 from first into a la.d_2 and returns the encoder's
     * answer for it.
     */
    override fun c(v: Any?, file: File?, options: ca.j_2?): Boolean {
        val resource = (v as ea.g0_2).get() as BitmapDrawable
        return (second as la.b_2).c(
            la.d_2(
                resource.bitmap,
                first as fa.a_2
            ), file, options
        )
    }

    /**
     * Returns TRANSFORMED whatever the options are.
     */
    override fun d(options: ca.j_2?): ca.c_2 {
        return ca.c_2.TRANSFORMED
    }

    /**
     * With no error in second this does nothing. Otherwise the added bitmap, if any, is handed to
     * pool.b before the error is thrown.
     */
    override fun e(addedBitmap: Bitmap?, pool: fa.a_2) {
        val error = (second as ya.d_2).c
        if (error != null) {
            if (addedBitmap != null) {
                pool.b(addedBitmap)
            }
            throw error
        }
    }

    /**
     * A negative v returns the delegate's list unchanged. Otherwise the result is a new list with
     * the items from bn.a_2.q appended.
     */
    override fun f(index: Int?): List<*> {
        val list = (first as q0.k0_2).f(null)
        val table = second as g2_2

        val position = table.v
        if (position < 0) {
            return list
        }

        return list + (bn.a_2.q(table, index, position, table.D(position, table.b)) as Collection<*>)
    }

    /**
     * Like the other event callbacks, this drops the event when resolveEventPair returns null.
     * Otherwise it passes a task to c of second's j, here a u0_2 with code 0.
     */
    override fun g(windowIndex: Int, mediaPeriodId: r5.a0_2?, data: r5.w_2?) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(u0_2(this, key, data, 0))
        }
    }

    /**
     * Runs the container step on B of second before delegating to the wrapped callback.
     */
    override fun h(mode: n.b_2?, menu: Menu?): Boolean {
        val container = (second as j.d0_2).B
        // Reads the static field for its class-initialization side effect.
        u3.t0_2.a
        u3.j0_2.c(
            container
        )
        return (first as n.a_2).h(mode, menu)
    }

    override fun i(mode: n.b_2?, item: MenuItem?): Boolean {
        return (first as n.a_2).i(mode, item)
    }

    /**
     * Uses the same pattern as g, with a t0_2 task and code 1.
     */
    override fun j(windowIndex: Int, mediaPeriodId: r5.a0_2?, event: r5.r_2?, data: r5.w_2?) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(t0_2(this, key, event, data, 1))
        }
    }

    @Throws(IOException::class)
    override fun k(uri: Uri?, options: e5.j_2?): Any {
        val manifest = (first as l5.e_2).k(uri, options) as l5.c_2
        val sourceList = second as List<*>?
        if (sourceList == null || sourceList.isEmpty()) {
            return manifest
        }

        @Suppress("UNCHECKED_CAST")
        val sorted = LinkedList(sourceList as List<y4.l0_2>)
        // The loops below consume keys in sorted order and expect keys with the same period and
        // group to be next to each other.
        Collections.sort(sorted)
        // The extra default key goes after the sorted ones, so the loops still have a key to
        // compare once the last real key is consumed.
        sorted.add(y4.l0_2())
        val list = ArrayList<l5.h_2>()

        var shift = 0L
        for (periodIndex in 0 until manifest.m.size) {
            // peek compares the smallest remaining key with the current period index. Periods
            // without a key go to the else branch.
            if (sorted.peek().b == periodIndex) {
                val period = manifest.a(periodIndex)
                val adaptationSets = period.c
                var streamKey = sorted.poll()
                val keyPeriod = streamKey.b
                val updatedSets = ArrayList<l5.a_2>()

                // Each pass builds one adaptation set from a run of keys with the same period and
                // group, keeping the named representations in key order.
                while (true) {
                    val groupIndex = streamKey.c
                    val adaptationSet = adaptationSets[groupIndex] as l5.a_2
                    val representations = adaptationSet.c
                    val keptRepresentations = ArrayList<l5.m_2>()
                    do {
                        keptRepresentations.add(representations[streamKey.d] as l5.m_2)
                        streamKey = sorted.poll()
                    } while (streamKey.b == keyPeriod && streamKey.c == groupIndex)
                    updatedSets.add(
                        l5.a_2(
                            adaptationSet.a,
                            adaptationSet.b,
                            keptRepresentations,
                            adaptationSet.d,
                            adaptationSet.e,
                            adaptationSet.f
                        )
                    )
                    // The first key of another period is pushed back so that peek finds it when
                    // that period index comes up.
                    if (streamKey.b != keyPeriod) {
                        sorted.addFirst(streamKey)
                        // The kept period's b is reduced by the total duration of the periods
                        // dropped before it. Dropping a first period of 10 moves the next kept one
                        // from 10 to 0.
                        list.add(l5.h_2(period.a, period.b - shift, updatedSets, period.d))
                        break
                    }
                }
            } else {
                val duration = manifest.b(periodIndex)
                // Durations equal to the sentinel are not added, so a dropped period with that
                // duration does not shift later ones.
                if (duration != -9223372036854775807L) {
                    shift += duration
                }
            }
        }

        // The sentinel is kept as is; any other value is reduced by the total dropped duration.
        val startOffset = if (manifest.b == -9223372036854775807L) -9223372036854775807L else manifest.b - shift
        return l5.c_2(

            manifest.a,
            startOffset,
            manifest.c,
            manifest.d,
            manifest.e,
            manifest.f,
            manifest.g,
            manifest.h,
            manifest.l,
            manifest.i,
            manifest.j,
            manifest.k,
            list

        )
    }

    /**
     * Uses the same pattern as g, with a t0_2 task and code 0.
     */
    override fun l(windowIndex: Int, mediaPeriodId: r5.a0_2?, event: r5.r_2?, data: r5.w_2?) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(t0_2(this, key, event, data, 0))
        }
    }

    /**
     * Uses the same pattern as g, with a u0_2 task and code 1.
     */
    override fun n(windowIndex: Int, mediaPeriodId: r5.a0_2?, data: r5.w_2?) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(u0_2(this, key, data, 1))
        }
    }

    override fun o() {
        val pool = first as la.y_2
        // Locks on the same object whose d it sets, so d is set to b's size while the lock on that
        // object is held.
        synchronized(pool) {
            pool.d = pool.b.size
        }
    }

    /**
     * A cache keyed by p8.q_2.v(kClass). On a miss, the factory in first is called and its result
     * is wrapped in rt.l. putIfAbsent keeps whichever value was stored first, so two threads that
     * miss at once still return the same cached value. The factory can run more than once for the
     * same key.
     */
    override fun p(kClass: iq.d_2): nt.b_2 {
        @Suppress("UNCHECKED_CAST")
        val map = second as ConcurrentHashMap<Any, Any>
        val key = p8.q_2.v(kClass)
        var cached = map[key]
        if (cached == null) {
            val `object` = (first as bq.l).invoke(kClass)
            cached = rt.l(`object` as nt.b_2)
            val existing = map.putIfAbsent(key, cached)
            if (existing != null) {
                cached = existing
            }
        }
        return (cached as rt.l).a
    }

    /**
     * Uses the same pattern as g, with a v0_2 task that also carries the load exception and the
     * cancel flag.
     */
    override fun q(windowIndex: Int, mediaPeriodId: r5.a0_2?, event: r5.r_2?, data: r5.w_2?, loadException: IOException?, wasCanceled: Boolean) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(v0_2(this, key, event, data, loadException, wasCanceled, 0))
        }
    }

    /**
     * Reads the slots filled by setFirstState and setSecondState. Before those setters run, the
     * slots are null and the cast fails.
     */
    fun buildPlayerInfo(): ic.o_2 {
        return ic.o_2(first as ic.s_2, second as ic.a0_2)
    }
    /**
     * Needs setFirst and setSecond to have stored byte arrays first.
     */
    fun buildPlayerBytes(): ic.p_2 {
        return ic.p_2(first as ByteArray, second as ByteArray)
    }
    fun clearState() {
        first = null
        second = null
    }

    /**
     * Type 2 prints the nine values j[0] to j[8] of the object in first between brackets, followed
     * by that object's own toString. Every other type uses the default Object form.
     */
    override fun toString(): String {
        when (type) {
            2 -> {
                val matrix = first as hv.f_2?
                var text = "[ "
                if (matrix != null) {
                    for (index in 0 until 9) {
                        val current = first as hv.f_2?
                        text = text + current!!.j[index] + " "
                    }
                }
                return text + "] " + (first as hv.f_2?)
            }
            else -> return super.toString()
        }
    }

    /**
     * Forwards to the wrapped callback first. If x is set, it removes the pending y from the decor
     * view. v is passed to onSupportActionModeFinished before being cleared, then the container
     * step and J() run.
     */
    override fun u(mode: n.b_2?) {
        (first as n.a_2).u(mode)
        val popupWindow = (second as j.d0_2).x
        if (popupWindow != null) {
            val decor = (second as j.d0_2).m.getDecorView()
            decor.removeCallbacks((second as j.d0_2).y)
        }
        // Any running z is stopped with b() before the new one from u3.t0_2.a replaces it.
        if ((second as j.d0_2).w != null) {
            val running = (second as j.d0_2).z
            running?.b()
            val fade = u3.t0_2.a(
                (second as j.d0_2).w
            )
            fade.a(0.0f)
            (second as j.d0_2).z = fade
            fade.d(j.t_2(this, 2))
        }
        ((second as j.d0_2).o as j.o_2).onSupportActionModeFinished((second as j.d0_2).v)
        (second as j.d0_2).v = null
        val container = (second as j.d0_2).B
        // Reads the static field for its class-initialization side effect.
        u3.t0_2.a
        u3.j0_2.c(
            container
        )
        (second as j.d0_2).J()
    }

    @Throws(IOException::class)
    override fun m(configuration: o5.h_2): o5.c_2 {
        val codecName = configuration.a.a
        var mediaCodecAdapter: o5.c_2? = null
        var mediaCodec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            mediaCodec = MediaCodec.createByCodecName(codecName)
            val format = configuration.c
            val sdkInt = b5.d0_2.a
            val enqueuer: o5.k
            val flags: Int
            if (sdkInt < 34 || sdkInt < 35 && !y4.d0_2.j(format.m)) {
                enqueuer = o5.e_2(mediaCodec, (second as o5.b_2).get() as HandlerThread)
                flags = 0
            } else {
                enqueuer = o5.a0_2(mediaCodec, 0)
                flags = 4
            }
            val adapter = o5.c_2(mediaCodec, (first as o5.b_2).get() as HandlerThread, enqueuer)
            mediaCodecAdapter = adapter
            // The trace section closes before configure runs, so configuration time falls outside
            // it.
            Trace.endSection()
            o5.c_2.a(adapter, configuration.b, configuration.d, configuration.e, flags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists, it is released instead of the bare codec. The exception is
            // then rethrown unchanged.
            if (mediaCodecAdapter == null) {
                mediaCodec?.release()
            } else {
                mediaCodecAdapter.release()
            }
            throw e
        }
    }

    /**
     * Uses the same pattern as g, with a t0_2 task and code 2.
     */
    override fun x(windowIndex: Int, mediaPeriodId: r5.a0_2?, event: r5.r_2?, data: r5.w_2?) {
        val key = resolveEventPair(windowIndex, mediaPeriodId)
        if (key != null) {
            ((second as y0_2).j as b5.a0_2).c(t0_2(this, key, event, data, 2))
        }
    }

    /**
     * Writes b and then c (null becomes empty), each followed by a zero byte. Then d and e are
     * written as 8-byte big-endian longs, followed by the raw bytes of f. writeBytes keeps only
     * the low 8 bits of each char. The shared buffer is reset first, so each result holds only
     * this message.
     */
    fun encode(message: k6.a_2): ByteArray {
        val output = second as DataOutputStream
        val buffer = first as ByteArrayOutputStream
        buffer.reset()
        try {
            output.writeBytes(message.b)
            output.writeByte(0)
            val value = message.c
            output.writeBytes(value ?: "")
            output.writeByte(0)
            output.writeLong(message.d)
            output.writeLong(message.e)
            output.write(message.f)
            output.flush()
            return buffer.toByteArray()
        } catch (e: IOException) {
            // The IOException is wrapped so callers see an unchecked failure.
            throw RuntimeException(e)
        }
    }

    /**
     * Runs block on a fresh builder. It then stores the return qualifier and the parameter
     * qualifiers under the key "className.descriptor" in the signature store taken from second.
     */
    fun addFunction(name: String, tag: String, block: bq.l) {
        val signatures = (second as ir.o_2).a
        val builder = ir.n_2(this, name, tag)
        block.invoke(builder)
        val internalName = first as String
        val parameters = builder.b
        val parameterTypes = ArrayList<String>(mp.r_2.V(parameters, 10))
        for (pair in parameters) {
            parameterTypes.add((pair as lp.m_2).b as String)
        }
        val returnType = builder.c.b as String
        // Parameter types are joined with no separator, each passed through jr.u_2.b. A return
        // type longer than one char is wrapped as "L…;", so "java/lang/String" becomes
        // "Ljava/lang/String;" while "V" stays "V".
        val jvmDescriptor = StringBuilder().append(name).append('(')
            .append(mp.q_2.w0(parameterTypes, "", null, null, jr.u_2.b, 30))
            .append(')').append(if (returnType.length > 1) joinWithChar(';', "L", returnType) else returnType)
            .toString()
        val signature = internalName + "." + jvmDescriptor
        val returnQualifier = builder.c.c as ir.r_2
        val parameterQualifiers = ArrayList<ir.r_2>(mp.r_2.V(parameters, 10))
        for (pair in parameters) {
            parameterQualifiers.add((pair as lp.m_2).c as ir.r_2)
        }
        signatures.put(signature, ir.l(returnQualifier, parameterQualifiers, builder.a))
    }

}
