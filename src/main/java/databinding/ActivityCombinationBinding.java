package databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sollaren.autoclicker.R;

/** Hand-written view binding of activity_combination (only the views CombinationActivity reads). */
public final class ActivityCombinationBinding {
    public final LinearLayout root;
    public final ImageView buttonBack;
    public final ImageView buttonConfirm;
    public final TextView combinationEditName;
    public final TextView combinationEditDate;
    public final LinearLayout combineSettingsRepeatCountContainer;
    public final TextView combineSettingsRepeatCountValue;
    public final LinearLayout combineSettingsPauseTimeContainer;
    public final TextView combineSettingsPauseTimeValue;
    public final TextView combinePlaybackAppSettings;
    public final TextView noRecordings;
    public final RecyclerView recordingsList;
    public final ImageButton addFabButton;

    private ActivityCombinationBinding(LinearLayout root) {
        this.root = root;
        buttonBack = root.findViewById(R.id.buttonBack);
        buttonConfirm = root.findViewById(R.id.buttonConfirm);
        combinationEditName = root.findViewById(R.id.combinationEditName);
        combinationEditDate = root.findViewById(R.id.combinationEditDate);
        combineSettingsRepeatCountContainer = root.findViewById(R.id.combineSettingsRepeatCountContainer);
        combineSettingsRepeatCountValue = root.findViewById(R.id.combineSettingsRepeatCountValue);
        combineSettingsPauseTimeContainer = root.findViewById(R.id.combineSettingsPauseTimeContainer);
        combineSettingsPauseTimeValue = root.findViewById(R.id.combineSettingsPauseTimeValue);
        combinePlaybackAppSettings = root.findViewById(R.id.combinePlaybackAppSettings);
        noRecordings = root.findViewById(R.id.noRecordings);
        recordingsList = root.findViewById(R.id.recordingsList);
        addFabButton = root.findViewById(R.id.addFabButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCombinationBinding inflate(LayoutInflater inflater) {
        return new ActivityCombinationBinding((LinearLayout) inflater.inflate(R.layout.activity_combination, null, false));
    }
}
