/*
 * Binds the main drawer screen's layout, whose root is a DuoDrawerLayout2, to typed fields for its
 * banner view, labels, frames, list, icons and switch. Both inflate overloads build the view tree
 * from R.layout.activity_main and pass it to bind. bind looks up fifteen children by id in a fixed
 * order and returns an instance only when all fifteen are found. If any is missing, it throws a
 * NullPointerException that names the first missing id. The same root object backs both getRoot
 * and the public drawerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.autoclicker.utils.DuoDrawerLayout2;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import com.sollaren.autoclicker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same cast rootView that bind also passes as drawerLayout.
     */
    @NonNull
    private final DuoDrawerLayout2 root;

    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final FrameLayout menuContainer;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final FrameLayout thirdContainer;

    /**
     * Not looked up by id: bind sets it to rootView itself, so it is the same object as root.
     */
    @NonNull
    public final DuoDrawerLayout2 drawerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout optionsRow;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout adSlot;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final FrameLayout switchFrame;

    @NonNull
    public final Switch enableSwitch;

    /**
     * Private, so instances come only from bind, which passes every argument only after its null
     * check has passed.
     */
    private DrawerScreenBinding(@NonNull DuoDrawerLayout2 root,
            @NonNull PhShimmerBannerAdView bannerAd, @NonNull FrameLayout menuContainer,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel, @NonNull FrameLayout thirdContainer,
            @NonNull DuoDrawerLayout2 drawerLayout, @NonNull TextView titleText,
            @NonNull LinearLayout optionsRow, @NonNull RecyclerView list,
            @NonNull FrameLayout adSlot, @NonNull ImageView menuIcon, @NonNull ImageView closeIcon,
            @NonNull FrameLayout footerFrame, @NonNull FrameLayout switchFrame,
            @NonNull Switch enableSwitch) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.menuContainer = menuContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.thirdContainer = thirdContainer;
        this.drawerLayout = drawerLayout;
        this.titleText = titleText;
        this.optionsRow = optionsRow;
        this.list = list;
        this.adSlot = adSlot;
        this.menuIcon = menuIcon;
        this.closeIcon = closeIcon;
        this.footerFrame = footerFrame;
        this.switchFrame = switchFrame;
        this.enableSwitch = enableSwitch;
    }

    @Override
    @NonNull
    public DuoDrawerLayout2 getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has no parent to take layout params from, and the root is never
     * attached.
     */
    @NonNull
    public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the next step attaches
        // the root instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view it could not find.
        int id;
        // The first lookup that returns null breaks out of this block. Code after the block runs
        // only on that path, because a full match returns from inside the block.
        missingId: {
            // Lookups start with the banner view. A layout that lacks several of these views
            // reports only whichever comes first in this order.
            id = R.id.banner;
            PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            id = R.id.menuContainer;
            FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.thirdContainer;
            FrameLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            // The root is cast only after six lookups. A root of another type that holds those six
            // children therefore passes them and then fails here with ClassCastException, not with
            // the missing-view error.
            DuoDrawerLayout2 drawerLayout = (DuoDrawerLayout2) rootView;

            // The title view is found by R.id.drawerTitle, and the close icon below by
            // R.id.drawerCloseIcon.
            id = R.id.drawerTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.optionsRow;
            LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
            if (optionsRow == null) {
                break missingId;
            }

            id = R.id.drawerList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.adSlot;
            FrameLayout adSlot = ViewBindings.findChildViewById(rootView, id);
            if (adSlot == null) {
                break missingId;
            }

            id = R.id.menuIcon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.drawerCloseIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.footerFrame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = R.id.switchFrame;
            FrameLayout switchFrame = ViewBindings.findChildViewById(rootView, id);
            if (switchFrame == null) {
                break missingId;
            }

            // The switch is the last of the fifteen lookups, so reaching the constructor means
            // every earlier lookup returned a non-null view.
            id = R.id.enableSwitch;
            Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            // rootView is cast again for root, so root and drawerLayout refer to one object.
            return new DrawerScreenBinding((DuoDrawerLayout2) rootView, bannerAd, menuContainer,
                    firstLabel, secondLabel, thirdLabel, thirdContainer, drawerLayout, titleText,
                    optionsRow, list, adSlot, menuIcon, closeIcon, footerFrame, switchFrame,
                    enableSwitch);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message. It throws Resources.NotFoundException if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
