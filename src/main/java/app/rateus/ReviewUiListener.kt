/*
 * Receives the rate dialog's outcome and ends the rate flow through host.finishRateFlow when that
 * outcome is ReviewType.NONE.
 */
package app.rateus

import app.rating.ResultCallback
import app.rating.ReviewType
import com.sollaren.autoclicker.ui.main.MainActivity
import review.RateHost

class ReviewUiListener(
    private val host: RateHost,
    private val activity: MainActivity,
    private val mode: Int
) : ResultCallback {

    override fun onResult(reviewUiShown: ReviewType) {
        // Every mode value takes the same action here. DIALOG and IN_APP_REVIEW results trigger
        // nothing in this listener.
        when (mode) {
            0 -> {
                if (reviewUiShown == ReviewType.NONE) {
                    host.finishRateFlow(activity, null)
                }
            }
            else -> {
                if (reviewUiShown == ReviewType.NONE) {
                    host.finishRateFlow(activity, null)
                }
            }
        }
    }
}
