/*
 * Binds the home screen layout, rooted in a ConstraintLayout, to typed fields for its floating
 * button, banner view, icons, texts, scroll view, rows, button and list. Both inflate overloads
 * build the view tree from LayoutIds.homeScreen and pass it to bind. bind resolves fifteen
 * children by id in a fixed order and builds the instance only when every one is found. The first
 * miss ends the sequence with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class HomeScreenBinding implements ViewBinding {
    /**
     * The ConstraintLayout handed to bind. Unlike the row bindings, no second public field repeats
     * it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout actionsRow;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView footerText;

    /**
     * Filled from the view with Id.actionButton. SearchScreenBinding uses the same id for its
     * sendButton.
     */
    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RecyclerView list;

    /**
     * Private, so bind is the only path that creates an instance, and only after all fifteen
     * lookups succeed.
     */
    private HomeScreenBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton fab,
            @NonNull PhShimmerBannerAdView bannerAd, @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull NestedScrollView scrollView,
            @NonNull FrameLayout contentFrame, @NonNull LinearLayout actionsRow,
            @NonNull TextView emptyText, @NonNull LinearLayout footerRow,
            @NonNull TextView footerText, @NonNull Button retryButton,
            @NonNull TextView statusText, @NonNull RecyclerView list) {
        this.root = root;
        this.fab = fab;
        this.bannerAd = bannerAd;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.actionsRow = actionsRow;
        this.emptyText = emptyText;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.retryButton = retryButton;
        this.statusText = statusText;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating without a parent: the root gets no parent layout params and is never
     * attached.
     */
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. When attachToParent is true, the
        // following addView attaches the root, and parent must be non-null.
        View root = inflater.inflate(LayoutIds.homeScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        // Each failed lookup breaks out of this block. The only other exit is the return at its
        // end.
        missingId: {
            // Lookups start at the floating button. If, say, both the list and the status text are
            // absent, bind stops at the status text, because it comes earlier, and reports only
            // that id.
            id = Id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = Id.banner;
            PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            id = Id.iconLeft;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = Id.iconRight;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = Id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = Id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = Id.actionsRow;
            LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
            if (actionsRow == null) {
                break missingId;
            }

            id = Id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = Id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = Id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The Button is found by Id.actionButton but stored as retryButton, so searching for a
            // matching id name will not find it.
            id = Id.actionButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = Id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = Id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all fifteen lookups. A root of
            // another type that holds every child still fails at this point with
            // ClassCastException.
            return new HomeScreenBinding((ConstraintLayout) rootView, fab, bannerAd, iconLeft,
                    iconRight, titleText, subtitleText, scrollView, contentFrame, actionsRow,
                    emptyText, footerRow, footerText, retryButton, statusText, list);
        }
        // id is the one from the failed lookup. getResourceName maps it to its package:type/name
        // form, and throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
