package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sollaren.autoclicker.R

/** Hand-written binding of layout/activity_record_edit (WidgetRecordEditActivity). */
class ActivityRecordEditBinding(val root: View) {
    val recordEditName: TextView = root.findViewById(R.id.recordEditName)
    val recordEditDate: TextView = root.findViewById(R.id.recordEditDate)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityRecordEditBinding(inflater.inflate(R.layout.activity_record_edit, null, false))
    }
}
