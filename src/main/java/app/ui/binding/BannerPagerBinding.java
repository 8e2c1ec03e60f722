/*
 * Gives typed access to the views of the banner pager layout, whose root is a ConstraintLayout
 * holding the banner, a tab row, previous and next images, a page label and a ViewPager2. inflate
 * inflates LayoutIds.bannerPager and passes the root to bind. bind checks six child ids in order
 * and throws with the first one missing; otherwise it casts the root and builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class BannerPagerBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, and getRoot returns that type, so callers can reach its layout
     * methods without a cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final PhShimmerBannerAdView adBanner;

    @NonNull
    public final LinearLayout tabRow;

    @NonNull
    public final ImageView previousImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final TextView pageLabel;

    /**
     * Only held here; the binding sets no adapter and no page callback on the pager.
     */
    @NonNull
    public final ViewPager2 pager;

    private BannerPagerBinding(
        @NonNull ConstraintLayout root,
        @NonNull PhShimmerBannerAdView adBanner,
        @NonNull LinearLayout tabRow,
        @NonNull ImageView previousImage,
        @NonNull ImageView nextImage,
        @NonNull TextView pageLabel,
        @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.adBanner = adBanner;
        this.tabRow = tabRow;
        this.previousImage = previousImage;
        this.nextImage = nextImage;
        this.pageLabel = pageLabel;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent the root stays unattached and gets no layout params from a parent.
     */
    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the ConstraintLayout root itself,
        // which bind expects; parent must be non-null if attachToParent is true, since addView is
        // then called on it.
        View root = inflater.inflate(LayoutIds.bannerPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerPagerBinding bind(@NonNull View rootView) {
        // Every break follows an assignment, so after the block id names the lookup that failed.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            // The banner is checked first, so a layout missing both the banner and the pager
            // reports the banner's id.
            id = Id.adBanner;
            PhShimmerBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = Id.pagerTabRow;
            LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
            if (tabRow == null) {
                break missingId;
            }

            id = Id.pagerPreviousImage;
            ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
            if (previousImage == null) {
                break missingId;
            }

            id = Id.pagerNextImage;
            ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage == null) {
                break missingId;
            }

            id = Id.pagerPageLabel;
            TextView pageLabel = ViewBindings.findChildViewById(rootView, id);
            if (pageLabel == null) {
                break missingId;
            }

            id = Id.pagerViewPager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Casting the root last means a non-ConstraintLayout root fails with
            // ClassCastException only after all six views have been found.
            return new BannerPagerBinding((ConstraintLayout) rootView, adBanner, tabRow, previousImage, nextImage, pageLabel, pager);
        }
        // Only the first missing id is reported, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
