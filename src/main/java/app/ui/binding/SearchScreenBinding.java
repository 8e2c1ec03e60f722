/*
 * Binds the search screen layout, rooted in a ConstraintLayout, to typed fields for its floating
 * button, banner view, scroll view, result list, button, text input and three icons. Both inflate
 * overloads build the tree from LayoutIds.searchScreen and pass it to bind. bind resolves nine
 * children by id in a fixed order. Only when all nine are present does it construct the binding.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public final class SearchScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Looked up by Id.searchList, which differs from the Id.list that HomeScreenBinding uses for
     * its list.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Found by Id.actionButton, the same id that HomeScreenBinding stores as retryButton.
     */
    @NonNull
    public final Button sendButton;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Private, so every instance comes from bind with all nine views already found.
     */
    private SearchScreenBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton fab,
            @NonNull PhShimmerBannerAdView bannerAd, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView list, @NonNull Button sendButton,
            @NonNull ImageView clearIcon, @NonNull EditText inputField,
            @NonNull ImageView searchIcon, @NonNull ImageView closeIcon) {
        this.root = root;
        this.fab = fab;
        this.bannerAd = bannerAd;
        this.scrollView = scrollView;
        this.list = list;
        this.sendButton = sendButton;
        this.clearIcon = clearIcon;
        this.inputField = inputField;
        this.searchIcon = searchIcon;
        this.closeIcon = closeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent: no parent layout params, and no attachment.
     */
    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. When attachToParent is true, the addView
        // below does that, and parent must be non-null.
        View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        // The lookups form a chain in which any null exits to the error path after the block. The
        // return at the end is the only other way out.
        missingId: {
            // The order sets which id is reported. A layout missing both the input field and the
            // close icon reports only the input field, because it comes first.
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

            id = Id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = Id.searchList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = Id.actionButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = Id.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = Id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = Id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = Id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after every lookup, so a root of another
            // type fails here with ClassCastException.
            return new SearchScreenBinding((ConstraintLayout) rootView, fab, bannerAd, scrollView,
                    list, sendButton, clearIcon, inputField, searchIcon, closeIcon);
        }
        // getResourceName turns the failed id into its package:type/name form, and throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
