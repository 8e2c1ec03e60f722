package app.events

import com.orhanobut.hawk.Hawk
import nh.RxEvents

/**
 * Instance properties are read from Hawk once, at construction; assigning them only changes this
 * object and nothing is written back to Hawk.
 */
public class HawkSettings(val store: RxEvents) {

    companion object {
        private const val KEY_LAYOUT_SIZE = "layout_size"
        private const val KEY_ORIENTATION = "layout_orientation"
        private const val KEY_BACKGROUND_SERVICE = "background_service"
        private const val KEY_ANALYTICS = "analytics"
        private const val KEY_EXPERIMENTAL_MODE = "experimental_mode"
        private const val KEY_RECORDING_LABEL_IN_COMBINE = "recording_label_in_combine"
        private const val KEY_OPEN_MODE_SETTINGS_ON_SELECT = "open_mode_settings_on_select"
        private const val KEY_SHAKE_TO_HIDE_WIDGET = "shake_to_hide_widget"
        private const val KEY_VOLUME_UP_TO_HIDE = "volume_up_to_hide"
        private const val KEY_RECORDING_POPUP = "recording_popup"
        private const val KEY_USE_MAIN_THREAD = "use_main_thread"
        private const val KEY_TURN_OFF_ON_SCREEN_OFF = "turn_off_on_screen_off"
        private const val KEY_NOTIFY_WHEN_FINISHED = "notify_when_finished"
        private const val KEY_SORTING_ORDER = "sorting_order"
        private const val KEY_SORTING_BY = "sorting_by"
        private const val KEY_TIME_LEFT = "time_left"
        private const val KEY_BETA_LAUNCHES = "beta_launches"
        private const val KEY_INSTALL_DATE = "install_date"
        private const val KEY_PLAYBACK_ENGINE = "playback_engine"
        private const val KEY_ACCESSIBILITY_CONSENT = "accessibility_consent"

        /**
         * Companion getters read Hawk on every call, so they see values put after an instance was
         * built, unlike the instance properties.
         */
        fun getLayoutSize(): Double = Hawk.get(KEY_LAYOUT_SIZE, 1.0)
        fun getLayoutOrientation(): Int = Hawk.get(KEY_ORIENTATION, 1)
        fun isBackgroundServiceEnabled(): Boolean = Hawk.get(KEY_BACKGROUND_SERVICE, true)
        fun isExperimentalMode(): Boolean = Hawk.get(KEY_EXPERIMENTAL_MODE, false)
        fun isRecordingLabelInCombine(): Boolean = Hawk.get(KEY_RECORDING_LABEL_IN_COMBINE, true)
        fun isOpenModeSettingsOnSelect(): Boolean = Hawk.get(KEY_OPEN_MODE_SETTINGS_ON_SELECT, false)
        fun isVolumeUpToHide(): Boolean = Hawk.get(KEY_VOLUME_UP_TO_HIDE, true)
        fun isRecordingPopup(): Boolean = Hawk.get(KEY_RECORDING_POPUP, false)
        fun isUseMainThread(): Boolean = Hawk.get(KEY_USE_MAIN_THREAD, false)
        fun isTurnOffOnScreenOff(): Boolean = Hawk.get(KEY_TURN_OFF_ON_SCREEN_OFF, true)
        fun isNotifyWhenFinished(): Boolean = Hawk.get(KEY_NOTIFY_WHEN_FINISHED, false)
        fun getSortingOrder(): SortDirection = Hawk.get(KEY_SORTING_ORDER, SortDirection.ASC)
        fun getSortingBy(): SortField = Hawk.get(KEY_SORTING_BY, SortField.UPDATE_DATE)
        fun isTimeLeft(): Boolean = Hawk.get(KEY_TIME_LEFT, false)
        fun getPlaybackEngine(): MappingMode =
            Hawk.get(KEY_PLAYBACK_ENGINE, MappingMode.ONE_TO_ONE)

        /**
         * Existing instances keep their old sortingOrder until a new HawkSettings is constructed.
         */
        fun setSortingOrder(value: SortDirection) {
            Hawk.put(KEY_SORTING_ORDER, value)
        }

        /**
         * Existing instances keep their old sortingBy until a new HawkSettings is constructed.
         */
        fun setSortingBy(value: SortField) {
            Hawk.put(KEY_SORTING_BY, value)
        }
    }

    var layoutSize: Double = getLayoutSize()
    var orientation: Int = getLayoutOrientation()
    var backgroundService: Boolean = isBackgroundServiceEnabled()
    /**
     * analytics and shakeToHideWidget have no companion getter, so this constructor is the only
     * place they are read.
     */
    var analytics: Boolean = Hawk.get(KEY_ANALYTICS, true)
    var experimentalMode: Boolean = isExperimentalMode()
    var recordingLabelInCombine: Boolean = isRecordingLabelInCombine()
    var openModeSettingsOnSelect: Boolean = isOpenModeSettingsOnSelect()
    var shakeToHideWidget: Boolean = Hawk.get(KEY_SHAKE_TO_HIDE_WIDGET, true)
    var volumeUpToHide: Boolean = isVolumeUpToHide()
    var recordingPopup: Boolean = isRecordingPopup()
    var useMainThread: Boolean = isUseMainThread()
    var turnOffOnScreenOff: Boolean = isTurnOffOnScreenOff()
    var notifyWhenFinished: Boolean = isNotifyWhenFinished()
    var sortingOrder: SortDirection = getSortingOrder()
    var sortingBy: SortField = getSortingBy()
    var timeLeft: Boolean = isTimeLeft()
    var betaLaunches: Int = Hawk.get(KEY_BETA_LAUNCHES, 0)
    /**
     * -1L comes back only when nothing is stored under the key.
     */
    var installDate: Long = Hawk.get(KEY_INSTALL_DATE, -1L)
    var playbackEngine: MappingMode = getPlaybackEngine()
    var accessibilityConsent: Boolean = Hawk.get(KEY_ACCESSIBILITY_CONSENT, false)
}
