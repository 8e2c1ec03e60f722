/*
 * Gives typed access to the views of the banner list layout: rows for top, filter, sort, empty,
 * select and footer, a RecyclerView, a select-all CheckBox, three text views and the banner.
 * inflate inflates LayoutIds.bannerList and hands the root to bind, which looks up twelve child
 * ids in a fixed order. It throws with the first missing id, or else casts the root to
 * LinearLayout and builds the binding. The fields are final, so one binding stays tied to the
 * single view tree it was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class BannerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout filterRow;

    @NonNull
    public final LinearLayout sortRow;

    /**
     * The binding only holds the list view; nothing here sets an adapter or a layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayout emptyRow;

    @NonNull
    public final LinearLayout selectRow;

    /**
     * Found by its own id beneath the root, independent of selectRow, so it is resolved even if it
     * is not nested in that row.
     */
    @NonNull
    public final CheckBox selectAllBox;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final PhShimmerBannerAdView adBanner;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    private BannerListBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout topRow,
        @NonNull LinearLayout filterRow,
        @NonNull LinearLayout sortRow,
        @NonNull RecyclerView itemList,
        @NonNull LinearLayout emptyRow,
        @NonNull LinearLayout selectRow,
        @NonNull CheckBox selectAllBox,
        @NonNull LinearLayout footerRow,
        @NonNull TextView footerText,
        @NonNull PhShimmerBannerAdView adBanner,
        @NonNull TextView countText,
        @NonNull TextView statusText
    ) {
        this.root = root;
        this.topRow = topRow;
        this.filterRow = filterRow;
        this.sortRow = sortRow;
        this.itemList = itemList;
        this.emptyRow = emptyRow;
        this.selectRow = selectRow;
        this.selectAllBox = selectAllBox;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.adBanner = adBanner;
        this.countText = countText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached with no parent; the caller must place getRoot in a hierarchy.
     */
    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params at this point, so the returned view is always the
        // layout's own root, whatever attachToParent says.
        View root = inflater.inflate(LayoutIds.bannerList, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerListBinding bind(@NonNull View rootView) {
        // Every break follows an assignment to id, so after the block it names exactly the lookup
        // that failed.
        int id;
        // Each failed lookup leaves the block with its id for the error below.
        missingId: {
            id = Id.listTopRow;
            // Lookups run in this order and stop at the first miss, so if topRow and statusText
            // are both absent, only topRow's id is reported.
            LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }

            id = Id.listFilterRow;
            LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
            if (filterRow == null) {
                break missingId;
            }

            id = Id.listSortRow;
            LinearLayout sortRow = ViewBindings.findChildViewById(rootView, id);
            if (sortRow == null) {
                break missingId;
            }

            id = Id.listItemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = Id.listEmptyRow;
            LinearLayout emptyRow = ViewBindings.findChildViewById(rootView, id);
            if (emptyRow == null) {
                break missingId;
            }

            id = Id.listSelectRow;
            LinearLayout selectRow = ViewBindings.findChildViewById(rootView, id);
            if (selectRow == null) {
                break missingId;
            }

            id = Id.listSelectAllBox;
            CheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllBox == null) {
                break missingId;
            }

            id = Id.listFooterRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = Id.listFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Id.adBanner is the same id the dialog, image and pager bindings check, but here it
            // is only the tenth lookup, so earlier missing views are reported first.
            id = Id.adBanner;
            PhShimmerBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = Id.listCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = Id.listStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root of the wrong type
            // fails with ClassCastException only once every id has been found.
            return new BannerListBinding((LinearLayout) rootView, topRow, filterRow, sortRow, itemList, emptyRow, selectRow, selectAllBox, footerRow, footerText, adBanner, countText, statusText);
        }
        // getResourceName gives the id in package:type/entry form, and throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
