/*
 * Binds a list row made of a title, an icon and a second text, rooted in a LinearLayout. inflate
 * builds the row from LayoutIds.iconItem and hands the tree to bind. bind checks the three
 * children by id in order and throws on the first one that is absent. The root is exposed both
 * through getRoot and as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Id;
import res.LayoutIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class IconItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Set by bind to rootView itself, so it is the same object as root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    /**
     * Resolved from Id.itemSubtitle, the id the other row bindings use for subtitleText.
     */
    @NonNull
    public final TextView valueText;

    private IconItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull ImageView iconView,
            @NonNull TextView valueText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params. Attachment, when asked
        // for, happens in the next step, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.iconItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        missingId: {
            // Cast first, so a non-LinearLayout root fails with ClassCastException before any id
            // is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = Id.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.itemIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = Id.itemSubtitle;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new IconItemBinding((LinearLayout) rootView, container, titleText, iconView, valueText);
        }
        // For example, a row lacking only its icon passes the title lookup and stops at
        // Id.itemIcon, whose name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
