package com.sollaren.autoclicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sollaren.autoclicker.R;

/** Binding of activity_tutorial: the tutorial pager with back, skip and next. */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView nextButton;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull ImageView backArrow, @NonNull TextView skipButton, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.backArrow = backArrow;
    this.skipButton = skipButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_tutorial, null, false);
    return new ActivityTutorialBinding((LinearLayout) root, root.findViewById(R.id.viewPager),
        root.findViewById(R.id.backArrow), root.findViewById(R.id.skipButton),
        root.findViewById(R.id.nextButton));
  }
}
