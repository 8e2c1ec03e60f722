/*
 * Shows a paywall screen: it picks a theme, inflates the view model's offer layout, and styles the
 * price, subtitle, headline, logo and badge views by two view-model flags. It wires the close and
 * call-to-action buttons to the view model. It also acts as the callback of a UiStatePresenter it
 * creates: onSuccess fills the texts and builds a footer whose legal links open terms or privacy
 * through PremiumHelper. Views are looked up lazily, so none may be read before setContentView.
 * Insets and window focus adjust margins and fullscreen mode from the fullscreen-paywall config
 * flag.
 */
package app.premium.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.color.MaterialColors
import com.telriro.premiumhelper.PremiumHelper
import core.ConfigKeys
import core.R
import kotlinx.coroutines.launch
import monitor.ActivityMonitor
import presenter.UiStatePresenter
import restore.StateRestorer
import screens.PremiumScreen
import util.WindowUtils

abstract class PremiumActivity : AppCompatActivity(), UiStatePresenter.Callback<PhPremiumUiSuccess>,
    ActivityMonitor.MonitoredScreen, PremiumScreen {

    /**
     * Set in onCreate with this activity as callback and the view model as source.
     */
    private var presenter: UiStatePresenter<PhPremiumUiSuccess>? = null
    /**
     * Each view is looked up on first access and the result is cached, null included, so none may
     * be touched before setContentView; a missing id just skips the matching setup step.
     */
    protected val priceView by lazy { findPriceView() }
    protected val subtitleView by lazy { findSubtitleView() }
    protected val oldPriceView by lazy { findOldPriceView() }
    protected val ctaButton by lazy { findCtaButton() }
    protected val closeButton by lazy { findCloseButton() }
    protected val termsView by lazy { findTermsView() }
    protected val loadingView by lazy { findLoadingView() }


    /**
     * Activity-scoped through viewModels(), so it survives configuration changes; open so a
     * subclass can supply its own.
     */
    protected open val viewModel: PremiumViewModel by viewModels()

    private val premiumHelper get() = PremiumHelper.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation so the inflated views pick
        // it up; edge-to-edge drawing is what setupWindowInsets offsets.
        applyThemeFromAttributes()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Must precede every lazy view access below.
        setContentView(viewModel.offerLayoutResId)
        presenter = UiStatePresenter(this, viewModel, this)
        setupCloseButton()
        updateLogoVisibility()
        updateHeadlineText()
        stylePriceText()
        styleSubtitleText()
        styleOldPriceText()
        updateDiscountBadge()
        setupCtaButton()
        setupTermsLinks()
        setupWindowInsets()
        // Restore runs only when a saved state is found, and only after all views are styled.
        StateRestorer(this).run {
            findSavedState()?.let {
                restore(this@PremiumActivity, it)
            }
        }
        observeTimer()

        viewModel.showContrastCheckerIfEnabled(this)


    }

    private fun applyThemeFromAttributes() {
        // getResourceId yields -1 when premiumTheme is absent, so the check below falls back to
        // PremiumActivityTheme itself.
        val typedArray = obtainStyledAttributes(R.style.PremiumActivityTheme, intArrayOf(R.attr.premiumTheme))
        val themeRes = typedArray.getResourceId(0, -1)
        setTheme(if (themeRes > 0) themeRes else R.style.PremiumActivityTheme)
        typedArray.recycle()
    }

    private fun observeTimer() {
        // Collection runs while STARTED and restarts on each return; null emissions leave the
        // price text alone, others overwrite what stylePriceText set.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.trialText.collect { text ->
                    text?.let { priceView?.text = it }
                }
            }
        }
    }

    private fun setupWindowInsets() {
        // If the content frame has no child yet, no listener is installed.
        val root = findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0) ?: return

        // Runs on every inset dispatch, so margins are recomputed from scratch rather than
        // accumulated; returning CONSUMED keeps the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.c() or WindowInsetsCompat.Type.i())
            closeButton?.let { button ->
                (button.layoutParams as MarginLayoutParams).apply {
                    // Example: bars.top of 80 px plus an edge margin of 48 px gives a top margin
                    // of 128 px.
                    topMargin = bars.top + resources.getDimensionPixelSize(R.dimen.premium_edge_margin)
                    button.layoutParams = this
                }
            }

            termsView?.let { terms ->
                (terms.layoutParams as MarginLayoutParams).apply {
                    // In fullscreen mode the bottom inset is dropped, e.g. 48 px instead of 63 +
                    // 48 = 111 px.
                    bottomMargin = (if (isFullscreenPaywall) 0 else bars.bottom) + resources.getDimensionPixelSize(
                        R.dimen.premium_edge_margin
                    )
                    terms.layoutParams = this
                }
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun styleSubtitleText() {
        val textView = subtitleView ?: return
        // Offer branch (isPremium true, isStartLikePro false) uses a fixed 16sp; every other case
        // uses the themed secondary size.
        if (viewModel.isPremium && !viewModel.isStartLikePro) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            val typedArray = obtainStyledAttributes(
                R.style.PremiumActivityTheme,
                intArrayOf(R.attr.premiumSecondaryTextSize)
            )
            // getDimension returns pixels, so a found value is applied as PX; the -1 default
            // selects 12 in SP instead. Example: a 14sp attribute at scale 2 arrives as 28 px.
            val sizePx = typedArray.getDimension(0, -1f)
            val fallbackSingleLineTextSize = if (sizePx > 0) sizePx else 12f
            typedArray.recycle()
            textView.setTextSize(if (sizePx > 0) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP, fallbackSingleLineTextSize)
        }
    }

    private fun styleOldPriceText() {
        val textView = oldPriceView ?: return
        // OR keeps the existing paint flags and adds strike-through in both branches.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Same size rule as styleSubtitleText.
        if (viewModel.isPremium && !viewModel.isStartLikePro) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            val typedArray = obtainStyledAttributes(
                R.style.PremiumActivityTheme,
                intArrayOf(R.attr.premiumSecondaryTextSize)
            )
            val sizePx = typedArray.getDimension(0, -1f)
            val fallbackSingleLineTextSize = if (sizePx > 0) sizePx else 12f
            typedArray.recycle()
            textView.setTextSize(if (sizePx > 0) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP, fallbackSingleLineTextSize)

        }
    }

    private fun updateDiscountBadge() {
        // The badge is shown only in the offer branch.
        val badge = findViewById<TextView>(R.id.discount_badge) ?: return
        if (viewModel.isPremium && !viewModel.isStartLikePro) {
            badge.text = getString(R.string.premium_discount_badge)
            badge.visibility = View.VISIBLE
        } else
            badge.visibility = View.GONE
    }

    private fun stylePriceText() {
        val textView = priceView ?: return
        // Offer branch: large bold price in the themed accent color, black if the attribute is
        // missing; otherwise the default price string at 16sp normal weight.
        if (viewModel.isPremium && !viewModel.isStartLikePro) {
            textView.setTextColor(
                MaterialColors.getColor(
                    this,
                    R.attr.premiumAccentColor,
                    Color.BLACK
                )
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38f)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setText(R.string.premium_price_default)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setTypeface(textView.typeface, Typeface.NORMAL)
        }
    }

    private fun setupCloseButton() =
        closeButton?.setOnClickListener(::onCloseClicked)

    private fun onCloseClicked(view: View) {
        // The clicked view is ignored.
        viewModel.onCloseButtonClicked(true)
    }

    private fun setupCtaButton() =
        ctaButton?.setOnClickListener(::onCtaClicked)

    private fun onCtaClicked(view: View) {
        viewModel.purchaseMainOffer(this)
    }

    private fun setupTermsLinks() {
        // Without LinkMovementMethod the ClickableSpans set in onSuccess would receive no taps.
        termsView?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateHeadlineText() {
        val headline = findViewById<TextView>(R.id.headline_text) ?: return
        if (viewModel.isPremium && !viewModel.isStartLikePro) {
            headline.setText(R.string.premium_offer_headline)
        } else {
            headline.setText(R.string.premium_headline)
        }
    }

    private fun updateLogoVisibility() {
        // Visible exactly when the offer branch is not taken: isStartLikePro true or isPremium
        // false.
        val svg = findViewById<ImageView>(R.id.logo_image) ?: return
        svg.visibility =
            if (viewModel.isStartLikePro || !viewModel.isPremium)
                View.VISIBLE else View.GONE
    }


    private fun buildFooterText(data: PhPremiumUiSuccess): CharSequence {
        // offerPart is empty only when a one-time offer is available and isStartLikeAPro is false.
        val offerPart = when {
            !data.isOneTimeOfferAvailable || data.isStartLikeAPro ->
                getString(R.string.premium_subscription_note)

            else ->
                ""
        }

        // The two URLs filled in here must match the ones linkifyLegalSpans checks, or the links
        // get no handler.
        val legal = HtmlCompat.fromHtml(
            getString(
                R.string.premium_terms_and_privacy,
                "ph://terms",
                "ph://privacy"
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // A separating space is added only when there is a note to follow the legal text.
        val sep = if (offerPart.isNotEmpty()) " " else ""

        // Legal links appear only when isStartLikeAPro is true. Example: one-time offer available
        // and isStartLikeAPro false gives an empty footer.
        return if (data.isStartLikeAPro) {
            TextUtils.concat(legal, sep, offerPart)
        } else {
            offerPart
        }
    }

    override fun onSuccess(data: PhPremiumUiSuccess) {
        // The subtitle receives priceText and the struck-through view oldPriceText; null clears
        // either.
        subtitleView?.text = data.priceText
        oldPriceView?.text = data.oldPriceText
        // ctaButtonText is a string resource id; getString throws on an invalid one.
        ctaButton?.text = getString(data.ctaButtonText)
        val spannable = buildFooterText(data)

        termsView?.text = linkifyLegalSpans(
            spannable,
            onPPClick = { openPrivacyPolicy(this) },
            onToSClick = { openTerms(this) }
        )

        // Loading is hidden only after every text is set, then the content-shown event fires once
        // per success call.
        loadingView?.visibility = View.GONE
        PremiumHelper.getInstance().analytics.onPaywallContentShown()
    }

    // Replaces the URL spans of the terms and privacy links with click handlers.
    private fun linkifyLegalSpans(
        text: CharSequence,
        onPPClick: () -> Unit,
        onToSClick: () -> Unit
    ): CharSequence {
        // Copies the text and its spans into a mutable spannable, leaving the input unchanged.
        val spannable = SpannableString(text)
        // All URL spans are collected up front, so replacing them inside the loop does not disturb
        // iteration.
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            val url = span.url

            // Start, end and flags are read first because they are lost once the span is removed.
            spannable.removeSpan(span)

            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Any other URL gets a span whose click does nothing.
                    when (url) {
                        "ph://terms" -> onToSClick()
                        "ph://privacy" -> onPPClick()
                    }
                }
            }

            // Reuses the removed span's range and flags, so the link covers the same characters.
            spannable.setSpan(clickable, start, end, flags)
        }
        return spannable
    }

    private fun openTerms(activity: AppCompatActivity) {
        premiumHelper.showTermsAndConditions(activity)
    }

    private fun openPrivacyPolicy(activity: AppCompatActivity) {
        premiumHelper.showPrivacyPolicy(activity)
    }

    override fun onError(error: Exception) {
        // Only hides the spinner; texts keep whatever was set before.
        loadingView?.visibility = View.GONE
    }

    override fun onLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fullscreen applies only while the window has focus and the config flag is set; losing
        // focus passes false.
        WindowUtils.applyFullscreen(this, hasFocus && isFullscreenPaywall)
    }

    private fun findSubtitleView(): TextView? {
        return findViewById(R.id.subtitle_text)
    }

    private fun findOldPriceView(): TextView? {
        return findViewById(R.id.old_price_text)
    }

    private fun findPriceView(): TextView? {
        return findViewById(R.id.price_text)
    }

    private fun findCloseButton(): View? {
        return findViewById(R.id.close_button)
    }

    private fun findCtaButton(): TextView? {
        return findViewById(R.id.cta_button)
    }

    private fun findTermsView(): TextView? {
        return findViewById(R.id.terms_text)
    }

    private fun findLoadingView(): View? {
        return findViewById(R.id.loading_view)
    }

    /**
     * Read from configuration on every access, so each inset pass or focus change sees the current
     * value.
     */
    private inline val isFullscreenPaywall get() =
        PremiumHelper.getInstance().configuration
            .get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)

    companion object
}
