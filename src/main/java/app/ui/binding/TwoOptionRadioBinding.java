/*
 * Gives typed access to a layout holding a RadioGroup with two RadioButtons whose ids are
 * OPTION_PORTRAIT and OPTION_LANDSCAPE. inflate inflates R.layout.two_option_radio and passes the
 * root to bind. bind looks up the group and then the two buttons, throws with the first missing
 * id, and otherwise casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaren.autoclicker.R;

public final class TwoOptionRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RadioGroup choiceGroup;

    /**
     * Bound to the button with id OPTION_PORTRAIT.
     */
    @NonNull
    public final RadioButton firstOption;

    /**
     * Bound to the button with id OPTION_LANDSCAPE.
     */
    @NonNull
    public final RadioButton secondOption;

    private TwoOptionRadioBinding(
        @NonNull LinearLayout root,
        @NonNull RadioGroup choiceGroup,
        @NonNull RadioButton firstOption,
        @NonNull RadioButton secondOption
    ) {
        this.root = root;
        this.choiceGroup = choiceGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoOptionRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoOptionRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be
        // non-null, because the view is then added with parent.addView.
        View root = inflater.inflate(R.layout.two_option_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoOptionRadioBinding bind(@NonNull View rootView) {
        // Every break follows an assignment to id, so the error below names exactly the lookup
        // that returned null.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = R.id.twoOptionGroup;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            // Found from the root rather than from choiceGroup, so the button is resolved wherever
            // it sits beneath the root.
            id = R.id.OPTION_PORTRAIT;
            RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = R.id.OPTION_LANDSCAPE;
            RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            // Reached only when the group and both buttons were found.
            return new TwoOptionRadioBinding((LinearLayout) rootView, choiceGroup, firstOption, secondOption);
        }
        // If several ids are missing, only the first in lookup order is named, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
