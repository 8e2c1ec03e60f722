/*
 * Holds one of two callbacks and picks between them by kind. Kind 0 casts target to
 * RecordingPresenter and payload to the AtomicLong time counter. Any other kind casts target to
 * ul.u_2, payload to the Purchase and the input to its BillingResult. Both branches return the
 * same constant.
 */
package app.recording

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.util.concurrent.atomic.AtomicLong

class ActionLambda(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : bq.l {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> run { // startPlayback(): publish the remaining playback time
            (target as RecordingPresenter).actionSubject.b(
                PlaybackState().also {
                    val remaining = (payload as AtomicLong).get()
                    // Clamping keeps the published position from going below zero, so a counter
                    // already at -250 is shown as 0.
                    it.position = Math.max(0L, remaining)
                }
            )
            lp.d0_2.a
        }
        else -> run { // auto-acknowledge: log the billing result for the purchase
            val purchase = payload as Purchase
            val purchaseResult = input as BillingResult
            // The check on the result picks the log level and wording, and both messages include
            // the response code.
            when (bf.w1_2.i0(purchaseResult)) {
                true -> (target as ul.u_2).k().a(
                    "Auto Acknowledge $purchase result: ${purchaseResult.responseCode}"
                )
                else -> (target as ul.u_2).k().b(
                    "Auto Acknowledge $purchase failed ${purchaseResult.responseCode}"
                )
            }
            lp.d0_2.a
        }
    }
}
