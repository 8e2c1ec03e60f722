/*
 * Drives an offset down to zero one frame at a time, using the monotonic frame clock of the
 * calling coroutine. animateToZero loops while remaining is 0.01 or more in size; each frame
 * passes this animator, the duration scale and beforeFrame to FrameStepUpdater, then calls
 * afterFrame. A small nonzero remainder gets one more frame through FrameCallbacks. The finally
 * block resets pendingOffset, offsetState and isAnimating, so the next call can start even after
 * cancellation.
 */
package app.autoclicker.internal

import animation.AnimationSpec
import animation.Animations
import animation.FloatVector
import animation.VectorizedSpec
import assertions.StateChecks
import frame.FrameCallbacks
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import motion.MotionDurationScale
import motion.MotionKeys
import runtime.FrameClocks

class OffsetAnimator(animationSpec: AnimationSpec) {
    /**
     * Guards animateToZero against overlapping calls. It stays set for the whole run and is
     * cleared in finally.
     */
    @JvmField var isAnimating = false
    @JvmField var remaining = 0.0f
    @JvmField val vectorizedSpec: VectorizedSpec = animationSpec.vectorize(Animations.FloatConverter)
    @JvmField var pendingOffset = Long.MIN_VALUE
    @JvmField var offsetState: FloatVector = zero

    /**
     * Must not be called while an earlier call is still running; otherwise it fails through
     * StateChecks.throwIllegalState before any frame runs.
     */
    suspend fun animateToZero(beforeFrame: LambdaDispatcher, afterFrame: FrameEndCallback) {
        if (isAnimating) {
            StateChecks.throwIllegalState("animateToZero called while previous animation is running")
        }
        // A missing duration scale counts as 1. A scale of 0 makes the loop stop after a single
        // frame.
        val durationScale =
            (coroutineContext[MotionKeys.DurationScale] as MotionDurationScale?)?.scaleFactor() ?: 1.0f
        isAnimating = true
        try {
            // Step frames until the remaining offset drops below the visibility threshold
            while (!(abs(remaining) < 0.01f)) {
                FrameClocks.monotonicFrameClock(coroutineContext)
                    .withFrameNanos(FrameStepUpdater(this, durationScale, beforeFrame))
                afterFrame.invoke()
                if (durationScale == 0.0f) {
                    break
                }
            }
            // Only an exactly zero remainder skips this last frame, so a leftover such as 0.005
            // still gets one more frame.
            if (abs(remaining) != 0.0f) {
                FrameClocks.monotonicFrameClock(coroutineContext)
                    .withFrameNanos(FrameCallbacks(5, this, beforeFrame))
                afterFrame.invoke()
            }
        } finally {
            pendingOffset = Long.MIN_VALUE
            offsetState = zero
            isAnimating = false
        }
    }

    companion object {
        /**
         * Shared zero vector, used as both the initial value and the reset value of offsetState.
         */
        @JvmField val zero = FloatVector(0.0f)
    }
}
