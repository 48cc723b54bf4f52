/*
 * Binds the tag layout, a LinearLayout root holding the ImageView ivCategory and three
 * TextImageViews: tvCategory, tvLocation and tvStatus. Both inflate overloads end in bind. It
 * finds the four children once and returns a binding whose fields never change, or throws naming
 * the first missing id.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmLayoutTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextImageView tvCategory;

  @NonNull
  public final TextImageView tvLocation;

  @NonNull
  public final TextImageView tvStatus;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private EmLayoutTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCategory,
      @NonNull TextImageView tvCategory, @NonNull TextImageView tvLocation,
      @NonNull TextImageView tvStatus) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.tvCategory = tvCategory;
    this.tvLocation = tvLocation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root; whoever adds it later
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind needs. addView then
    // attaches it, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.em_layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextImageView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextImageView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextImageView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new EmLayoutTagBinding((LinearLayout) rootView, ivCategory, tvCategory, tvLocation,
          tvStatus);
    }
    // id holds the failing lookup, for example R.id.tvLocation when ivCategory and tvCategory were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
