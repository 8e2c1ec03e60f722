package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.sollaren.autoclicker.R

/** Binding of playback_engine: the playback engine picker's two options. */
class PlaybackEngineBinding(val root: LinearLayout, val choiceGroup: RadioGroup) {
    companion object {
        fun inflate(inflater: LayoutInflater): PlaybackEngineBinding {
            val root = inflater.inflate(R.layout.playback_engine, null, false) as LinearLayout
            return PlaybackEngineBinding(root, root.findViewById(R.id.engineChoiceGroup))
        }
    }
}
