/*
 * Gives typed access to the container layout, whose root is a FrameLayout: inflate builds the
 * layout and passes its root to bind, which casts it once and stores it as both root and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root, since bind does no child lookup and passes the one cast view twice.
     */
    @NonNull
    public final FrameLayout content;

    private ContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root, which bind needs; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout content = (FrameLayout) rootView;
        return new ContainerBinding((FrameLayout) rootView, content);
    }
}
