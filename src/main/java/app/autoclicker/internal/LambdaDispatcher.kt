/*
 * Bundles many small callbacks into one Function1 whose behavior is picked by caseIndex, with up
 * to three captured values kept in capturedA, capturedB and capturedC and cast back to their real
 * types inside each case. The cases cover scroll animation steps, release velocity when a drag
 * stops, dialog click routing, span restyling, building an HTTP response, ending a Tasker plugin
 * run, renaming and saving settings, registering saveable state, typed remote config reads and
 * clamping an animated value into bounds. The secondary constructors fix the slot order and case
 * index for cases 0, 1 and 5. Every other case depends on the primary constructor getting slot
 * types that match the case, because a mismatch only shows up as a ClassCastException when invoke
 * runs.
 */
package app.autoclicker.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import animation.Animatable
import animation.AnimationScope
import animation.AnimationState
import animation.AnimationVector
import animation.Animations
import client.EngineAttributes
import client.RequestData
import client.ResponseData
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import com.sollaren.autoclicker.plugins.TaskerFireReceiver
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.sollaren.autoclicker.service.RecordSettingsLoadActivity
import config.RemoteConfigRepository
import configstore.ParameterHandler
import date.Timestamp
import dialog.ButtonAction
import dialog.CloseAction
import engine.EngineConfig
import http.ProtocolVersion
import http.ResponseHeaders
import http.StatusCode
import input.VelocityTracking
import io.ktor.utils.io.ByteReadChannel
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import node.DelegatableNodes
import org.json.JSONException
import pointer.PointerInputChange
import pointer.PointerInputScope
import pointer.SuspendingPointerInputNode
import preconditions.ArgumentChecks
import rx.MainThreadSchedulers
import rx.RxSubscriptions
import rx.SchedulerProvider
import saveable.RegistryDisposer
import saveable.RegistryHolder
import saveable.StateHolderImpl
import source.InputStreamSource
import streams.SourceReadChannel
import tasker.TaskerPluginHelper
import text.AnnotationRange
import text.TextSpanStyle
import tracking.VelocityTracker
import compose.layout.ManualLoadCallbacks
import compose.layout.RecordLoadCallbacks
import unit.Velocity
import velocity.AxisVelocityTracker

/**
 * caseIndex selects the branch in invoke, and any value outside 0 to 10 falls to the
 * bounds-clamping branch.
 */
class LambdaDispatcher(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds case 0, with node, animationJob and scrollScope placed in slots A, B and C.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        node: BringIntoViewNode?,
        animator: OffsetAnimator?,
        animationJob: Job?,
        scrollScope: ScrollingScope?,
    ) : this(node, animationJob, scrollScope, 0)

    /**
     * Builds case 1, with lastValue, consumer and velocityLeft placed in slots A, B and C.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        lastValue: Ref.FloatRef?,
        consumer: ScrollDeltaConsumer?,
        velocityLeft: Ref.FloatRef?,
        flingBehavior: DefaultFling?,
    ) : this(lastValue, consumer, velocityLeft, 1)

    /**
     * Builds case 5, with callContext, requestData and requestTime placed in slots A, B and C.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        callContext: CoroutineContext?,
        requestData: RequestData?,
        engineConfig: EngineConfig?,
        requestTime: Timestamp?,
    ) : this(callContext, requestData, requestTime, 5)

    /**
     * The type of p1 depends on the case. Cases 4, 5, 9 and 10 return a computed value, and all
     * other cases return Unit after their side effects.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Scrolls by one animation step of delta and stops the surrounding animation job
                // when the scroll falls short.
                val node = this.capturedA as BringIntoViewNode
                val animationJob = this.capturedB as Job
                val scrollScope = this.capturedC as ScrollingScope
                val delta = p1 as Float
                // The sign maps delta into the scroll logic's direction and is applied again to
                // the consumed amount, so consumed is in delta's own units. For example, with
                // reverseDirection false and delta 10, the scroll receives -10, and a consumed -4
                // comes back as 4.
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val adjustedDelta = sign * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(adjustedDelta))
                val scopeLogic = scrollScope.scrollLogic
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1))
                ) * sign
                // The animation stops once the scroll no longer consumes the full delta
                if (abs(consumed) < abs(delta)) {
                    // With 4 of 10 consumed, the job is cancelled with a CancellationException,
                    // which coroutines treat as a normal stop rather than a failure.
                    animationJob.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)",
                            null,
                        )
                    )
                }
                return Unit
            }
            1 -> {
                // Forwards each animation frame's change in value to consumer and records the
                // current velocity in velocityLeft, so the caller keeps the remaining velocity if
                // the animation is cancelled early.
                val lastValue = this.capturedA as Ref.FloatRef
                val consumer = this.capturedB as ScrollDeltaConsumer
                val velocityLeft = this.capturedC as Ref.FloatRef
                val scope = p1 as AnimationScope
                // Delta is measured against the value from the previous frame. With lastValue 30
                // and a new value of 42, the consumer is asked to scroll 12.
                val delta = (scope.valueState.value as Number).toFloat() - lastValue.element
                val consumed = consumer.scrollBy(delta)
                // lastValue is updated only after scrollBy, so the next frame's delta is relative
                // to this frame.
                lastValue.element = (scope.valueState.value as Number).toFloat()
                velocityLeft.element =
                    (scope.typeConverter.convertFromVector.invoke(scope.velocityVector) as Number).toFloat()
                // The 0.5 tolerance absorbs small rounding. Consuming 11 of 12 leaves 1 unconsumed
                // and cancels the animation.
                if (abs(delta - consumed) > 0.5f) {
                    scope.cancelAnimation()
                }
                return Unit
            }
            2 -> {
                // Adds the pointer change to the velocity tracker, computes the release velocity,
                // resets the tracker and reports DragStopped to the node.
                val tracker = this.capturedA as VelocityTracker
                val yTracker = tracker.yAxisTracker as AxisVelocityTracker
                val xTracker = tracker.xAxisTracker as AxisVelocityTracker
                val pointerScope = this.capturedB as PointerInputScope
                val node = this.capturedC as ScrollableNode
                VelocityTracking.addPointerInputChange(tracker, p1 as PointerInputChange, 0L)
                // Both axes are capped by the same maximum fling velocity, taken from the layout
                // node's view configuration. A non-positive value throws before any velocity is
                // computed.
                val maxFlingVelocity = DelegatableNodes.requireLayoutNode(pointerScope as SuspendingPointerInputNode)
                    .viewConfiguration.maximumFlingVelocity
                val maximumVelocity = Velocity(maxFlingVelocity, maxFlingVelocity)
                if (!(maximumVelocity.x > 0.0f) || !(maximumVelocity.y > 0.0f)) {
                    ArgumentChecks.throwIllegalArgument(
                        "maximumVelocity should be a positive value. You specified=$maximumVelocity"
                    )
                }
                val velocity = Velocity(
                    xTracker.calculateVelocity(maximumVelocity.x),
                    yTracker.calculateVelocity(maximumVelocity.y),
                )
                // Reset the tracker for the next gesture
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                // Clearing the last move timestamp together with the samples keeps data from this
                // gesture out of the next velocity calculation.
                tracker.lastMoveEventTimeStamp = 0L
                val dragEvents = node.dragEvents
                // When dragEvents is null, no event is sent, but the tracker has already been
                // reset.
                if (dragEvents != null) {
                    // A NaN axis velocity is replaced with 0, so receivers of DragStopped never
                    // see NaN.
                    val stopVelocity = Velocity(
                        if (velocity.x.isNaN()) 0.0f else velocity.x,
                        if (velocity.y.isNaN()) 0.0f else velocity.y,
                    )
                    // trySend does not suspend. If the channel cannot accept the event, the result
                    // is ignored and the event is dropped.
                    dragEvents.trySend(DragStopped(stopVelocity))
                }
                return Unit
            }
            3 -> {
                val closeAction = this.capturedA as CloseAction
                val activity = this.capturedB as Activity?
                val buttonAction = this.capturedC as ButtonAction
                // Routes a dialog click by its id string. close_click always runs closeAction,
                // button_click runs buttonAction only when an activity is present, and any other
                // id does nothing.
                val clickId = p1 as String
                if (clickId == "close_click") {
                    closeAction.invoke()
                } else if (clickId == "button_click" && activity != null) {
                    buttonAction.invoke(activity)
                }
                return Unit
            }
            4 -> {
                val wasEqual = this.capturedA as Ref.BooleanRef
                val target = this.capturedB as AnnotationRange<*>
                val style = this.capturedC as TextSpanStyle?
                val range = p1 as AnnotationRange<*>
                val result: AnnotationRange<*> =
                    if (wasEqual.element && range.item is TextSpanStyle &&
                        range.start == target.start && range.end == target.end
                    ) {
                        // A null style falls back to a default TextSpanStyle, so the range is kept
                        // rather than dropped.
                        AnnotationRange(range.start, range.end, style ?: TextSpanStyle())
                    } else {
                        range
                    }
                // Updated after the decision, so this comparison only affects how the next range
                // is handled.
                wasEqual.element = target == range
                return result
            }
            5 -> {
                val callContext = this.capturedA as CoroutineContext
                val requestData = this.capturedB as RequestData
                val requestTime = this.capturedC as Timestamp
                // Turns a finished HttpURLConnection into ResponseData: status, body channel and
                // lowercase headers, stamped with requestTime and tied to callContext.
                val connection = p1 as HttpURLConnection
                val responseCode = connection.responseCode
                val responseMessage: String? = connection.responseMessage
                // The server's own reason phrase is preferred. Without one, the code is looked up
                // in the known status table, and a code missing from the table gets the phrase
                // Unknown Status Code.
                val status = if (responseMessage != null) {
                    StatusCode(responseCode, responseMessage)
                } else {
                    StatusCode.byValue[responseCode] ?: StatusCode(responseCode, "Unknown Status Code")
                }
                val body: ByteReadChannel =
                    if (listOf(StatusCode.NotModified.value, StatusCode.NoContent.value).contains(responseCode)) {
                        ByteReadChannel.Empty
                    } else {
                        // getInputStream throws IOException for error statuses, so the error
                        // stream is read instead and error bodies still reach the caller. If
                        // neither stream exists, the body is empty.
                        val stream: BufferedInputStream? = try {
                            connection.inputStream?.buffered()
                        } catch (e: IOException) {
                            connection.errorStream?.buffered()
                        }
                        if (stream != null) {
                            SourceReadChannel(InputStreamSource(stream), callContext)
                        } else {
                            ByteReadChannel.Empty
                        }
                    }
                // Header names are lowercased with Locale.ROOT, so the result does not depend on
                // the device locale. HttpURLConnection uses a null key for the status line; it
                // becomes an empty name and is filtered out. Names that differ only in case
                // collapse into one entry.
                val headers = connection.headerFields
                    .mapKeys { it.key?.lowercase(Locale.ROOT) ?: "" }
                    .filter { !it.key.isBlank() }
                if (requestData.attributes.getOrNull(EngineAttributes.responseAdapterKey) != null) {
                    throw ClassCastException()
                }
                return ResponseData(
                    status,
                    requestTime,
                    ResponseHeaders(headers, 0),
                    ProtocolVersion.HTTP_1_1,
                    body,
                    callContext,
                )
            }
            6 -> {
                val receiver = this.capturedA as TaskerFireReceiver
                val context = this.capturedB as Context
                val intent = this.capturedC as Intent
                // Ends a Tasker plugin run: stops the service, reports finish for the intent with
                // result code -1, then disposes the receiver's subscriptions so none outlive the
                // run.
                receiver.stopService()
                TaskerPluginHelper.signalFinish(context, intent, -1, null)
                receiver.disposables.dispose()
                return Unit
            }
            7 -> {
                val settings = this.capturedA as ManualSettings
                val name = this.capturedB as String
                val activity = this.capturedC as ManualSettingsLoadActivity
                // The name is set in memory before the update is built, so the stored row carries
                // the new name.
                settings.name = name
                activity.bindListeners()
                val store = activity.settingsProvider
                // The DAO update runs on the IO scheduler, and its result is delivered on the main
                // thread to ManualLoadCallbacks. Adding the disposable to the activity's composite
                // ties the subscription to the activity's lifetime.
                val disposable = RxSubscriptions.subscribeBy(
                    (store.dao as ManualSettingsDao).update(settings)
                        .subscribeOn(SchedulerProvider.IO)
                        .observeOn(MainThreadSchedulers.get()),
                    ManualLoadCallbacks(activity, 9),
                )
                activity.compositeDisposable.add(disposable)
                return Unit
            }
            8 -> {
                val settings = this.capturedA as RecordSettings
                val name = this.capturedB as String
                val activity = this.capturedC as RecordSettingsLoadActivity
                // Same flow as case 7, but for record settings, with the result delivered to
                // RecordLoadCallbacks.
                settings.name = name
                activity.bindListeners()
                val store = activity.settingsProvider
                val disposable = RxSubscriptions.subscribeBy(
                    (store.dao as RecordSettingsDao).update(settings)
                        .subscribeOn(SchedulerProvider.IO)
                        .observeOn(MainThreadSchedulers.get()),
                    RecordLoadCallbacks(activity, 7),
                )
                activity.compositeDisposable.add(disposable)
                return Unit
            }
            9 -> {
                val holder = this.capturedA as StateHolderImpl
                val key = this.capturedB
                val entry = this.capturedC as RegistryHolder
                val registries = holder.registries
                // A key may be registered only once at a time. A duplicate makes require throw
                // IllegalArgumentException before any state changes.
                require(!registries.contains(key)) { "Key $key was used multiple times " }
                // Any saved state for the key is removed as the live registry entry takes its
                // place.
                holder.savedStates.remove(key)
                registries.set(key, entry)
                // Returned so the caller can later dispose this registration.
                return RegistryDisposer(holder, key, entry)
            }
            10 -> {
                val repository = this.capturedA as RemoteConfigRepository
                val defaultValue = this.capturedB
                val key = this.capturedC as String
                // Reads a remote config value whose type is chosen by the runtime type of
                // defaultValue. defaultValue is used only for that type check and is never
                // returned itself.
                val remoteConfig = repository.firebaseRemoteConfig
                val handler = remoteConfig.handler
                val defaultsCache = handler.defaultsCache
                val activatedCache = handler.activatedCache
                // Long and Int defaults both go through getLong, with the Int result narrowed by
                // toInt. Any other type throws IllegalStateException.
                return when (defaultValue) {
                    is String -> {
                        // The activated cache is checked first and the defaults cache second. A
                        // key found in neither is logged, and an empty string is returned.
                        var value = ParameterHandler.getStringFromCache(activatedCache, key)
                        if (value != null) {
                            // In the String, Boolean and Double branches, listeners are notified
                            // only when the value comes from the activated cache, never when it
                            // comes from defaults.
                            handler.callListeners(key, activatedCache.blockingGet())
                        } else {
                            value = ParameterHandler.getStringFromCache(defaultsCache, key)
                            if (value == null) {
                                ParameterHandler.logMissingValue(key, "String")
                                return ""
                            }
                        }
                        value
                    }
                    is Boolean -> {
                        val falsePattern = ParameterHandler.FALSE_PATTERN
                        val truePattern = ParameterHandler.TRUE_PATTERN
                        val activated = ParameterHandler.getStringFromCache(activatedCache, key)
                        // An activated string counts only if it matches the true or false pattern.
                        // Any other text falls through to the defaults as if it were absent.
                        if (activated != null && truePattern.matcher(activated).matches()) {
                            handler.callListeners(key, activatedCache.blockingGet())
                            true
                        } else if (activated != null && falsePattern.matcher(activated).matches()) {
                            handler.callListeners(key, activatedCache.blockingGet())
                            false
                        } else {
                            val defaultString = ParameterHandler.getStringFromCache(defaultsCache, key)
                            if (defaultString != null && truePattern.matcher(defaultString).matches()) {
                                true
                            } else {
                                // A default that matches the false pattern returns false without
                                // logging. A missing or unmatched default is logged and also
                                // yields false.
                                if (defaultString == null || !falsePattern.matcher(defaultString).matches()) {
                                    ParameterHandler.logMissingValue(key, "Boolean")
                                }
                                false
                            }
                        }
                    }
                    is Long -> remoteConfig.getLong(key)
                    is Double -> {
                        val activatedContainer = activatedCache.blockingGet()
                        val activatedValue: Double? = if (activatedContainer != null) {
                            try {
                                // getDouble throws JSONException when the key is missing or its
                                // value is not numeric, and that is treated as no value.
                                activatedContainer.configsJson.getDouble(key)
                            } catch (e: JSONException) {
                                null
                            }
                        } else {
                            null
                        }
                        if (activatedValue != null) {
                            handler.callListeners(key, activatedCache.blockingGet())
                            activatedValue
                        } else {
                            val defaultsContainer = defaultsCache.blockingGet()
                            var defaultDouble: Double? = null
                            if (defaultsContainer != null) {
                                try {
                                    defaultDouble = defaultsContainer.configsJson.getDouble(key)
                                } catch (e: JSONException) {
                                }
                            }
                            if (defaultDouble != null) {
                                defaultDouble
                            } else {
                                // When neither cache holds a number, the key is logged as missing
                                // and 0.0 is returned.
                                ParameterHandler.logMissingValue(key, "Double")
                                0.0
                            }
                        }
                    }
                    is Int -> remoteConfig.getLong(key).toInt()
                    else -> throw IllegalStateException("Unsupported type")
                }
            }
            else -> {
                // Clamps one animation frame into the animatable's bounds. If clamping changed the
                // value, it writes the clamped value to both states, cancels the animation and
                // sets clampingNeeded for the caller.
                val animatable = this.capturedA as Animatable
                val endState = this.capturedB as AnimationState
                val clampingNeeded = this.capturedC as Ref.BooleanRef
                val scope = p1 as AnimationScope
                Animations.updateState(scope, animatable.internalState)
                val valueState = scope.valueState
                var value = valueState.value
                val typeConverter = animatable.typeConverter
                val upperBound = animatable.upperBound
                val lowerBound = animatable.lowerBound
                // Clamp the animated value into the bounds when any are set
                if (lowerBound != animatable.negativeInfinityBounds || upperBound != animatable.positiveInfinityBounds) {
                    // Each vector component is coerced on its own. With bounds 0 to 100, a
                    // component of 120 becomes 100, while components already in range stay
                    // unchanged.
                    val vector = typeConverter.convertToVector.invoke(value) as AnimationVector
                    val size = vector.size()
                    var clamped = false
                    for (i in 0 until size) {
                        if (vector.get(i) < lowerBound.get(i) || vector.get(i) > upperBound.get(i)) {
                            vector.set(vector.get(i).coerceIn(lowerBound.get(i), upperBound.get(i)), i)
                            clamped = true
                        }
                    }
                    if (clamped) {
                        value = typeConverter.convertFromVector.invoke(vector)
                    }
                }
                // The comparison is against the unclamped frame value, so this branch runs only
                // when clamping actually changed something.
                if (value != valueState.value) {
                    animatable.internalState.valueState.value = value
                    endState.valueState.value = value
                    // Cancelling here ends the animation at the bound instead of letting it
                    // continue past it.
                    scope.cancelAnimation()
                    clampingNeeded.element = true
                }
                return Unit
            }
        }
    }
}
