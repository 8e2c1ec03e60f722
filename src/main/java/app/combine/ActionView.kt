package app.combine

import android.view.View

/** A target of the manual panel (ManualModeService): a numbered tap label, or a swipe's start and end labels and its line. */
sealed class ActionView

class TapView(val view: View) : ActionView()

class SwipeView(val startView: View, val endView: View, val lineView: View) : ActionView()
