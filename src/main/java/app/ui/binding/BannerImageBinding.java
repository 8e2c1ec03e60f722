/*
 * Gives typed access to the views of the banner image layout. inflate inflates
 * LayoutIds.bannerImage and passes the root to bind, which looks up the icon, the banner and the
 * content frame in that order and throws with the name of the first id that is missing. The root,
 * cast to LinearLayout, is stored both as the private root and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class BannerImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PhShimmerBannerAdView adBanner;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * container is the root view itself, not a child found by id.
     */
    @NonNull
    public final LinearLayout container;

    private BannerImageBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView iconImage,
        @NonNull PhShimmerBannerAdView adBanner,
        @NonNull FrameLayout contentFrame,
        @NonNull LinearLayout container
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.adBanner = adBanner;
        this.contentFrame = contentFrame;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Same parent handling as the other bindings: parent only supplies layout params here, and
        // it must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.bannerImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerImageBinding bind(@NonNull View rootView) {
        // Every break follows an assignment, so after the block id always names the lookup that
        // failed.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = Id.bannerImageIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Id.adBanner;
            PhShimmerBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = Id.bannerImageContentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Both casts of the root run only after all three lookups succeed, so a root of the
            // wrong type surfaces as ClassCastException only when no id is missing.
            LinearLayout container = (LinearLayout) rootView;

            return new BannerImageBinding((LinearLayout) rootView, iconImage, adBanner, contentFrame, container);
        }
        // Reports only the first missing id of the three, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
