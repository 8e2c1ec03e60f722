/*
 * Wraps one untyped target object with an integer kind and exposes it through many unrelated
 * interfaces. Each method casts target to the one type it needs, so an instance only serves the
 * methods whose cast matches what its constructor or setDelegate stored. The image-cache methods
 * work as a pair: computeCacheKey may add a size entry to the key's extras, and
 * fetchFromMemoryCache later compares that entry with the requested size before it reuses a cached
 * image. The stream methods read from an InputStream target or copy one out to a file, while the
 * menu, drawing, media and descriptor methods call into, or build around, their own target types.
 * Many interface methods return constants or this without reading their arguments.
 */
package app.adapter

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.l
import aq.ReflectionError
import b5.MediaLog
import b5.Platform
import c9.IndexedRunnable
import ca.DataEncoder
import ca.EncodeOptions
import da.GradientFactory
import e9.BitmapImage
import e9.CombineStopCallback
import e9.ExtraAccess
import e9.Image
import e9.ImageLoaderHandle
import e9.ResourceUri
import er.ScopeHolder
import fa.ArrayPool
import g5.CryptoSettings
import app.media.Capabilities
import app.media.TaggedHolder
import hm.LocalizedUrls
import hs.TypeRef
import i1.InlineChecks
import ia.ConfiguredLoader
import ia.LoaderConfig
import ia.LoaderFactory
import ia.ModelCache
import ia.ModelLoader
import ia.MultiLoaderFactory
import ic.Delegate
import ic.DelegateWrapper
import io.appmetrica.analytics.impl.op
import j0.GestureTarget
import j5.AudioRenderer
import j5.DispatchTask
import ja.DelegatingLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import k5.SegmentIndex
import kotlin.reflect.KClass
import l5.RangedLocation
import l9.UriKeyer
import la.ByteReader
import la.EndOfDataException
import lq.DeclarationContainer
import lq.FunctionImpl
import lq.MutableProperty0
import lq.MutableProperty1
import lq.MutableProperty2
import lq.ReadOnlyProperty0
import lq.ReadOnlyProperty2
import lq.WidgetTouchListener
import m5.EventDispatcher
import m5.SessionError
import n5.DrmSessionState
import n9.CacheKey
import n9.CachedValue
import n9.LruMap
import n9.StrongEntry
import n9.WeakEntry
import o.CascadingPopup
import o.MenuEntry
import o.MenuModel
import o.PopupInfo
import p.MenuHoverListener
import pn.DrawContextHolder
import qr.Name
import premium.PremiumConstants
import rq.Buildable
import rq.CallableKind
import rq.DescriptorVisitor
import rq.FunctionNode
import rq.OriginKind
import rq.Owner
import rq.SettingsExporter
import rq.Visibility
import rt.SerializerSpec
import s9.CachePolicy
import s9.ExtraKeys
import s9.HardwareKeys
import s9.Options
import s9.Request
import sq.Annotations
import t9.PixelDimension
import t9.Precision
import t9.Scale
import t9.Size
import uq.ClassNode
import uq.ConstructorNode
import uq.PackageNode
import uq.PrepareCallback
import uq.PropertyDeclaration
import uq.PropertyNode
import uq.ReceiverNode
import uq.RecordSettingsMapper
import uq.SuperTypeNode
import uq.TypeAliasNode
import uq.TypeParameterNode
import uq.ValueParameterNode
import remoteconfig.ConfigHolder
import ws.CoroutineBuilders
import y4.MediaConstants
import y4.MediaFormat
import y4.MimeChecks
import ye.PathFactory

/**
 * target is mutable and shared by every method. The stored kind is read only by createInterceptor
 * and toString, and the Int-only constructor also uses it to choose the target. A cast of target
 * fails at run time when a method is called on an instance built for another kind.
 */
open class TypedDelegate(var target: Any?, val kind: Int) : LoaderFactory, DataEncoder, PointerInputEventHandler, DescriptorVisitor, SettingsExporter, SegmentIndex, ByteReader, Buildable, DrmSessionState, MenuHoverListener {
    /**
     * Leaves target null and uses value as the kind, so a target must be supplied through
     * setDelegate before any method that casts it is called.
     */
    constructor(value: Int, flag: Boolean) : this(null, value)
    /**
     * Kind 1 with a ConfigHolder target, which is the shape buildLocalizedPaywallUrl expects.
     */
    constructor(configuration: ConfigHolder) : this(configuration, 1)
    /**
     * Stores the store as target under kind 27; the memory-cache and cache-key methods cast target
     * to this type.
     */
    constructor(store: CombineStopCallback, serializer: SerializerSpec) : this(store, 27)
    /**
     * The EditText is wrapped in a TaggedHolder before it is stored, so target is the holder, not
     * the view itself.
     */
    constructor(holder: EditText) : this(TaggedHolder(holder), 23)

    /**
     * The primary constructor first sets target to null, and this body then replaces it with an
     * object chosen by kind. Example: kind 13 stores a nested TypedDelegate(5), which in turn
     * holds a ModelCache(500L). createInterceptor with any kind other than 4 casts target to
     * TypedDelegate, which matches that nesting.
     */
    constructor(kind: Int) : this(null, kind) {
        // Kinds not listed, such as 4, fall through to LoaderConfig(7), which is the type
        // createInterceptor casts target to for kind 4.
        target = when (kind) {
            26 -> op(14)
            18 -> when {
                // Only the argument passed to GradientFactory depends on the platform level: 28 on
                // API 28 and later, 29 below it.
                Build.VERSION.SDK_INT >= 28 -> GradientFactory(28)
                else -> GradientFactory(29)
            }

            13 -> TypedDelegate(5)
            5 -> ModelCache(500L)
            else -> LoaderConfig(7)
        }
    }

    /**
     * Replaces whatever target the constructor stored, so every later cast in this class sees the
     * delegate, or null.
     */
    fun setDelegate(delegate: Delegate?) {
        target = delegate
    }

    fun wrapDelegate(): DelegateWrapper {
        // The cast needs setDelegate or a constructor to have stored a Delegate.
        return DelegateWrapper(target as Delegate)
    }

    /**
     * Kind 4 wraps the LoaderConfig target. Every other kind treats target as a nested
     * TypedDelegate and wraps it in a DelegatingLoader.
     */
    override fun createInterceptor(chain: MultiLoaderFactory): ModelLoader {
        return when (kind) {
            4 -> ConfiguredLoader(target as LoaderConfig, 1)
            else -> DelegatingLoader(target as TypedDelegate)
        }
    }

    fun onRendererEvent(event: EventDispatcher) {}
    fun onDecoderEvent(event: EventDispatcher) {}

    /**
     * Returns a cached value only when three things hold: the request's memory policy allows
     * reads, an entry exists for the key, and the cached image fits the requested size, scale and
     * precision. Otherwise it returns null.
     */
    fun fetchFromMemoryCache(
        request: Request,
        cacheKey: CacheKey,
        imageSize: Size,
        imageScale: Scale
    ): CachedValue? {
        val logger = request.memoryCachePolicy
        val precision = request.precision
        // A policy that forbids reads ends the lookup before the cache is touched.
        val readAllowed = logger.readEnabled

        if (!readAllowed) return null

        // A missing memory cache behaves like a miss.
        val cache = (target as CombineStopCallback).memoryCache()
        val entry: CachedValue? = if (cache == null) {
            null
        } else {
            // Strong entries are checked first. The weak list is scanned only after a strong miss,
            // and the first reference whose image is still reachable wins.
            synchronized(cache.lock) {
                val lruMap = cache.strongCache.lruMap as LruMap
                var found = (lruMap.map[cacheKey] as StrongEntry?)?.let { CachedValue(it.image, it.extras) }
                if (found == null) {
                    val weakCache = cache.weakCache
                    val references = weakCache.entries[cacheKey] as ArrayList<*>?
                    if (references != null) {
                        for (reference in references) {
                            val weakEntry = reference as WeakEntry
                            found = (weakEntry.reference.get() as Image?)?.let { CachedValue(it, weakEntry.extras) }
                            if (found != null) break
                        }
                        // cleanUp runs after every scan of a key's weak list, whether or not a
                        // live reference was found.
                        weakCache.cleanUp()
                    }
                }
                // Entries whose image can't be shared are taken out of the cache once read.
                if (found != null && !found.image.shareable) {
                    // This nested block takes the same lock the outer synchronized block already
                    // holds; JVM monitors are re-entrant, so it does not wait.
                    synchronized(cache.lock) {
                        val strongMap = cache.strongCache.lruMap as LruMap
                        val removed = strongMap.map.remove(cacheKey)
                        if (removed != null) {
                            // The running size drops by the removed entry's own size, so the LRU
                            // accounting matches the map after the removal.
                            strongMap.currentSize = strongMap.size() - strongMap.sizeOf(cacheKey, removed)
                            strongMap.entryRemoved(cacheKey, removed, null)
                        }
                        // The key's weak list is dropped as well, so neither cache can hand out
                        // this image again.
                        cache.weakCache.entries.remove(cacheKey)
                    }
                }
                found
            }
        }

        if (entry == null) return null

        val drawable = entry.image
        // The block yields false to reject the entry; each return@run leaves only this block, not
        // the method.
        val passesSizeSamplingCheck = run {
            val bitmapImage = drawable as? BitmapImage
            if (bitmapImage != null) {
                val config = bitmapImage.bitmap.config
                // A null bitmap config counts as ARGB_8888. So a bitmap is rejected here only when
                // its config is HARDWARE and the request does not allow hardware bitmaps.
                if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE &&
                    !(ExtraAccess.fromRequest(request, HardwareKeys.allowHardware) as Boolean)
                ) {
                    return@run false
                }
            }

            // A size string stored by computeCacheKey decides the match by exact string equality
            // and skips the numeric check below.
            val sizeKey = cacheKey.extras["coil#size"] as String?
            if (sizeKey != null) {
                return@run sizeKey == imageSize.toString()
            }

            val metadata = entry.extras
            val sampled = metadata["coil#is_sampled"] as? Boolean
            // Read as sampled OR (a specific size AND non-INEXACT precision). An unsampled image
            // requested with INEXACT precision or ORIGINAL size is accepted without measuring.
            if ((sampled ?: false) || imageSize != Size.ORIGINAL && precision != Precision.INEXACT) {
                val width = drawable.width
                val height = drawable.height
                val maxSize = if (drawable is BitmapImage) {
                    ExtraAccess.fromRequest(request, ExtraKeys.maxBitmapSize) as Size
                } else {
                    Size.ORIGINAL
                }
                // Any dimension that is not a pixel value becomes Int.MAX_VALUE, so minOf keeps
                // the other bound. For bitmap images the request is also capped by the maximum
                // bitmap size.
                val dstWidthPx = minOf(
                    imageSize.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE },
                    maxSize.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                )
                val dstHeightPx = minOf(
                    imageSize.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE },
                    maxSize.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                )
                var scaleFactor = dstWidthPx.toDouble() / width
                val heightFactor = dstHeightPx.toDouble() / height
                // If either target dimension is unbounded, FIT is forced so the bounded side
                // decides. Example: an unbounded width and a height of 100 on a 200x100 image give
                // a huge width factor and a height factor of 1.0; FIT takes the smaller, 1.0.
                val effectiveScale = if (dstWidthPx != Int.MAX_VALUE && dstHeightPx != Int.MAX_VALUE) {
                    imageScale
                } else {
                    Scale.FIT
                }

                // FILL keeps the larger of the two factors and FIT keeps the smaller. difference
                // is the pixel gap on the side that factor came from.
                val difference = when (effectiveScale) {
                    Scale.FILL -> if (scaleFactor > heightFactor) {
                        kotlin.math.abs(dstWidthPx - width)
                    } else {
                        scaleFactor = heightFactor
                        kotlin.math.abs(dstHeightPx - height)
                    }

                    Scale.FIT -> if (scaleFactor < heightFactor) {
                        kotlin.math.abs(dstWidthPx - width)
                    } else {
                        scaleFactor = heightFactor
                        kotlin.math.abs(dstHeightPx - height)
                    }
                }

                // Gaps of one pixel or less are accepted at any precision. Example: a cached
                // 200x100 image and a 100x100 FIT request give factors 0.5 and 1.0; FIT keeps 0.5
                // and the gap is |100-200| = 100. EXACT rejects because 0.5 != 1.0, while INEXACT
                // accepts because the image would only need shrinking.
                if (difference > 1) {
                    when (precision) {
                        Precision.EXACT -> if (scaleFactor != 1.0) return@run false
                        Precision.INEXACT -> if (scaleFactor > 1.0) return@run false
                    }
                }
            }
            true
        }

        return if (passesSizeSamplingCheck) entry else null
    }

    /**
     * Builds a memory-cache key from the first keyer whose data type matches and which yields a
     * non-null string. Returns null when the policy is DISABLED or no keyer produces a key.
     */
    fun computeCacheKey(
        request: Request,
        data: Any,
        sizeResolver: Options,
        factory: ImageLoaderHandle,
    ): CacheKey? {
        val keyType = request.memoryCachePolicy
        val metadata = request.extras
        if (keyType == CachePolicy.DISABLED) return null

        val registry = (target as CombineStopCallback).components
        // A matching keyer that yields null does not end the loop; later keyers still get a
        // chance.
        for (element in registry.keyers) {
            val (mapper, dataType) = element
            val sepDataType = mapper as UriKeyer

            if ((dataType as KClass<*>).isInstance(data)) {
                // Mode 0 handles only android.resource URIs and appends the night-mode bits of the
                // current uiMode, so light and dark variants get different keys.
                val key: String? = when (sepDataType.mode) {
                    0 -> {
                        (data as ResourceUri).let { uri ->
                            if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return@let null
                            uri.toString() + ":" + (sizeResolver.context.resources
                                .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                        }
                    }

                    // Mode 1 needs all of the following: a file URI or one with no scheme, a
                    // non-null path, a location outside android_asset, and the
                    // addLastModifiedToFileCacheKey option turned on. The key then carries the
                    // file's last-modified time, so a changed file misses the cache.
                    1 -> {
                        (data as ResourceUri).let { uri ->
                            if (uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE) return@let null
                            if (uri.path == null) return@let null
                            if (uri.scheme == ContentResolver.SCHEME_FILE &&
                                ExtraAccess.pathSegments(uri).firstOrNull() == "android_asset"
                            ) return@let null
                            if (!(ExtraAccess.fromOptions(
                                    sizeResolver,
                                    ExtraKeys.addLastModifiedToFileCacheKey
                                ) as Boolean)
                            ) return@let null
                            val path = ExtraAccess.filePath(uri) ?: return@let null
                            val lastModifiedMillis = sizeResolver.fileSystem
                                .metadata(PathFactory.toPath(path)).lastModifiedAtMillis
                            "$uri-$lastModifiedMillis"
                        }
                    }

                    else -> (data as ResourceUri).value
                }

                // When transformations are present, the extras are copied and the resolved size
                // string is added under the size entry, which fetchFromMemoryCache later compares.
                // Without transformations the request extras are used as they are.
                if (key != null) {
                    if (!(ExtraAccess.fromRequest(
                            request,
                            ExtraKeys.transformations
                        ) as List<*>).isEmpty()
                    ) {
                        return CacheKey(
                            key,
                            metadata.toMutableMap()
                                .apply { put("coil#size", sizeResolver.size.toString()) }
                        )
                    } else {
                        return CacheKey(key, metadata)
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns one byte in 0..255 as a Short. At end of stream it throws EndOfDataException instead
     * of returning -1.
     */
    override fun readByteAsShort(): Short {
        val result = (target as InputStream).read()
        if (result == -1) throw EndOfDataException()
        return result.toShort()
    }

    /**
     * Big-endian: the first byte read is the high one. Example: bytes 0x12 then 0x34 give 0x1234 =
     * 4660. End of stream on either byte throws.
     */
    override fun readUnsignedShort(): Int {
        val high = readByteAsShort()
        val low = readByteAsShort()
        return ((high.toInt()) shl 8) or (low.toInt())
    }

    /**
     * Returns how many bytes were actually skipped. A negative n returns 0 without touching the
     * stream.
     */
    override fun skip(n: Long): Long {
        val can = target as InputStream
        if (n < 0) return 0

        var toSkip = n
        while (toSkip > 0) {
            var skipped = can.skip(toSkip)
            // When skip makes no progress, one byte is read to tell end of stream apart from a
            // stalled skip; a successful read counts as one skipped byte.
            if (skipped <= 0) {
                if (can.read() == -1) break else skipped = 1
            }
            toSkip -= skipped
        }

        // Example: n = 10 on a stream with 4 bytes left returns 4.
        return n - toSkip
    }

    /**
     * Fills array from offset 0 until length bytes arrive or the stream ends, and returns the
     * count read. It throws only when the stream ended before any byte was read. Example: length
     * 10 with 4 bytes left returns 4, and a length of 0 returns 0 without reading.
     */
    override fun readFully(length: Int, array: ByteArray): Int {
        var offset = 0
        var to = 0
        var inputStream: InputStream
        while (offset < length) {
            inputStream = (target as InputStream)
            to = inputStream.read(array, offset, length - offset)
            if (to == -1) break
            offset += to
        }

        if (offset == 0 && to == -1) {
            throw EndOfDataException()
        }

        return offset
    }

    /**
     * Kind 15 prints target followed by the key set of its entryMap; every other kind uses the
     * inherited toString.
     */
    override fun toString() = when (kind) {
        15 -> {
            val urlLoader = target as ScopeHolder
            "$urlLoader: ${(urlLoader.entryMap as Map<*, *>).keys}"
        }

        else -> super.toString()
    }

    /**
     * These DRM-session accessors return constants and read no state: a fixed UUID, state 1, no
     * crypto settings, and no secure decoding for any mime type.
     */
    fun getDrmUuid(): UUID {
        return MediaConstants.defaultUuid
    }

    fun getState(): Int = 1

    fun getCryptoSettings(): CryptoSettings? = null

    fun requiresSecureDecoding(mimeType: String): Boolean = false

    /**
     * Returns a localized URL and the English URL, both built from the same base. Any exception
     * while casting target or reading PH_PAYWALL makes the base the empty string.
     */
    fun buildLocalizedPaywallUrl(context: Context): LocalizedUrls {
        val baseResult = kotlin.runCatching {
            val transport = target as ConfigHolder
            transport.get(PremiumConstants.PH_PAYWALL) as String?
        }
        val baseUrl = baseResult.getOrDefault("")
        // Example: a base B gives B/en.json. For a device language of "de" the localized URL
        // becomes B/de.json, and for English both URLs are equal.
        val emailUrl = "$baseUrl/en.json"
        // The first configured locale is preferred; Locale.getDefault() is used only when that
        // entry is null.
        val currentLocale: Locale? = context.resources.configuration.locales[0]
        val language = currentLocale?.language ?: Locale.getDefault().language
        val localizedEmailUrl = emailUrl.replace("/en.json", "/$language.json")
        return LocalizedUrls(localizedEmailUrl, emailUrl)
    }

    /**
     * Schedules a runnable 200 ms ahead that carries the popup shown after the given menu (null if
     * it is the last), along with the item and the menu. All pending callbacks on the handler are
     * cleared first, even when the menu is not found, so only the latest hover stays scheduled. A
     * menu not in showingMenus schedules nothing.
     */
    override fun scheduleNextPreview(op: MenuModel, ip: MenuEntry) {
        val ep = this.target as CascadingPopup
        ep.handler.removeCallbacksAndMessages(null)
        var irep: PopupInfo? = null
        var index = -1

        for (i in ep.showingMenus.indices) {
            if (op === (ep.showingMenus[i] as PopupInfo).menu) {
                index = i
                break
            }
        }

        if (index == -1) return

        index++
        if (index < ep.showingMenus.size) {
            irep = ep.showingMenus[index] as PopupInfo
        }

        // The menu serves as the message token, which lets clearPendingPreview cancel exactly this
        // callback through removeCallbacksAndMessages(menu).
        ep.handler.postAtTime(IndexedRunnable(this, irep, ip, op, 1), op, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Removes only callbacks posted with this menu as their token, leaving previews for other
     * menus in place.
     */
    override fun clearPendingPreview(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    fun getSampleQueue(): SessionError = target as SessionError

    /**
     * The segment-index methods return constants, except that getSegmentSpan echoes
     * totalDurationUs and getSegmentLocation returns target as the location for every segment
     * number.
     */
    override fun getDefaultValue(): Long = 0L

    override fun getRatio(currentSlope: Long, endSlope: Long): Long = 1L
    override fun getDuration(timeUs: Long): Long = 1L

    override fun getSegmentSpan(segmentNum: Long, totalDurationUs: Long): Long = totalDurationUs

    override fun getTimeUs(segmentNum: Long): Long = 0L

    override fun getSegmentLocation(segmentNum: Long): RangedLocation = target as RangedLocation

    override fun getMinimumStep(
        currentSlope: Long,
        endSlope: Long
    ): Long = 0L

    override fun getMaxTimestamp(internalTimeUs: Long, externalTimeUs: Long): Long =
        0L

    override fun getMinTimestamp(
        currentPosition: Long,
        bufferedPosition: Long
    ): Long =
        -9223372036854775807L

    /**
     * Passes this pointer scope and the GestureTarget target to runInScope; target must be a
     * GestureTarget.
     */
    override suspend fun PointerInputScope.invoke() {
        CoroutineBuilders.runInScope(l(this, target as GestureTarget, null, 13))
    }

    /**
     * These visitor callbacks yield null for annotations, class descriptors, packages, functions,
     * properties and value parameters.
     */
    override fun visitAnnotation(node: RecordSettingsMapper, data: Any?): Any? = null
    override fun visitClassDescriptor(node: ClassNode, data: Any?): Any? = null
    override fun visitPackage(node: PackageNode, data: Any?): Any? = null
    override fun visitFunction(node: PrepareCallback, data: Any?): Any? = null
    override fun visitProperty(node: PropertyNode, data: Any?): Any? = null
    override fun visitValueParameter(node: ValueParameterNode, data: Any?): Any? = null

    /**
     * Copies the stream into the file in 64 KiB chunks, using a buffer borrowed from the ArrayPool
     * target. Returns true once the stream is fully copied and false on any IOException. The
     * failure is logged only when DEBUG is loggable for the StreamEncoder tag.
     */
    override fun encode(stream: Any, file: File, options: EncodeOptions): Boolean {
        val pool = target as ArrayPool
        val data = pool.get(65536, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null

        try {
            outputStream = FileOutputStream(file)
            var readBytes: Int

            do {
                readBytes = (stream as InputStream).read(data)
                if (readBytes == -1) {
                    break
                }

                outputStream.write(data, 0, readBytes)
            } while (true)

            // Closing inside the try lets a failing close surface as an IOException and turn the
            // result into false.
            outputStream.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // The finally block closes again to cover the failure path; closing an already-closed
            // FileOutputStream has no effect.
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }

            // The buffer goes back to the pool on every path, success or failure.
            pool.put(data)
        }
    }

    /**
     * Logs the error, then hands it to the renderer's event dispatcher on its handler. With no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(DispatchTask(dispatcher, error, 4))
    }

    override fun visitTypeParameter(typeParameter: TypeParameterNode, data: Any?): Any? {
        return null
    }

    override fun visitReceiver(data: Any?, receiver: ReceiverNode): Any? {
        return null
    }

    /**
     * Type aliases, supertypes and constructors are all sent to visitClass, so they get the same
     * FunctionImpl as functions.
     */
    override fun visitTypeAlias(node: TypeAliasNode, data: Any?): Any? {
        return visitClass(node, data)
    }

    override fun visitSuperType(node: SuperTypeNode, data: Any?): Any? {
        return visitClass(node, data)
    }

    override fun visitConstructor(node: ConstructorNode, data: Any?): Any? {
        return visitClass(node, data)
    }

    /**
     * Wraps the node in a FunctionImpl bound to the DeclarationContainer target.
     */
    override fun visitClass(function: FunctionNode, data: Any?): Any? {
        return FunctionImpl(target as DeclarationContainer, function)
    }

    /**
     * Picks a property wrapper by mutability and by receiver count, adding one for a dispatch
     * receiver and one for an extension receiver. Example: a mutable property with only a dispatch
     * receiver counts 1 and becomes MutableProperty1, while a read-only one with both receivers
     * counts 2 and becomes ReadOnlyProperty2.
     */
    override fun createPropertyDescriptor(descriptor: PropertyDeclaration, data: Any?): Any? {
        val outerContext = target as DeclarationContainer
        val numberOfTypeParameters = (if (descriptor.dispatchReceiver != null) 1 else 0) +
                (if (descriptor.extensionReceiver != null) 1 else 0)

        return if (descriptor.isMutable) {
            when (numberOfTypeParameters) {
                0 -> MutableProperty0(outerContext, descriptor)
                1 -> MutableProperty1(outerContext, descriptor)
                2 -> MutableProperty2(outerContext, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        } else when (numberOfTypeParameters) {
            0 -> ReadOnlyProperty0(outerContext, descriptor)
            1 -> WidgetTouchListener(outerContext, descriptor)
            2 -> ReadOnlyProperty2(outerContext, descriptor)
            else -> throw ReflectionError("Unsupported property: $descriptor")
        }
    }

    /**
     * Returns target cast to BuiltFunction; the with* setters below never change what build
     * returns.
     */
    override fun build(): FunctionNode = target as js.BuiltFunction

    override fun getSelf(): SettingsExporter = this

    override fun getSelfView(): SettingsExporter = this

    override fun getSelfNullable(): SettingsExporter = this

    override fun getSelfPlain(): SettingsExporter = this

    override fun getSelfRef(): SettingsExporter = this

    override fun getSelfInstance(): SettingsExporter = this

    override fun getSelfAnnotated(): SettingsExporter = this

    /**
     * Every with* method returns this without storing its argument, so chaining them leaves the
     * instance unchanged.
     */
    override fun withOwner(owner: Owner): SettingsExporter = this

    override fun withName(name: Name): SettingsExporter = this

    override fun withKind(kind: CallableKind): SettingsExporter = this

    override fun withVisibility(visibility: Visibility): SettingsExporter = this

    override fun withOrigin(origin: OriginKind): SettingsExporter = this

    override fun withValueParameters(list: List<*>): SettingsExporter = this

    override fun withReturnType(type: TypeRef): SettingsExporter = this

    override fun withCallback(
        callback: PrepareCallback
    ): SettingsExporter = this

    override fun withAnnotations(additionalAnnotations: Annotations): SettingsExporter = this

    override fun isReified(): Boolean = true

    /**
     * Non-image or null mime types get all zeros. AVIF gets a first value of 4 only from SDK 34,
     * and HEIC/HEIF only from SDK 26, while JPEG, WebP, BMP and PNG always get 4. Any other image
     * type, and AVIF or HEIC/HEIF below those levels, falls through to 1.
     */
    fun getImageFormatSupport(format: MediaFormat): Int {
        if (format.mimeType == null || !MimeChecks.isImage(format.mimeType)) {
            return Capabilities.create(0, 0, 0, 0)
        }

        when (format.mimeType) {
            "image/avif" -> {
                if (Platform.SDK_INT >= 34) return Capabilities.create(4, 0, 0, 0)
            }

            "image/heic",
            "image/heif" -> {
                if (Platform.SDK_INT >= 26) return Capabilities.create(4, 0, 0, 0)
            }

            "image/jpeg",
            "image/webp",
            "image/bmp",
            "image/png" -> return Capabilities.create(4, 0, 0, 0)
        }

        return Capabilities.create(1, 0, 0, 0)
    }

    fun adjustSizeAndOffset(left: Float, top: Float, right: Float, bottom: Float) {
        val host = target as DrawContextHolder
        val builder = host.transform()
        // currentSize packs the width in the high 32 bits and the height in the low 32 bits as raw
        // float bits, and the insets are subtracted from each. Example: a 100x50 size with left
        // 10, right 20, top 5 and bottom 5 gives 70x40.
        val w = Float.fromBits((host.currentSize() shr 32).toInt()) - (right + left)
        val h = Float.fromBits((host.currentSize() and 0xFFFFFFFF).toInt()) - (bottom + top)

        val floatToIntBits = java.lang.Float.floatToRawIntBits(w)
        val floatToIntBits2 = java.lang.Float.floatToRawIntBits(h)
        // The new width and height are repacked the same way before they are checked and applied.
        val size =
            ((floatToIntBits.toLong() shl 32) or (floatToIntBits2.toLong() and 4294967295L))
        // A negative result fails the requirement before resize, and so does NaN, because its
        // comparisons are false.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 4294967295L).toInt()) >= 0.0f)) {
            InlineChecks.requirementFailed("Width and height must be greater than or equal to zero")
        }

        // The resize happens before the translate, and the origin shifts by left and top so
        // drawing starts inside the inset. Example: with the insets above, drawing at (0,0) lands
        // at (10,5).
        host.resize(size)
        builder.translate(left, top)
    }

    /**
     * Scales about the pivot packed in size, with x in the high bits and y in the low bits:
     * translate to the pivot, scale, then translate back. Example: pivot (50,50) with scale 2
     * keeps (50,50) fixed and maps (60,50) to (70,50).
     */
    fun applyPivotTransform(pw: Float, ph: Float, size: Long) {
        val pivot = (target as DrawContextHolder).transform()
        pivot.translate(Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 4294967295L).toInt()))
        pivot.scale(pw, ph)
        pivot.translate(-Float.fromBits((size shr 32).toInt()), -Float.fromBits((size and 4294967295L).toInt()))
    }

    /**
     * Shifts the origin of the target's current transform by (dx, dy).
     */
    fun translateCanvas(dx: Float, dy: Float) {
        (target as DrawContextHolder).transform().translate(dx, dy)
    }
}
