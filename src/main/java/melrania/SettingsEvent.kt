package melrania

import com.sollaren.autoclicker.database.manual.ManualSettings
import mh.ViewModelEvent

/**
 * Carries settings to listeners of the view model's events.
 */
class SettingsEvent(val settings: ManualSettings) : ViewModelEvent
