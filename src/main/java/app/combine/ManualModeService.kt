/*
 * Runs a manual tap-and-swipe overlay: a draggable button panel lets the user place numbered tap
 * targets and swipe start/end pairs as separate overlay windows, all tracked in actionViews. Every
 * add, undo or drag pushes a signal into actionsSubject, which is debounced and saved through
 * ManualViewModel as ActionSets in stored layout coordinates. Play builds the same list again in
 * screen-centre coordinates for execution and asks the view model to start. The view model's
 * started/stopped events switch the shared mode between 0 and 2, which hides or shows the controls
 * and targets. onDisabled must run first, since it creates the lateinit panel and measure view and
 * the subscriptions that initialize later tears down.
 */
package app.combine

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children
import androidx.core.view.doOnLayout

import com.sollaren.autoclicker.base.ViewModelEvent
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.service.ClickService
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.ui.main.MainActivity
import com.sollaren.autoclicker.ui.main.OnServiceTurnedOffEvent

import events.AppEvent
import app.bus.RxEvents as GlobalStateRepository
import app.popup.PopupItem
import app.popup.PopupWindowFactory
import app.events.ActionEvent
import app.events.ActionSet
import app.recorder.LayoutOrientation
import app.recorder.LayoutOrientationEvent
import app.recorder.Settings as LayoutSettings
import app.recorder.LayoutSizeEvent
import app.events.RecordMode
import com.sollaren.autoclicker.R.string as AppStrings
import com.sollaren.autoclicker.R.drawable as Drawables
import com.sollaren.autoclicker.R.id as Id
import com.sollaren.autoclicker.R.style as Styles
import app.overlay.DragTouchListener
import app.ui.binding.ImagesPanelBinding
import app.ui.binding.LabelBinding
import app.util.createPublishSubject
import app.util.dpToPx

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import overlay.BaseController as ModeService
import overlay.ServiceModeController as ServiceStateController

import manual.ui.ManualViewModel
import manual.ui.PlaybackStartedEvent
import manual.ui.PlaybackStoppedEvent
import manual.ui.SettingsLoadedEvent

import org.koin.core.component.inject

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class ManualModeService : ModeService() {

    /**
     * A function rather than a service instance: every getServiceContext and getWindowManager call
     * invokes it again, so the overlay always works through whatever ClickService it returns at
     * that moment.
     */
    @get:JvmName("serviceProviderLazy") private val serviceProvider: () -> ClickService by inject()
    /**
     * Receives a bare Any() from every add, undo and drag callback; observeActions debounces these
     * signals into one save.
     */
    private val actionsSubject = createPublishSubject()
    @get:JvmName("viewModelLazy") private val viewModel: ManualViewModel by inject()
    @get:JvmName("globalRepositoryLazy") private val globalRepository: GlobalStateRepository by inject()
    private val manualSettings: LayoutSettings by inject()
    @get:JvmName("playStateLazy") private val playState: ServiceStateController by inject()

    /**
     * Holds all four subscriptions made in onDisabled; initialize clears it, which disposes them
     * but leaves the container usable for a later setup.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by createWidget and read by nearly every method, so nothing may touch the panel before
     * onDisabled has run.
     */
    private lateinit var widgetViewBinding: ImagesPanelBinding
    /**
     * Set by addMeasureView; also the anchor window for both popups.
     */
    private lateinit var measureView: View
    /**
     * Unscaled target and button size in pixels; getButtonSize multiplies it by scale, so if
     * dpToPx(32) gives 64 and scale is 1.25 the size is 80.
     */
    private var baseSize = dpToPx(32)
    /**
     * Read once from settings here and then replaced by LayoutSizeEvent in handleGlobalChange; the
     * size, padding, label text and line scale all derive from it.
     */
    private var scale = getSettings().layoutSize
    private var orientation = getSettings().layoutOrientation
    private lateinit var widgetViewViewTouchListener: DragTouchListener

    companion object {
        // 0 while idle, 2 while the recorded actions are being played back
        private var mode = 0

        fun getCurrentMode(): Int {
            return mode;
        }
    }

    /**
     * List order is the label numbering and the gesture order; removeAllViews and buildGestures
     * lock it explicitly while iterating.
     */
    private val actionViews = Collections.synchronizedList(ArrayList<ActionView>())

    /**
     * Builds a fresh params object for each window; with TOP|LEFT gravity, x and y are offsets
     * from the top-left of the overlay area, and FLAG_NOT_FOCUSABLE keeps key input with the app
     * underneath. Each view keeps its own instance, which its DragTouchListener changes.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            windowAnimations = Styles.overlayAnimation
            gravity = Gravity.TOP or Gravity.LEFT
        }
    }

    /**
     * Pushes the params that the panel's drag listener has just changed back to the window
     * manager, which moves the panel.
     */
    private fun updateWidgetLayout(it: WindowManager.LayoutParams) {
            getWindowManager().updateViewLayout(
                widgetViewBinding.root,
                it
            )
    }

    /**
     * Adds an invisible full-screen window; because it is FLAG_NOT_TOUCHABLE, touches pass through
     * it. Its on-screen x is the overlay's horizontal origin, and it is the parent for the popups.
     */
    private fun addMeasureView() {
        measureView = View(getServiceContext())
        val layoutParams = createLayoutParams()
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        getWindowManager()
            .addView(
                measureView,
                layoutParams
            )
    }

    /**
     * Every button listener is handed the panel's single DragTouchListener as well as its own
     * action, so this must run after createWidget has set widgetViewViewTouchListener.
     */
    private fun setupTouchListeners() {
        widgetViewBinding.playButton.setOnTouchListener(
            ButtonTouchListener(
                getServiceContext(),
                widgetViewViewTouchListener
            ) { onPlayTouched() })
        widgetViewBinding.addButton.setOnTouchListener(
            ButtonTouchListener(
                getServiceContext(),
                widgetViewViewTouchListener
            ) { onAddButtonTouched() })
        widgetViewBinding.undoButton.setOnTouchListener(
            ButtonTouchListener(
                getServiceContext(),
                widgetViewViewTouchListener
            ) { onUndoTouched() })
        widgetViewBinding.menuButton.setOnTouchListener(
            ButtonTouchListener(
                getServiceContext(),
                widgetViewViewTouchListener
            ) { onMenuTouched() })
    }

    private fun onPlayTouched() {
        togglePlayback()
    }

    private fun onAddButtonTouched() {
        showAddMenu(widgetViewBinding.addButton)
    }

    private fun onUndoTouched() {
        removeLastAction()
    }

    private fun onMenuTouched() {
        showMenu(widgetViewBinding.menuButton)
    }

    /**
     * Takes each action's windows off at once (one for a tap, three for a swipe) and empties the
     * list under its lock. It neither refreshes the buttons nor signals a save; callers such as
     * SettingsLoadedEvent rebuild right after.
     */
    private fun removeAllViews() {
        synchronized(actionViews) {
            val iterator = actionViews.iterator()
            while (iterator.hasNext()) {
                when (val action = iterator.next()) {
                    is TapView -> {
                        getWindowManager().removeViewImmediate(action.view)
                    }

                    is SwipeView -> {
                        getWindowManager().removeViewImmediate(action.startView)
                        getWindowManager().removeViewImmediate(action.endView)
                        getWindowManager().removeViewImmediate(action.lineView)
                    }
                }
                iterator.remove()
            }
        }
    }

    /**
     * Undo only ever removes the last action, so the remaining labels stay numbered 1..n without
     * renumbering. An empty list returns at once with no signal.
     */
    private fun removeLastAction() {
        val lastAction = actionViews.lastOrNull() ?: return
        when (lastAction) {
            is TapView -> {
                getWindowManager().removeViewImmediate(lastAction.view)
            }

            is SwipeView -> {
                getWindowManager().removeViewImmediate(lastAction.startView)
                getWindowManager().removeViewImmediate(lastAction.endView)
                getWindowManager().removeViewImmediate(lastAction.lineView)
            }
        }
        actionViews.remove(lastAction)
        // Refreshes the play button, which becomes disabled and dimmed once the last action is
        // gone.
        updateViewStates()
        actionsSubject.onNext(Any())
    }

    /**
     * Restores a swipe at saved coordinates only when all four are given; a partial set falls back
     * to the default placement.
     */
    private fun addSwipeAction(
        startX: Float? = null,
        startY: Float? = null,
        endX: Float? = null,
        endY: Float? = null
    ) {
        val startViewBinding = LabelBinding.inflate(LayoutInflater.from(getServiceContext()))
        val endViewBinding = LabelBinding.inflate(LayoutInflater.from(getServiceContext()))
        val lineView = LineOverlayView(getServiceContext())

        val startLayoutParams = createLayoutParams()
        val endLayoutParams = createLayoutParams()

        if (startX != null && startY != null && endX != null && endY != null) {
            startLayoutParams.x = startX.toInt()
            startLayoutParams.y = startY.toInt()
            endLayoutParams.x = endX.toInt()
            endLayoutParams.y = endY.toInt()
        } else {
            // Uses the system display metrics, so the default points depend on the whole display
            // size in the current rotation.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            // Default swipe: the start's top-left is at screen centre and the end is 100 px to its
            // right, e.g. on 1080x2340 start (540, 1170) and end (640, 1170). Unlike a tap, no
            // half-size offset is applied.
            startLayoutParams.x = screenWidth / 2
            startLayoutParams.y = screenHeight / 2
            endLayoutParams.x = screenWidth / 2 + 100
            endLayoutParams.y = screenHeight / 2
        }
        startLayoutParams.width = getButtonSize()
        startLayoutParams.height = getButtonSize()
        endLayoutParams.width = getButtonSize()
        endLayoutParams.height = getButtonSize()

        // The line window covers the whole overlay and ignores touches, so it can draw between the
        // two points in overlay coordinates while touches reach the points and the app below.
        val linePopLayoutParams = createLayoutParams()
        linePopLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        linePopLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        linePopLayoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

        // The 1-based number is the list size before this swipe is added, so the fourth action
        // gets S4 and E4.
        startViewBinding.labelText.text = "S${actionViews.size + 1}"
        endViewBinding.labelText.text = "E${actionViews.size + 1}"
        // The text scales with the layout: 12 sp at scale 1.0 becomes 15 sp at 1.25.
        startViewBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())
        endViewBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())

        getWindowManager().addView(lineView, linePopLayoutParams)
        getWindowManager().addView(startViewBinding.root, startLayoutParams)
        getWindowManager().addView(endViewBinding.root, endLayoutParams)
        // The listener is given startLayoutParams itself, so a drag changes that object's x and y;
        // the callback then applies it, redraws the line and signals a save.
        startViewBinding.root.setOnTouchListener(
            DragTouchListener(
                startLayoutParams,
                0,
                { ignoreDrag() },
                { onSwipeStartMoved(startViewBinding, startLayoutParams, endViewBinding, lineView) })
        )
        endViewBinding.root.setOnTouchListener(
            DragTouchListener(
                endLayoutParams,
                0,
                { noAction() },
                { onSwipeEndMoved(endViewBinding, endLayoutParams, startViewBinding, lineView) })
        )

        // The line is stored as a plain view; rescaleActions and relayoutActions cast it back to
        // LineOverlayView.
        actionViews.add(SwipeView(startViewBinding.root, endViewBinding.root, lineView))
        // The line is drawn through a post on the line view, which defers it until the views just
        // added have been processed.
        postUpdateSwipeLine(startViewBinding.root, endViewBinding.root, lineView)
        updateViewStates()
        actionsSubject.onNext(Any())
    }

    private fun showAddMenu(view: View) {
        // The tag is true while the popup is shown and for a short time after it was dismissed
        if (view.tag != false && view.tag != null) {
            return
        }
        // Item 0 adds a tap and item 1 a swipe, both at their default placement, since no
        // coordinates are passed.
        val popupWindow = PopupWindowFactory.create(view.context, listOf(PopupItem(0, Drawables.tap, getServiceContext().getString(AppStrings.tap)), PopupItem(1, Drawables.swipe, getServiceContext().getString(AppStrings.swipe)))) { menuItem ->
            when (menuItem.id) {
                0 -> addTapAction()
                1 -> addSwipeAction()
            }
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        view.tag = true
        popupWindow.setOnDismissListener { onPopupDismissed(view) }
        // The popup opens at the button's screen position, pushed down by half a button, e.g. a
        // button at (100, 400) with size 80 opens it at (100, 440).
        popupWindow.showAtLocation(measureView, Gravity.NO_GRAVITY, location[0], location[1] + (getButtonSize() / 2))
    }

    /**
     * Applies the dragged end point's params, redraws the connecting line from the new positions
     * and signals a save.
     */
    private fun onSwipeEndMoved(endViewBinding: LabelBinding, endLayoutParams: WindowManager.LayoutParams, startViewBinding: LabelBinding, lineView: LineOverlayView) {
        getWindowManager().updateViewLayout(endViewBinding.root, endLayoutParams)
        postUpdateSwipeLine(startViewBinding.root, endViewBinding.root, lineView)
        actionsSubject.onNext(Any())
    }

    private fun onPopupDismissed(view: View) {
        view.postDelayed({ resetPopupTag(view) }, 250)
    }

    private fun resetPopupTag(view: View) {
        view.tag = false
    }

    private fun ignoreDrag() {
    }

    private fun noAction() {
    }

    /**
     * Uses the same tag guard as showAddMenu, with its own 250 ms reset after dismissal.
     */
    private fun showMenu(view: View) {
        if (view.tag != false && view.tag != null) {
            return
        }
        val popupWindow = PopupWindowFactory.create(view.context, listOf(PopupItem(0, Drawables.settings, getServiceContext().getString(AppStrings.settings)), PopupItem(1, Drawables.openApp, getServiceContext().getString(AppStrings.openApp)), PopupItem(2, Drawables.turnOff, getServiceContext().getString(AppStrings.turnOff)))) { menuItem ->
            when (menuItem.id) {
                0 -> {
                    // Saves the stored-coordinate gestures directly, without waiting for the
                    // debounced save, before the settings screen is opened.
                    getViewModel().saveActions(buildGestures(false))
                    val intent = Intent(getServiceContext(), WidgetManualSettingsActivity::class.java).apply {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    getServiceContext().startActivity(intent)
                }
                1 -> {
                    val intent = Intent(getServiceContext(), MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    getServiceContext().startActivity(intent)
                }
                2 -> {
                    // Turning off tears down the overlay, subscriptions and playback through
                    // initialize before the global turned-off event is posted.
                    initialize()
                    getGlobalRepository().post(OnServiceTurnedOffEvent)
                }
            }
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        view.tag = true
        popupWindow.setOnDismissListener { onMenuDismissed(view) }
        popupWindow.showAtLocation(measureView, Gravity.NO_GRAVITY, location[0], location[1] + (getButtonSize() / 2))
    }

    private fun onMenuDismissed(view: View) {
        view.postDelayed({ resetMenuTag(view) }, 250)
    }

    private fun resetMenuTag(view: View) {
        view.tag = false
    }

    // Moves the actions to the rotated screen by the screen's aspect ratio
    private fun rescaleActions() {
        // The ratio is height/width of the current metrics. Each x is divided by it and each y
        // multiplied, which keeps the fraction of width and height. Example: landscape 2340x1080
        // gives 0.4615; a portrait tap at (500, 1000) moves to (1083, 461), still about 46% across
        // and 43% down.
        val previous = Resources.getSystem().displayMetrics.heightPixels.toFloat() / Resources.getSystem().displayMetrics.widthPixels;

        for (action in actionViews) {
            when (action) {
                is TapView -> {
                    val layoutParams = action.view.layoutParams as WindowManager.LayoutParams
                    layoutParams.x = (layoutParams.x / previous).toInt()
                    layoutParams.y = (layoutParams.y * previous).toInt()
                    getWindowManager().updateViewLayout(action.view, layoutParams)
                    action.view.requestLayout()
                    action.view.invalidate()
                }

                is SwipeView -> {
                    val layoutParamsStart = action.startView.layoutParams as WindowManager.LayoutParams
                    val layoutParamsEnd = action.endView.layoutParams as WindowManager.LayoutParams
                    val layoutParamsLine = action.lineView.layoutParams as WindowManager.LayoutParams

                    val startX = layoutParamsStart.x
                    val startY = layoutParamsStart.y
                    val endX = layoutParamsEnd.x
                    val endY = layoutParamsEnd.y

                    layoutParamsStart.x = (startX / previous).toInt()
                    layoutParamsStart.y = (startY * previous).toInt()
                    layoutParamsEnd.x = (endX / previous).toInt()
                    layoutParamsEnd.y = (endY * previous).toInt()

                    getWindowManager().updateViewLayout(action.startView, layoutParamsStart)
                    getWindowManager().updateViewLayout(action.endView, layoutParamsEnd)
                    // The line window stays full screen; only its endpoints change, through the
                    // posted redraw below.
                    getWindowManager().updateViewLayout(action.lineView, layoutParamsLine)

                    action.startView.invalidate()
                    action.startView.requestLayout()
                    action.endView.invalidate()
                    action.endView.requestLayout()

                    postUpdateSwipeLine(
                        action.startView,
                        action.endView,
                        action.lineView as LineOverlayView
                    )
                }
            }
        }
    }

    /**
     * Restores a tap at saved coordinates when both are given; otherwise it places the tap near
     * screen centre.
     */
    private fun addTapAction(x: Float? = null, y: Float? = null) {
        val viewBinding = LabelBinding.inflate(LayoutInflater.from(getServiceContext()))
        val layoutParams = createLayoutParams()

        if (x != null && y != null) {
            layoutParams.x = x.toInt()
            layoutParams.y = y.toInt()
        } else {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            // Default top-left: on 1080x2340 with size 80 and scale 1.25 (factor 1.14), x = 540 -
            // 40 = 500 and y = 1170 - 91.2 = 1078.8, cut to 1078.
            val centerX = screenWidth / 2 - (getButtonSize() / 2)
            val centerY = screenHeight / 2 - (getButtonSize() * getScaleFactor())

            layoutParams.x = centerX
            layoutParams.y = centerY.toInt()
        }

        layoutParams.width = getButtonSize()
        layoutParams.height = getButtonSize()

        viewBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())
        // A tap's label is only its 1-based position, e.g. the third action shows 3.
        viewBinding.labelText.text = "${actionViews.size + 1}"

        // The drag listener changes layoutParams in place, and onTapMoved applies it and signals a
        // save.
        viewBinding.root.setOnTouchListener(DragTouchListener(layoutParams, 0, {
            noAction3()
        }, { onTapMoved(viewBinding, layoutParams) }))
        getWindowManager().addView(viewBinding.root, layoutParams)
        actionViews.add(TapView(viewBinding.root))
        updateViewStates()
        actionsSubject.onNext(Any())
        measureLocation(viewBinding.root)
    }

    private fun noAction3() {
    }

    private fun onTapMoved(
        viewBinding: LabelBinding,
        layoutParams: WindowManager.LayoutParams
    ) {
        getWindowManager().updateViewLayout(viewBinding.root, layoutParams)
        actionsSubject.onNext(Any())
    }

    private fun measureLocation(view: View) {
        val layoutParams = view.layoutParams as WindowManager.LayoutParams
        val location = IntArray(2)
        view.getLocationOnScreen(location)
    }

    /**
     * Horizontal origin of the overlay on the screen; buildGestures adds it to layout x so that
     * execution coordinates become screen coordinates.
     */
    private fun getMeasureViewX(): Int {
        val location = IntArray(2)
        measureView.getLocationOnScreen(location)
        return location[0]
    }

    /**
     * Resizes every target and its label to the current scale without moving any window; swipe
     * lines only receive the new scale.
     */
    private fun relayoutActions() {
        for (action in actionViews) {
            when (action) {
                is TapView -> {
                    val layoutParams = action.view.layoutParams
                    layoutParams.width = getButtonSize()
                    layoutParams.height = getButtonSize()
                    action.view.layoutParams = layoutParams
                    action.view.requestLayout()
                    action.view.findViewById<TextView>(Id.labelText)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())
                    getWindowManager().updateViewLayout(action.view, layoutParams)
                }

                is SwipeView -> {
                    val layoutParamsStart = action.startView.layoutParams
                    val layoutParamsEnd = action.endView.layoutParams

                    layoutParamsStart.width = getButtonSize()
                    layoutParamsStart.height = getButtonSize()
                    layoutParamsEnd.width = getButtonSize()
                    layoutParamsEnd.height = getButtonSize()

                    (action.lineView as LineOverlayView).scale = scale

                    action.startView.layoutParams = layoutParamsStart
                    action.endView.layoutParams = layoutParamsEnd
                    action.startView.requestLayout()
                    action.endView.requestLayout()

                    action.startView.findViewById<TextView>(Id.labelText)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())
                    action.endView.findViewById<TextView>(Id.labelText)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, (12 * scale).toFloat())

                    getWindowManager().updateViewLayout(action.startView, layoutParamsStart)
                    getWindowManager().updateViewLayout(action.endView, layoutParamsEnd)
                }
            }
        }
    }

    private fun onSwipeStartMoved(startViewBinding: LabelBinding, startLayoutParams: WindowManager.LayoutParams, endViewBinding: LabelBinding, lineView: LineOverlayView) {
        getWindowManager().updateViewLayout(startViewBinding.root, startLayoutParams)
        postUpdateSwipeLine(startViewBinding.root, endViewBinding.root, lineView)
        actionsSubject.onNext(Any())
    }

    /**
     * Deferring the line update with a post lets it read the points' layout params after any
     * pending layout work.
     */
    private fun postUpdateSwipeLine(
        startViewBinding: View, endViewBinding: View, line: LineOverlayView
    ) {
        line.post { updateSwipeLine(startViewBinding, endViewBinding, line) }
    }

    /**
     * With forExecution false, each point is its window's top-left in layout coordinates, which
     * loadSettings can put back as they are. With true, each point is its target's centre on the
     * screen, for playback. Anything that is not a TapView is cast to SwipeView.
     */
    private fun buildGestures(forExecution: Boolean = false): List<ActionSet> {
        synchronized(actionViews) {
            val gestures = ArrayList<ActionSet>(actionViews.size)

            for (action in actionViews) {
                gestures.add(if (action is TapView) {
                    tapToGesture(action, forExecution)
                }
                else {
                    swipeToGesture(
                        action as SwipeView,
                        forExecution
                    )
                })
            }

            return gestures
        }
    }

    /**
     * The line joins the two centres: top-left plus half the size, so x 500 with size 80 gives
     * 540. Half is integer division, so size 81 adds 40.
     */
    private fun updateSwipeLine(startView: View, endView: View, line: LineOverlayView) {
        val startLayoutParams = startView.layoutParams as WindowManager.LayoutParams
        val endLayoutParams = endView.layoutParams as WindowManager.LayoutParams

        val location = IntArray(2)
        line.getLocationOnScreen(location)
        val lineLayoutParams = line.layoutParams as WindowManager.LayoutParams

        line.scale = scale

        line.setLine(
            startLayoutParams.x.toFloat() + (getButtonSize() / 2),
            startLayoutParams.y.toFloat() + (getButtonSize() / 2),
            endLayoutParams.x.toFloat() + (getButtonSize() / 2),
            endLayoutParams.y.toFloat() + (getButtonSize() / 2)
        )
    }

    /**
     * Mode 2 shows the stop icon and hides add, undo, menu and every target, so nothing covers the
     * screen during playback. Play stays disabled and dimmed while the list is empty.
     */
    private fun updateViewStates() {
        widgetViewBinding.playButton.setImageResource(if (mode == 2) Drawables.stop else Drawables.play)
        widgetViewBinding.addButton.isEnabled = mode != 2
        widgetViewBinding.addButton.alpha = if (mode == 2) 0.5f else 1f
        widgetViewBinding.undoButton.isEnabled = mode != 2
        widgetViewBinding.undoButton.alpha = if (mode == 2) 0.5f else 1f
        widgetViewBinding.addButton.visibility = if (mode == 2) View.GONE else View.VISIBLE
        widgetViewBinding.undoButton.visibility = if (mode == 2) View.GONE else View.VISIBLE
        widgetViewBinding.menuButton.visibility = if (mode == 2) View.GONE else View.VISIBLE
        widgetViewBinding.playButton.isEnabled = actionViews.isNotEmpty()
        widgetViewBinding.playButton.alpha = if (actionViews.isEmpty()) 0.5f else 1f
        for (action in actionViews) {
            when (action) {
                is TapView -> {
                    action.view.visibility = if (mode == 2) View.GONE else View.VISIBLE
                }

                is SwipeView -> {
                    action.startView.visibility = if (mode == 2) View.GONE else View.VISIBLE
                    action.endView.visibility = if (mode == 2) View.GONE else View.VISIBLE
                    action.lineView.visibility = if (mode == 2) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * The start event carries 0 and the end event 2 in the fourth field; loadSettings uses
     * hasNoTypeTwoAction to tell a tap from a swipe.
     */
    private fun swipeToGesture(
        swipeView: SwipeView,
        forExecution: Boolean
    ): ActionSet {
        val startLayoutParams = swipeView.startView.layoutParams as WindowManager.LayoutParams
        val endLayoutParams = swipeView.endView.layoutParams as WindowManager.LayoutParams
        val lineLayoutParams = swipeView.lineView.layoutParams as WindowManager.LayoutParams

        val locationStart = IntArray(2)
        swipeView.startView.getLocationOnScreen(locationStart)
        val locationEnd = IntArray(2)
        swipeView.endView.getLocationOnScreen(locationEnd)

        // Execution x is layout x plus half size plus the overlay origin, e.g. 500 + 40 + 0 = 540.
        // Execution y is the window's actual on-screen y plus half size, e.g. 1100 + 40 = 1140.
        val startAction = ActionEvent(
            if (forExecution) ((startLayoutParams.x.toFloat()) + (getButtonSize() / 2) + getMeasureViewX()) else startLayoutParams.x.toFloat(),
            if (forExecution) (locationStart[1] + getButtonSize() / 2.0f) else startLayoutParams.y.toFloat(),
            SystemClock.elapsedRealtime(), 0, 0
        )
        val endAction = ActionEvent(
            if (forExecution) ((endLayoutParams.x.toFloat()) + (getButtonSize() / 2) + getMeasureViewX()) else endLayoutParams.x.toFloat(),
            if (forExecution) (locationEnd[1] + getButtonSize() / 2.0f) else endLayoutParams.y.toFloat(),
            SystemClock.elapsedRealtime(), 2, 0
        )

        return ActionSet(listOf(startAction, endAction))
    }

    /**
     * Uses the same coordinate rule as swipeToGesture, giving a single event with type 0.
     */
    private fun tapToGesture(
        tapView: TapView,
        forExecution: Boolean
    ): ActionSet {
        val locationStart = IntArray(2)
        tapView.view.getLocationOnScreen(locationStart)

        val layoutParams = tapView.view.layoutParams as WindowManager.LayoutParams

        measureLocation(tapView.view)

        // Compares the measured centre y with a y estimated from the layout and getScaleFactor;
        // the numbers are only logged and do not change the event.
        val expected = locationStart[1] + getButtonSize() / 2;
        val real = layoutParams.y.toFloat() + getButtonSize() * getScaleFactor();

        AppLogger.debug("Creating tap event: Expected " + expected + " Real: " + real + " Difference: " + abs(real - expected));

        return ActionSet(
            listOf(
                ActionEvent(
                    if (forExecution) layoutParams.x.toFloat() + (getButtonSize() / 2) + getMeasureViewX() else layoutParams.x.toFloat(),
                    if (forExecution) (locationStart[1] + getButtonSize() / 2.0f) else layoutParams.y.toFloat(),
                    SystemClock.elapsedRealtime(), 0, 0
                )
            )
        )
    }

    /**
     * Sizes each button to the scale and pads it on the left in a row, or on the top in a column.
     * The panel's padding is half of getPadding on every side except the trailing one, which gets
     * double: at a padding of 16, a row gets 8, 8, 32, 8.
     */
    private fun updateLayoutOrientation() {
        widgetViewBinding.root.children.forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = getButtonSize()
            layoutParams.height = getButtonSize()
            it.layoutParams = layoutParams
            it.requestLayout()
            it.setPadding(
                if (orientation == LayoutOrientation.horizontal()) getPadding() else 0,
                if (orientation != LayoutOrientation.horizontal()) getPadding() else 0,
                0,
                0
            )
        }

        if (orientation == LayoutOrientation.horizontal()) {
            widgetViewBinding.root.orientation = LinearLayout.HORIZONTAL
            widgetViewBinding.root.setPadding(
                getPadding() / 2,
                getPadding() / 2,
                getPadding() * 2,
                getPadding() / 2
            )
        } else {
            widgetViewBinding.root.orientation = LinearLayout.VERTICAL
            widgetViewBinding.root.setPadding(
                getPadding() / 2,
                getPadding() / 2,
                getPadding() / 2,
                getPadding() * 2
            )
        }
    }

    /**
     * Only mode 0 starts and only mode 2 stops; any other value is ignored. mode itself changes
     * later, when the view model reports PlaybackStartedEvent or PlaybackStoppedEvent.
     */
    private fun togglePlayback() {
        if (mode != 0) {
            if (mode != 2) {
                return
            }
            getViewModel().stopPlayback()
            return
        }
        if (actionViews.isEmpty()) {
            Toast.makeText(getServiceContext(), getServiceContext().getString(AppStrings.noActions), Toast.LENGTH_SHORT).show()
            return
        }
        // Without unlimited actions, at most 10 are allowed, so 11 shows a toast and nothing
        // starts.
        if (actionViews.size > 10 && !getViewModel().hasUnlimitedActions()) {
            Toast.makeText(getServiceContext(), getServiceContext().getString(AppStrings.tooManyActions), Toast.LENGTH_SHORT).show()
            return
        }
        // The stored coordinates are saved before the execution list is set and playback started,
        // so what is saved can be restored in place later.
        getViewModel().saveActions(buildGestures())
        getViewModel().setPlaybackActions(buildGestures(true))
        getViewModel().startPlayback()
    }

    /**
     * The panel starts with its top-left at screen centre.
     */
    private fun createWidget() {
        widgetViewBinding = ImagesPanelBinding.inflate(LayoutInflater.from(getServiceContext()))
        val layoutParams = createLayoutParams()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        layoutParams.x = screenWidth / 2
        layoutParams.y = screenHeight / 2
        // The params are kept in the root's tag so that onPaused can add the panel back with the
        // same object, which the drag listener keeps at the last dragged position.
        widgetViewBinding.root.tag = layoutParams
        getWindowManager().addView(widgetViewBinding.root, layoutParams)
        widgetViewViewTouchListener = DragTouchListener(layoutParams, 0, {
        }, {
            updateWidgetLayout(layoutParams)
        })
        widgetViewBinding.root.setOnTouchListener(widgetViewViewTouchListener)
    }

    /**
     * A drag emits on every move. Debouncing by 250 ms turns a burst into one save, 250 ms after
     * the last signal, run on the main thread because buildGestures reads the views.
     */
    private fun observeActions() {
        val observable = actionsSubject.debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { logActionsError(it) },
            onNext = { onActionsChanged(it) })
            .addTo(disposables)
    }

    private fun onActionsChanged(it: Any) {
        getViewModel().saveActions(buildGestures())
    }

    private fun logActionsError(it: Throwable) {
        AppLogger.error("[MANUAL] [ERROR] (observeActionsChange): $it ${it.message}")
    }

    /**
     * Only SettingsSavedEvent and DisplayChangedEvent are acted on; other service events are
     * ignored.
     */
    private fun observeServiceState() {
        val observable = getServiceProvider().invoke().observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onNext = {
                when (it) {
                    SettingsSavedEvent -> {
                        onSettingsSaved();
                    }
                    DisplayChangedEvent -> {
                        onDisplayChange()
                    }
                }
            })
            .addTo(disposables)
    }

    private fun onSettingsSaved() {
        getViewModel().stopPlayback()
    }

    /**
     * After a display change, every target is moved by the new aspect ratio and the stored
     * coordinates are saved at once.
     */
    private fun onDisplayChange() {
        AppLogger.debug("Screen Details: ${Resources.getSystem().displayMetrics.widthPixels} x ${Resources.getSystem().displayMetrics.heightPixels}")
        rescaleActions()
        getViewModel().saveActions(buildGestures())
    }

    private fun observeGlobalChanges() {
        val observable = getGlobalRepository().globalEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribeBy(
            onError = { logGlobalError(it) },
            onNext = { onGlobalChanged(it) }
        )
            .addTo(disposables)
    }

    private fun logGlobalError(it: Throwable) {
        AppLogger.error("[MANUAL] [ERROR] (observeGlobalChanges): $it ${it.message}")
    }

    private fun onGlobalChanged(it: AppEvent) {
        handleGlobalChange(it)
    }

    /**
     * loadSettings is requested only after the subscription exists, so the SettingsLoadedEvent
     * that follows reaches handleViewModelEvent.
     */
    private fun observeViewModel() {
        val observable = getViewModel().observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { logViewModelError(it) },
            onNext = { onViewModelEvent(it) })
            .addTo(disposables)
        getViewModel().loadSettings()
    }

    private fun logViewModelError(it: Throwable) {
        AppLogger.error("[MANUAL] [ERROR] (observeViewModel): $it ${it.message}")
    }

    private fun onViewModelEvent(it: ViewModelEvent) {
        handleViewModelEvent(it)
    }

    private fun getSettings(): LayoutSettings {
        return manualSettings;
    }

    private fun getServiceContext(): Context {
        return getServiceProvider().invoke().applicationContext;
    }

    private fun getServiceProvider(): () -> ClickService {
        return serviceProvider;
    }

    private fun getGlobalRepository(): GlobalStateRepository {
        return globalRepository;
    }

    private fun getViewModel(): ManualViewModel {
        return viewModel;
    }

    private fun getPlayState(): ServiceStateController {
        return playState;
    }

    /**
     * Maps scale 0.75 to 1.5, 1.0 to 1.26 and 1.25 to 1.14, and every other value to 1.05, by
     * exact comparison of doubles. It is used for the default tap y and the debug log.
     */
    fun getScaleFactor(): Double {
        return if (scale == 0.75) 1.5 else if (scale == 1.0) 1.26 else if (scale == 1.25) 1.14 else 1.05
    }

    override fun getSource(): RecordMode {
        return RecordMode.MANUAL;
    }

    /**
     * Fetched from the service again on every call rather than cached.
     */
    private fun getWindowManager(): WindowManager {
        return getServiceProvider().invoke().getSystemService(Context.WINDOW_SERVICE) as WindowManager;
    }

    /**
     * PlaybackStoppedEvent adds the panel back through onPaused only if onEnabled had taken it
     * off, which is what the initialized flag records. SettingsLoadedEvent removes all targets
     * before rebuilding, so a repeated load does not duplicate them.
     */
    private fun handleViewModelEvent(event: ViewModelEvent) {
        when (event) {
            is PlaybackStartedEvent -> {
                mode = 2;
                updateViewStates();
            }
            is PlaybackStoppedEvent -> {
                mode = 0;
                if(!initialized) {
                    onPaused();
                }
                updateViewStates();
            }
            is SettingsLoadedEvent -> {
                removeAllViews()
                loadSettings(event.settings)
            }
        }
    }

    /**
     * Any global event, including unrelated ones, re-applies orientation and size to the panel and
     * every target.
     */
    private fun handleGlobalChange(event: AppEvent) {
        when (event) {
            is LayoutOrientationEvent -> {
                orientation = event.orientation;
            }
            is LayoutSizeEvent -> {
                scale = event.size;
            }
        }

        updateLayoutOrientation()
        relayoutActions()
    }

    /**
     * Null sets are skipped. Each add signals actionsSubject, so a load also ends in one debounced
     * save.
     */
    private fun loadSettings(settings: ManualSettings) {
        for (action in settings.actionSets.filterNotNull()) {
            if (action.hasNoTypeTwoAction()) {
                val startPoint = action.actions.first();
                addTapAction(startPoint.posX, startPoint.posY);
            }
            else {
                val startPoint = action.actions.first();
                val endPoint = action.actions.last();
                addSwipeAction(startPoint.posX, startPoint.posY, endPoint.posX, endPoint.posY);
            }
        }
        // If the saved orientation differs from the current configuration, the restored targets
        // are moved by the aspect ratio once they are all in place.
        if (settings.orientation != Resources.getSystem().configuration.orientation) {
            rescaleActions();
        }
    }

    /**
     * Subscriptions are dropped first, so no later view model event is handled here. If the panel
     * or measure view was never created, the lateinit access throws, the exception is logged and
     * the remaining steps, including the mode reset, are skipped.
     */
    override fun initialize() {
        try {
            disposables.clear();
            getViewModel().stopPlayback();
            getViewModel().release();
            removeAllViews();
            if (widgetViewBinding.root.isAttachedToWindow) {
                getWindowManager().removeView(widgetViewBinding.root);
            }
            if (measureView.isAttachedToWindow) {
                getWindowManager().removeView(measureView);
            }
            mode = 0;
            getPlayState().mode = RecordMode.NONE;
        } catch (e: Exception) {
            AppLogger.error("[MANUAL] [ERROR] (destroy): $e ${e.message}");
        }
    }

    override fun onResumed() {
        // As the play button, once the loaded settings' targets (their event is queued on the main thread) are placed
        // and laid out: the taps are read from their windows' places on the screen, the last window is laid out last
        AndroidSchedulers.mainThread().scheduleDirect {
            // With no actions, it waits for the panel instead; doOnLayout runs at once if that
            // view is already laid out, and playback starts only if still idle.
            when (val last = actionViews.lastOrNull()) {
                is SwipeView -> last.endView
                is TapView -> last.view
                else -> widgetViewBinding.root
            }.doOnLayout { if (mode == 0) togglePlayback() }
        }
    }

    /**
     * The order matters: the panel must exist before the touch listeners take its drag listener,
     * and the measure view before any popup or execution coordinates. The subscriptions come
     * before layout, and observeViewModel triggers the settings load.
     */
    override fun onDisabled() {
        try {
            getServiceProvider().invoke().onModePrepared()
            createWidget()
            setupTouchListeners()
            addMeasureView()
            observeActions()
            observeViewModel()
            observeServiceState()
            observeGlobalChanges()
            updateLayoutOrientation()
            relayoutActions()
            updateViewStates();
        } catch (e: Exception) {
            AppLogger.error("[MANUAL] [ERROR] (prepare): $e ${e.message}")
        }
    }

    /**
     * Only during playback does it take the panel off the screen, and it clears initialized so
     * PlaybackStoppedEvent will add the panel back.
     */
    override fun onEnabled() {
        if (mode == 2) {
            if (widgetViewBinding.root.isAttachedToWindow) {
                getWindowManager().removeView(widgetViewBinding.root)
            }
            initialized = false;
        }
    }

    /**
     * Adds the panel back only if it is detached, using the params saved in its tag, then sets
     * initialized.
     */
    override fun onPaused() {
        if (!widgetViewBinding.root.isAttachedToWindow) {
            getWindowManager().addView(widgetViewBinding.root, widgetViewBinding.root.tag as ViewGroup.LayoutParams)
        }
        initialized = true;
    }

    /**
     * 8 dp times scale; if dpToPx(8) gives 16, scale 0.75 gives 12.
     */
    fun getPadding(): Int {
        return (dpToPx(8) * scale).toInt();
    }

    fun getButtonSize(): Int {
        return (baseSize * scale).toInt()
    }
}
