/*
 * Keeps app preferences in PreferenceStore under fixed string keys, exposed as properties of a
 * Koin-provided instance and as static companion reads. Every property getter reads the store with
 * a hard-coded default, so all instances and the companion agree. Setters write the store, and
 * four of them then post an event on RxEvents. Each public property's key and default also appear
 * in a companion function, so both must change together. PlaybackEngine, SortingOrder and
 * SortingBy name the aliased app.events types, since explicit imports outrank this package's enums
 * of the same names.
 */
package app.recorder

import app.bus.RxEvents
import app.events.MappingMode as PlaybackEngine
import app.events.SortDirection as SortingOrder
import app.events.SortField as SortingBy
import org.koin.core.context.GlobalContext
import storage.PreferenceStore

// Each getter reads the stored value again; setters keep the cached field and the store in sync.
class Settings(private val rxEvents: RxEvents) {

    /**
     * Builds an instance with the RxEvents singleton instead of an injected one; its values still
     * match other instances because the getters read the store.
     */
    constructor() : this(RxEvents.getInstance())

    var layoutSize: Double = PreferenceStore.get("layout_size", 1.0)
        get() = PreferenceStore.get("layout_size", 1.0)
        set(value) {
            // The store is written before the event is posted, so a listener that reads layoutSize
            // back reaches a store that has already been given the new value.
            field = value
            PreferenceStore.put("layout_size", value)
            rxEvents.post(LayoutSizeEvent(value))
        }

    /**
     * Defaults to LayoutOrientation.portrait, which is 1.
     */
    var layoutOrientation: Int = PreferenceStore.get(
        "layout_orientation", LayoutOrientation.portrait
    )
        get() = PreferenceStore.get("layout_orientation", LayoutOrientation.portrait)
        set(value) {
            field = value
            PreferenceStore.put("layout_orientation", value)
            rxEvents.post(LayoutOrientationEvent(value))
        }

    var backgroundService: Boolean = PreferenceStore.get("background_service", true)
        get() = PreferenceStore.get("background_service", true)
        set(value) {
            field = value
            // No event follows this write, unlike layoutSize; code that depends on the flag has to
            // read it again.
            PreferenceStore.put("background_service", value)
        }

    private val analytics: Boolean = PreferenceStore.get("analytics", true)

    var experimentalMode: Boolean = PreferenceStore.get("experimental_mode", false)
        get() = PreferenceStore.get("experimental_mode", false)
        set(value) {
            field = value
            PreferenceStore.put("experimental_mode", value)
            rxEvents.post(ExperimentalModeEvent(value))
        }

    /**
     * Defaults to true, and its setter posts RecordingLabelVisibilityEvent after storing.
     */
    var recordingLabelInCombine: Boolean = PreferenceStore.get("recording_label_in_combine", true)
        get() = PreferenceStore.get("recording_label_in_combine", true)
        set(value) {
            field = value
            PreferenceStore.put("recording_label_in_combine", value)
            rxEvents.post(RecordingLabelVisibilityEvent(value))
        }

    var openModeSettingsOnSelect: Boolean = PreferenceStore.get("open_mode_settings_on_select", false)
        get() = PreferenceStore.get("open_mode_settings_on_select", false)
        set(value) {
            field = value
            PreferenceStore.put("open_mode_settings_on_select", value)
        }

    private val shakeToHideWidget: Boolean = PreferenceStore.get("shake_to_hide_widget", true)

    var volumeUpToHide: Boolean = PreferenceStore.get("volume_up_to_hide", true)
        get() = PreferenceStore.get("volume_up_to_hide", true)
        set(value) {
            field = value
            PreferenceStore.put("volume_up_to_hide", value)
        }

    var recordingPopup: Boolean = PreferenceStore.get("recording_popup", false)
        get() = PreferenceStore.get("recording_popup", false)
        set(value) {
            field = value
            PreferenceStore.put("recording_popup", value)
        }

    var useMainThread: Boolean = PreferenceStore.get("use_main_thread", false)
        get() = PreferenceStore.get("use_main_thread", false)
        set(value) {
            field = value
            PreferenceStore.put("use_main_thread", value)
        }

    var turnOffOnScreenOff: Boolean = PreferenceStore.get("turn_off_on_screen_off", true)
        get() = PreferenceStore.get("turn_off_on_screen_off", true)
        set(value) {
            field = value
            PreferenceStore.put("turn_off_on_screen_off", value)
        }

    var notifyWhenFinished: Boolean = PreferenceStore.get("notify_when_finished", false)
        get() = PreferenceStore.get("notify_when_finished", false)
        set(value) {
            field = value
            PreferenceStore.put("notify_when_finished", value)
        }

    /**
     * ASC is a member of the aliased app.events type, so renaming that entry breaks both this
     * property and getSortingOrder.
     */
    var sortingOrder: SortingOrder = PreferenceStore.get("sorting_order", SortingOrder.ASC)
        get() = PreferenceStore.get("sorting_order", SortingOrder.ASC)
        set(value) {
            field = value
            PreferenceStore.put("sorting_order", value)
        }

    var sortingBy: SortingBy = PreferenceStore.get("sorting_by", SortingBy.UPDATE_DATE)
        get() = PreferenceStore.get("sorting_by", SortingBy.UPDATE_DATE)
        set(value) {
            field = value
            PreferenceStore.put("sorting_by", value)
        }

    var timeLeft: Boolean = PreferenceStore.get("time_left", false)
        get() = PreferenceStore.get("time_left", false)
        set(value) {
            field = value
            PreferenceStore.put("time_left", value)
        }

    private val betaLaunches: Int = PreferenceStore.get("beta_launches", 0)

    /**
     * install time [Long], -1 if it wasn't saved
     */
    private val installDate: Long = PreferenceStore.get("install_date", -1L)

    /**
     * Falls back to ONE_TO_ONE of the aliased app.events type when nothing is stored.
     */
    var playbackEngine: PlaybackEngine = PreferenceStore.get("playback_engine", PlaybackEngine.ONE_TO_ONE)
        get() = PreferenceStore.get("playback_engine", PlaybackEngine.ONE_TO_ONE)
        set(value) {
            field = value
            PreferenceStore.put("playback_engine", value)
        }

    private var accessibilityConsent: Boolean = PreferenceStore.get("accessibility_consent", false)

    /**
     * The field is private and has no getter here; the stored accessibility_consent key holds the
     * same value.
     */
    fun setAccessibilityConsent(value: Boolean) {
        accessibilityConsent = value
        PreferenceStore.put("accessibility_consent", value)
    }

    // The names callers read the same keys by
    val isBackgroundService: Boolean
        get() = backgroundService
    /**
     * Goes through the getter of notifyWhenFinished, so like the other is-properties it rereads
     * the store on every access.
     */
    val isNotifyWhenFinished: Boolean
        get() = notifyWhenFinished
    val isTimeLeft: Boolean
        get() = timeLeft
    val isRecordingPopup: Boolean
        get() = recordingPopup
    val isVolumeUpToHide: Boolean
        get() = volumeUpToHide
    val isUseMainThread: Boolean
        get() = useMainThread
    val isTurnOffOnScreenOff: Boolean
        get() = turnOffOnScreenOff
    val isOpenModeSettingsOnSelect: Boolean
        get() = openModeSettingsOnSelect
    val isRecordingLabelInCombine: Boolean
        get() = recordingLabelInCombine

    /** Static reads of the same keys (the callers of HawkSettings' companion). */
    companion object {
        /** The one instance: Koin's single (AppModule). */
        @JvmStatic
        fun getInstance(): Settings = GlobalContext.get().get()

        /**
         * These functions read the store directly without an instance, so, unlike getInstance,
         * they do not need Koin to be started.
         */
        fun getLayoutSize(): Double = PreferenceStore.get("layout_size", 1.0)
        fun getLayoutOrientation(): Int = PreferenceStore.get("layout_orientation", LayoutOrientation.portrait)
        fun isBackgroundServiceEnabled(): Boolean = PreferenceStore.get("background_service", true)
        fun isExperimentalMode(): Boolean = PreferenceStore.get("experimental_mode", false)
        fun isRecordingLabelInCombine(): Boolean = PreferenceStore.get("recording_label_in_combine", true)
        fun isOpenModeSettingsOnSelect(): Boolean = PreferenceStore.get("open_mode_settings_on_select", false)
        fun isVolumeUpToHide(): Boolean = PreferenceStore.get("volume_up_to_hide", true)
        fun isRecordingPopup(): Boolean = PreferenceStore.get("recording_popup", false)
        fun isUseMainThread(): Boolean = PreferenceStore.get("use_main_thread", false)
        fun isTurnOffOnScreenOff(): Boolean = PreferenceStore.get("turn_off_on_screen_off", true)
        fun isNotifyWhenFinished(): Boolean = PreferenceStore.get("notify_when_finished", false)
        fun getSortingOrder(): SortingOrder = PreferenceStore.get("sorting_order", SortingOrder.ASC)
        fun getSortingBy(): SortingBy = PreferenceStore.get("sorting_by", SortingBy.UPDATE_DATE)
        fun isTimeLeft(): Boolean = PreferenceStore.get("time_left", false)
        fun getPlaybackEngine(): PlaybackEngine = PreferenceStore.get("playback_engine", PlaybackEngine.ONE_TO_ONE)
        /**
         * Writes only the store and posts nothing; the instance getters still see the change
         * because they reread the key.
         */
        fun setSortingOrder(value: SortingOrder) { PreferenceStore.put("sorting_order", value) }
        fun setSortingBy(value: SortingBy) { PreferenceStore.put("sorting_by", value) }
    }
}
