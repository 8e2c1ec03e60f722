/*
 * Binds the v_p1_radio_btns_4_images layout, a LinearLayout holding four ImageViews, and exposes
 * them both as numbered fields and as play, add, undo and menu accessors. inflate creates the view
 * tree, and bind resolves each image by id, failing with NullPointerException on the first one
 * that is absent. secondRow is the root itself, so it and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaren.autoclicker.R;

public final class ImagesPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  private ImagesPanelBinding(@NonNull LinearLayout root, @NonNull ImageView firstImage,
      @NonNull LinearLayout secondRow, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondRow = secondRow;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }

  /** ManualModeService's names of the four panel buttons. */
  @NonNull public ImageView getPlayButton() { return firstImage; }
  /**
   * Each accessor returns its numbered field unchanged: add is secondImage, undo is thirdImage and
   * menu is fourthImage, so renaming a field means updating its accessor too.
   */
  @NonNull public ImageView getAddButton() { return secondImage; }
  @NonNull public ImageView getUndoButton() { return thirdImage; }
  @NonNull public ImageView getMenuButton() { return fourthImage; }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImagesPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because the inflater never attaches the view. A
    // true attachToParent with a null parent fails at addView.
    @NonNull View root = inflater.inflate(R.layout.v_p1_radio_btns_4_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // secondRow needs no lookup because the root is cast and reused; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout secondRow = (LinearLayout) rootView;

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      return new ImagesPanelBinding((LinearLayout) rootView, firstImage, secondRow, secondImage,
          thirdImage, fourthImage);
    }
    // Only reached through break, so id names the first image found missing in the order first,
    // second, third, fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
