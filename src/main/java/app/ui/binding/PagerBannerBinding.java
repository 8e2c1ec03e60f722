/*
 * Binds the v_pager_with_footer_banner layout, giving typed access to a banner ad view, a
 * ViewPager2, an indicator TextView and a footer LinearLayout under a ConstraintLayout root.
 * inflate builds the tree and bind resolves the four children by id. bind returns a holder with
 * final fields, or throws NullPointerException for the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import com.sollaren.autoclicker.R;

public final class PagerBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerAd;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final LinearLayout footerLayout;

  private PagerBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerAd, @NonNull ViewPager2 viewPager,
      @NonNull TextView indicatorText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.viewPager = viewPager;
    this.indicatorText = indicatorText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout's own root as the returned view.
    // Attaching happens only through addView, which needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.v_pager_with_footer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBannerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      // All four fields are real child lookups and none aliases the root, so the root's type is
      // checked only by the cast when the holder is built.
      id = R.id.bannerAd;
      PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicatorText;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a root of another type surfaces as
      // ClassCastException only once all children were found.
      return new PagerBannerBinding((ConstraintLayout) rootView, bannerAd, viewPager, indicatorText,
          footerLayout);
    }
    // id still holds the lookup that returned null, checked in the order bannerAd, viewPager,
    // indicatorText, footerLayout, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
