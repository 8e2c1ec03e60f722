/*
 * Builds the label layout from R.layout.label and hands the root to bind, which finds the one
 * TextView under it and wraps both, so the same TextView is reachable as label and through
 * getLabelText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaren.autoclicker.R;

public final class LabelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView label;

    private LabelBinding(@NonNull FrameLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    /** ManualModeService reads the label as labelText. */
    @NonNull
    public TextView getLabelText() {
        return label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView afterwards so inflate returns the FrameLayout root that
        // bind casts, not the parent.
        View root = inflater.inflate(R.layout.label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        int id = R.id.labelText;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        // An absent labelText view fails here with its resource name in the message rather than
        // leaving label null.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the layout root is not a FrameLayout.
        return new LabelBinding((FrameLayout) rootView, label);
    }
}
