/*
 * Gives typed access to a search row made of a text field and an image button. inflate inflates
 * LayoutIds.searchInput and passes the root to bind. bind requires both views to exist beneath the
 * root, reports the first missing one by resource name, and casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Id;
import res.LayoutIds;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ImageButton searchButton;

    private SearchInputBinding(
        @NonNull LinearLayout root,
        @NonNull EditText searchField,
        @NonNull ImageButton searchButton
    ) {
        this.root = root;
        this.searchField = searchField;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root;
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.searchInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchInputBinding bind(@NonNull View rootView) {
        // Both breaks follow an assignment, so id holds the id that was not found.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = Id.searchField;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = Id.searchButton;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // LinearLayout raises ClassCastException only when both views exist.
            return new SearchInputBinding((LinearLayout) rootView, searchField, searchButton);
        }
        // getResourceName gives the id in package:type/entry form, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
