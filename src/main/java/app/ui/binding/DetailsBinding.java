/*
 * Exposes the details screen as typed fields, rooted at a LinearLayout that holds a banner ad view
 * plus sections of text, buttons, switches, an image and two frames. inflate builds the layout and
 * passes the root to bind, which finds 23 required children by ID in constructor-argument order.
 * The first one not found stops the search and raises a NullPointerException naming that ID.
 * Otherwise every view is stored in a final field for the caller to use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class DetailsBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot so callers see it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Found under Id.bannerAd, the same ID the search and settings layouts use; each lookup
     * searches only below its own root, so the shared ID does not clash.
     */
    @NonNull
    public final PhShimmerBannerAdView bannerAd;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label1;

    @NonNull
    public final Switch switch1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final Switch switch2;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final LinearLayout section4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final TextView label6;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final TextView label7;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private DetailsBinding(@NonNull LinearLayout root, @NonNull PhShimmerBannerAdView bannerAd,
            @NonNull LinearLayout section, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull Button button1, @NonNull Button button2, @NonNull ImageView icon,
            @NonNull TextView label1, @NonNull Switch switch1, @NonNull TextView label2,
            @NonNull Switch switch2, @NonNull LinearLayout section2, @NonNull TextView label3,
            @NonNull Button button3, @NonNull Button button4, @NonNull LinearLayout section3,
            @NonNull TextView label4, @NonNull LinearLayout section4, @NonNull TextView label5,
            @NonNull FrameLayout frame1, @NonNull TextView label6, @NonNull FrameLayout frame2,
            @NonNull TextView label7) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.section = section;
        this.title = title;
        this.subtitle = subtitle;
        this.button1 = button1;
        this.button2 = button2;
        this.icon = icon;
        this.label1 = label1;
        this.switch1 = switch1;
        this.label2 = label2;
        this.switch2 = switch2;
        this.section2 = section2;
        this.label3 = label3;
        this.button3 = button3;
        this.button4 = button4;
        this.section3 = section3;
        this.label4 = label4;
        this.section4 = section4;
        this.label5 = label5;
        this.frame1 = frame1;
        this.label6 = label6;
        this.frame2 = frame2;
        this.label7 = label7;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, the type bind cast the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params, and
        // the view stays detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, because inflating with attach true would return the
        // parent instead of the layout root that bind must receive.
        View root = inflater.inflate(LayoutIds.details, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once the block is left by break, it holds the ID of
        // the view that was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the error code after it, while success
        // returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = Id.bannerAd;
            // findChildViewById searches the views below rootView; a match of the wrong class
            // throws ClassCastException at this assignment rather than the missing-ID error.
            PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            id = Id.detailsSection;
            LinearLayout section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = Id.detailsTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Id.detailsSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Id.detailsButton1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = Id.detailsButton2;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = Id.detailsIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Id.detailsLabel1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            // Example: if detailsSwitch1 is absent, the eight lookups above succeed, id holds
            // Id.detailsSwitch1 when the break runs, and the remaining fourteen views are never
            // searched.
            id = Id.detailsSwitch1;
            Switch switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = Id.detailsLabel2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = Id.detailsSwitch2;
            Switch switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            id = Id.detailsSection2;
            LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = Id.detailsLabel3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = Id.detailsButton3;
            Button button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = Id.detailsButton4;
            Button button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = Id.detailsSection3;
            LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            id = Id.detailsLabel4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = Id.detailsSection4;
            LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }

            id = Id.detailsLabel5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            // frame1 and frame2 are assigned as FrameLayout, so the views with these IDs must be
            // FrameLayouts or subclasses.
            id = Id.detailsFrame1;
            FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
            if (frame1 == null) {
                break missingId;
            }

            id = Id.detailsLabel6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = Id.detailsFrame2;
            FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
            if (frame2 == null) {
                break missingId;
            }

            // Last of the 23 lookups; passing it means every required child exists.
            id = Id.detailsLabel7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            // The root cast happens only after all children are found, so a root that is not a
            // LinearLayout throws ClassCastException only when the layout is otherwise complete.
            return new DetailsBinding((LinearLayout) rootView, bannerAd, section, title, subtitle,
                    button1, button2, icon, label1, switch1, label2, switch2, section2, label3,
                    button3, button4, section3, label4, section4, label5, frame1, label6, frame2,
                    label7);
        }
        // Resolves the numeric ID to its package:type/entry resource name so the message
        // identifies the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent child surfaces as this NullPointerException; its message holds only the
        // first absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
