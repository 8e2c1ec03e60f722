/*
 * Wraps the settings screen, rooted at a LinearLayout holding an icon, a banner ad view, thirteen
 * row layouts, ten switches and three labels. inflate builds the layout and passes its root to
 * bind, which finds the 28 children by ID in the order of the constructor's arguments, stopping at
 * the first one absent with a NullPointerException that names it. When all are present each view
 * is kept in a final field, and the icon and banner ad use the same IDs as in the search layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import res.Id;
import res.LayoutIds;

public final class SettingsBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * Looked up under Id.bannerAd, the same ID used by the search and details layouts; each lookup
     * is confined to its own root.
     */
    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final Switch primarySwitch;

    /**
     * The row layouts are held as plain LinearLayouts; bind gives them no listeners or other
     * setup.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final Switch thirdSwitch;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final TextView label1;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final TextView label2;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final Switch fourthSwitch;

    @NonNull
    public final LinearLayout row7;

    @NonNull
    public final Switch fifthSwitch;

    @NonNull
    public final Switch sixthSwitch;

    @NonNull
    public final LinearLayout row8;

    @NonNull
    public final Switch seventhSwitch;

    @NonNull
    public final LinearLayout row9;

    @NonNull
    public final LinearLayout row10;

    @NonNull
    public final TextView label3;

    @NonNull
    public final LinearLayout row11;

    @NonNull
    public final Switch eighthSwitch;

    @NonNull
    public final LinearLayout row12;

    @NonNull
    public final Switch ninthSwitch;

    @NonNull
    public final Switch tenthSwitch;

    @NonNull
    public final LinearLayout row13;

    /**
     * Private, so a binding exists only once bind has found all 28 children and cast the root.
     */
    private SettingsBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull PhShimmerBannerAdView bannerAd, @NonNull Switch primarySwitch,
            @NonNull LinearLayout row1, @NonNull LinearLayout row2,
            @NonNull Switch secondSwitch, @NonNull LinearLayout row3,
            @NonNull Switch thirdSwitch, @NonNull LinearLayout row4, @NonNull TextView label1,
            @NonNull LinearLayout row5, @NonNull TextView label2, @NonNull LinearLayout row6,
            @NonNull Switch fourthSwitch, @NonNull LinearLayout row7,
            @NonNull Switch fifthSwitch, @NonNull Switch sixthSwitch,
            @NonNull LinearLayout row8, @NonNull Switch seventhSwitch,
            @NonNull LinearLayout row9, @NonNull LinearLayout row10, @NonNull TextView label3,
            @NonNull LinearLayout row11, @NonNull Switch eighthSwitch,
            @NonNull LinearLayout row12, @NonNull Switch ninthSwitch,
            @NonNull Switch tenthSwitch, @NonNull LinearLayout row13) {
        this.root = root;
        this.icon = icon;
        this.bannerAd = bannerAd;
        this.primarySwitch = primarySwitch;
        this.row1 = row1;
        this.row2 = row2;
        this.secondSwitch = secondSwitch;
        this.row3 = row3;
        this.thirdSwitch = thirdSwitch;
        this.row4 = row4;
        this.label1 = label1;
        this.row5 = row5;
        this.label2 = label2;
        this.row6 = row6;
        this.fourthSwitch = fourthSwitch;
        this.row7 = row7;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.row8 = row8;
        this.seventhSwitch = seventhSwitch;
        this.row9 = row9;
        this.row10 = row10;
        this.label3 = label3;
        this.row11 = row11;
        this.eighthSwitch = eighthSwitch;
        this.row12 = row12;
        this.ninthSwitch = ninthSwitch;
        this.tenthSwitch = tenthSwitch;
        this.row13 = row13;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object for the binding's whole life, as root is final.
        return root;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root; the parent, when given, only
        // supplies layout params here.
        View root = inflater.inflate(LayoutIds.settings, parent, false);
        if (attachToParent) {
            // Attaching happens here instead, and only with a non-null parent, since addView is
            // called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Serves both inflate and callers holding an already inflated settings view; it checks only
     * that the views exist, not their state.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so on failure it names the lookup that found nothing.
        int id;
        // The code after this block runs only after a break, because the success path returns from
        // inside it.
        missingId: {
            id = Id.icon;
            // Each lookup searches beneath rootView; a view with the right ID but another class
            // causes a ClassCastException at the assignment, not the missing-ID error.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Id.bannerAd;
            PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            // The ten switches are only found, not read or changed; their checked state stays
            // whatever the layout set.
            id = Id.settingsPrimarySwitch;
            Switch primarySwitch = ViewBindings.findChildViewById(rootView, id);
            if (primarySwitch == null) {
                break missingId;
            }

            id = Id.settingsRow1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = Id.settingsRow2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = Id.settingsSecondSwitch;
            Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = Id.settingsRow3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = Id.settingsThirdSwitch;
            Switch thirdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }

            id = Id.settingsRow4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = Id.settingsLabel1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = Id.settingsRow5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = Id.settingsLabel2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = Id.settingsRow6;
            LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = Id.settingsFourthSwitch;
            Switch fourthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourthSwitch == null) {
                break missingId;
            }

            id = Id.settingsRow7;
            LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            // Example: without settingsFifthSwitch, the fifteen lookups above pass, id is
            // Id.settingsFifthSwitch at the break, and the twelve below are skipped.
            id = Id.settingsFifthSwitch;
            Switch fifthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fifthSwitch == null) {
                break missingId;
            }

            id = Id.settingsSixthSwitch;
            Switch sixthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sixthSwitch == null) {
                break missingId;
            }

            id = Id.settingsRow8;
            LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
            if (row8 == null) {
                break missingId;
            }

            id = Id.settingsSeventhSwitch;
            Switch seventhSwitch = ViewBindings.findChildViewById(rootView, id);
            if (seventhSwitch == null) {
                break missingId;
            }

            id = Id.settingsRow9;
            LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
            if (row9 == null) {
                break missingId;
            }

            // Order here decides which ID is reported when several are absent: with both row10 and
            // row12 gone, only row10 appears in the message.
            id = Id.settingsRow10;
            LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
            if (row10 == null) {
                break missingId;
            }

            id = Id.settingsLabel3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = Id.settingsRow11;
            LinearLayout row11 = ViewBindings.findChildViewById(rootView, id);
            if (row11 == null) {
                break missingId;
            }

            id = Id.settingsEighthSwitch;
            Switch eighthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (eighthSwitch == null) {
                break missingId;
            }

            // Example: with settingsRow12 absent, id equals Id.settingsRow12 at the break, and
            // ninthSwitch, tenthSwitch and row13 are never looked up.
            id = Id.settingsRow12;
            LinearLayout row12 = ViewBindings.findChildViewById(rootView, id);
            if (row12 == null) {
                break missingId;
            }

            id = Id.settingsNinthSwitch;
            Switch ninthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ninthSwitch == null) {
                break missingId;
            }

            id = Id.settingsTenthSwitch;
            Switch tenthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tenthSwitch == null) {
                break missingId;
            }

            // Last of the 28 checks; past it, every field the constructor needs is non-null.
            id = Id.settingsRow13;
            LinearLayout row13 = ViewBindings.findChildViewById(rootView, id);
            if (row13 == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a LinearLayout throws
            // ClassCastException only when every child was found.
            return new SettingsBinding((LinearLayout) rootView, icon, bannerAd, primarySwitch,
                    row1, row2, secondSwitch, row3, thirdSwitch, row4, label1, row5, label2, row6,
                    fourthSwitch, row7, fifthSwitch, sixthSwitch, row8, seventhSwitch, row9, row10,
                    label3, row11, eighthSwitch, row12, ninthSwitch, tenthSwitch, row13);
        }
        // getResourceName turns the numeric ID into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent ID is reported; restoring it in the layout may expose the next one
        // on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
