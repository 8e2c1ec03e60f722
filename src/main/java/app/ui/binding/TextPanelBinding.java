/*
 * Binds the v_p1_radio_btns_3_labels layout: a LinearLayout root, a second row, title and caption
 * TextViews and three ImageViews. inflate builds the tree, and bind resolves the children by id,
 * throwing NullPointerException for the first id missing. firstRow is the root itself, and the
 * icon and subtitle fields read ids with different names, so check bind before renaming.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView subtitleText;

  private TextPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView titleText, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params while
    // keeping the layout root as the result. addView then needs a non-null parent when
    // attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.v_p1_radio_btns_3_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      // firstRow is taken from the root before any lookup, so a root that is not a LinearLayout
      // fails with ClassCastException before any id is checked.
      LinearLayout firstRow = (LinearLayout) rootView;

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Icon fields map to ids by position, not name: firstIcon reads second_image, secondIcon
      // reads third_image, thirdIcon reads trailing_image, and subtitleText below reads
      // caption_text.
      id = R.id.second_image;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached once all six lookups have found their views; the root cast repeats the one already
      // done for firstRow.
      return new TextPanelBinding((LinearLayout) rootView, firstRow, secondRow, titleText,
          firstIcon, secondIcon, thirdIcon, subtitleText);
    }
    // id holds the first lookup that returned null, and getResourceName names it in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
