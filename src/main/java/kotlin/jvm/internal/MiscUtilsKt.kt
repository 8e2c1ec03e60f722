/*
 * Collects independent top-level helpers: JVM descriptor and member-signature strings, image
 * request sizing that packs width and height into one Long, stream reading into growing chunks
 * that are then joined, Compose text and gradient helpers, locale merging, span replacement and a
 * confirmation dialog. A few form call chains. readAllBytes hands its chunk deque to
 * combineBuffers. resolveSize relies on the sentinel values that dimensionToPx returns. ThemedText
 * and ThemedAnnotatedText go through mergeThemed. GradientBox reads its map through readProperty
 * and convertValue and builds offsets with packFloats. The only shared mutable state is
 * sharedRegistry.
 */
package kotlin.jvm.internal

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.LocaleList
import android.text.SpannableStringBuilder
import android.webkit.MimeTypeMap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import coil3.compose.internal.ContentPainterElement
import com.google.android.gms.ads.AdError
import com.sollaren.autoclicker.R
import hs.c1_2
import i1.m0_2
import i2.l0_2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rq.j1_2
import rq.q0_2
import uq.r0_2
import ws.h1_2
import ws.i1_2
import ws.k1_2
import ws.s0_2
import ws.t1_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.coroutineContext

@JvmField
var sharedRegistry: xq.a_2? = null

fun getDefaultInstance(): oq.e_2 {
    return oq.e_2.f.value
}

/**
 * With a null g_, null names give null, one name gives the mapped value itself, and several names
 * give a new c7.g_2 fed each lookup in array order. An empty array falls through and returns null.
 * With a non-null g_, lookups are added to g_ in place and g_ is returned. For example, g_ null
 * with names ["a", "b"] yields a fresh object that received map["a"] and then map["b"]. A name
 * missing from the map contributes a null lookup.
 */
fun combineByNames(g_: c7.g_2?, ss1: Array<String>?, map: Map<String, c7.g_2>): c7.g_2? {
    if (g_ == null) {
        if (ss1 == null) return null
        // No new object is created here, so the caller receives the same instance that the map
        // holds.
        if (ss1.size == 1) return map[ss1[0]]
        if (ss1.size > 1) {
            val g1 = c7.g_2()
            for (name in ss1) {
                g1.a(map[name])
            }
            return g1
        }
    } else {
        // The one-name and many-name branches do the same thing to an existing g_: each lookup is
        // passed to g_.a and g_ itself is returned.
        if (ss1 != null && ss1.size == 1) {
            g_.a(map[ss1[0]])
            return g_
        }
        if (ss1 != null && ss1.size > 1) {
            for (name in ss1) {
                g_.a(map[name])
            }
        }
    }
    return g_
}

/**
 * On API 28 and above the value comes from h3.a_2.c; below that the int versionCode field is
 * widened to Long.
 */
fun getVersionCode(packageInfo: PackageInfo): Long {
    return if (Build.VERSION.SDK_INT >= 28) {
        h3.a_2.c(packageInfo)
    } else {
        packageInfo.versionCode.toLong()
    }
}

/**
 * The path is cut at '#' and '?' and then reduced around '/' and '.' by ts.m_2 helpers. The result
 * is null when ts.m_2.M0 rejects either the whole path or the extracted extension.
 */
fun getMimeType(path: String): String? {
    if (ts.m_2.M0(path)) return null
    val withoutFragment = ts.m_2.f1('#', path, path)
    val withoutQuery = ts.m_2.f1('?', withoutFragment, withoutFragment)
    val extension = ts.m_2.c1('.', ts.m_2.c1('/', withoutQuery, withoutQuery), "")
    if (ts.m_2.M0(extension)) return null
    // Lowercasing makes "PNG" and "png" resolve alike. The local y9.h_2.a table is consulted
    // first, and MimeTypeMap is asked only when the table has no entry.
    val lowerExtension = extension.lowercase()
    return y9.h_2.a[lowerExtension] as String?
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
}

/**
 * A value of any other type, or an s result of false or null, gives false.
 */
fun isTrueFlag(configurationValue: cr.a_2): Boolean {
    return configurationValue is rq.w_2 && configurationValue.s(cr.g_2.H) == true
}

/**
 * Every element of o8.c_2.c is cast to o8.c_2, and all elements whose a equals the name are kept,
 * so duplicates are each checked.
 */
fun isFeatureEnabled(featureName: String): Boolean {
    val configs = HashSet<o8.d_2>()
    for (feature in Collections.unmodifiableSet(o8.c_2.c)) {
        if ((feature as o8.c_2).a == featureName) {
            configs.add(feature)
        }
    }
    // An unmatched name is an error here, not a plain false result.
    if (configs.isEmpty()) {
        throw RuntimeException("Unknown feature $featureName")
    }
    // The first matching entry whose a() or b() is true ends the search with true; false comes
    // back only when every match fails both checks.
    for (feature in configs) {
        val config = feature as o8.c_2
        if (config.a() || config.b()) {
            return true
        }
    }
    return false
}

fun isStrictJsr305(javaTypeEnhancementState: ar.v_2): Boolean {
    return ar.u_2.b.invoke(ar.s_2.a) == ar.g0_2.STRICT
}

/**
 * Returns null unless the device runs API 31 or above, fontWeightAdjustment is neither
 * Int.MAX_VALUE (the undefined marker) nor 0, and a typeface is given. A null result tells the
 * caller to keep its original typeface.
 */
fun createWeightAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
    return if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment.let { it != Int.MAX_VALUE && it != 0 } && typeface != null) {
        // The adjustment is added to the current weight, and the sum is passed with bounds 1 and
        // 1000, the weight range Typeface.create accepts. For example, an adjustment of 300 on
        // weight 400 gives 700 as input.
        val weight = qo.a_2.h(configuration.fontWeightAdjustment + typeface.weight, 1, 1000)
        Typeface.create(typeface, weight, typeface.isItalic)
    } else {
        null
    }
}

/**
 * Each attribute takes the first specified value from an ordered list of candidates. Color tries
 * the fontWeight argument, then the composition-local color, then the style color, then i1.r_2.h.
 * Alignment tries alpha, then second.a. Size tries bgColor, then first.b. Height tries
 * letterSpacing, then second.c. Spacing tries lineHeight, then first.h. textDecoration and
 * fontStyle are passed straight through to l0_2.c.
 */
@Composable
fun l0_2.mergeThemed(
    alpha: Int,
    bgColor: Long,
    fontWeight: Long,
    textDecoration: l2.t_2,
    fontStyle: l2.l,
    letterSpacing: Long,
    lineHeight: Long
): l0_2 {
    val first = this.a
    val second = this.b
    val styleColor = this.a()
    // Reading .current requires a running composition, which is why this extension is @Composable.
    val localColor = (bb.d_2.a.current as i1.r_2).a
    // 16 is the value of an unspecified color
    val mergedColor = listOf(i1.r_2(fontWeight), i1.r_2(localColor), i1.r_2(styleColor))
        .firstOrNull { it.a != 16L }?.a ?: i1.r_2.h
    // Int.MIN_VALUE marks an unset alignment in both the candidate check and the fallback.
    val mergedAlign = listOf(t2.k(alpha), t2.k(second.a))
        .firstOrNull { it.a != Int.MIN_VALUE }?.a ?: Int.MIN_VALUE
    // A text unit is specified when its type bits are set
    val mergedSize = listOf(u2.n_2(bgColor), u2.n_2(first.b))
        .firstOrNull { (it.a and 0xff00000000L) != 0L }?.a ?: u2.n_2.c
    val mergedHeight = listOf(u2.n_2(letterSpacing), u2.n_2(second.c))
        .firstOrNull { (it.a and 0xff00000000L) != 0L }?.a ?: u2.n_2.c
    val mergedSpacing = listOf(u2.n_2(lineHeight), u2.n_2(first.h))
        .firstOrNull { (it.a and 0xff00000000L) != 0L }?.a ?: u2.n_2.c
    // The trailing integer is passed unchanged to l0_2.c together with the merged values; the null
    // and zero arguments are not taken from this style.
    return l0_2.c(
        this,
        mergedColor,
        mergedSize,
        textDecoration,
        null,
        null,
        fontStyle,
        mergedSpacing,
        null,
        0L,
        null,
        null,
        mergedAlign,
        0,
        mergedHeight,
        16613208
    )
}

/**
 * The layout matches a JVM method descriptor: the parameter descriptors, concatenated in
 * declaration order inside parentheses, followed by the return type's descriptor.
 */
fun getMethodDescriptor(method: Method): String = buildString {
    append("(")
    for (clazz in method.parameterTypes) {
        append(xq.d_2.b(clazz))
    }
    append(")")
    append(xq.d_2.b(method.returnType))
}

/**
 * Only the head segment is exposed, so block sees at most that segment's bytes, even when the
 * buffer holds more. The buffer must be non-empty on entry.
 */
fun kt.i_2.readDirectBuffer(block: (ByteBuffer) -> Unit) {
    val buffer = this.buffer
    if (buffer.exhausted()) {
        throw IllegalArgumentException("Buffer is empty")
    }
    val head = buffer.b!!
    val start = head.b
    // ByteBuffer.wrap shares the segment's array without copying, and its position starts at the
    // segment's read offset.
    val buf = ByteBuffer.wrap(head.a, start, head.c - start)
    block(buf)
    // The bytes consumed are the distance the position moved. For example, start 10 and a final
    // position of 15 give 5, and 5 bytes are then skipped. Zero consumption skips nothing.
    val readBytes = buf.position() - start
    if (readBytes != 0) {
        if (readBytes < 0) throw IllegalStateException("Returned negative read bytes count")
        if (readBytes > head.a()) throw IllegalStateException("Returned too many bytes")
        buffer.skip(readBytes.toLong())
    }
}

/**
 * The positive button (labelled not_show_again) runs the callback and then dismisses; the negative
 * OK button only dismisses. Because the dialog is not cancelable, back presses and outside taps
 * leave it open.
 */
fun Context.showKeepInMindDialog(onPositiveClick: () -> Unit) {
    val alertDialog = AlertDialog.Builder(this, R.style.DialogTheme)
        .setMessage(getString(R.string.keep_in_mind))
        .setPositiveButton(
            getString(R.string.not_show_again),
            null
        )
        .setNegativeButton(
            getString(android.R.string.ok),
            null
        )
        .setCancelable(false)
        .create()
    alertDialog.show()

    // The buttons are fetched only after show(), because AlertDialog builds its button views when
    // it is shown. The builder listeners were null, so dismissal happens only through these
    // handlers.
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        onPositiveClick()
        alertDialog.dismiss()
    }

    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
        alertDialog.dismiss()
    }
}

/**
 * Fills chunks one after another and joins them with combineBuffers. Chunk sizes start at 128
 * bytes, grow fourfold while below 4096 and twofold after that: 128, 512, 2048, 8192, 16384 and so
 * on.
 */
@Throws(IOException::class)
fun readAllBytes(input: zf.d_2): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so this evaluates to max(128, 0) = 128, and min(8192, 128) keeps 128.
    var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
    var totalLength = 0
    // 2147483639 is the largest array size the VM allows
    while (totalLength < 2147483639) {
        // The last chunk is shortened so that the running total can never pass the cap.
        val size = Math.min(bufferSize, 2147483639 - totalLength)
        val chunk = ByteArray(size)
        buffers.add(chunk)
        var offset = 0
        while (offset < size) {
            val read = input.read(chunk, offset, size - offset)
            // At end of stream the partly filled current chunk is already in the deque, and
            // combineBuffers copies only totalLength bytes, so its unused tail is dropped.
            if (read == -1) {
                return combineBuffers(totalLength, buffers)
            }
            offset += read
            totalLength += read
        }
        // The multiplication is done in Long and clamped to the Int range, so doubling past
        // Int.MAX_VALUE cannot wrap negative.
        val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        bufferSize = when {
            nextSize > 2147483647L -> Int.MAX_VALUE
            nextSize < -2147483648L -> Int.MIN_VALUE
            else -> nextSize.toInt()
        }
    }
    // This point is reached only when exactly the cap has been read, and one extra read decides
    // whether the input was larger.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return combineBuffers(2147483639, buffers)
}

/**
 * The ar.q_2.d map lookup wins; rq.r_2.f is consulted only for visibilities without an entry.
 */
fun j1_2.toDescriptorVisibility(): rq.p_2 {
    return ar.q_2.d[this] as rq.p_2? ?: rq.r_2.f(this)
}

/**
 * A pixel dimension gives its value; any other dimension gives a sentinel, Int.MIN_VALUE for FILL
 * and Int.MAX_VALUE for FIT, which resolveSize recognizes and leaves uncapped. The when has no
 * else, so these two cases cover every scale.
 */
fun dimensionToPx(dimension: t9.c_2, scale: t9.g_2): Int {
    if (dimension is t9.a_2) {
        return dimension.a
    }
    return when (scale) {
        t9.g_2.FILL -> Int.MIN_VALUE
        t9.g_2.FIT -> Int.MAX_VALUE
    }
}

@Composable
fun AsyncImageLayout(
    state: g9.a_2,
    contentDescription: String?,
    modifier: Modifier,
    transform: bq.l,
    alignment: b1.f_2,
    contentScale: w1.j_2,
    colorFilter: i1.k?
) {
    val model = state.a
    // A request whose t.h is already set is used as is. Otherwise a copy with a size resolver
    // derived from contentScale is built, remembered against model and resolver so that
    // recomposition reuses it.
    val request: s9.g_2 = if (model is s9.g_2) {
        if (model.t.h != null) {
            model
        } else {
            val sizeResolver = g9.f_2.a(contentScale)
            remember(model, sizeResolver) {
                val builder = s9.g_2.a(model)
                builder.n = sizeResolver
                builder.a()
            }
        }
    } else {
        // Models that are not requests are wrapped in a new request built with the current local
        // Context; the context is also a remember key.
        val context = z1.n0_2.b.current as Context
        val sizeResolver = g9.f_2.a(contentScale)
        remember(context, model, sizeResolver) {
            val builder = s9.d_2(context)
            builder.c = model
            builder.n = sizeResolver
            builder.a()
        }
    }
    // The checks below reject request data that is still a builder, as well as a request with a
    // target or a lifecycle value. ImageBitmap and Painter data are passed by name to g9.f_2.c.
    val data = request.b
    if (data is s9.d_2) {
        throw IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
    }
    if (data is i1.f_2) {
        g9.f_2.c("ImageBitmap")
    }
    if (data is n1.b_2) {
        g9.f_2.c("Painter")
    }
    if (request.c != null) {
        throw IllegalArgumentException("request.target must be null.")
    }
    if ((e9.p_2.d(request, s9.i_2.e) as androidx.lifecycle.w_2?) != null) {
        throw IllegalArgumentException("request.lifecycle must be null.")
    }
    val imageLoader = state.c
    val equalityDelegate = state.b
    // A preview handler is read only when the z1.q1_2.a local is true; otherwise null is passed to
    // the element.
    val previewHandler = if (z1.q1_2.a.current as Boolean) {
        f9.r_2.a.current as f9.l
    } else {
        null
    }
    // Layout has no children; all painting and sizing come from ContentPainterElement and the
    // g9.e_2.a measure policy.
    Layout(
        modifier = modifier.then(
            ContentPainterElement(
                request,
                imageLoader,
                equalityDelegate,
                transform,
                alignment,
                contentScale,
                colorFilter,
                previewHandler,
                contentDescription
            )
        ),
        measurePolicy = g9.e_2.a
    )
}

fun getLogger(name: String): Logger {
    return LoggerFactory.getLogger(name)
}

/**
 * Numbers are converted to the requested numeric type, and other values fall back to a safe cast.
 * For example, with T Float a Double 0.25 becomes 0.25f and Int 3 becomes 3.0f, while "x" becomes
 * null.
 */
private inline fun <reified T : Any> convertValue(value: Any?): T? = when (T::class) {
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}

// Reads a property, resolving "{...}" expressions against the "variables" entry
private inline fun <reified T : Any> readProperty(
    map: LinkedHashMap<String, Any?>,
    key: String,
    defaultValue: T?
): T? {
    // Any exception from the lookup is printed with the key, and reading continues with a null
    // value.
    val result = runCatching { map[key] }
    val error = result.exceptionOrNull()
    if (error != null) {
        println("Error: ${error.message} - $key")
    }
    var raw = result.getOrNull()
    // The default replaces the raw value only when the key is absent, which lets a brace
    // expression given as a default be resolved as well.
    if (raw == null && !map.containsKey(key)) {
        raw = defaultValue
    }
    // A raw value passing ts.t_2.v0 with "{" and ts.t_2.l0 with "}" has its first and last
    // characters removed, so "{width}" becomes the expression "width".
    val value: T? = if (raw is String && ts.t_2.v0(raw, "{") && ts.t_2.l0(raw, "}")) {
        val expression = raw.substring(1, raw.length - 1)
        // Expressions that pass ts.m_2.A0 with "#" go to v9.a_2.V. This branch needs a "variables"
        // map in the input, and a missing one makes the cast fail.
        val resolved = if (ts.m_2.A0(expression, "#")) {
            v9.a_2.V(expression, map["variables"] as Map<String, Any?>)
        } else {
            // Other expressions tolerate a missing or non-map "variables" entry by falling back to
            // mp.z_2.b.
            val variables = map["variables"] as? Map<String, Any?>
            yi.d_2.a(expression, variables ?: mp.z_2.b)
        }
        convertValue<T>(resolved)
    } else {
        convertValue<T>(raw)
    }
    // A null conversion falls back to the default, and the chosen value is then passed through
    // v9.a_2.o0 with the whole map and a flag computed from the key with "gradient".
    return (value ?: defaultValue)?.let { v9.a_2.o0(it, map, ts.t_2.v0(key, "gradient")) as T? }
}

@Composable
fun GradientBox(map: LinkedHashMap<String, Any?>, modifier: Modifier) {
    // The Infinity defaults for endX and endY are handed to the brush unchanged as end
    // coordinates.
    val colors = readProperty<List<*>>(map, "colors", null)
    val type = readProperty(map, "type", "Vertical")
    val startX = readProperty(map, "startX", 0.0f)
    val startY = readProperty(map, "startY", 0.0f)
    val endX = readProperty(map, "endX", Float.POSITIVE_INFINITY)
    val endY = readProperty(map, "endY", Float.POSITIVE_INFINITY)
    val centerX = readProperty(map, "centerX", 0.5f)
    val centerY = readProperty(map, "centerY", 0.5f)
    val radius = readProperty(map, "radius", 100.0f)
    val styledModifier = ui.k.e(modifier, map)
    // Every colors entry must be a String, or the cast throws; entries that ui.k.g cannot parse
    // are skipped rather than failing.
    val colorList: List<i1.r_2> = if (colors != null) {
        val parsed = ArrayList<i1.r_2>()
        for (entry in colors) {
            val color = ui.k.g(entry as String)
            if (color != null) {
                parsed.add(color)
            }
        }
        parsed
    } else {
        listOf(i1.r_2.a(i1.f0_2.j()), i1.r_2.a(i1.f0_2.l()))
    }
    // Linear and Sweep take packed Float pairs built by packFloats. An unrecognized type falls
    // back to the same factory as Vertical, with 0 and 0 as coordinates.
    val brush: i1.h0_2 = when (type!!) {
        "Linear" -> i1.y_2(colorList, null, packFloats(startX!!, startY!!), packFloats(endX!!, endY!!))
        "Vertical" -> da.a_2.p(colorList, startY!!, endY!!, 8)
        "Radial" -> da.a_2.o(colorList, packFloats(centerX!!, centerY!!), radius!!)
        "Horizontal" -> da.a_2.j(colorList, startX!!, endX!!)
        "Sweep" -> m0_2(packFloats(centerX!!, centerY!!), colorList)
        else -> da.a_2.p(colorList, 0.0f, 0.0f, 14)
    }
    // The brush becomes a background on the styled modifier, and g0.j_2.a renders with that
    // modifier.
    g0.j_2.a(androidx.compose.foundation.a_2.a(styledModifier, brush, null, 6))
}

// bgColor, lineHeight, textDecoration, fontStyle and minLines are always taken from the style
@Composable
fun ThemedText(
    text: String,
    modifier: Modifier,
    style: l0_2,
    alpha: Int,
    letterSpacing: Long,
    bgColor: Long,
    lineHeight: Long,
    textDecoration: l2.t_2,
    fontWeight: Long,
    fontStyle: l2.l,
    minLines: Int,
    maxLines: Int,
    overflow: Int
) {
    // The style's own span values fill the size and spacing slots of mergeThemed, so they fall
    // back to themselves. Only alpha (alignment), fontWeight (color) and letterSpacing (height)
    // can override the style.
    val spanStyle = style.a
    eu.a_2.c(
        text,
        modifier,
        style.mergeThemed(alpha, spanStyle.b, fontWeight, spanStyle.c, spanStyle.f, letterSpacing, spanStyle.h),
        overflow,
        false,
        maxLines,
        1
    )
}

// bgColor, lineHeight, textDecoration, fontStyle and minLines are always taken from the style
@Composable
fun ThemedAnnotatedText(
    text: i2.h_2,
    modifier: Modifier,
    style: l0_2,
    alpha: Int,
    bgColor: Long,
    lineHeight: Long,
    textDecoration: l2.t_2,
    fontWeight: Long,
    letterSpacing: Long,
    fontStyle: l2.l,
    minLines: Int,
    maxLines: Int,
    overflow: Int
) {
    // Uses the same merging as ThemedText, but hands the annotated text to eu.a_2.b, which takes
    // an extra trailing null.
    val spanStyle = style.a
    eu.a_2.b(
        text,
        modifier,
        style.mergeThemed(alpha, spanStyle.b, fontWeight, spanStyle.c, spanStyle.f, letterSpacing, spanStyle.h),
        overflow,
        false,
        maxLines,
        1,
        null
    )
}

/**
 * The raw bits of first fill the upper 32 bits and those of second the lower 32. For example,
 * packFloats(1f, 0f) gives 0x3F800000_00000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = java.lang.Float.floatToRawIntBits(first).toLong()
    // The mask stops a negative second value, whose bits sign-extend to Long, from overwriting the
    // upper half.
    return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Builds a context from scope.h(), a new job created from call.e and ln.h_2.a, then launches the
 * work from androidx.lifecycle.l on it through ws.m_2.e and suspends on job.y() for the result.
 */
suspend fun launchWithCallContext(scope: mn.c_2, call: tn.d_2): Any? {
    val parentJob: i1_2 = call.e
    val callJob: t1_2 = k1_2(parentJob)
    val callContext = scope.h().plus(callJob).plus(ln.h_2.a)
    // When the caller's context holds an entry under h1_2.b, callerJob.V receives an ar.c_2
    // wrapper of callJob, and the handle it returns is passed back to callJob.r in another
    // wrapper, so each job holds a reference to the other.
    val callerJob = coroutineContext[h1_2.b] as i1_2?
    if (callerJob != null) {
        val handle: s0_2 = callerJob.V(true, true, ar.c_2(callJob, 12))
        callJob.r(ar.c_2(handle, 11))
    }
    val context = callContext as qp.h_2
    val job: t1_2 = ws.m_2.e(scope, context.plus(ln.i_2(context)), null, androidx.lifecycle.l(scope, call, null, 18), 2)
    return job.y()
}

/**
 * Stops at the first character that is non-ASCII or a letter. For example, "12-3" gives false
 * while "12a" and "é" give true; an empty string gives false.
 */
fun containsLetterOrNonAscii(text: String): Boolean {
    for (index in 0 until text.length) {
        val c = text[index]
        if (c.code >= 128 || Character.isLetter(c)) {
            return true
        }
    }
    return false
}

/**
 * Only spans of the same class with exactly this range and flag value 33, the flag this function
 * sets, are removed first. Overlapping spans with other ranges or flags stay in place.
 */
fun setSpanReplacing(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
            builder.removeSpan(existing)
        }
    }
    builder.setSpan(span, start, end, 33)
}

/**
 * Drains the deque front to back and returns a totalLength array. The deque must hold at least
 * totalLength bytes in all, or remove() throws NoSuchElementException.
 */
fun combineBuffers(totalLength: Int, buffers: ArrayDeque<ByteArray>): ByteArray {
    if (buffers.isEmpty()) {
        return ByteArray(0)
    }
    val firstBuffer = buffers.remove()
    // The first chunk is returned without copying when it already has exactly the needed size.
    if (firstBuffer.size == totalLength) {
        return firstBuffer
    }
    var remaining = totalLength - firstBuffer.size
    // copyOf pads or truncates the first chunk to totalLength. For example, chunks of 128 and 512
    // with total 300 copy 128 bytes here, then 172 bytes from the second chunk at offset 128.
    val result = Arrays.copyOf(firstBuffer, totalLength)
    while (remaining > 0) {
        val next = buffers.remove()
        val count = Math.min(remaining, next.size)
        System.arraycopy(next, 0, result, totalLength - remaining, count)
        remaining -= count
    }
    return result
}

/**
 * Merges both lists into one: primary locales first, then secondary ones, dropping duplicates
 * while keeping first occurrences and skipping nulls. For example, [fr, en] and [en, de] give [fr,
 * en, de].
 */
fun combineLocales(primary: p3.h_2?, secondary: p3.h_2): p3.h_2 {
    if (primary != null) {
        val primaryList = primary.a
        if (!primaryList.a.isEmpty) {
            val locales = LinkedHashSet<Locale>()
            var index = 0
            while (index < secondary.a.a.size() + primaryList.a.size()) {
                val locale = if (index < primaryList.a.size()) {
                    primaryList.a.get(index)
                } else {
                    secondary.a.a.get(index - primaryList.a.size())
                }
                if (locale != null) {
                    locales.add(locale)
                }
                index++
            }
            return p3.h_2(p3.i_2(LocaleList(*locales.toTypedArray())))
        }
    }
    // A null or empty primary yields p3.h_2.b even when secondary has locales.
    return p3.h_2.b
}

/**
 * When size equals t9.h_2.c the given width and height are kept; otherwise both come from
 * dimensionToPx. Each axis is capped on its own against a pixel maxSize, so aspect ratio is not
 * preserved. Sentinel values are never capped.
 */
fun resolveSize(width: Int, height: Int, size: t9.h_2, scale: t9.g_2, maxSize: t9.h_2): Long {
    var resolvedWidth = width
    var resolvedHeight = height
    if (size != t9.h_2.c) {
        resolvedWidth = dimensionToPx(size.a, scale)
        resolvedHeight = dimensionToPx(size.b, scale)
    }
    val maxWidth = maxSize.a
    val maxHeight = maxSize.b
    if (maxWidth is t9.a_2 && resolvedWidth != Int.MIN_VALUE && resolvedWidth != Int.MAX_VALUE) {
        if (resolvedWidth > maxWidth.a) {
            resolvedWidth = maxWidth.a
        }
    }
    if (maxHeight is t9.a_2 && resolvedHeight != Int.MIN_VALUE && resolvedHeight != Int.MAX_VALUE) {
        if (resolvedHeight > maxHeight.a) {
            resolvedHeight = maxHeight.a
        }
    }
    // Width goes in the upper 32 bits and height in the lower 32, with height masked so a negative
    // value cannot spill into the width half.
    return (resolvedHeight.toLong() and 0xffffffffL) or (resolvedWidth.toLong() shl 32)
}

/**
 * Each type constructor is recorded on first sight, and meeting one again returns null, so a chain
 * of bounds that loops back ends instead of recursing forever.
 */
fun resolveUpperBoundType(type: ks.d_2, visited: HashSet<Any?>): ks.d_2? {
    val context = `is`.n_2.b
    val constructor = context.I(type)
    if (visited.add(constructor)) {
        val typeParameter = bn.a_2.N(constructor)
        if (typeParameter == null) {
            if (bn.a_2.Y(constructor)) {
                // On this branch the type must be an hs.x_2, and the error names the offending
                // type and its class.
                if (type !is hs.x_2) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                }
                val underlying = tr.h_2.i(type) ?: return null
                val result = resolveUpperBoundType(underlying, visited) ?: return null
                if (!bn.a_2.d0(type)) {
                    return result
                }
                if (!bn.a_2.d0(result) && (result !is ks.f_2 || !bn.a_2.e0(result))) {
                    return context.a(result)
                }
            }
            return type
        }
        // A type parameter is replaced by the type from com.bumptech.glide.c_2.A, which is
        // resolved recursively. The branches below decide whether the result or that type is
        // returned, possibly through context.a, based on bn.a_2 checks of both.
        val upperBound = com.bumptech.glide.c_2.A(typeParameter)
        val result = resolveUpperBoundType(upperBound, visited)
        if (result != null) {
            val upperBoundNullable = bn.a_2.Y(context.I(upperBound)) || (upperBound is ks.f_2 && bn.a_2.e0(upperBound))
            if (result is ks.f_2 && bn.a_2.e0(result) && bn.a_2.d0(type) && upperBoundNullable) {
                return context.a(upperBound)
            }
            if (!bn.a_2.d0(result) && bn.a_2.b0(type)) {
                return context.a(result)
            }
            return result
        }
    }
    return null
}

/**
 * FILL picks the larger ratio so the destination is covered, and FIT the smaller so the source
 * fits inside. For example, 100x50 into 200x200 gives ratios 2.0 and 4.0, so FILL returns 4.0 and
 * FIT 2.0. A zero source dimension yields Infinity or NaN rather than an exception.
 */
fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: t9.g_2): Double {
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scale) {
        t9.g_2.FILL -> Math.max(widthPercent, heightPercent)
        t9.g_2.FIT -> Math.min(widthPercent, heightPercent)
    }
}

fun getConstructorDescriptor(constructor: Constructor<*>): String = buildString {
    append("(")
    for (clazz in constructor.parameterTypes) {
        append(xq.d_2.b(clazz))
    }
    // JVM constructors are void methods, so the descriptor always ends in V.
    append(")V")
}

/**
 * The leading type parameters with in-variance become value parameters, and the type parameter
 * from mp.q_2.y0 supplies the return type. The descriptor is set up with the abstract modality,
 * and x is set to true.
 */
fun createInvokeDescriptor(functionClass: pq.c_2, isSuspend: Boolean): pq.g_2 {
    val typeParameters = functionClass.l
    val descriptor = pq.g_2(functionClass, null, rq.c_2.DECLARATION, isSuspend)
    val thisReceiver = functionClass.v0()
    // takeWhile stops at the first type parameter that is not in-variant, so later in-variant ones
    // are not included.
    val inTypeParameters = typeParameters.takeWhile { (it as rq.v0_2).w() == c1_2.IN_VARIANCE }
    val valueParameters = mp.q_2.Y0(inTypeParameters).map { item ->
        val indexed = item as mp.b0_2
        val typeParameter = indexed.b as rq.v0_2
        val typeName = typeParameter.name.b()
        // For example, a type parameter named "T" becomes "instance", "E" becomes "receiver" and
        // "P1" becomes "p1".
        val parameterName = when (typeName) {
            "T" -> "instance"
            "E" -> "receiver"
            else -> typeName.lowercase()
        }
        r0_2(
            descriptor,
            null,
            indexed.a,
            sq.g_2.a,
            qr.f_2.e(parameterName),
            typeParameter.k(),
            false,
            false,
            false,
            null,
            q0_2.W8
        )
    }
    val returnType = (mp.q_2.y0(typeParameters) as rq.v0_2).k()
    descriptor.V0(null, thisReceiver, mp.y_2.b, mp.y_2.b, valueParameters, returnType, rq.b0_2.ABSTRACT, rq.r_2.e)
    descriptor.x = true
    return descriptor
}

fun createError(message: String): vr.j_2 {
    return vr.j_2(message)
}

/**
 * The third AdError argument is the error domain, which separates adapter errors from the SDK
 * errors built below.
 */
fun createAdapterError(code: Int, message: String): AdError {
    return AdError(code, message, "com.google.ads.mediation.mintegral")
}

fun createSdkError(code: Int, message: String): AdError {
    return AdError(code, message, "com.mbridge.msdk")
}

/**
 * Returns the first annotation from dr.c_2 whose b() matches an entry of ar.s_2.b, or null when
 * none matches.
 */
fun findWildcardNullabilityAnnotation(context: x8.j_2, wildcardType: xq.e0_2): sq.b_2? {
    if (wildcardType.c() == null) {
        throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
    }
    return dr.c_2(context, wildcardType, false).firstOrNull { annotation ->
        ar.s_2.b.any { (annotation as sq.b_2).b() == it }
    } as sq.b_2?
}

fun getFieldDescriptor(field: Field): String {
    return xq.d_2.b(field.type)
}

/**
 * Joins name and descriptor with '#', so a field "count" of type int with descriptor "I" gives
 * "count#I".
 */
fun fromFieldNameAndDesc(name: String, desc: String): jr.t_2 {
    return jr.t_2("$name#$desc")
}

/**
 * Method signatures join name and descriptor directly, such as "get()I", while fields go through
 * the '#' form. The when has no else, so these two cases cover every ob.c_2.
 */
fun fromMemberSignature(signature: ob.c_2): jr.t_2 {
    return when (signature) {
        is pr.e_2 -> jr.t_2(signature.c + signature.d)
        is pr.d_2 -> fromFieldNameAndDesc(signature.c, signature.d)
    }
}

/**
 * Both parts are string-table indices resolved through nameResolver, so an index outside its table
 * fails there.
 */
fun fromMethod(nameResolver: nr.g_2, signature: or.d_2): jr.t_2 {
    return jr.t_2(nameResolver.getString(signature.d) + nameResolver.getString(signature.e))
}

/**
 * Appends "@" and the index, so "get()I" with index 0 gives "get()I@0".
 */
fun withParameterIndex(signature: jr.t_2, index: Int): jr.t_2 {
    return jr.t_2(signature.a + "@" + index)
}

fun getDefaultName(): qr.f_2 {
    return qq.a_2.e
}
