/*
 * Gives typed access to the views of the check box form layout: three check boxes, a text input
 * and two rows. Unlike the banner bindings, it takes its layout and ids from the app's generated R
 * class. inflate inflates R.layout.check_box_form and passes the root to bind. bind looks up six
 * ids in order and throws naming the first missing one; otherwise it casts the root to
 * LinearLayout and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaren.autoclicker.R;

public final class CheckBoxFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final LinearLayout firstRow;

    /**
     * An EditText found directly beneath the root; the binding reads no text from it and sets no
     * input type.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final CheckBox thirdCheckBox;

    @NonNull
    public final LinearLayout lastRow;

    private CheckBoxFormBinding(
        @NonNull LinearLayout root,
        @NonNull CheckBox firstCheckBox,
        @NonNull CheckBox secondCheckBox,
        @NonNull LinearLayout firstRow,
        @NonNull EditText inputField,
        @NonNull CheckBox thirdCheckBox,
        @NonNull LinearLayout lastRow
    ) {
        this.root = root;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstRow = firstRow;
        this.inputField = inputField;
        this.thirdCheckBox = thirdCheckBox;
        this.lastRow = lastRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckBoxFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; the view is attached afterwards by addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.check_box_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxFormBinding bind(@NonNull View rootView) {
        // Every break follows an assignment to id, so after the block it always holds the id whose
        // lookup returned null.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            // The three check boxes and the two rows are each found by their own id beneath the
            // root, so their nesting within the rows does not affect the lookups.
            id = R.id.formFirstCheckBox;
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.formSecondCheckBox;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.formFirstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.formInputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.formThirdCheckBox;
            CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }

            id = R.id.formLastRow;
            LinearLayout lastRow = ViewBindings.findChildViewById(rootView, id);
            if (lastRow == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException only once no id is missing.
            return new CheckBoxFormBinding((LinearLayout) rootView, firstCheckBox, secondCheckBox, firstRow, inputField, thirdCheckBox, lastRow);
        }
        // If several views are absent, only the first in lookup order is named, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
