package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollaren.autoclicker.R;

/** Binding of item_prepare_screen: one permission page. */
public final class ItemPrepareScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  private ItemPrepareScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView numberView, @NonNull TextView titleView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.backgroundView = rootView;
    this.imageView = imageView;
    this.numberView = numberView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrepareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prepare_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrepareScreenBinding bind(@NonNull View rootView) {
    return new ItemPrepareScreenBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.numberView),
        rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.descriptionView));
  }
}
