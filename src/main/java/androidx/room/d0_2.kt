/*
 * Runs one of 29 actions, chosen by the integer b (0 through 28, plus a fallback for any other
 * value), on the object stored in c. Each branch first casts c to the type it needs, so a
 * mismatched pair of b and c fails with a ClassCastException at that cast. Most branches are one
 * or two calls. The larger branches find class-path roots, size a memory cache from the heap
 * budget, open the accessibility settings screen, log offer-loading metrics, and decode a bitmap
 * with EXIF orientation, sampling and scaling. Some branches write fields on c, and the shared c
 * and b are the only state.
 */
package androidx.room

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import bf.w1_2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.ui.prepare.PrepareActivity
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import p0.t1_2
import ws.m2_2

/**
 * Runs one of several small actions, selected by [b], against the object held in [c].
 */
class d0_2(@JvmField val c: Any?, @JvmField val b: Int) : () -> Any? {
    /**
     * The return value depends on the branch. It is Unit for side-effect-only branches, true for
     * 3, 16 and 17, and otherwise the computed value.
     */
    override fun invoke(): Any? {
        when (b) {
            0 -> {
                // Returns whatever the Callable produces; any exception it throws propagates out
                // of invoke unchanged.
                return (c as Callable<*>).call()
            }

            1 -> {
                (c as p8.s_2).run()
                return Unit
            }
            2 -> {
                val resourceSystem = c as au.f_2
                val classLoader = resourceSystem.d
                val fileSystem = resourceSystem.e

                // Directory roots on the class path.
                val fileRoots = ArrayList<Pair<zt.s_2, zt.d0_2>>()
                // Collections.list turns the Enumeration from getResources into a list; when
                // nothing is found, fileRoots stays empty.
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Only file URLs can become a File; URLs with any other protocol yield null
                    // and are skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        // The URL goes through toURI and File so that its escaped URI form becomes
                        // a plain path string before ye.k.f receives it.
                        Pair(fileSystem, ye.k.f(File(url.toURI()).toString()))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }

                // Jar roots, found through their manifests.
                val jarRoots = ArrayList<Pair<zt.p0_2, zt.d0_2>>()
                // Enumerating the manifest resource yields one URL for each class-path jar that
                // contains a manifest; jars without one contribute no root.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<zt.p0_2, zt.d0_2>? = null
                    if (ts.t_2.u0(urlString, "jar:file:", false)) {
                        val separatorIndex = ts.m_2.O0(0, 6, urlString, "!")
                        // -1 means no separator was found, so this URL contributes no root.
                        if (separatorIndex != -1) {
                            // If separatorIndex points at the "!", substring(4, ...) drops the
                            // "jar:" prefix and leaves a file URI. For example,
                            // jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives file:/a/b.jar.
                            val jarPath = ye.k.f(File(URI.create(urlString.substring(4, separatorIndex))).toString())
                            // Each jar gets its own value built from its path and the shared
                            // fileSystem, paired with au.f_2.g rather than a per-jar path.
                            root = Pair(ws.g0_2.Q(jarPath, fileSystem, c1_2(1)), au.f_2.g)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }

                // Directory roots are passed first and jar roots second.
                return mp.q_2.E0(fileRoots, jarRoots)
            }

            3 -> {
                (c as b0.h_2).v.invoke()
                // Returns true after running the callback, unlike branches 1 and 6, which return
                // Unit.
                return true
            }
            4 -> {
                val node = c as b0.f1_2
                val local = y1.i_2.h(node, b0.y0_2.a) as b0.l?
                node.B = local
                // C is rebuilt from the four fields of the value stored in B, so C is null exactly
                // when B is null.
                node.C = if (local != null) {
                    b0.k(local.a, local.b, local.c, local.d)
                } else {
                    null
                }

                return Unit
            }
            5 -> {
                return ys.o_2.a((c as ys.l).j()) as c0.p0_2
            }
            6 -> {
                (c as d.m_2).reportFullyDrawn()
                return Unit
            }
            7 -> {
                return o0_2.G(c as Pair<*, *>)
            }
            8 -> {
                val context = (c as pn.c_2).c as Context
                // The cache starts at 20% of the heap budget. If the ActivityManager lookup
                // throws, the exception is swallowed and 0.2 stays.
                var percent = 0.2
                try {
                    val activityManager = h3.b_2.getSystemService(context, ActivityManager::class.java)!!
                    // Low-RAM devices get a smaller share, 15%.
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }

                // Both 0.2 and 0.15 pass, so this check can only fail if those constants change.
                if (percent !in 0.0..1.0) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val sharedCache = eg.p_2(4)
                // 256 megabytes is the fallback memory class used when the lookup below throws.
                var memoryClass = 256
                try {
                    val activityManager = h3.b_2.getSystemService(context, ActivityManager::class.java)!!
                    memoryClass =
                        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            activityManager.largeMemoryClass
                        } else {
                            activityManager.memoryClass
                        }
                } catch (e: Exception) {
                }

                // Converts megabytes to bytes and applies the percentage. For example, memoryClass
                // 256 and percent 0.2 give 0.2 × 268435456 = 53687091 bytes after truncation.
                val sizedCache = n9.g_2((percent * (memoryClass * 1048576L)).toLong(), sharedCache)
                // The same sharedCache instance is passed to both constructors, so the sized cache
                // and the result refer to it.
                return n9.d_2(sizedCache, sharedCache)
            }
            9 -> {
                val activity = c as PrepareActivity
                try {
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

                    val showAccessibilityScreenBundle = Bundle()
                    val fragmentArgsKey = activity.fragmentArgsKey
                    // The key is the package name, a slash, and the service's class name. It is
                    // put directly on the intent and also inside a Bundle under the show-fragment
                    // key.
                    val key = activity.packageName + "/" + ClickService::class.java.name
                    showAccessibilityScreenBundle.putString(fragmentArgsKey, key)

                    intent.putExtra(fragmentArgsKey, key)
                    intent.putExtra(
                        activity.showFragmentArgsKey,
                        showAccessibilityScreenBundle
                    )

                    lr.d_2.g().f()
                    activity.startActivity(intent)
                    // Set only after startActivity returns, so when that call throws, the flag
                    // keeps its previous value.
                    activity.showEnableHint = true
                } catch (e: Exception) {
                    // On any exception, the message is logged and a.a_2.K is called with a string
                    // resource; the exception is not rethrown.
                    rv.d_2.a.b(
                        j3.d_2.f("[Prepare] Can't open accessibility services settings: ", " ", e.message, e)
                    )
                    a.a_2.K(activity, R.string.error_open_battery_optimisation)
                }

                return Unit
            }
            10 -> {
                val tracker = c as fm.e_2
                // Builds six pairs. The durations come from the field pairs (b, a) and (f, e), the
                // booleans c and h become strings, and g goes through listToCsv.
                val params = mp.d0_2.o0(
                    Pair("offers_loading_time", tracker.calculateDuration(tracker.b, tracker.a)),
                    Pair("offers_cache_hit", tracker.booleanToString(tracker.c)),
                    Pair("screen_name", tracker.d),
                    Pair("update_offers_cache_time", tracker.calculateDuration(tracker.f, tracker.e)),
                    Pair("failed_skus", tracker.listToCsv(tracker.g)),
                    Pair("cache_prepared", tracker.booleanToString(tracker.h))
                )

                val log = rv.d_2.a
                log.o("PurchasesTracker")
                log.j(params.toString())
                // The same params map is written to the log as a string and then passed, together
                // with the name Performance_offers, to rl.f_2.l.
                rl.f_2.l(lr.d_2.g().n, "Performance_offers", params, 4)

                return Unit
            }
            11 -> {
                val decoder = c as h9.d_2
                val options = BitmapFactory.Options()
                val imageOptions = decoder.b
                // After each pass over the stream, exceptionCatching.c is read as an Exception and
                // rethrown if set. This way a stream failure surfaces even when BitmapFactory
                // itself returns normally.
                val exceptionCatching = dv.w_2((decoder.d as h9.s_2).source())
                val buffered = zt.b_2.c(exceptionCatching)

                // The first pass fills only the bounds and mime type. It reads through
                // buffered.peek(), as does the EXIF read, while only the final decode reads
                // buffered itself.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(lo.a_2(buffered.peek(), 2), null, options)
                val boundsError = exceptionCatching.c as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                // Reset so the final decode produces pixels rather than only bounds.
                options.inJustDecodeBounds = false

                // EXIF orientation is only read for these formats.
                val mimeType = options.outMimeType
                val orientation = if (mimeType != null && (mimeType == "image/jpeg" ||
                            mimeType == "image/webp" || mimeType == "image/heic" ||
                            mimeType == "image/heif")
                ) {
                    val exif = n4.g_2(h9.o_2(lo.a_2(buffered.peek(), 2)))
                    val exifOrientation = exif.c()
                    // Under the EXIF standard, values 2, 4, 5 and 7 are mirrored. The rotation
                    // follows the table: 7 gives flipped with 90 degrees, 5 gives flipped with
                    // 270, and 1 or any unknown value gives no flip and 0.
                    val flipped = exifOrientation == 2 || exifOrientation == 7 ||
                            exifOrientation == 4 || exifOrientation == 5
                    val rotation = when (exif.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    h9.n_2(flipped, rotation)
                } else {
                    h9.n_2.c
                }
                val rotationDegrees = orientation.b
                val isFlipped = orientation.a
                val peekError = exceptionCatching.c as Exception?
                if (peekError != null) {
                    throw peekError
                }

                options.inMutable = false
                val colorSpaceKey = s9.i_2.c
                val colorSpace = e9.p_2.e(imageOptions, colorSpaceKey) as ColorSpace?
                val context = imageOptions.a
                // A preferred color space is set only when the options supply one; otherwise the
                // decoder's default is left in place.
                if (colorSpace != null) {
                    options.inPreferredColorSpace = e9.p_2.e(imageOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = e9.p_2.e(imageOptions, s9.i_2.d) as Boolean

                var config = e9.p_2.e(imageOptions, s9.i_2.b) as Bitmap.Config?
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When the option under s9.i_2.g is true, ARGB_8888 JPEGs are decoded as RGB_565;
                // JPEG has no alpha channel, so no transparency is lost.
                if (e9.p_2.e(imageOptions, s9.i_2.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                // Bounds of zero or less mean the header gave no usable size, so sampling and
                // scaling are turned off.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 or 270 degrees, width and height are swapped, so the target is
                    // computed for the image as displayed. For example, a 4000×3000 photo with
                    // rotation 90 is treated as 3000×4000.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        options.outWidth
                    } else {
                        options.outHeight
                    }
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        options.outHeight
                    } else {
                        options.outWidth
                    }

                    val size = imageOptions.b
                    val scale = imageOptions.c
                    val dstSize = kotlin.jvm.internal.l.l(
                        srcWidth,
                        srcHeight,
                        size,
                        scale,
                        e9.p_2.e(imageOptions, s9.h_2.b) as t9.h_2
                    )
                    // Width in the high 32 bits, height in the low 32 bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two. For example, 4000 /
                    // 1000 = 4 stays 4, while 3000 / 1000 = 3 becomes 2. When the destination is
                    // larger than the source, the ratio is 0 and is raised to 1 below.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleMapping = h9.k.`$SwitchMap$t9$g_2`
                    // Mapping 1 takes the smaller of the two sample ratios and mapping 2 the
                    // larger; with ratios 4 and 2 they give 2 and 4. Any other mapping value
                    // throws.
                    var sampleSize = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.min(widthSample, heightSample)
                        2 -> Math.max(widthSample, heightSample)
                        else -> throw androidx.fragment.app.c0_2(false, 7)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sample = sampleSize.toDouble()
                    // The remaining scale is the destination size over the sampled source. For
                    // example, source 4000, destination 1000 and sample 2 give 1000 / 2000 = 0.5.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.max(widthScale, heightScale)
                        2 -> Math.min(widthScale, heightScale)
                        else -> throw androidx.fragment.app.c0_2(false, 7)
                    }
                    // In INEXACT mode the image is never scaled up.
                    if (imageOptions.d == t9.d_2.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }

                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // The scale is expressed as the ratio inTargetDensity / inDensity,
                            // with one side pinned at Int.MAX_VALUE. For example, a factor of 0.5
                            // leaves inDensity at Int.MAX_VALUE and sets the target from
                            // Int.MAX_VALUE × 0.5.
                            options.inDensity = w1_2.u0(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = w1_2.u0(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // The final decode reads buffered directly, and use closes it afterwards even if
                // decoding throws.
                val decoded = buffered.use { BitmapFactory.decodeStream(lo.a_2(it, 2), null, options) }
                val decodeError = exceptionCatching.c as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                    )
                }
                var bitmap: Bitmap = decoded
                // Resets the density to the screen's densityDpi, replacing the density that the
                // scaled decode assigned from inTargetDensity.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // Mirroring is applied before rotation, and both are taken around the
                        // bitmap centre.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }

                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }

                    // Rotating about the centre can move the bounds off the origin, so they are
                    // translated back. For example, a 400×300 bitmap rotated 90 degrees about
                    // (200, 150) has left 50 and top -50, so it is shifted by (-50, 50).
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }

                    // For 90 or 270 degrees, the target swaps width and height; a null config
                    // falls back to ARGB_8888.
                    val transformed: Bitmap =
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(
                                bitmap.width,
                                bitmap.height,
                                bitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        } else {
                            Bitmap.createBitmap(
                                bitmap.height,
                                bitmap.width,
                                bitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        }

                    Canvas(transformed).drawBitmap(bitmap, matrix, h9.q_2.a)
                    // The source is recycled once drawn, since only the transformed copy is
                    // returned.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val resources = context.resources
                val image = e9.p_2.c(BitmapDrawable(resources, bitmap))
                // The flag is true whenever the decode subsampled or density-scaled the image.
                val sampled = options.inSampleSize > 1 || options.inScaled
                return h9.j_2(image, sampled)
            }
            12 -> {
                return j0.c_2(0, 0.0f, c as () -> Any?)
            }

            13 -> {
                return c as i2.h_2
            }
            14 -> {
                val size = c as u2.j_2
                // Packs both components into one long: first in the high bits, second in the low bits.
                val packed = (size.a.toLong() shl 32) or (size.b.toLong() and 0xffffffffL)
                // For example, a = 2 and b = 3 give 0x0000000200000003. Masking b keeps a negative
                // b from overwriting the high bits.
                return u2.i_2(packed)
            }
            15 -> {
                return kotlin.jvm.internal.d0_2.h(c as Array<Any?>)
            }
            16 -> {
                val node = c as n0.h_2
                // Cases 16 and 17 each clear one field on their node, then make the same three
                // y1.i_2 calls in the same order and return true.
                node.C = null
                y1.i_2.m(node)
                y1.i_2.l(node)
                y1.i_2.k(node)
                return true
            }
            17 -> {
                val node = c as n0.k
                node.z = null
                y1.i_2.m(node)
                y1.i_2.l(node)
                y1.i_2.k(node)
                return true
            }
            18 -> {
                val serializer = c as nt.e_2
                val descriptor = wd.b_2.l(
                    "kotlinx.serialization.Polymorphic",
                    pt.c_2.b,
                    arrayOf<pt.h_2>(),
                    e0_2(serializer, 27)
                )
                return pt.b_2(descriptor, serializer.a)
            }
            19 -> {
                return (c as e9.u_2).a.e.value as i9.g_2
            }
            20 -> {
                // Falls back to "unknown" when rate_source is absent or null.
                return (c as androidx.lifecycle.b1_2).a("rate_source") as String? ?: "unknown"
            }
            21 -> {
                (c as ws.k1_2).h0()
                return Unit
            }
            22 -> {
                return (c as qn.b_2).a()
            }
            23 -> {
                val recomposer = c as p0.w1_2
                // The awaiter is taken and the state is checked while holding the lock on
                // recomposer.b, but it is resumed after the lock is released.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.w()
                    // Any state ordered at or before ShuttingDown throws, so no awaiter is resumed
                    // in that case.
                    if ((recomposer.t.value as t1_2).compareTo(t1_2.ShuttingDown) <= 0) {
                        throw v9.a_2.b(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.d
                        )
                    }
                    awaiter
                }
                // With no awaiter, the branch only returns Unit.
                if (continuation != null) {
                    (continuation as ws.l).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            24 -> {
                val descriptor = c as pt.i_2
                return rt.j1_2.e(descriptor, descriptor.k)
            }
            25 -> {
                val fragment: Fragment = c as qm.b_2
                val result = Bundle()
                result.putInt("RESULT", 13627834)
                // The same Bundle is passed to V on both the activity's fragment manager and the
                // fragment's child manager. The same code is set as the activity result only when
                // the host is a PHSettingsActivity.
                fragment.requireActivity().supportFragmentManager.V(result)
                fragment.childFragmentManager.V(result)
                val hostActivity = fragment.requireActivity()
                if (hostActivity is PHSettingsActivity) {
                    hostActivity.setResult(13627834)
                }

                return Unit
            }
            26 -> {
                val owner = c as qn.a_2
                val scope = ws.c1_2.b
                val dispatcher: m2_2 = ws.q0_2.b
                val target = owner.c
                return io.ktor.utils.io.h0_2.v(
                    scope,
                    dispatcher,
                    c0.k(target, owner, null, 3),
                    2
                )
            }
            27 -> {
                val objectSerializer = c as rt.g1_2
                return wd.b_2.l("kotlin.Unit", pt.n_2.b, arrayOf<pt.h_2>(), on.q0_2(objectSerializer, 6))
            }
            28 -> {
                val node = c as s2.b_2
                // Returns null when the offset equals the unspecified value or h1.d_2.c returns
                // true for it; otherwise the packed offset is passed to node.b.b.
                val offsetState = node.d
                // 9205357640488583168L is the packed value of an unspecified offset.
                return if ((offsetState.value as h1.d_2).a != 9205357640488583168L &&
                    !h1.d_2.c((offsetState.value as h1.d_2).a)
                ) {
                    node.b.b((offsetState.value as h1.d_2).a)
                } else {
                    null
                }
            }
            else -> {
                // Every b outside 0..28 lands here and passes ":memory:" to open.
                return (c as ab.z_2).open(":memory:")
            }
        }
    }
}
