/*
 * ViewModelEvent carrying one ManualSettings value to whoever receives it.
 */
package manual.ui

import com.sollaren.autoclicker.base.ViewModelEvent
import com.sollaren.autoclicker.database.manual.ManualSettings

internal class SettingsLoadedEvent(val settings: ManualSettings) : ViewModelEvent
