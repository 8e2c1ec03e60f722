package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.sollaren.autoclicker.R;

/** Hand-written view binding of activity_combined_recordings (only the views CombinedRecordingsActivity reads). */
public final class ActivityCombinedRecordingsBinding {
    public final LinearLayout root;
    public final EditText searchField;
    public final ImageView resetSearchQueryButton;
    public final ImageView sortingByButton;
    public final ImageView sortingOrderButton;
    public final Button loadSettingsImport;
    public final RecyclerView loadCombinationsList;
    public final ImageButton addFabButton;

    private ActivityCombinedRecordingsBinding(LinearLayout root) {
        this.root = root;
        searchField = root.findViewById(R.id.searchField);
        resetSearchQueryButton = root.findViewById(R.id.resetSearchQueryButton);
        sortingByButton = root.findViewById(R.id.sortingByButton);
        sortingOrderButton = root.findViewById(R.id.sortingOrderButton);
        loadSettingsImport = root.findViewById(R.id.loadSettingsImport);
        loadCombinationsList = root.findViewById(R.id.loadCombinationsList);
        addFabButton = root.findViewById(R.id.addFabButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCombinedRecordingsBinding inflate(LayoutInflater inflater) {
        return new ActivityCombinedRecordingsBinding((LinearLayout) inflater.inflate(R.layout.activity_combined_recordings, null, false));
    }
}
