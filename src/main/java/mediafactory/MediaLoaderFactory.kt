/*
 * Implements several factory interfaces over one Context and a mode integer. It picks an
 * asynchronous or default MediaCodec adapter by platform level, builds a loader chosen by derived,
 * returns the ConnectivityManager or a deep-link service, and loads a font by building a provider
 * query and suspending until a callback resumes the coroutine.
 */
package mediafactory

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import b5.d0_2
import bf.BillingUtils
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import ia.m_2
import ia.q_2
import ia.r_2
import ia.w_2
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.suspendCancellableCoroutine
import la.p_2
import o5.i_2
import o5.j_2

internal class MediaLoaderFactory constructor(
    val context: Context?,
    private val derived: Int
) : r_2, i_2, ya.f_2, zzg {
    /**
     * Stores the application context rather than the one passed in; derived 9 matches no case in
     * s, so it yields m_2(context, 2).
     */
    constructor(context: Context) : this(context.applicationContext, 9)

    @Throws(IOException::class)
    override fun m(format: o5.h_2): j_2 {
        // The asynchronous adapter is chosen at level 31 and above, or at 28 and above on a device
        // reporting the tv_screen feature. Both cases already satisfy the >= 23 test; every other
        // device gets p_2(14).
        return if (d0_2.a >= 23
            && (d0_2.a >= 31 || (context != null && d0_2.a >= 28
                    && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")))
        ) {
            val trackType = y4.d0_2.f(format.c.m)
            b5.b_2.p(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + d0_2.x(trackType)
            )
            h5.j0_2(trackType).m(format)
        } else {
            p_2(14).m(format)
        }
    }

    override fun s(registry: w_2): q_2 {
        // Cases 1, 2 and 3 build ia.b_2 with this as the second argument. Cases 5 and 6 pass a
        // registry loader from Int to AssetFileDescriptor or to InputStream. Case 4 gives m_2 with
        // 0, case 7 gives m_2 with 1, and any other value gives m_2 with 2.
        return when (derived) {
            1 -> {
                ia.b_2(
                    context,
                    this
                )
            }
            2 -> {
                ia.b_2(
                    context,
                    this
                )
            }
            3 -> {
                ia.b_2(
                    context,
                    this
                )
            }
            4 -> {
                m_2(context, 0)
            }
            5 -> {
                ia.b_2(
                    context,
                    registry.a(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                )
            }
            6 -> {
                ia.b_2(
                    context,
                    registry.a(Int::class.javaObjectType, InputStream::class.java)
                )
            }
            7 -> {
                m_2(context, 1)
            }
            else -> {
                m_2(context, 2)
            }
        }
    }

    override fun zza(): Any {
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$1`(context)
    }

    override fun get(): ConnectivityManager? {
        // The primary constructor accepts a null context, and in that case this call throws
        // NullPointerException.
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    suspend fun loadFont(font: m2.b_2): Typeface? {
        if (font !is m2.b_2) {
            throw IllegalArgumentException("Unknown font type: $font")
        }

        if (font !is m2.b_2) {
            throw IllegalArgumentException("Only GoogleFontImpl supported (actual $font)")
        }

        val weight = font.c
        // The query starts with the name and weight keys. j3.d_2.l then receives weight.b together
        // with the italic and besteffort fragments, and the query ends with true or false taken
        // from font.d.
        val query = StringBuilder("name=")
        query.append(font.a)
        query.append("&weight=")
        j3.d_2.l(weight.b, 0, "&italic=", "&besteffort=", query)
        val fontProviderRequest = q3.c_2(query.append(if (font.d) "true" else "false").toString())

        // The flag passed to BillingUtils.t0 is 1 when the weight compares at or above l2.t_2.r,
        // otherwise 0.
        val isVariable = if (weight.a(l2.t_2.r) >= 0) 1 else 0
        return suspendCancellableCoroutine { continuation ->
            val handler = (Looper.myLooper() ?: Looper.getMainLooper()).let {
                if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(
                    it
                ) else Handler(
                    it
                )
            }
            // m2.c_2 holds the continuation, so the suspended call resumes only when the provider
            // invokes this callback.
            val callback = m2.c_2(continuation, font)
            BillingUtils.t0(
                context,
                listOf(fontProviderRequest),
                isVariable,
                false,
                0,
                handler,
                callback
            )
        }
    }
}
