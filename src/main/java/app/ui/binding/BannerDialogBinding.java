/*
 * Gives typed access to the views of the banner dialog layout, so callers need no lookups of their
 * own. inflate inflates LayoutIds.bannerDialog and passes the new root to bind, and bind can also
 * be called directly on a view already inflated from that layout. bind checks sixteen child ids in
 * a fixed order. It either builds the binding with every looked-up field non-null, or throws with
 * the resource name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class BannerDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than as plain View.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * container is the same LinearLayout object as root, because bind passes its cast root for
     * both, so no id is looked up for it.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PhShimmerBannerAdView adBanner;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button neutralButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout optionOneRow;

    @NonNull
    public final TextView optionOneText;

    @NonNull
    public final LinearLayout optionTwoRow;

    @NonNull
    public final TextView optionTwoText;

    @NonNull
    public final LinearLayout optionThreeRow;

    @NonNull
    public final TextView optionThreeText;

    @NonNull
    public final Button footerButton;

    @NonNull
    public final Button closeButton;

    /**
     * Private, so a binding can only come from bind, which has already confirmed that every view
     * exists; the constructor itself checks nothing.
     */
    private BannerDialogBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout container,
        @NonNull PhShimmerBannerAdView adBanner,
        @NonNull FrameLayout contentFrame,
        @NonNull TextView headerText,
        @NonNull Button positiveButton,
        @NonNull Button negativeButton,
        @NonNull Button neutralButton,
        @NonNull ImageView iconImage,
        @NonNull TextView messageText,
        @NonNull LinearLayout optionOneRow,
        @NonNull TextView optionOneText,
        @NonNull LinearLayout optionTwoRow,
        @NonNull TextView optionTwoText,
        @NonNull LinearLayout optionThreeRow,
        @NonNull TextView optionThreeText,
        @NonNull Button footerButton,
        @NonNull Button closeButton
    ) {
        this.root = root;
        this.container = container;
        this.adBanner = adBanner;
        this.contentFrame = contentFrame;
        this.headerText = headerText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.optionOneRow = optionOneRow;
        this.optionOneText = optionOneText;
        this.optionTwoRow = optionTwoRow;
        this.optionTwoText = optionTwoText;
        this.optionThreeRow = optionThreeRow;
        this.optionThreeText = optionThreeText;
        this.footerButton = footerButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and the caller must add
     * getRoot to a hierarchy itself.
     */
    @NonNull
    public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while still returning the layout's own root, which bind needs, rather than
        // parent.
        View root = inflater.inflate(LayoutIds.bannerDialog, parent, false);
        // Attaching here instead of through the inflater keeps root pointing at the inflated view;
        // when attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerDialogBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        LinearLayout root = (LinearLayout) rootView;
        // Left unassigned on purpose: every break below follows an assignment to id, so the
        // compiler accepts reading it after the block, and it holds the id that failed.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = Id.adBanner;
            // findChildViewById searches beneath rootView, so each view can sit at any depth under
            // the root, and the root itself never matches.
            PhShimmerBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = Id.dialogContentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = Id.dialogHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = Id.dialogPositiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = Id.dialogNegativeButton;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = Id.dialogNeutralButton;
            Button neutralButton = ViewBindings.findChildViewById(rootView, id);
            if (neutralButton == null) {
                break missingId;
            }

            id = Id.dialogIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Id.dialogMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = Id.dialogOptionOneRow;
            LinearLayout optionOneRow = ViewBindings.findChildViewById(rootView, id);
            if (optionOneRow == null) {
                break missingId;
            }

            id = Id.dialogOptionOneText;
            TextView optionOneText = ViewBindings.findChildViewById(rootView, id);
            if (optionOneText == null) {
                break missingId;
            }

            id = Id.dialogOptionTwoRow;
            LinearLayout optionTwoRow = ViewBindings.findChildViewById(rootView, id);
            if (optionTwoRow == null) {
                break missingId;
            }

            id = Id.dialogOptionTwoText;
            TextView optionTwoText = ViewBindings.findChildViewById(rootView, id);
            if (optionTwoText == null) {
                break missingId;
            }

            id = Id.dialogOptionThreeRow;
            LinearLayout optionThreeRow = ViewBindings.findChildViewById(rootView, id);
            if (optionThreeRow == null) {
                break missingId;
            }

            id = Id.dialogOptionThreeText;
            TextView optionThreeText = ViewBindings.findChildViewById(rootView, id);
            if (optionThreeText == null) {
                break missingId;
            }

            id = Id.dialogFooterButton;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            id = Id.dialogCloseButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; root is passed twice, once for the
            // private root and once for container.
            return new BannerDialogBinding(root, root, adBanner, contentFrame, headerText, positiveButton, negativeButton, neutralButton, iconImage, messageText, optionOneRow, optionOneText, optionTwoRow, optionTwoText, optionThreeRow, optionThreeText, footerButton, closeButton);
        }
        // Only the first missing id in lookup order is reported, even if several are absent;
        // getResourceName gives it in package:type/entry form and itself throws
        // Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with an absent view; the message
        // is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
