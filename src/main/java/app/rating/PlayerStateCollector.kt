package app.rating

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(
    val playIcon: ImageView?,
    val pauseIcon: ImageView?,
    val stopIcon: ImageView?,
    val muteIcon: ImageView?,
    val repeatIcon: ImageView?,
    val fragment: RatingFragment
) : FlowCollector<UiState> {
    override suspend fun emit(state: UiState) {
        // The icons follow star1 to star5 in declaration order; a null icon is skipped.
        playIcon?.isSelected = state.star1Selected
        pauseIcon?.isSelected = state.star2Selected
        stopIcon?.isSelected = state.star3Selected
        muteIcon?.isSelected = state.star4Selected
        repeatIcon?.isSelected = state.star5Selected

        // The button is read from the fragment on each use, so a null view makes the update a
        // no-op.
        val rateButton = fragment.rateButton
        rateButton?.isEnabled = state.rateButtonEnabled
        val rateButton2 = fragment.rateButton
        rateButton2?.visibility = if (state.rateButtonShow) View.VISIBLE else View.GONE
        val feedbackButton = fragment.feedbackButton
        feedbackButton?.visibility = if (state.feedbackButtonShow) View.VISIBLE else View.GONE
        val feedbackButton2 = fragment.feedbackButton
        // getString and requireContext throw if the fragment is detached, so emissions must arrive
        // only while it is attached.
        feedbackButton2?.setText(fragment.getString(state.feedbackButtonTextRes))
        // Colours are applied only when enabled; a disabled button keeps whatever background it
        // last had.
        if (state.rateButtonEnabled) {
            val primaryColor = fragment.primaryColor
            val secondaryColor = fragment.secondaryColor
            val themeUtils = fragment.themeUtils
            val button = fragment.rateButton
            if (button != null) {
                button.setBackground(themeUtils.gradientBackground(fragment.requireContext(), primaryColor, secondaryColor))
            }
            val id = primaryColor.colorValue
            val rateButton = fragment.rateButton
            if (rateButton != null) {
                rateButton.setTextColor(themeUtils.textColor(fragment.requireContext(), id))
            }
        }
    }
}
