package com.sollaren.autoclicker.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of item_mode: one row of the main screen's mode list (made by ItemModeInflater). */
public final class ItemModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMode;

  @NonNull
  public final TextView itemModeDescription;

  @NonNull
  public final ImageView itemModeDot;

  @NonNull
  public final TextView itemModeName;

  public ItemModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemMode,
      @NonNull TextView itemModeDescription, @NonNull ImageView itemModeDot,
      @NonNull TextView itemModeName) {
    this.rootView = rootView;
    this.itemMode = itemMode;
    this.itemModeDescription = itemModeDescription;
    this.itemModeDot = itemModeDot;
    this.itemModeName = itemModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
