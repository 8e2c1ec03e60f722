package com.sollaren.autoclicker.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of item_tutorial: one tutorial page (made by tutorial.ItemTutorialInflater). */
public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The frame the page's content is put in. */
  @NonNull
  public final FrameLayout contentLayout;

  public ItemTutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
