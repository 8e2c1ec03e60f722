/*
 * Wraps the v_banner_ad layout so callers get typed references to its banner ad view, icon and
 * title instead of looking each one up. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds each required child, builds a holder whose fields are final, and throws
 * if any child is absent. contentLayout and the root are the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import app.R;

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerAd;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private BannerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerAd, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag stays false lets the inflater build layout
    // params from the parent without adding the view. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    @NonNull View root = inflater.inflate(R.layout.v_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.bannerAd;
      PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, so no lookup is made; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BannerAdBinding((ConstraintLayout) rootView, bannerAd, contentLayout, icon, title);
    }
    // Reached only through break, with id holding the first lookup that failed in the order
    // bannerAd, icon, title; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
