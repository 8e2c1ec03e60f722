/*
 * Packs many small callbacks into one class, choosing behaviour by the integer kind fixed at
 * construction. The kind-dependent entry points are apply, accept, invoke and createExtractors;
 * the other overrides act the same for every instance. apply does most of the work. It turns click
 * events into gesture strokes, converts a5.b_2 values to and from a Bundle, and maps x8.q_2
 * records to androidx.work.d0_2 values. Each branch casts its argument to the type that kind
 * expects, so passing the wrong kind or the wrong argument type throws at run time.
 */
package app.dispatch2

import app.events.ActionSet
import app.events.ManualSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.view.ViewGroup
import androidx.room.o0_2
import androidx.work.c0_2
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.ClickService
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import java.io.ByteArrayOutputStream
import java.util.Objects
import java.util.UUID
import logging.AppLog
import overlay.GestureStroke
import util.TextFormat
import yads.iz
import yads.me2
import yads.mf1
import yads.mn0
import yads.mq0
import yads.ok0
import yads.rq0
import yads.wq_2
import yads.xq_2
import yads.yl1
import yads.yr_2
import yads.zc0
import yads.zi1
import yads.zn0

/**
 * The kind field is read on every call and never changes. Any kind that a method does not list
 * falls through to that method's else branch.
 */
class MultiDispatcher(@JvmField val kind: Int) : mf1, mn0, wq_2, yr_2, iz, rq0, fe.g_2, z5.p_2, td.x_2, ro.c_2,
    s.a_2, HeightCalculatorFactory {

    /**
     * The service argument is not used, and the instance gets kind 15, so apply runs the
     * gesture-building branch.
     */
    constructor(service: ClickService) : this(15)

    override fun createExtractors_3(): Array<mq0> {
        return zi1.a()
    }

    override fun createExtractors(): Array<z5.m_2> {
        // Kind 13 returns a one-element array built by t6.l. Every other kind returns a single
        // u6.d_2.
        return when (kind) {
            13 -> arrayOf(t6.l(w6.j_2.Z8, 16))
            else -> arrayOf(u6.d_2())
        }
    }

    override fun accept(data: Any?) {
        // The data is cast to ok0 in every branch, so a null or non-ok0 argument throws. Kinds 4
        // to 6 have their own handling, and all other kinds call c().
        when (kind) {
            4 -> zc0.a(3, data as ok0)
            5 -> (data as ok0).b()
            6 -> (data as ok0).a()
            else -> (data as ok0).c()
        }
    }

    override fun apply(any: Any?): Any? {
        // Kinds 16 to 22, and any kind not listed here, return Unit.
        return when (kind) {
            10 -> {
                val v = any as w6.a_2
                v.b
            }
            11 -> {
                val v = any as w6.a_2
                v.c
            }
            12 -> any as t6.p_2
            15 -> {
                // A failure while building the gesture is logged and replaced with
                // GestureStroke(null, null, 3). This is the same value an unrecognised event gets,
                // so kind 15 always yields a stroke.
                try {
                    when (val event = any) {
                        is ActionSet -> {
                            // A lone ActionSet is first wrapped by o0_2.G and is never randomized.
                            // The other two event types supply their own randomize flag.
                            ClickService.buildGesture(o0_2.G(event), false)
                        }
                        is ManualSettings -> {
                            ClickService.buildGesture(event.getActionSets(), event.getRandomizeActions())
                        }
                        is ManualSet -> {
                            ClickService.buildGesture(o0_2.G(event.actionSet), event.randomize)
                        }
                        else -> {
                            GestureStroke(null, null, 3)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.instance.log(
                        TextFormat.concat("[ClickService] handleEvent exception: ", " ", e.message, e)
                    )
                    GestureStroke(null, null, 3)
                }
            }
            16, 17 -> Unit
            18, 19 -> Unit
            21 -> Unit
            22 -> Unit
            // Rebuilds an a5.b_2 from a Bundle in the layout that kind 25 writes. Any key that is
            // missing falls back to a sentinel instead of failing.
            24 -> {
                val bundle = any as Bundle
                var text: CharSequence? = bundle.getCharSequence(a5.b_2.r)
                if (text != null) {
                    // Spans are restored only when both the text and the span list are present.
                    // The text is replaced by a SpannableString so that setSpan can be called on
                    // it.
                    val spanBundles = bundle.getParcelableArrayList<Bundle>(a5.b_2.s)
                    if (spanBundles != null) {
                        val spannable = SpannableString.valueOf(text)
                        text = spannable
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(a5.d_2.a)
                            val end = spanBundle.getInt(a5.d_2.b)
                            val flags = spanBundle.getInt(a5.d_2.c)
                            // A missing span type reads as -1. That matches no branch, so the
                            // entry is skipped.
                            val spanType = spanBundle.getInt(a5.d_2.d, -1)
                            val spanData = spanBundle.getBundle(a5.d_2.e)
                            when (spanType) {
                                // Types 1 and 2 need a non-null data bundle, because the !! throws
                                // otherwise. Type 3 carries no data.
                                1 -> spannable.setSpan(
                                    a5.f_2(
                                        Objects.requireNonNull(spanData!!.getString(a5.f_2.c)),
                                        spanData.getInt(a5.f_2.d)
                                    ),
                                    start, end, flags
                                )
                                2 -> spannable.setSpan(
                                    a5.g_2(
                                        spanData!!.getInt(a5.g_2.d),
                                        spanData.getInt(a5.g_2.e),
                                        spanData.getInt(a5.g_2.f)
                                    ),
                                    start, end, flags
                                )
                                3 -> spannable.setSpan(a5.e_2(), start, end, flags)
                            }
                        }
                    }
                }
                val alignment = bundle.getSerializable(a5.b_2.t) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(a5.b_2.u) as Layout.Alignment?
                var bitmap = bundle.getParcelable<Bitmap>(a5.b_2.v)
                if (bitmap == null) {
                    val bitmapData = bundle.getByteArray(a5.b_2.w)
                    bitmap = if (bitmapData != null) {
                        BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
                    } else {
                        null
                    }
                }
                // Fallbacks used when a key is absent
                val unsetDimen = -3.4028235E38f
                val unsetType = Int.MIN_VALUE
                val line: Float
                val lineType: Int
                // The line value and its type are read only as a pair. If either key is missing,
                // both take their sentinels.
                if (bundle.containsKey(a5.b_2.x) && bundle.containsKey(a5.b_2.y)) {
                    line = bundle.getFloat(a5.b_2.x)
                    lineType = bundle.getInt(a5.b_2.y)
                } else {
                    line = unsetDimen
                    lineType = unsetType
                }
                val lineAnchor = if (bundle.containsKey(a5.b_2.z)) bundle.getInt(a5.b_2.z) else unsetType
                val position = if (bundle.containsKey(a5.b_2.A)) bundle.getFloat(a5.b_2.A) else unsetDimen
                val positionAnchor = if (bundle.containsKey(a5.b_2.B)) bundle.getInt(a5.b_2.B) else unsetType
                val textSize: Float
                val textSizeType: Int
                // Size and its type are also paired. Note that the value is under key D and the
                // type under key C.
                if (bundle.containsKey(a5.b_2.D) && bundle.containsKey(a5.b_2.C)) {
                    textSize = bundle.getFloat(a5.b_2.D)
                    textSizeType = bundle.getInt(a5.b_2.C)
                } else {
                    textSize = unsetDimen
                    textSizeType = unsetType
                }
                val size = if (bundle.containsKey(a5.b_2.E)) bundle.getFloat(a5.b_2.E) else unsetDimen
                val bitmapHeight = if (bundle.containsKey(a5.b_2.F)) bundle.getFloat(a5.b_2.F) else unsetDimen
                val windowColor: Int
                val hasWindowColor: Boolean
                // hasWindowColor records whether the colour key was present, separately from the
                // colour value itself.
                if (bundle.containsKey(a5.b_2.G)) {
                    windowColor = bundle.getInt(a5.b_2.G)
                    hasWindowColor = true
                } else {
                    windowColor = -16777216
                    hasWindowColor = false
                }
                // This is true only when the H flag is true and the G colour key exists. For
                // example, H true with G absent gives false.
                val windowColorSet = if (!bundle.getBoolean(a5.b_2.H, false)) false else hasWindowColor
                val verticalType = if (bundle.containsKey(a5.b_2.I)) bundle.getInt(a5.b_2.I) else unsetType
                // Shear defaults to 0.0, not to the unset sentinel.
                val shearDegrees = if (bundle.containsKey(a5.b_2.J)) bundle.getFloat(a5.b_2.J) else 0.0f
                a5.b_2(
                    text, alignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                    verticalType, shearDegrees
                )
            }
            25 -> {
                // Writes the inverse of kind 24. Every scalar field is stored unconditionally, so
                // every containsKey check succeeds when the bundle is read back.
                val cue = any as a5.b_2
                val bitmap = cue.d
                val bundle = Bundle()
                val text = cue.a
                if (text != null) {
                    bundle.putCharSequence(a5.b_2.r, text)
                    if (text is Spanned) {
                        val spanBundles = ArrayList<Bundle>()
                        // Each span class is gathered in its own pass. As a result, the list holds
                        // all type-1 entries, then type-2, then type-3, and these codes match the
                        // ones the reader switches on.
                        for (span in text.getSpans(0, text.length, a5.f_2::class.java)) {
                            val spanData = Bundle()
                            spanData.putString(a5.f_2.c, span.a)
                            spanData.putInt(a5.f_2.d, span.b)
                            spanBundles.add(a5.d_2.a(text, span, 1, spanData))
                        }
                        for (span in text.getSpans(0, text.length, a5.g_2::class.java)) {
                            val spanData = Bundle()
                            spanData.putInt(a5.g_2.d, span.a)
                            spanData.putInt(a5.g_2.e, span.b)
                            spanData.putInt(a5.g_2.f, span.c)
                            spanBundles.add(a5.d_2.a(text, span, 2, spanData))
                        }
                        for (span in text.getSpans(0, text.length, a5.e_2::class.java)) {
                            spanBundles.add(a5.d_2.a(text, span, 3, null))
                        }
                        // No span list is stored when the text has none of these span classes. The
                        // reader then keeps the plain text.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(a5.b_2.s, spanBundles)
                        }
                    }
                }
                bundle.putSerializable(a5.b_2.t, cue.b)
                bundle.putSerializable(a5.b_2.u, cue.c)
                bundle.putFloat(a5.b_2.x, cue.e)
                bundle.putInt(a5.b_2.y, cue.f)
                bundle.putInt(a5.b_2.z, cue.g)
                bundle.putFloat(a5.b_2.A, cue.h)
                bundle.putInt(a5.b_2.B, cue.i)
                bundle.putInt(a5.b_2.C, cue.n)
                bundle.putFloat(a5.b_2.D, cue.o)
                bundle.putFloat(a5.b_2.E, cue.j)
                bundle.putFloat(a5.b_2.F, cue.k)
                bundle.putBoolean(a5.b_2.H, cue.l)
                bundle.putInt(a5.b_2.G, cue.m)
                bundle.putInt(a5.b_2.I, cue.p)
                bundle.putFloat(a5.b_2.J, cue.q)
                // The bitmap is stored as PNG bytes rather than as a Parcelable. The reader
                // decodes these bytes when no Parcelable is present, and PNG ignores the quality
                // argument of 0.
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    b5.b_2.h(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(a5.b_2.w, stream.toByteArray())
                }
                bundle
            }
            26 -> {
                // Returns field b, except that this one specific value is reported as 0L.
                val v = (any as w6.a_2).b
                if (v == -9223372036854775807L) 0L else v
            }
            27 -> {
                // A null list gives a null result. Otherwise each record maps to exactly one
                // androidx.work.d0_2, in the same order.
                @Suppress("UNCHECKED_CAST")
                val records = any as List<x8.q_2>?
                records?.map { record ->
                    val info = if (!record.q.isEmpty()) record.q[0] else androidx.work.g_2.c
                    val id = UUID.fromString(record.a)
                    val state = record.b
                    val tags = HashSet(record.p)
                    val output = record.c
                    val runAttemptCount = record.h
                    val generation = record.m
                    val constraints = record.g
                    val initialDelay = record.d
                    val intervalDuration = record.e
                    // An interval of 0 marks a one-off record, and such a record gets no interval
                    // info.
                    val isPeriodic = intervalDuration != 0L
                    var intervalInfo: androidx.work.b0_2? = null
                    if (isPeriodic) {
                        intervalInfo = androidx.work.b0_2(intervalDuration, record.f)
                    }
                    // The next run time is computed only for ENQUEUED records, and every other
                    // state gets Long.MAX_VALUE. Because the state is already ENQUEUED here, the
                    // first argument reduces to runAttemptCount > 0.
                    val calculateNextRunTime = if (record.b == c0_2.ENQUEUED) {
                        com.bumptech.glide.d_2.k(
                            record.b == c0_2.ENQUEUED && runAttemptCount > 0, runAttemptCount, record.i,
                            record.j, record.k, record.l, isPeriodic, initialDelay, record.f, intervalDuration,
                            record.n
                        )
                    } else {
                        Long.MAX_VALUE
                    }
                    androidx.work.d0_2(
                        id, state, tags, output, info, runAttemptCount, generation, constraints, initialDelay,
                        intervalInfo, calculateNextRunTime, record.o
                    )
                }
            }
            else -> Unit
        }
    }

    override fun fromBundle(input: Bundle): xq_2 {
        // Does not depend on kind, and delegates entirely to yl1.a.
        return yl1.a(input)
    }

    override fun invoke(p1: Any?) {
        // Kind 0 signals the first rendered frame on the argument. Every other kind hands it to
        // zn0.b. Both branches cast to me2.
        when (kind) {
            0 -> {
                val watcher = p1 as me2
                watcher.onRenderedFirstFrame()
            }
            else -> {
                val evt = p1 as me2
                zn0.b(evt)
            }
        }
    }

    override fun getCardHeightCalculator(
        mainViewGroup: ViewGroup,
        measureTabHeightFn: HeightCalculatorFactory.MeasureTabHeightFn,
        tabCountFn: HeightCalculatorFactory.GetTabCountFn
    ): ViewPagerFixedSizeLayout.HeightCalculator {
        // Does not depend on kind, and returns a new calculator on each call, built from the three
        // arguments.
        return DynamicCardHeightCalculator(mainViewGroup, measureTabHeightFn, tabCountFn)
    }
}
