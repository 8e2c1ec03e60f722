/*
 * Binds the v_recycler_banner layout: a LinearLayout root holding a banner ad view, a header
 * TextView, a RecyclerView and a footer TextView. inflate builds the view tree, and bind resolves
 * the four children by id. bind produces a holder with final fields or throws NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import app.R;

public final class RecyclerBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerAd;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView footerText;

  private RecyclerBannerBinding(@NonNull LinearLayout rootView,
      @NonNull PhShimmerBannerAdView bannerAd, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerList, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.headerText = headerText;
    this.recyclerList = recyclerList;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only and never attaches the view. attachToParent
    // triggers a separate addView, so it must not be true with a null parent.
    @NonNull View root = inflater.inflate(R.layout.v_recycler_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBannerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several ids are absent the exception names bannerAd
      // first, then headerText, recyclerList and footerText.
      id = R.id.bannerAd;
      PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeeded; a root of
      // another type would fail with ClassCastException.
      return new RecyclerBannerBinding((LinearLayout) rootView, bannerAd, headerText, recyclerList,
          footerText);
    }
    // getResourceName converts the failing id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
