/*
 * Gives typed access to a layout holding a RadioGroup and four RadioButtons. inflate inflates
 * R.layout.four_option_radio and passes the root to bind, which looks up the group and then the
 * buttons with ids OPTION_SMALL, OPTION_MEDIUM, OPTION_LARGE and OPTION_VERY_LARGE. A missing id
 * stops bind with an exception naming it; otherwise the root is cast to LinearLayout and the
 * binding is built.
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

public final class FourOptionRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Held as a typed reference only; the binding neither reads nor sets which button is checked.
     */
    @NonNull
    public final RadioGroup choiceGroup;

    /**
     * The four option fields map in order to OPTION_SMALL, OPTION_MEDIUM, OPTION_LARGE and
     * OPTION_VERY_LARGE, so firstOption is the OPTION_SMALL button.
     */
    @NonNull
    public final RadioButton firstOption;

    @NonNull
    public final RadioButton secondOption;

    @NonNull
    public final RadioButton thirdOption;

    @NonNull
    public final RadioButton fourthOption;

    private FourOptionRadioBinding(
        @NonNull LinearLayout root,
        @NonNull RadioGroup choiceGroup,
        @NonNull RadioButton firstOption,
        @NonNull RadioButton secondOption,
        @NonNull RadioButton thirdOption,
        @NonNull RadioButton fourthOption
    ) {
        this.root = root;
        this.choiceGroup = choiceGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FourOptionRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FourOptionRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because the view is added with
        // parent.addView rather than by the inflater.
        View root = inflater.inflate(R.layout.four_option_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourOptionRadioBinding bind(@NonNull View rootView) {
        // Every break follows an assignment, so after the block id names the failed lookup.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = R.id.fourOptionGroup;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            // The buttons are looked up from the root rather than from choiceGroup, so they are
            // found wherever they sit beneath the root.
            id = R.id.OPTION_SMALL;
            RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = R.id.OPTION_MEDIUM;
            RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = R.id.OPTION_LARGE;
            RadioButton thirdOption = ViewBindings.findChildViewById(rootView, id);
            if (thirdOption == null) {
                break missingId;
            }

            id = R.id.OPTION_VERY_LARGE;
            RadioButton fourthOption = ViewBindings.findChildViewById(rootView, id);
            if (fourthOption == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed.
            return new FourOptionRadioBinding((LinearLayout) rootView, choiceGroup, firstOption, secondOption, thirdOption, fourthOption);
        }
        // Only the first missing id in lookup order is reported, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
