/*
 * Wraps the em_item_slider_image layout, whose whole tree is a single ImageView. The binding holds
 * just that root, and bind does no id lookups, only a null check and a cast.
 */
package com.galnoto.employer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnoto.employer.R;

public final class EmItemSliderImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private EmItemSliderImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemSliderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemSliderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_item_slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmItemSliderImageBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java and would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new EmItemSliderImageBinding((ImageView) rootView);
  }
}
