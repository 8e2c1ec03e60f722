/*
 * Binds the v_pscroll_1_form layout, a ScrollView root holding a header image, banner ad view,
 * submit button, RecyclerView, text input and three icons. inflate builds the tree, and bind
 * resolves each child by id in a fixed order. bind returns a holder with final fields or throws
 * NullPointerException for the first id that is absent. scrollContainer is the root itself, so it
 * and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import app.R;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final PhShimmerBannerAdView bannerAd;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull ImageView headerImage,
      @NonNull PhShimmerBannerAdView bannerAd, @NonNull ScrollView scrollContainer,
      @NonNull Button submitButton, @NonNull RecyclerView itemList, @NonNull ImageView firstIcon,
      @NonNull EditText inputField, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.bannerAd = bannerAd;
    this.scrollContainer = scrollContainer;
    this.submitButton = submitButton;
    this.itemList = itemList;
    this.firstIcon = firstIcon;
    this.inputField = inputField;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build layout params. Attaching is a separate addView
    // call, which requires a non-null parent when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.v_pscroll_1_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order header_image, bannerAd, submit_button, item_list, first_icon,
      // input_field, second_icon, third_icon; the first null decides which id the exception names.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      PhShimmerBannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      // The root doubles as scrollContainer without a lookup. The cast throws ClassCastException
      // if the layout's root is not a ScrollView, before the remaining ids are checked.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.input_field;
      // findChildViewById is generic, so the declared EditText type fixes the cast. A view of
      // another class under input_field fails with ClassCastException rather than the missing-view
      // error.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      return new ScrollFormBinding((ScrollView) rootView, headerImage, bannerAd, scrollContainer,
          submitButton, itemList, firstIcon, inputField, secondIcon, thirdIcon);
    }
    // Only break missingId leads here, so id holds the child that came back null, and
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
