/*
 * Holds typed references to the views of the submit-button layout: the FrameLayout root, the
 * RelativeLayout llSubmit, a loading indicator and the TextImageView tvSubmit. Each inflate
 * overload ends in bind, so the children are looked up once and exposed as final fields. A layout
 * that lacks any of them fails inside bind.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class EmLayoutButtonSubmitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llSubmit;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextImageView tvSubmit;

  private EmLayoutButtonSubmitBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llSubmit, @NonNull AVLoadingIndicatorView loading,
      @NonNull TextImageView tvSubmit) {
    this.rootView = rootView;
    this.llSubmit = llSubmit;
    this.loading = loading;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutButtonSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutButtonSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so bind gets the same layout root
    // either way. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.em_layout_button_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutButtonSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llSubmit;
      RelativeLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextImageView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new EmLayoutButtonSubmitBinding((FrameLayout) rootView, llSubmit, loading, tvSubmit);
    }
    // id names the first child not found, for example tvSubmit when llSubmit and loading both
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
