/*
 * Carries one deferred operation as a Runnable: a kind code plus four untyped arguments, with run
 * switching on kind and casting the arguments to what that branch needs. Most branches simply
 * forward the four values to one method, in whatever order that method takes them. A few do the
 * work inline: writing a user id, keys and entries for a session, cancelling and rescheduling a
 * work id, forwarding a load event with the dispatcher's current window index, and stretching an
 * overlay line between two windows. The four constructors fill the same fields, and two of them
 * fix kind at 11 or 18 with parameters ordered as those branches' calls use them.
 */
package tasks

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f1_2
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.mbridge.msdk.config.component.load.LoadCpt
import com.mbridge.msdk.config.component.wei.WeiCpt
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.load.`c_2$b`
import com.yandex.div.core.images.DivImageDownloadCallback

import io.appmetrica.analytics.impl.F0
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.jvm.internal.z_2

import org.json.JSONObject

import metadata.UserMetadata
import common.CloseUtils
import workmodel.WorkId
import scheduling.Scheduler
import scheduling.SchedulerUtils
import media.EventDispatcher
import source.LoadInfo
import source.PrepareCallback
import source.SourceEventListener
import collections.IntArrays

import overlay.ScaledLineView
import overlay.ManualTapController

import yads.bn1
import yads.cn1
import yads.hm1
import yads.nh0
import yads.ym1

/**
 * The argument fields are untyped, so a mismatch between kind and arguments only shows up as a
 * failed cast when run executes.
 */
class DispatchTask : Runnable {

    /**
     * Kinds 0 to 21 have named branches, and any other value falls to the overlay-line branch.
     */
    @JvmField
    val kind: Int
    /**
     * The fields are declared first, third, second, fourth, but every constructor assigns them by
     * name, so the declaration order has no effect.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val fourthArg: Any?

    constructor(
        kind: Int,
        secondArg: String?,
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?
    ) : super() {
        this.kind = kind
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
        this.fourthArg = fourthArg
    }

    /**
     * Takes kind last and accepts any type for secondArg, unlike the constructor above, which
     * takes kind first and requires a String.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        kind: Int
    ) : super() {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    constructor(
        secondArg: String?,
        firstArg: com.applovin.impl.sdk.k?,
        thirdArg: ImageView?,
        fourthArg: Uri?
    ) : super() {
        // The parameter order of string, k, ImageView and Uri matches the call in branch 11, and
        // kind is fixed to it.
        this.kind = 11
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    constructor(
        fourthArg: List<*>?,
        firstArg: WorkId?,
        secondArg: androidx.work.b_2?,
        thirdArg: WorkDatabase?
    ) : super() {
        // Fixed to kind 18; the list parameter becomes fourthArg, the scheduler list that branch
        // iterates.
        this.kind = 18
        this.fourthArg = fourthArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }


    override fun run() {
        when (kind) {
            0 -> {
                // Stores the user id in the session's user-data file, then the keys and entries
                val metadata = firstArg as UserMetadata
                val sessionId = secondArg as String?
                val keys = thirdArg as Map<String?, String?>?
                val entries = fourthArg as List<*>?
                val store = metadata.metadataStore as MetadataStore
                // Only the reference of the AtomicMarkableReference is read, and its mark is
                // ignored.
                val user = metadata.userId as AtomicMarkableReference<String?>
                // The user-data file is written only while a user id is set, but the keys and
                // entries below are written either way.
                if (user.reference != null) {
                    val reference = user.reference
                    val userFile = store.fileStore.getSessionFile(sessionId, "user-data")
                    var bw: BufferedWriter? = null
                    try {
                        // A failure while building or writing the JSON is logged as a warning and
                        // does not stop the key and entry writes; the finally block hands bw to
                        // CloseUtils whether or not the stream was opened.
                        val writer: JSONObject = UserJsonObject()
                        writer.put("userId", reference)
                        val json = writer.toString()
                        // The JSON is encoded with MetadataStore.charset and flushed before the
                        // writer is closed.
                        bw = BufferedWriter(OutputStreamWriter(FileOutputStream(userFile), MetadataStore.charset))
                        bw.write(json)
                        bw.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        CloseUtils.closeOrLog(bw, "Failed to close user metadata file.")
                    }
                }
                // keys and entries must be non-null because !! throws otherwise, and empty ones
                // are skipped without touching the store.
                if (!keys!!.isEmpty()) {
                    store.writeKeys(sessionId, keys, false)
                }
                if (!entries!!.isEmpty()) {
                    store.writeEntries(sessionId, entries)
                }
            }
            1 -> {
                // Branches 1 to 17, 20 and 21 only cast and forward; each call takes the arguments
                // in the order its target expects, which is not always first, second, third,
                // fourth.
                f1_2.c(
                    firstArg as f1_2?,
                    secondArg as com.applovin.impl.adview.a_2?,
                    thirdArg as Activity?,
                    fourthArg as Uri?
                )
            }
            2 -> {
                f1_2.d(
                    firstArg as f1_2?,
                    secondArg as AppLovinNativeAdImpl?,
                    thirdArg as Activity?,
                    fourthArg as Uri?
                )
            }
            3 -> {
                // thirdArg is passed before secondArg here.
                com.applovin.impl.j_2.a(
                    firstArg as com.applovin.impl.j_2?,
                    thirdArg as com.applovin.impl.j_2.b_2?,
                    secondArg as String?,
                    fourthArg as String?
                )
            }
            4 -> {
                MaxFullscreenAdImpl.p(
                    firstArg as MaxFullscreenAdImpl?,
                    secondArg as Activity?,
                    thirdArg as Context?,
                    fourthArg as com.applovin.impl.i_2?
                )
            }
            5 -> {
                MaxFullscreenAdImpl.d(
                    firstArg as MaxFullscreenAdImpl?,
                    secondArg as String?,
                    thirdArg as String?,
                    fourthArg as Activity?
                )
            }
            6 -> {
                // The order here is third, fourth, second: the Activity, the observer, then the
                // ViewGroup.
                n2_2.c(
                    firstArg as n2_2?,
                    thirdArg as Activity?,
                    fourthArg as AppLovinFullscreenAdViewObserver?,
                    secondArg as ViewGroup?
                )
            }
            7 -> {
                // The order here is third, fourth, first, second, so the a_2 instance itself goes
                // third.
                com.applovin.impl.privacy.cmp.a_2.d(
                    thirdArg as k0_2?,
                    fourthArg as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    firstArg as com.applovin.impl.privacy.cmp.a_2?,
                    secondArg as FormError?
                )
            }
            8 -> {
                r1_2.e(
                    firstArg as r1_2?,
                    secondArg as String?,
                    thirdArg as String?,
                    fourthArg as Throwable?
                )
            }
            9 -> {
                EventServiceImpl.b(
                    firstArg as EventServiceImpl?,
                    secondArg as String?,
                    thirdArg as Map<*, *>?,
                    fourthArg as Map<*, *>?
                )
            }
            10 -> {
                com.applovin.impl.sdk.c_2.b(
                    firstArg as com.applovin.impl.sdk.c_2?,
                    secondArg as File?,
                    thirdArg as com.applovin.impl.sdk.c_2.c_3?,
                    fourthArg as com.applovin.impl.sdk.c_2.a_2?
                )
            }
            11 -> {
                // secondArg leads here, matching the kind-11 constructor, which takes the string
                // first.
                ImageViewUtils.d(
                    secondArg as String?,
                    firstArg as com.applovin.impl.sdk.k?,
                    thirdArg as ImageView?,
                    fourthArg as Uri?
                )
            }
            12 -> {
                t2_2.C(
                    firstArg as AppLovinAdViewEventListener?,
                    secondArg as AppLovinAd?,
                    thirdArg as AppLovinAdView?,
                    fourthArg as AppLovinAdViewDisplayErrorCode?
                )
            }
            13 -> {
                LoadCpt.h(
                    firstArg as LoadCpt?,
                    secondArg as String?,
                    thirdArg as com.mbridge.msdk.config.component.load.model.a_2?,
                    fourthArg as com.mbridge.msdk.config.component.base.b_2?
                )
            }
            14 -> {
                WeiCpt.i(
                    firstArg as WeiCpt?,
                    secondArg as com.mbridge.msdk.config.component.wei.model.a_2?,
                    thirdArg as ComponentWebView?,
                    fourthArg as com.mbridge.msdk.config.component.base.b_2?
                )
            }
            15 -> {
                // The target is a static on `c_2$b`, and the `c_2$b` instance travels as thirdArg.
                `c_2$b`.c(
                    firstArg as com.vungle.ads.internal.downloader.j_2?,
                    secondArg as c_2?,
                    thirdArg as `c_2$b`?,
                    fourthArg as com.vungle.ads.internal.downloader.a_2?
                )
            }
            16 -> {
                F0.a(
                    firstArg as F0?,
                    secondArg as String?,
                    thirdArg as String?,
                    fourthArg as String?
                )
            }
            17 -> {
                L0.a(
                    firstArg as L0?,
                    secondArg as String?,
                    thirdArg as String?,
                    fourthArg as PluginErrorDetails?
                )
            }
            18 -> {
                // Cancels the work id on every scheduler, then schedules again
                val schedulers = fourthArg as List<Scheduler>
                val workId = firstArg as WorkId?
                val configuration = secondArg as androidx.work.b_2?
                val database = thirdArg as WorkDatabase?
                for (scheduler in schedulers) {
                    // workId must be non-null once the list has an entry; an empty list skips the
                    // loop and goes straight to scheduling.
                    scheduler.cancel(workId!!.specId())
                }
                // Scheduling runs only after every cancel has returned, and it uses the same
                // scheduler list.
                SchedulerUtils.schedule(configuration, database, schedulers)
            }
            19 -> {
                val dispatcher = firstArg as EventDispatcher
                val loadInfo = thirdArg as LoadInfo?
                val callback = fourthArg as PrepareCallback?
                val index = dispatcher.windowIndex
                (secondArg as SourceEventListener).onEvent(index, loadInfo, callback)
            }
            // The call goes to the bn1 instance itself, so firstArg must be non-null or the cast
            // throws.
            20 -> {
                (firstArg as bn1).a(
                    secondArg as cn1?,
                    thirdArg as ym1?,
                    fourthArg as hm1?
                )
            }
            21 -> {
                // The z_2 value comes first, and thirdArg precedes secondArg.
                nh0.a(
                    firstArg as z_2?,
                    thirdArg as nh0?,
                    secondArg as String?,
                    fourthArg as DivImageDownloadCallback?
                )
            }
            else -> {
                // Moves the line between the two overlay windows to their centres
                val windowFrame = firstArg as View
                // windowFrame supplies the line's start and trailToUpdate its end, and both must
                // carry WindowManager.LayoutParams or the casts throw.
                val trailToUpdate = secondArg as View
                val windowLine = thirdArg as ScaledLineView
                val moic = fourthArg as ManualTapController

                val t_layoutParams = windowFrame.layoutParams as WindowManager.LayoutParams
                val tl_layoutParams = trailToUpdate.layoutParams as WindowManager.LayoutParams

                val t_loc = IntArray(2)
                windowLine.getLocationOnScreen(t_loc)
                IntArrays.toList(t_loc)

                val lp = windowLine.layoutParams as WindowManager.LayoutParams
                // The scale is set before the endpoints, so the line is drawn at the controller's
                // current scale.
                windowLine.setScale(moic.scale)

                // Adding half the scaled size moves each point from a window's top-left x, y to
                // its centre: with x at 100 and a scaled size of 60, startX is 130. The same
                // half-size is added to both windows, so they are taken to share one size.
                windowLine.startX = t_layoutParams.x.toFloat() + moic.getScaledSize() / 2
                windowLine.startY = t_layoutParams.y.toFloat() + moic.getScaledSize() / 2
                windowLine.endX = tl_layoutParams.x.toFloat() + moic.getScaledSize() / 2
                windowLine.endY = tl_layoutParams.y.toFloat() + moic.getScaledSize() / 2
                // invalidate redraws the view with the new endpoints, and requestLayout asks for a
                // fresh layout pass for it.
                windowLine.invalidate()
                windowLine.requestLayout()
            }
        }
    }
}
