/*
 * Inflates or wraps a checkable list-row layout and holds typed references to its checkbox and two
 * text views. inflate builds the view tree and hands it to bind. bind resolves each child by id in
 * a fixed order and stops at the first one that is absent. The root LinearLayout is held twice: as
 * the private root that getRoot returns and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Id;
import res.LayoutIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Not looked up by id: bind fills it with the same object as root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CheckableItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull CheckBox checkBox, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent,
        // while attachment is left to the explicit addView below. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.checkableItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = Id.itemCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = Id.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.itemSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CheckableItemBinding((LinearLayout) rootView, container, checkBox, titleText, subtitleText);
        }
        // id still holds the last id tried. For example, if the title and subtitle are both
        // absent, bind stops at the title, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
