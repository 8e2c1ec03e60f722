/*
 * Runs a floating overlay widget for combination playback on top of other apps, driven by the
 * click service and an injected CombinePlayer controller. onDisabled builds it: it inflates and
 * adds the widget window, wires the button touches, adds a full-screen measure view, and
 * subscribes to controller view events, bus commands, action events and service state events. It
 * then lays out the widget and refreshes the buttons. Every subscription goes into one
 * CompositeDisposable, which initialize clears before it stops and releases the controller and
 * removes both windows. A companion-level state integer is read by updateButtons, onEnabled and
 * onResumed to choose icons and visibility, and to decide whether to start or resume.
 */
package overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.bus.RxEvents as EventBus
import app.combine2.CombinePlayer as CombineController
import app.recorder.Settings as HawkSettings
import app.events.MappingMode
import app.events.RecordMode
import app.overlay.DragTouchListener
import app.overlay.OverlayBinding
import app.util.dpToPx
import errors.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import recorder.RecordMeasureView as MeasureView
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.service.ClickService
import org.koin.core.component.inject

class CombineWidget : BaseController() {

    lateinit var binding: OverlayBinding
    private lateinit var measureView: MeasureView
    /**
     * The root and each button's TouchInterceptor share this drag listener, so dragging from a
     * button also moves the widget. It must exist before setupTouchListeners runs, which is why
     * onDisabled calls inflateWidget first.
     */
    private lateinit var widgetViewViewTouchListener: DragTouchListener
    override fun getSource(): RecordMode = RecordMode.COMBINE

    /**
     * The service is looked up on every call rather than cached. The !! throws
     * NullPointerException while ClickService.instance is null, so appContext and windowManager
     * also fail then.
     */
    private val service: () -> ClickService = { ClickService.instance!! }
    val controller: CombineController by inject()
    private val compositeDisposable = CompositeDisposable()
    val eventBus: EventBus by inject()

    /**
     * Kept as a Lazy and read through value only in initialize, where its mode is reset to
     * RecordMode.NONE.
     */
    val stateLazy = inject<ServiceModeController>()

    private val settings: HawkSettings by inject();
    private val iconSize = dpToPx(32)

    /**
     * Both start from the stored settings and can be reassigned from outside. applyLayout reads
     * them, so it has to run again after either one changes.
     */
    var scale = settings.layoutSize
    var orientation = settings.layoutOrientation

    /**
     * Recomputed on each read so it follows the current scale; for example, if dpToPx(8) returned
     * 16 and scale were 1.5, padding would be 24.
     */
    private val padding
        get() = (dpToPx(8) * scale).toInt()

    /**
     * Acts only while state is 2: it takes the widget window off screen if it is attached and
     * clears initialized, leaving state as it is. For any other state it does nothing.
     */
    override fun onEnabled() {
        if (state == 2) {
            if (binding.root.isAttachedToWindow) {
                windowManager.removeView(binding.root)
            }
            initialized = false
        }
    }

    /**
     * Clearing the disposable first ends every subscription made in onDisabled before the
     * controller and windows go away. Any exception is logged and swallowed, so state and mode
     * keep their old values if an earlier step throws.
     */
    override fun initialize() {
        AppLogger.d("[COMBINE] Destroying combination service.")

        try {
            compositeDisposable.clear();
            controller.stop()
            controller.release();
            // Both removals are guarded because WindowManager.removeView throws for a view that is
            // not attached. measureView is lateinit, so reaching it before createMeasureView
            // throws and ends in the catch.
            if (binding.root.isAttachedToWindow) {
                windowManager.removeView(binding.root)
            }
            if (measureView.isAttachedToWindow) {
                windowManager.removeView(measureView)
            }
            state = 0
            stateLazy.value.mode = RecordMode.NONE
        } catch (e: Exception) {
            AppLogger.e("[COMBINE] [ERROR] (destroy): ${e.message} $e")
            e.printStackTrace()
        }
    }

    /**
     * Builds the widget in a fixed order: inflateWidget creates binding and the drag listener that
     * setupTouchListeners needs. The click service's own subscriptions are cleared and the service
     * is reset first. Failures are only logged, so a partly built widget can remain.
     */
    override fun onDisabled() {
        try {
            val clickService = service()
            clickService.compositeDisposable.clear()
            clickService.reset()
            inflateWidget()
            setupTouchListeners()
            createMeasureView()
            subscribeToState()
            // Commands and service state events are observed on the main thread because their
            // handlers touch views. Action events have no observeOn, so the type-4 handler is not
            // moved to the main thread.
            val commandsSubscription =
                eventBus.commands.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                ErrorHandler(18),
                onNext = { CombineEventHandler(this, 1).invoke(it) }
            )
            compositeDisposable.add(commandsSubscription)
            compositeDisposable.add(
                    eventBus.actionEvents.subscribeOn(Schedulers.io()).subscribeBy(
                    ErrorHandler(16),
                    onNext = { CombineEventHandler(this, 4).invoke(it) }
                )
            )
            // Only onNext is given, so an error from stateEvents is not passed to an ErrorHandler
            // as the other subscriptions' errors are.
            compositeDisposable.add(
                    service().stateEvents.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onNext = { CombineEventHandler(this, 2).invoke(it) }
                )
            )
            // Layout and button refresh run last, once binding exists and all subscriptions are
            // active.
            applyLayout()
            updateButtons()
        } catch (e: Exception) {
            AppLogger.e("[COMBINE] [ERROR] (prepare): ${e.message} $e")
        }
    }

    /**
     * Re-adds the widget window with the LayoutParams that inflateWidget stored in the root's tag,
     * skips the add if the window is already attached, and marks the widget initialized.
     */
    override fun onPaused() {
        if (!binding.root.isAttachedToWindow) {
            windowManager.addView(binding.root, binding.root.tag as ViewGroup.LayoutParams)
        }
        initialized = true
    }

    /**
     * State 0 starts the controller from the beginning; every other state resumes it.
     */
    override fun onResumed() {
        if (state == 0) controller.start() else controller.resume();
    }

    val appContext get() = service().applicationContext

    val windowManager get() = service().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Subscribes before calling controller.load, so the type-3 handler is already listening when
     * loading begins.
     */
    private fun subscribeToState() {
        val subscription =
            controller.viewEvents.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            ErrorHandler(17),
            onNext = { CombineEventHandler(this, 3).invoke(it) }
        )
        compositeDisposable.add(subscription);

        controller.load()
    }

    private fun inflateWidget() {
        // Inflated without a parent, so the root's window placement comes only from the
        // WindowManager params built below.
        val view = LayoutInflater.from(appContext).inflate(R.layout.widget_combine, null, false)

        // Reports the first required child that the layout lacks.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val root = view as LinearLayout
        // Each required child is cast as nullable, so a missing id fails at once through missing,
        // which names the resource. A child of the wrong type still throws ClassCastException from
        // the cast.
        val controlsContainer = view.findViewById<View>(R.id.controlsContainer) as LinearLayout?
            ?: missing(R.id.controlsContainer)
        val currentRecording = view.findViewById<View>(R.id.currentRecording) as TextView?
            ?: missing(R.id.currentRecording)
        val menuButton = view.findViewById<View>(R.id.menuButton) as ImageView?
            ?: missing(R.id.menuButton)
        val playPauseButton = view.findViewById<View>(R.id.playPauseButton) as ImageView?
            ?: missing(R.id.playPauseButton)
        val stopButton = view.findViewById<View>(R.id.stopButton) as ImageView?
            ?: missing(R.id.stopButton)
        val timeLeft = view.findViewById<View>(R.id.timeLeft) as TextView?
            ?: missing(R.id.timeLeft)
        binding = OverlayBinding(root, controlsContainer, currentRecording, menuButton, playPauseButton, stopButton, timeLeft)


        // This single params instance is stored in the root's tag for onPaused and handed to the
        // drag listeners and OverlayLayoutUpdater, so all of them act on the same object.
        val params = WindowManager.LayoutParams(
            -2, -2, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, 8, -3
        ).apply {
            windowAnimations = R.style.PopupAnimation
        }

        binding.root.tag = params

        binding.root.setOnTouchListener(
            DragTouchListener(
                params, {},
                OverlayLayoutUpdater(this, params, 0)
            )
        )

        // Kept in a field so the button interceptors in setupTouchListeners forward drags to this
        // same listener.
        widgetViewViewTouchListener = DragTouchListener(params, {}, OverlayLayoutUpdater(this, params, 1));

        binding.root.setOnTouchListener(widgetViewViewTouchListener)
        windowManager.addView(binding.root, params)
    }

    private fun createMeasureView() {
        // The measure view is added as its own full-screen accessibility overlay window, is
        // focusable in touch mode, and sends its global focus changes to MeasureFocusListener.
        measureView = MeasureView(appContext)
        measureView.viewTreeObserver.addOnGlobalFocusChangeListener(MeasureFocusListener(this, 0))
        val params = WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, 131128, -3)
        measureView.isFocusableInTouchMode = true
        val mlayoutParams = WindowManager.LayoutParams(-2, -2, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 8, -3)
        mlayoutParams.windowAnimations = R.style.PopupAnimation
        mlayoutParams.gravity = 51
        mlayoutParams.width = -1
        mlayoutParams.height = -1
        mlayoutParams.flags = 32
        windowManager.addView(measureView, params)
    }

    private fun setupTouchListeners() {
        // Each interceptor gets the shared drag listener and an OptionsPopupAction indexed 0 for
        // play/pause, 1 for stop and 2 for menu.
        binding.playPauseButton.setOnTouchListener(TouchInterceptor(appContext, widgetViewViewTouchListener, OptionsPopupAction(this, 0)))
        binding.stopButton.setOnTouchListener(TouchInterceptor(appContext, widgetViewViewTouchListener, OptionsPopupAction(this, 1)))
        binding.menuButton.setOnTouchListener(TouchInterceptor(appContext, widgetViewViewTouchListener, OptionsPopupAction(this, 2)))
    }

    /**
     * Derives every control from the companion state and the settings. For example, with state 3
     * the play icon shows and stop is visible. Play/pause is enabled only when the controller has
     * a non-empty combine, the menu is hidden and disabled, and time left shows only for
     * ONE_TO_ONE with isTimeLeft set.
     */
    fun updateButtons() {
        binding.playPauseButton.setImageResource(if (state == 2) R.drawable.ic_pause else R.drawable.ic_play)

        binding.stopButton.visibility = if (state == 2 || state == 3) View.VISIBLE else View.GONE
        // An absent or empty combine disables play/pause in every state; otherwise only states 0,
        // 2 and 3 enable it.
        if (controller.hasNoCombine() || controller.isCombineEmpty()) {
            binding.playPauseButton.isEnabled = false
        } else {
            binding.playPauseButton.isEnabled = state == 0 || state == 2 || state == 3;
        }
        // Disabled controls are drawn at half opacity.
        binding.playPauseButton.alpha = if (binding.playPauseButton.isEnabled) 1.0f else 0.5f

        binding.menuButton.visibility = if (state == 2 || state == 3) View.GONE else View.VISIBLE
        binding.menuButton.isEnabled = state == 0
        binding.menuButton.alpha = if (binding.menuButton.isEnabled) 1.0f else 0.5f

        binding.currentRecording.visibility = if (state == 2 || state == 3) {
            if (settings.isRecordingPopup) View.VISIBLE else View.GONE
        } else View.GONE

        binding.timeLeft.visibility = if (state == 2 || state == 3) {
            if (settings.playbackEngine == MappingMode.ONE_TO_ONE) {
                if (settings.isTimeLeft) View.VISIBLE else View.GONE
            } else View.GONE
        } else View.GONE

        // The time text is reset only in state 0; other states keep whatever was last written.
        if (state == 0) {
            binding.timeLeft.text = "00:00:00"
        }
    }

    /**
     * Sizes each control to iconSize times scale, for example 64 times 1.5 gives 96 by 96. With
     * VERTICAL it pads each control on the left and lays the container out horizontally; otherwise
     * it pads each control on the top. With padding 24 a vertical root gets padding 12, 12, 48,
     * 12.
     */
    fun applyLayout() {
        for (child in binding.controlsContainer.children) {
            val params = child.layoutParams

            params.width = (iconSize * scale).toInt()
            params.height = (iconSize * scale).toInt()
            // Reassigning layoutParams makes the view apply the changed width and height.
            child.layoutParams = params
            child.requestLayout()
            child.setPadding(if (orientation == LinearLayout.VERTICAL) padding else 0, if (orientation != LinearLayout.VERTICAL) padding else 0, 0, 0)
        }

        if (orientation == LinearLayout.VERTICAL) {
            binding.root.orientation = LinearLayout.VERTICAL

            binding.controlsContainer.orientation = LinearLayout.HORIZONTAL

            binding.root.setPadding(padding / 2, padding / 2, padding * 2, padding / 2)
        } else {
            binding.root.orientation = LinearLayout.HORIZONTAL

            binding.controlsContainer.orientation = LinearLayout.VERTICAL

            binding.root.setPadding(padding / 2, padding / 2, padding / 2, padding * 2)
        }
    }

    /**
     * Shared by all instances and public, so code outside this class can change it. updateButtons
     * shows a pause icon only for 2 and the stop button for 2 and 3.
     */
    companion object {
        var state = 0
    }
}
