package app.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.provider.OpenableColumns
import android.text.InputType
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.c0_2
import androidx.room.m0_2
import androidx.room.u0_2
import attributes.TypeAttributes
import bounds.BoundsUtils
import channels.ChannelSender
import collection.MutableObjectMap
import collection.ValueSet
import compat.ActionView
import database.DatabaseObservable
import descriptors.FunctionDescriptor
import deserialization.MetadataVersion
import deserialization.TypeTable
import app.dispatch.KeyWrapper
import encoding.RecordSettingsMapper
import errors.Exceptions
import futures.Completer
import futures.ResolvableFuture
import futures.Resolver
import futures.SafeFuture
import geometry.Offsets
import geometry.RoundRect
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale
import json.Json
import json.JsonElement
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.Job
import layout.LayoutCoordinates
import loaders.FunctionLoader
import mapping.OriginMapper
import metadata.BitEncoding
import metadata.KotlinMetadataReader
import parameters.TypeParameter
import pointer.HistoricalChange
import pointer.PointerEvents
import pointer.StateHolder
import preconditions.Preconditions
import proto.ProtoClass
import protobuf.CodedInput
import protobuf.InvalidProtoException
import protobuf.Message
import reflection.EmptyContainer
import reflection.FunctionImpl
import reflection.ReflectionUtils
import resolver.VariableResolver
import scroll.CandidateCallback
import scroll.ScrollCandidate
import segments.Segment
import semantics.ScrollAxisRange
import semantics.SemanticsActions
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.SemanticsUtils
import serialization.SerializationStrategy
import signatures.JvmTypes
import snackbar.CustomSnackbar
import tracking.AxisVelocityTracker
import types.FlexibleOriginWrapper
import types.FlexibleType
import types.OriginAware
import types.OriginOwner
import types.OriginWrapper
import types.PointDragAction
import types.SimpleType
import types.TypeUsage
import vectors.MutableVector
import velocity.CombineViewModel

/**
 * Adds the trimmed substring `[start, end)` of [text] as a [Segment] tagged with [tag], unless it is empty.
 */
fun addTrimmedSegment(segments: Lazy<ArrayList<Segment>>, text: String, start: Int, end: Int, tag: String) {

    // The lazy list is only created once there is non-empty text to add.
    val trimmedText = text.substringTrimmed(start, end)
    if (trimmedText.isEmpty()) {
        return
    }

    segments.value.add(Segment(trimmedText, tag))
}

/**
 * Computes the coefficients of a least squares polynomial fit of degree min(size - 1, 2) through the points
 * ([x], [y]) and writes them into [output]. Uses the Gram-Schmidt method for orthonormal basis construction
 * and projection coefficients computation, followed by backward substitution.
 */
 fun solveLeastSquares(
    x: FloatArray, y: FloatArray, size: Int, output: FloatArray
) {

    if (size == 0) {
        Preconditions.throwIllegalArgumentException("At least one point must be provided")
    }

    // One point fits a constant, two a line, three or more a quadratic. [output] must hold
    // polynomialDegree + 1 entries, constant term first.
    val polynomialDegree = min(2, size - 1)
    val n = polynomialDegree + 1

    val matrix = Array(n) {
        FloatArray(size)
    }

    for (index in 0 until size) {
        matrix[0][index] = 1f // First coefficient (constant)

        for (i in 1 until n) {
            // Row i holds x to the power i for every point.
            matrix[i][index] = matrix[i - 1][index] * x[index]
        }
    }

    val outputs = Array(n) {
        FloatArray(size)
    }

    val dotProducts = Array(n) {
        FloatArray(n)
    }

    // Gram-Schmidt Orthonormal basis and Projection coefficients
    for (i in 0 until n) {

        val outputsRow: FloatArray = outputs[i]
        val matrixRow = matrix[i]
        System.arraycopy(matrixRow, 0, outputsRow, 0, size)

        for (j in 0 until i) {

            val outputsRowJ = outputs[j]
            val dotProduct = outputsRow.dotProduct(outputsRowJ)

            for (index in 0 until size) {
                outputsRow[index] -= dotProduct * outputsRowJ[index]
            }
        }

        // The floor keeps repeated x values from dividing by zero when a row becomes dependent on
        // earlier ones.
        val norm = sqrt(outputsRow.dotProduct(outputsRow)).coerceAtLeast(1e-6f)
        val inverseNorm = 1f / norm
        for (index in 0 until size) {
            outputsRow[index] *= inverseNorm
        }

        val dotProductsRow = dotProducts[i]
        for (j in 0 until n) {
            // dotProducts is upper triangular (zero below the diagonal), which is what the
            // backward substitution below relies on.
            dotProductsRow[j] = if (j < i) 0f else outputsRow.dotProduct(matrix[j])
        }
    }

    // Backward substitution
    for (i in n - 1 downTo 0) {
        var sum = outputs[i].dotProduct(y)
        for (j in polynomialDegree downTo i + 1) {
            sum -= dotProducts[i][j] * output[j]
        }
        // Example: a single point (x, y) gives one unit row and output[0] = y.
        output[i] = sum / dotProducts[i][i]
    }
}

/**
 * Calculates the dot product between this [FloatArray] and another [FloatArray].
 *
 * The dot product is the sum of the products of the corresponding elements in the two arrays.
 *
 * @param other The second [FloatArray].
 * @return The dot product result as a [Float].
 */
fun FloatArray.dotProduct(other: FloatArray): Float {
    var result = 0F

    // Only this array's length is walked; [other] must be at least as long.
    for (index in indices) {
        result += this[index] * other[index]
    }

    return result
}

/**
 * Reads the Kotlin metadata of this function object and builds a reflected function from it,
 * or returns `null` when no metadata is present.
 */
fun Function<*>.reflect(): FunctionImpl? {
    val annotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    // Missing annotation or empty data both mean there is nothing to reflect.
    val data = annotation.data1.takeUnless { it.isEmpty() } ?: return null
    val strings = annotation.data2

    // The string table is read first from the same stream, so the class message that follows
    // starts right after it.
    val bytes = BitEncoding.decodeBytes(data)
    val stream = ByteArrayInputStream(bytes)
    val nameResolver = KotlinMetadataReader.readStringTable(stream, strings)
    val parser = ProtoClass.PARSER
    val input = CodedInput(stream)
    val message = parser.parsePartialFrom(input, KotlinMetadataReader.extensionRegistry) as Message
    try {
        // The stream must end exactly after the message; leftover data is reported with the partly
        // parsed message attached.
        input.checkLastTagWas(0)
    } catch (e: InvalidProtoException) {
        e.unfinishedMessage = message
        throw e
    }
    if (!message.isInitialized()) {
        val e = c0_2(12).d()
        e.unfinishedMessage = message
        throw e
    }

    val function = message as ProtoClass
    val metadataVersion = MetadataVersion(annotation.metadataVersion, (annotation.extraInt and 8) != 0)
    val descriptor = ReflectionUtils.deserializeToDescriptor(
        javaClass,
        function,
        nameResolver,
        TypeTable(function.typeTable),
        metadataVersion,
        FunctionLoader.instance
    ) as FunctionDescriptor
    return FunctionImpl(EmptyContainer.instance, descriptor)
}

/**
 * Removes [value] from the entry stored under [key]. The entry is dropped once no value is left.
 *
 * @return `true` if [value] was removed.
 */
fun <K, V> MutableObjectMap<K, V>.removeValue(key: K, value: Any?): Boolean {
    // A missing key removes nothing and returns false.
    val entry = get(key) ?: return false

    if (entry is ValueSet<*>) {
        @Suppress("UNCHECKED_CAST")
        val removed = (entry as ValueSet<Any?>).remove(value)
        if (removed && entry.isEmpty()) {
            remove(key)
        }
        return removed
    }

    // A single value is matched with equals here.
    if (entry == value) {
        remove(key)
        return true
    }

    return false
}

/**
 * Removes [value] from every entry of this map, dropping entries that end up empty or that held only [value].
 */
fun <K, V> MutableObjectMap<K, V>.removeValueFromAll(value: Any?) {
    val metadata = this.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) {
        return
    }

    var groupIndex = 0
    while (true) {
        var slot = metadata[groupIndex]
        // Only groups with at least one full slot are scanned.
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // Every group before the last is scanned in full (8 slots); the last group (groupIndex
            // == lastIndex) yields 7, because (0).inv() ushr 31 is 1.
            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
            for (slotIndex in 0 until slotCount) {
                if ((slot and 0xffL) < 0x80L) {
                    val index = (groupIndex shl 3) + slotIndex
                    val entry = values[index]
                    // A ValueSet entry loses only [value] and is dropped once empty; a single
                    // value is dropped only when it is the same instance (===).
                    val shouldRemove = if (entry is ValueSet<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (entry as ValueSet<Any?>).remove(value)
                        entry.isEmpty()
                    } else {
                        entry === value
                    }
                    if (shouldRemove) {
                        removeValueAt(index)
                    }
                }
                // Shift so the next slot's tag sits in the low byte for the check at 286.
                slot = slot shr 8
            }
            if (slotCount != 8) {
                return
            }
        }
        if (groupIndex == lastIndex) {
            return
        }
        groupIndex++
    }
}

fun Set<Enum<*>>.selectEnumValue(
    matchedEnum: Enum<*>, defaultFallback: Enum<*>, enumExclude: Enum<*>?, isMultiple: Boolean
): Any? {

    return  if (isMultiple) {

        // With isMultiple, a non-null enumExclude is returned as is; otherwise matchedEnum if
        // present, else defaultFallback if present, else null.
        val reducedQuery = when {
            contains(matchedEnum) -> matchedEnum
            contains(defaultFallback) -> defaultFallback
            else -> null
        }

        // This returns null even though enumExclude is non-null.
        if (reducedQuery == matchedEnum && enumExclude == defaultFallback) {
            return null
        }

        enumExclude ?: reducedQuery
    }
    else {
        val queries = run {
            if (enumExclude == null) {
                return@run this
            }

            // Without isMultiple, a value is returned only when the set plus enumExclude holds
            // exactly one element. Example: {A} with A gives A; {A} with B gives null.
            plus(enumExclude).toSet()
        }

        queries.singleOrNull()
    }
}

/**
 * Sets the MIME types supported by this editor [EditorInfo].
 *
 * @param contentMimeTypes An array of MIME types (e.g., "image/png").
 */
fun EditorInfo.setContentMimeTypes(contentMimeTypes: Array<String>) {
    this.contentMimeTypes = contentMimeTypes
}

/**
 * Lets the window content be laid out behind the system bars.
 */
fun Window.enableImmersiveMode() {
    val decorView = this.decorView
    val uiOptions = decorView.systemUiVisibility
    // Existing flags are kept; these three are only added.
    val newUiOptions = uiOptions or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    decorView.systemUiVisibility = newUiOptions
}

/**
 * Sets the surrounding text around the cursor in the editor.
 *
 * Password fields get no surrounding text, and text longer than 2048 characters is cut down around the selection.
 *
 * @param textToSurround The CharSequence representing the surrounding text and its selection information.
 */
fun EditorInfo.setSurroundingText(textToSurround: CharSequence) {

    // From API 30 the platform stores the surrounding text itself.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ActionView.api30_setSurroundingText(this, textToSurround)
        return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ActionView.api30_setSurroundingText(this, textToSurround)
        return
    }

    // A selection given backwards (start after end) is normalised so the start offset is the
    // smaller one.
    var selStart: Int = initialSelStart
    var selEnd: Int = initialSelEnd
    if (selStart > selEnd) {
        val tmp = selStart
        selStart = selEnd
        selEnd = tmp
    }
    val textLength = textToSurround.length
    // A selection outside the text is sent as no surrounding text at all.
    if (selStart < 0 || selEnd > textLength) {
        putSurroundingText(this, null, 0, 0)
        return
    }

    val inputMode: Int = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)

    val isPasswordField = inputMode == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
            inputMode == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            inputMode == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

    if (isPasswordField) {
        putSurroundingText(this, null, 0, 0)
        return
    }

    if (textLength <= 2048) {
        putSurroundingText(this, textToSurround, selStart, selEnd)
        return
    }

    val sSurroundingText = 2048

    // A selection longer than 1024 characters is left out, and the rest of the limit is shared between
    // the text before and after the selection.
    val selLength = selEnd - selStart
    val sSelectionInitLimit = 1024
    // Worked example, text 10000 chars, selection 5000..5010: head 10, budget 2038, before-limit
    // min(5000, 1630) = 1630, after = min(4990, 408) = 408, before = 1630; total 1630 + 10 + 408 =
    // 2048.
    val lengthSelectionHead = if (selLength > sSelectionInitLimit) 0 else selLength
    val lengthAfterCursor = textToSurround.length - selEnd
    val lengthWithoutHead = sSurroundingText - lengthSelectionHead
    var newlengthAfterCursor = Math.min(lengthAfterCursor,
        lengthWithoutHead - Math.min(selStart, (lengthWithoutHead * 0.8).toInt()))
    var newlengthBeforeCursor = Math.min(selStart, lengthWithoutHead - newlengthAfterCursor)

    // Do not cut a surrogate pair in half.
    var offset = selStart - newlengthBeforeCursor
    // If the first kept char is the low half of a pair, it is skipped; if the last kept char is a
    // high half, it is dropped.
    if (Character.isLowSurrogate(textToSurround[offset])) {
        ++offset
        --newlengthBeforeCursor
    }
    if (Character.isHighSurrogate(textToSurround[selEnd + newlengthAfterCursor - 1])) {
        --newlengthAfterCursor
    }

    val newSelectionEnd = newlengthBeforeCursor + lengthSelectionHead
    val newTextLength = newSelectionEnd + newlengthAfterCursor

    // When the selection was left out, the text before and after it are joined and the selection
    // collapses to a cursor at newlengthBeforeCursor.
    val content = if (lengthSelectionHead == selLength) (textToSurround.subSequence(offset,
        offset + newTextLength)) else
            TextUtils.concat(
                textToSurround.subSequence(offset, offset + newlengthBeforeCursor),
                textToSurround.subSequence(selEnd, selEnd + newlengthAfterCursor)
            )
    putSurroundingText(this, content, newlengthBeforeCursor, newSelectionEnd)
}

/**
 * Puts the specified surrounding text and selection information into the extras of an
 * editor's [EditorInfo].
 *
 * @param editorInfo The [EditorInfo] to which the extra parameters will be added.
 * @param text The surrounding text, or `null` for none.
 * @param selStart The start offset (0-based) of the selection within the `text`.
 * @param selEnd The end offset (0-based) of the selection within the `text`.
 */
fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    // SpannableStringBuilder copies the text, so later edits to the caller's text don't change the
    // extra.
    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        if (text == null) null else SpannableStringBuilder(text))
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
}

fun Activity.showShortSnackbar(stringID: Int) {
    val snackbar = CustomSnackbar.make(
        findViewById(android.R.id.content),
        getString(stringID),
        0
    )

    snackbar.updateTimeout()
}

/**
 * Shows a Snackbar with the given message over the activity's content.
 *
 * @param message The text to display in the Snackbar.
 */
fun AppCompatActivity.showShortSnackbar(message: String) {
    val snackbar = CustomSnackbar.make(
        findViewById(android.R.id.content),
        message,
        0
    )

    snackbar.updateTimeout()
}

fun String.substringTrimmed(startIndex: Int, endIndex: Int): String {
    return substring(startIndex, endIndex).trim()
}

/**
 * Creates type attributes for this usage. Each set bit of [defaultsMask] makes the matching argument
 * take its default value.
 */
fun TypeUsage.toTypeAttributes(
    isForAnnotationParameter: Boolean,
    upperBound: TypeParameter?,
    defaultsMask: Int
): TypeAttributes {
    // Bit 1 forces isForAnnotationParameter to false, bit 4 drops the bound. isRaw is true unless
    // bit 2 is set.
    val forAnnotationParameter = if ((defaultsMask and 1) != 0) false else isForAnnotationParameter
    val isRaw = (defaultsMask and 2) == 0
    val bound = if ((defaultsMask and 4) != 0) null else upperBound

    // The bound, when kept, is the only visited parameter to start with.
    val visitedParameters = if (bound != null) setOf(bound) else null
    return TypeAttributes(this, isRaw, forAnnotationParameter, visitedParameters, 34)
}

/**
 * Walks the semantics subtree below [node] and reports every visible node with a scroll action and a
 * positive vertical scroll range to [onCandidate], together with its depth and window bounds.
 */
fun visitScrollableNodes(node: SemanticsNode, depth: Int, onCandidate: CandidateCallback) {
    // Nodes are popped last-in first-out, so the most recently pushed child is visited first.
    val stack = MutableVector(arrayOfNulls<SemanticsNode>(16))
    var children = node.children(false, false)

    while (true) {
        stack.addAll(stack.size, children)

        while (true) {
            var size = stack.size
            if (size == 0) {
                return
            }
            size--
            val child = stack.removeAt(size) as SemanticsNode
            val isHidden = SemanticsUtils.isHidden(child)
            val config = child.config
            val props = config.props

            // Hidden nodes, nodes invisible to the user and nodes with empty window bounds are
            // skipped along with their whole subtree.
            if (!isHidden && !props.containsKey(SemanticsProperties.invisibleToUser)) {
                val coordinator = child.coordinator()
                    ?: throw Exceptions.illegalState("Expected semantics node to have a coordinator.")
                val bounds = BoundsUtils.roundToIntRect(LayoutCoordinates.boundsInWindow(coordinator))

                if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                    val scrollAction = config.props.get(SemanticsActions.scrollByOffset) as Function2<*, *, *>?
                    val scrollRange = props.get(SemanticsProperties.verticalScrollAxisRange) as ScrollAxisRange?

                    if (scrollAction != null && scrollRange != null &&
                        (scrollRange.maxValue.invoke() as Number).toFloat() > 0f
                    ) {
                        val childDepth = depth + 1
                        onCandidate.invoke(ScrollCandidate(child, childDepth, bounds, coordinator))
                        // A scrollable node's subtree is walked by the recursive call one level
                        // deeper and is not pushed here, so each node is reported only once.
                        visitScrollableNodes(child, childDepth, onCandidate)
                        continue
                    }

                    // A visible node that is not scrollable passes its children on at the same
                    // depth.
                    children = child.children(false, false)
                    break
                }
            }
        }
    }
}

/**
 * Wraps this type together with [origin]. An existing [OriginOwner] is unwrapped first.
 */
fun OriginAware.withOrigin(origin: PointDragAction?): OriginAware {
    // Unwrapping first keeps wrappers from nesting.
    if (this is OriginOwner) {
        return original().withOrigin(origin)
    }

    // A null origin, or one equal to this type, leaves the type unwrapped.
    if (origin == null || origin == this) {
        return this
    }

    if (this is SimpleType) {
        return OriginWrapper(this, origin)
    }

    if (this is FlexibleType) {
        return FlexibleOriginWrapper(this, origin)
    }

    throw c0_2(false, 7)
}

/**
 * Returns the origin of this type if it is an [OriginOwner], else `null`.
 */
fun PointDragAction.originOrNull(): PointDragAction? {
    if (this is OriginOwner) {
        return origin()
    }

    return null
}

/**
 * A convenience shorthand to obtain the origin of [origin] and to apply the [withOrigin].
 */
fun OriginAware.withOriginOf(origin: PointDragAction): OriginAware = withOrigin(origin.originOrNull())

/**
 * A convenience shorthand to obtain the origin of [origin], map it using
 * [resolveOrigin], and wrap using the [withOrigin].
 */
inline fun OriginAware.withMappedOrigin(origin: OriginAware, resolveOrigin: OriginMapper): OriginAware {
    val originOfOrigin = origin.originOrNull()
    return withOrigin(if (originOfOrigin != null) resolveOrigin.invoke(originOfOrigin) as PointDragAction else null)
}

/**
 * Encodes [value] with [serializer] into a [JsonElement].
 */
fun <T> Json.encodeToJsonElement(value: T, serializer: SerializationStrategy<T>): JsonElement {
    // The encoder hands the element back through the callback; if it never does, reading result
    // throws.
    lateinit var result: JsonElement

    RecordSettingsMapper(this, {
        result = it
    }, 1).encodeSerializableValue(serializer, value)

    return result
}

/**
 * Generate a rectangular [RoundRect] with rounded corners. All four corners get the same radius.
 *
 * @param left left edge of the rectangle
 * @param top top edge of the rectangle
 * @param right right edge of the rectangle
 * @param bottom bottom edge of the rectangle
 * @param cornerRadius packed X and Y radius for all four corners
 */
fun createRoundedRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect {
    // The high 32 bits hold the X radius, the low 32 bits the Y radius, both as float bits.
    val radiusX = java.lang.Float.intBitsToFloat((cornerRadius shr 32).toInt())
    val radiusY = java.lang.Float.intBitsToFloat((cornerRadius and 0xffffffffL).toInt())
    val radius = (java.lang.Float.floatToRawIntBits(radiusX).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(radiusY).toLong() and 0xffffffffL)

    return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
}

/**
 * Returns `true` if all corners have the same radius and each radius is the same on both axes.
 */
val RoundRect.isUniformCornerRadius: Boolean
    get() {
        // Raw float bits are compared, so two radii count as equal only when their bits match.
        val radiusX: Long = this.topLeftRadius ushr 32
        val radiusY: Long = this.topLeftRadius and 0xffffffffL
        return radiusX == radiusY && this.topLeftRadius == this.topRightRadius &&
                this.topLeftRadius == this.bottomRightRadius &&
                this.topLeftRadius == this.bottomLeftRadius
    }

/**
 * Writes a nullable [Parcelable] to a [Parcel], preceded by 1 if it is present and 0 if it is `null`.
 *
 * @param nullableParcelable The nullable [Parcelable] object to write.
 */
fun Parcel.writeNullableParcelable(nullableParcelable: Parcelable?) {

    when {
        nullableParcelable != null -> {
            // Readers must read this 1/0 flag before deciding whether a value follows.
            writeInt(1)
            nullableParcelable.writeToParcel(this@writeNullableParcelable, 0)
            return
        }
    }

    writeInt(0)
}

/**
 * Writes a list of [Parcelable] objects to a [Parcel].
 *
 * This function writes the size of the list to the parcel, then writes each element
 * with a null/non-null indicator.
 *
 * @param parcel The [Parcel] to write to.
 * @param value The list of [Parcelable] objects to write.
 */
fun writeParcelableList(parcel: Parcel, value: ArrayList<*>) {
    val size = value.size
    parcel.writeInt(size)
    for (index in 0 until size) {
        // Every element must be Parcelable or null; anything else fails the cast.
        parcel.writeNullableParcelable(value[index] as Parcelable?)
    }
}

/**
 * Returns the JVM signature of this method: its name followed by the descriptors of its parameter and return types.
 */
fun Method.getMethodSignature(): String {
    return buildString {
        append(name)
        append(parameterTypes.joinToString("", "(", ")") { 
            JvmTypes.descriptor(it)
        })
        append(JvmTypes.descriptor(returnType))
    }
}

/**
 * Add a previously nonexistent entry, or add a value to an existing entry without replacing the existing value(s) if
 * present.
 */
inline fun <K, V> MutableObjectMap<K, V>.putOrAddValue(key: K, value: V) {
    // A non-negative index is an existing key; a negative one is the inverted index of the free
    // slot to fill.
    val index = findInsertIndex(key)

    val exists = index >= 0
    val entity = if (exists) values[index] else null

    val valueToSave = when {

        entity != null -> when(entity) {
            is ValueSet<*> -> {

                @Suppress("UNCHECKED_CAST")
                val cast = entity as ValueSet<V>
                cast.add(value)
                entity
            }

            else -> {
                // The same instance stored again stays a single value; a different value turns the
                // entry into a ValueSet holding both, and later values are added to that set.
                if (entity === value)
                    entity
                else ValueSet<V>().apply {
                    @Suppress("UNCHECKED_CAST")
                    add(entity as V)
                    add(value)
                }
            }
        }

        else -> value
    }

    when {
        exists -> values[index] = valueToSave
        else -> {
            val curIndex = index.inv()

            keys[curIndex] = key
            values[curIndex] = valueToSave
        }
    }
}

/**
 * Feeds the positions of [event], shifted by [position], into the X and Y velocity trackers.
 * Tracking restarts on a press and after a release that follows a pause of more than 40 ms.
 */
fun CombineViewModel.addMovement(event: StateHolder, position: Long) {
    // The event position packs x in the high and y in the low 32 bits of a Long.
    val yTracker = this.yTracker as AxisVelocityTracker
    val xTracker = this.xTracker as AxisVelocityTracker
    val isDown = PointerEvents.changedToDown(event)
    val eventTime = event.uptimeMillis

    // A press starts a new gesture, so earlier samples are discarded.
    if (isDown) {
        xTracker.samples.fill(null)
        xTracker.index = 0
        yTracker.samples.fill(null)
        yTracker.index = 0
        this.lastEventTime = 0L
    }

    // A release adds no sample of its own.
    if (!PointerEvents.changedToUp(event)) {
        val historical = event.historical ?: emptyList()
        val historyLength = historical.size
        // Historical points come first so the trackers receive samples in time order.
        for (historyIndex in 0 until historyLength) {
            val change = historical[historyIndex] as HistoricalChange
            val changeTime = change.uptimeMillis
            val adjustedPosition = Offsets.plus(change.position, position)
            xTracker.addDataPoint(changeTime, java.lang.Float.intBitsToFloat((adjustedPosition shr 32).toInt()))
            yTracker.addDataPoint(changeTime, java.lang.Float.intBitsToFloat((adjustedPosition and 0xffffffffL).toInt()))
        }

        val adjustedPosition = Offsets.plus(event.position, position)
        xTracker.addDataPoint(eventTime, java.lang.Float.intBitsToFloat((adjustedPosition shr 32).toInt()))
        yTracker.addDataPoint(eventTime, java.lang.Float.intBitsToFloat((adjustedPosition and 0xffffffffL).toInt()))
    }

    // A release after a pause of more than 40 ms clears the samples.
    if (PointerEvents.changedToUp(event) && eventTime - this.lastEventTime > 40L) {
        xTracker.samples.fill(null)
        xTracker.index = 0
        yTracker.samples.fill(null)
        yTracker.index = 0
        this.lastEventTime = 0L
    }

    this.lastEventTime = eventTime
}

fun String.createStringSource(): KeyWrapper {
    return KeyWrapper(this)
}

fun ChannelSender.cancelChannel() {
    cancel(null)
}

/**
 * Converts UTF-8 bytes to a String. Malformed input is replaced with U+FFFD.
 *
 * @param bytes the encoded bytes.
 * @param beginIndex the inclusive index of the first byte to decode.
 * @param endIndex the exclusive index of the last byte to decode.
 * @return a new string containing the decoded characters.
 */
fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
    if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException(
            "size=" + bytes.size + " beginIndex=" + beginIndex + " endIndex=" + endIndex
        )
    }

    // Each input byte yields at most one UTF-16 char.
    val output = CharArray(endIndex - beginIndex)
    var stringSize = 0
    var i = beginIndex
    while (i < endIndex) {
        val b0: Int = bytes[i].toInt()

        if (b0 >= 0) {
            // ASCII; copy the following ASCII bytes in one go.
            output[stringSize++] = b0.toChar()
            i++
            while (i < endIndex) {
                val b: Int = bytes[i].toInt()
                if (b < 0) {
                    break // Not ASCII.
                }
                i++
                output[stringSize++] = b.toChar()
            }
        } else if (b0 shr 5 == -2) {
            // 2-byte character: 110xxxxx 10xxxxxx
            if (endIndex <= i + 1) {
                output[stringSize++] = REPLACEMENT_CHAR
                i += 1
            } else {
                val ch1: Int = bytes[i + 1].toInt()
                if ((ch1 and 0xc0) != 0x80) {
                    output[stringSize++] = REPLACEMENT_CHAR
                    i += 1
                } else {
                    // The lead byte is sign-extended, and xor with 0xf80 clears the marker bits.
                    // Example: C3 A9 gives 0xFFFFF0C0 xor 0xFFFFFFA9 = 0xF69, then xor 0xF80 =
                    // 0xE9 ('é').
                    val c = (b0 shl 6) xor (ch1 xor 0xf80)
                    // Values below 0x80 are overlong two-byte forms of ASCII and are rejected.
                    output[stringSize++] = if (c < 0x80) REPLACEMENT_CHAR else c.toChar()
                    i += 2
                }
            }
        } else if (b0 shr 4 == -2) {
            // 3-byte character: 1110xxxx 10xxxxxx 10xxxxxx
            if (endIndex <= i + 2) {
                output[stringSize++] = REPLACEMENT_CHAR
                // A truncated sequence consumes its lead byte plus any valid continuation byte, so
                // the next pass starts at a byte not yet judged.
                i += if (endIndex <= i + 1 || (bytes[i + 1].toInt() and 0xc0) != 0x80) 1 else 2
            } else {
                val ch1: Int = bytes[i + 1].toInt()
                if ((ch1 and 0xc0) != 0x80) {
                    output[stringSize++] = REPLACEMENT_CHAR
                    i += 1
                } else {
                    val ch2: Int = bytes[i + 2].toInt()
                    if ((ch2 and 0xc0) == 0x80) {
                        val c = (b0 shl 12) xor (ch2 xor 0xfffe1f80.toInt() xor (ch1 shl 6))
                        if (c < 0x800) {
                            output[stringSize++] = REPLACEMENT_CHAR // Not a minimal encoding
                        } else if (c in 0xd800..0xdfff) {
                            output[stringSize++] = REPLACEMENT_CHAR // Surrogate
                        } else {
                            output[stringSize++] = c.toChar()
                        }
                        i += 3
                    } else {
                        output[stringSize++] = REPLACEMENT_CHAR
                        i += 2
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            // 4-byte character: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
            if (endIndex <= i + 3) {
                output[stringSize++] = REPLACEMENT_CHAR
                // Same rule for four-byte leads: skip 1, 2 or 3 bytes depending on how many
                // continuation bytes are valid before the end.
                i += if (endIndex <= i + 1 || (bytes[i + 1].toInt() and 0xc0) != 0x80) {
                    1
                } else if (endIndex <= i + 2 || (bytes[i + 2].toInt() and 0xc0) != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val ch1: Int = bytes[i + 1].toInt()
                if ((ch1 and 0xc0) != 0x80) {
                    output[stringSize++] = REPLACEMENT_CHAR
                    i += 1
                } else {
                    val ch2: Int = bytes[i + 2].toInt()
                    if ((ch2 and 0xc0) != 0x80) {
                        output[stringSize++] = REPLACEMENT_CHAR
                        i += 2
                    } else {
                        val ch3: Int = bytes[i + 3].toInt()
                        if ((ch3 and 0xc0) == 0x80) {
                            val c = (b0 shl 18) xor (ch3 xor 0x381f80 xor (ch2 shl 6) xor (ch1 shl 12))
                            if (c > 0x10ffff) {
                                output[stringSize++] = REPLACEMENT_CHAR // Out of range
                            } else if (c in 0xd800..0xdfff) {
                                output[stringSize++] = REPLACEMENT_CHAR // Surrogate
                            } else if (c < 0x010000) {
                                output[stringSize++] = REPLACEMENT_CHAR // Not a minimal encoding
                            } else {
                                if (c != 0xfffd) {
                                    // Encode as a surrogate pair.
                                    output[stringSize++] = ((c ushr 10) + 0xd7c0).toChar()
                                    output[stringSize++] = ((c and 0x3ff) + 0xdc00).toChar()
                                } else {
                                    output[stringSize++] = REPLACEMENT_CHAR
                                }
                            }
                            i += 4
                        } else {
                            output[stringSize++] = REPLACEMENT_CHAR
                            i += 3
                        }
                    }
                }
            }
        } else {
            output[stringSize++] = REPLACEMENT_CHAR // Invalid leading byte
            i++
        }
    }
    return String(output, 0, stringSize)
}

private const val REPLACEMENT_CHAR = '\uFFFD'

fun mapEmpty(): MutableObjectMap<Any?, Any?> = MutableObjectMap()

inline fun Handler.getMainThreadExecutor(): androidx.recyclerview.widget.f_2 {
    return androidx.recyclerview.widget.f_2(this, 2)
}

/**
 * Runs the database work of [callable] blocking, in the database's context without its [Job].
 */
fun builder(
    db: m0_2,
    inTransaction: Boolean,
    inclusive: Boolean,
    callable: (Any?) -> Any?
): DatabaseObservable {

    return VariableResolver.runBlocking(
        db.n().minusKey(Job), u0_2(db, inTransaction, inclusive, callable, null)
    )
}

/**
 * Returns the horizontal offset of the ellipsis on a left-to-right line whose left edge lies before 0.
 *
 * @param l the current [Layout] of the text [String]
 * @param index line index
 * @param paint [Paint] instance containing any style/format info.
 */
fun getEllipsisLeftOffset(
    l: Layout,
    index: Int,
    paint: Paint
): Float {

    val start = l.getLineLeft(index)
    if (l.getEllipsisCount(index) < 1) {
        return 0f
    }

    return when (l.getParagraphDirection(index)) {
        Layout.DIR_LEFT_TO_RIGHT -> when {
            start < 0f -> {
                // Index of the first character replaced by the ellipsis.
                val startIndex = l.getLineStart(index) + l.getEllipsisStart(index)

                val horizontal = l.getPrimaryHorizontal(startIndex) - start
                val ellipsis = horizontal + paint.measureText("\u2026")

                return when (l.getParagraphAlignment(index)) {
                    // Example: left -20, width 100, ellipsis start at 40 and ellipsis 10 wide:
                    // horizontal 60, ellipsis 70, result 20 + 30 = 50, or 20 + 15 = 35 when
                    // centred.
                    Layout.Alignment.ALIGN_CENTER -> kotlin.math.abs(start) + (l.width - ellipsis) /2f
                    else -> kotlin.math.abs(start) + (l.width - ellipsis)
                }
            }
            else -> 0f
        }
        else -> 0f
    }
}

/**
 * Returns the horizontal offset of the ellipsis on a right-to-left line whose right edge lies beyond the layout width.
 *
 * @param l the current [Layout] of the text [String]
 * @param index line index
 * @param paint [Paint] instance containing any style/format info.
 */
fun getEllipsisRightOffset(
    l: Layout,
    index: Int,
    paint: Paint
): Float {

    if (l.getEllipsisCount(index) < 1) {
        return 0f
    }

    return when (l.getParagraphDirection(index)) {
        Layout.DIR_RIGHT_TO_LEFT -> when {

            // Only a right-to-left line that extends beyond the layout width gets an offset.
            l.width < l.getLineRight(index) -> {
                val startIndex = l.getLineStart(index) + l.getEllipsisStart(index)

                val horizontal = l.getLineRight(index) - l.getPrimaryHorizontal(startIndex)
                val ellipsis = horizontal + paint.measureText("\u2026")

                return when (l.getParagraphAlignment(index)) {
                    Layout.Alignment.ALIGN_CENTER -> (l.width - l.getLineRight(index))  - (l.width - ellipsis) /2f
                    else -> (l.width - l.getLineRight(index))  - (l.width - ellipsis)
                }
            }
            else -> 0f
        }
        else -> 0f
    }
}

/**
 * Converts this [Resolver] to a [SafeFuture]. An exception thrown while attaching the
 * completer completes the future exceptionally.
 */
fun <T> Resolver<T>.toListenableFuture(): SafeFuture<T> {
    val completer = Completer<T>()
    completer.cancellationFuture = ResolvableFuture()
    val future = SafeFuture(completer)
    // The future is linked before attachCompleter runs, so the completer can resolve it during
    // that call.
    completer.future = future
    // The tag defaults to this resolver's class and is replaced by a non-null result of
    // attachCompleter.
    completer.tag = javaClass
    try {
        val result = attachCompleter(completer)
        if (result != null) {
            completer.tag = result
        }
    } catch (ex: Exception) {
        // Exceptions from attachCompleter fail the future instead of reaching the caller.
        future.delegate.setException(ex)
    }
    return future
}

/**
 * Returns the date-time format that is used in this app.
 */
inline fun createDateFormat() = SimpleDateFormat("MMM d, yyyy"  + " " + "h:mm:ss a", Locale.US)

fun longHashCode(value: Long): Int {
    // Folds the high 32 bits into the low ones. Example: 1L shl 32 gives 1; -1L gives 0.
    return (value xor (value ushr 32)).toInt()
}

/**
 * Returns `true` if this [ConnectivityManager] is connected to a connection
 * that can be considered metered.
 */
fun ConnectivityManager.isMeteredNetwork(): Boolean {
    return isActiveNetworkMetered
}

/**
 * Creates a Snackbar over the activity's content with the given string resource and duration.
 */
fun Activity.makeSnackbar(stringID: Int, duration: Int): CustomSnackbar {
    return CustomSnackbar.make(findViewById(android.R.id.content), getString(stringID), duration)
}

/**
 * Copies the files referenced by the intent's clip data, or else by its data [Uri], to the cache directory.
 *
 * @param activity The calling Activity.
 * @return The copied files, or `null` if the intent is `null` or references no file.
 */
fun Intent?.getFilesFromIntent(activity: AppCompatActivity): List<File>? {
    this ?: return null

    val clipData = this.clipData

    // Clip data takes precedence over the data Uri; items without a Uri or whose copy fails are
    // dropped, so the list can be empty.
    if (clipData != null) {
        return (0 until clipData.itemCount)
            .map { clipData.getItemAt(it) }
            .map { clipItem -> clipItem.uri }
            .filterNotNull()
            .map { uri -> copyUriToCacheFile(uri, activity) }
            .filterNotNull()
    }

    val dataUri = this.data ?: return null
    val cachedFile = copyUriToCacheFile(dataUri, activity) ?: return null
    return listOf(cachedFile)
}
