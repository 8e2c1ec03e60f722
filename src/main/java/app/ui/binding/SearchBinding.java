/*
 * Provides typed access to the search screen's views, rooted at a LinearLayout. inflate builds the
 * layout and passes the root to bind, which looks up eight children by ID in a fixed order,
 * stopping at the first that is absent, then builds the binding. The container field needs no
 * lookup because it is the root view itself, so root and container refer to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class SearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView micIcon;

    private SearchBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull PhShimmerBannerAdView bannerAd, @NonNull LinearLayout container,
            @NonNull Button button, @NonNull RecyclerView list, @NonNull ImageView clearIcon,
            @NonNull EditText searchInput, @NonNull ImageView backIcon,
            @NonNull ImageView micIcon) {
        this.root = root;
        this.icon = icon;
        this.bannerAd = bannerAd;
        this.container = container;
        this.button = button;
        this.list = list;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.micIcon = micIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout root gets no parent-generated layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; the optional parent still
        // supplies layout params, and addView below attaches it only when asked, which then needs
        // a non-null parent.
        View root = inflater.inflate(LayoutIds.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so after a break it names the view that was
        // not found.
        int id;
        missingId: {
            id = Id.icon;
            // A view found with this ID but of another type fails with ClassCastException at this
            // assignment instead of the missing-ID error.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Id.bannerAd;
            PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            // Taken straight from rootView, so no ID check applies and a non-LinearLayout root
            // throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            id = Id.searchButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = Id.searchList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = Id.searchClearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            // Example: if searchInput is absent, the five lookups above succeed, id is
            // Id.searchInput at the break, and backIcon and micIcon are never searched.
            id = Id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = Id.searchBackIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = Id.searchMicIcon;
            ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            return new SearchBinding((LinearLayout) rootView, icon, bannerAd, container, button,
                    list, clearIcon, searchInput, backIcon, micIcon);
        }
        // getResourceName gives the package:type/entry form of the ID, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
