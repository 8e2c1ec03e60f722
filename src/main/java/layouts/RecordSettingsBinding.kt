package layouts

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Hand-written binding of the load lists (activity_record_load_settings; the activities build it). */
class RecordSettingsBinding(
    val root: View,
    val backButton: ImageView,
    val loadSettingsImport: Button,
    val loadSettingsList: RecyclerView,
    val resetSearchQueryButton: ImageView,
    val searchField: EditText,
    val sortingByButton: ImageView,
    val sortingOrderButton: ImageView
)
