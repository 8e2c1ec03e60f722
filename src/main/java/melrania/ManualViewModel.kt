package melrania

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import ip.b_2
import mh.BaseRxHandler
import mh.ViewModelEvent
import nh.RxEvents
import app.events.ActionSet
import rv.AppLog
import java.util.concurrent.TimeUnit

/**
 * View model for handling manual.
 *
 * @param rxEvents reference to [RxEvents] for handling communication between this viewmodel and services
 */
class ManualViewModel(
    val rxEvents: RxEvents,
    val manualSettingsProvider: SettingsStore
) : BaseRxHandler() {

    val events = b_2<ViewModelEvent>()

    /**
     * Disposables for current disposables.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Set our templates actions to the global settings.
     *
     * @param templateActions copy of templates actionItemViews to put in settings
     */
    fun setTemplateActions(templateActions: ArrayList<ActionSet>) {
        // Writes to currentSettings, not to pendingSettings, which startManual reads.
        manualSettingsProvider.currentSettings.actionSets = templateActions
    }

    /** Starts manual. */
    fun startManual(){
        // Durations are written onto these action sets in place, so they stay set after the run.
        val settings = manualSettingsProvider.pendingSettings
        for(tap in settings.actionSets) {
            // Sets with no type-two action get tapDuration; all others get swipeDuration.
            if (tap.hasNoTypeTwoAction()) {
                tap.duration = settings.tapDuration
            }
            else tap.duration = settings.swipeDuration
        }

        rxEvents.manualStatusSubject.b(true)

        // One-finger mode plays every action set on each tick, one after another. Otherwise each
        // tick only resends the settings.
        compositeDisposable += (if (settings.oneFingerMode) {
            // The tick period is 10% longer than repeatInterval: 1000 ms becomes 1100 ms. A
            // repeatCount of 0 means 999999999 ticks.
            Observable.interval((settings.repeatInterval * 1.1).toLong(), TimeUnit.MILLISECONDS)
                .take(if (settings.repeatCount != 0L) settings.repeatCount else 999999999L)
                .doOnSubscribe { events.b(ManualStartedEvent) }
                .flatMapIterable { settings.actionSets }
                .concatMap(ManualTaskCallback())
                .toList()
                .map(ManualCallback(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onSuccess = { }
                )
        } else {
            // doOnComplete stops the run once the tick count is used up.
            Observable.interval((settings.repeatInterval * 1.1).toLong(), TimeUnit.MILLISECONDS)
                .take(if (settings.repeatCount != 0L) settings.repeatCount else 999999999L)
                .doOnSubscribe { events.b(ManualStartedEvent) }
                .doOnComplete { stopManual() }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { rxEvents.manualSettingsSubject.b(settings) }
                )
        })
    }

    /**
     * Stops manual and tells observers that it stopped.
     */
    fun stopManual() {
        rxEvents.manualStatusSubject.b(false)
        AppLog.i("[MANUAL] Stopping in view model.")
        // clear disposes running chains but leaves the container usable for the next start.
        compositeDisposable.clear()
        events.b(ManualStoppedEvent)
    }
}
