package melrania

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import app.events.ActionSet

/**
 * Manual Viewmodel Task Callback.
 *
 * Turns an action set into an observable that is delayed by the action set's duration.
 */
internal class ManualTaskCallback : (ActionSet) -> Observable<ActionSet> {

    override fun invoke(actionSet: ActionSet): Observable<ActionSet> =
        Observable.create<ActionSet> { emitter ->
            emitter.onNext(actionSet)
            // Completes right after one item, so concatMap starts the next set only after this
            // delay. Negative durations count as zero.
            emitter.onComplete()
        }.delay(max(0L, actionSet.duration), TimeUnit.MILLISECONDS)
}
