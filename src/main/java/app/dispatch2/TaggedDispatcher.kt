/*
 * Adapts a set of callback interfaces to one object that holds two untyped values. Each override
 * casts `first` and `second` to the types it needs and forwards the call, so an instance only
 * works for the callbacks its constructor values were built for; any other call fails with a
 * ClassCastException. `kind` picks the branch in the track-list builder and in `invoke`. The
 * file-picker callback starts an export chain over all stored settings, and the inset callback
 * pads two views.
 */
package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.developer.filepicker.controller.DialogSelectionListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView

import app.ads2.AdFormat
import ads.AdRevenueEvent
import banner.BannerAdController
import com.sollaren.autoclicker.database.manual.ManualSettingsDaoImpl
import logging.AppLog
import overlay.CombinationListMapper
import overlay.ExportConfigAction
import overlay.FunctionAdapter
import overlay.ProfileIo
import app.network.plugins.ConfigBlock
import remoteconfig.AdNetworkSource
import app.tasker.GenericCallbackAdapter
import app.timeout.SwitchLambda

import ge.k0_2

import java.io.File

import oo.b_2

import u3.a2

import y4.q0_2

import yads.af_2
import yads.cw1
import yads.dw0
import yads.ig0
import yads.kb0
import yads.le2
import yads.mf1
import yads.nf1
import yads.oe2
import yads.oj3
import yads.s31
import yads.t31
import yads.w31
import yads.wv1
import yads.ye_2

/**
 * Shared callback object; [kind] selects the variant where one entry point serves several callers.
 */
class TaggedDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : mf1, nf1, s31, cw1, DialogSelectionListener, u5.m_2, TabTitlesLayoutView.OnScrollChangedListener, MaxAdRevenueListener, OnCompleteListener<Any>, Continuation<Any?, Any>, u3.u_2 {

    /**
     * Requires `first` to be a non-null kb0; `second` and `value` may be null and are passed on
     * along with `details`.
     */
    override fun a(value: Any?, details: dw0) {
        (first as kb0).a(second as oe2?, value as af_2?, details)
    }

    override fun a(position: Int, info: q0_2, counts: IntArray): ge.b1_2 {
        // Kind 7 first works out a pixel cap from the viewport and then builds one entry per index
        // with a considered flag. Every other kind builds one entry per index from `second` cast
        // to a language string.
        when (kind) {
            7 -> {
                val parameters = first as u5.j_2
                val rendererSupport = (second as IntArray)[position]
                var maxPixels: Int
                val viewportWidth = parameters.e
                val viewportHeight = parameters.f
                val orientationMayChange = parameters.g
                // If either viewport side is unbounded there is no cap, so every format is treated
                // as considered below.
                maxPixels = if (viewportWidth == Int.MAX_VALUE || viewportHeight == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    // Finds the smallest area among formats that nearly fill their fitted box;
                    // formats with a non-positive side are skipped.
                    var minTotalPixels = Int.MAX_VALUE
                    var index = 0
                    while (index < info.a) {
                        val format = info.d[index]
                        val width = format.s
                        val height = format.t
                        if (width > 0 && height > 0) {
                            // Swap the viewport sides when the orientation may change and differs from the format's.
                            val fitWidth: Int
                            val fitHeight: Int
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                fitWidth = viewportHeight
                                fitHeight = viewportWidth
                            } else {
                                fitWidth = viewportWidth
                                fitHeight = viewportHeight
                            }
                            // Keeps the full fit width when the format is at least as wide as the
                            // box. For example, 1920x1080 against a 720x1280 box gives
                            // 1920*1280=2457600 >= 1080*720=777600, so the x side is 720.
                            val point = if (width * fitHeight >= height * fitWidth) {
                                Point(fitWidth, b5.d0_2.e(height * fitWidth, width))
                            } else {
                                Point(b5.d0_2.e(width * fitHeight, height), fitHeight)
                            }
                            // The area comes from the format's own sides, not from the fitted
                            // point.
                            val totalScaledPixels = width * height
                            // The 0.98 tolerance lets a slightly smaller format count. For
                            // example, 1900x1060 against a 1920x1080 point passes because 1900 >=
                            // 1881 and 1060 >= 1058.
                            val fitsScaled = width >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt()
                            if (fitsScaled && totalScaledPixels < minTotalPixels) minTotalPixels = totalScaledPixels
                        }
                        index++
                    }
                    // If no format qualified, this stays Int.MAX_VALUE, and every format becomes
                    // considered.
                    minTotalPixels
                }
                val builder = k0_2.n()
                var index = 0
                while (index < info.a) {
                    val format = info.d[index]
                    val width = format.s
                    val height = format.t
                    // A side of -1 gives an area of -1, which is considered only when there is no
                    // cap.
                    val totalOriginalPixels = if (width == -1 || height == -1) -1 else width * height
                    val considered = maxPixels == Int.MAX_VALUE || (totalOriginalPixels != -1 && totalOriginalPixels <= maxPixels)
                    // `counts` must have at least `info.a` entries; the one `rendererSupport`
                    // value is shared by every entry.
                    builder.a(u5.p_2(position, info, index, parameters, counts[index], rendererSupport, considered))
                    index++
                }
                return builder.g()
            }
            else -> {
                val parameters = first as u5.j_2?
                val language = second as String?
                val builder = k0_2.n()
                var index = 0
                while (index < info.a) {
                    builder.a(u5.l(position, info, index, parameters, counts[index], language))
                    index++
                }
                return builder.g()
            }
        }
    }

    fun dispatchBitmap(bitmap: Bitmap?) {
        w31.a(first as t31?, second as w31?, bitmap)
    }

    fun dispatchString(s: String?) {
        wv1.a(first as wv1?, second as String?, s)
    }
    override fun invoke(value: Any?) {
        // Kinds 0 and 2 pick their own cast for `second`; any other kind casts it to le2.
        when (kind) {
            0 -> kb0.a(first as ye_2?, second as oj3?, value as af_2?)
            2 -> kb0.a(first as ye_2?, second as ig0?, value as af_2?)
            else -> kb0.a(first as ye_2?, second as le2?, value as af_2?)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val adUnitId = first as String
        val tracker = second as BannerAdController
        // `first` must be the ad unit id string. Each paid event is recorded in USD as a banner
        // from the AppLovin source, with the network name taken from the ad.
        tracker.revenueEvents.g(AdRevenueEvent(AdNetworkSource.APPLOVIN, "USD", ad.revenue, adUnitId, AdFormat.BANNER, ad.networkName))
    }

    /**
     * The task's result and success are ignored; only `second` is forwarded.
     */
    override fun onComplete(task: Task<Any>) {
        (first as zf.g_2).b(second as Intent?)
    }

    override fun onSelectedFilePaths(paths: Array<String>) {
        val profileIo = first as ProfileIo
        val activity = second as Activity
        // An empty selection returns before any file or work is created.
        if (paths.size == 0) return

        // The same path taken from `paths` is used both for the target File and for the log line.
        val file = File(mp.m_2.d0(paths) as String)
        AppLog.instance.log("Selected folder: " + mp.m_2.d0(paths))

        val scheduler: no.m_2 = hp.f_2.b
        to.d_2.a(scheduler, "scheduler is null")
        // The chain starts from every stored manual setting and runs three export stages with
        // ExportConfigAction variants 2, 3 and 0, which share `profileIo`, `activity` and `file`.
        // The same scheduler is used where the query is wrapped and in `l(...)`.
        androidx.work.f0_2.e0(wo.i0_2(wo.i0_2(wo.i0_2(wo.f0_2((profileIo.dependencies.database as ManualSettingsDaoImpl).settingsDao().getAll().b(GenericCallbackAdapter(ConfigBlock(25), 27)), scheduler).a(GenericCallbackAdapter(ExportConfigAction(profileIo, activity, file, 2), 28))).m().a(GenericCallbackAdapter(CombinationListMapper(profileIo, 1), 29)).b(FunctionAdapter(ConfigBlock(20), 0)).a(FunctionAdapter(ExportConfigAction(profileIo, activity, file, 3), 1))).m().a(GenericCallbackAdapter(CombinationListMapper(profileIo, 0), 24)).b(GenericCallbackAdapter(ConfigBlock(19), 25)).a(GenericCallbackAdapter(ExportConfigAction(profileIo, activity, file, 0), 26))).l(scheduler).g(b_2.a()), SwitchLambda(activity, 12), ExportConfigAction(activity, file))
    }

    // Pads the first view by the top inset and the second view by the bottom inset.
    override fun s(view: View, insets: a2): a2 {
        val topView = first as View
        val bottomView = second as View
        val systemInsets: k3.b_2 = insets.a.f(647)
        // Left and right padding keep their current values, and each view changes only one
        // vertical side.
        topView.setPadding(topView.paddingLeft, systemInsets.b, topView.paddingRight, topView.paddingBottom)
        bottomView.setPadding(bottomView.paddingLeft, bottomView.paddingTop, bottomView.paddingRight, systemInsets.d)
        return a2.b
    }

    /**
     * Removes `key` from the holder's map while holding the holder's lock, so the removal is
     * serialized with other code that locks the same holder. It then returns the incoming task
     * unchanged as the continuation's result.
     */
    override fun then(task: Task<Any?>): Any {
        val holder = first as x8.c_2
        val key = second as String?
        synchronized(holder) {
            (holder.d as w.e_2).remove(key)
            return task
        }
    }
}
