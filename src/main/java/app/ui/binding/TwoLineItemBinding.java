/*
 * Binds a list row of two text views, rooted in a LinearLayout. inflate builds the row from
 * LayoutIds.twoLineItem, and bind checks the title and subtitle ids in that order before returning
 * an instance that also exposes the root as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Id;
import res.LayoutIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class TwoLineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same object as root, since bind fills it from the cast rootView rather than from a
     * lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TwoLineItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoLineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is attached only through addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.twoLineItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLineItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        missingId: {
            // The cast comes before the lookups, so a non-LinearLayout root throws
            // ClassCastException and never reaches the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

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

            return new TwoLineItemBinding((LinearLayout) rootView, container, titleText, subtitleText);
        }
        // If both texts are absent, the lookup stops at the title, and only Id.itemTitle is named
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
