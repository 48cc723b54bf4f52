/*
 * Holds typed references to the views of the remove-button layout: a FrameLayout root, a
 * RelativeLayout container, a loading indicator and a TextImageView label. Both inflate overloads
 * end in bind, which resolves every child once by id. A layout that lacks one of them fails at
 * bind time rather than at first use.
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

public final class EmLayoutButtonRemoveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llRemove;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextImageView tvRemove;

  private EmLayoutButtonRemoveBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llRemove, @NonNull AVLoadingIndicatorView loading,
      @NonNull TextImageView tvRemove) {
    this.rootView = rootView;
    this.llRemove = llRemove;
    this.loading = loading;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutButtonRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutButtonRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, and addView
    // attaches the root when asked. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.em_layout_button_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutButtonRemoveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llRemove;
      RelativeLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextImageView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new EmLayoutButtonRemoveBinding((FrameLayout) rootView, llRemove, loading, tvRemove);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing R.id.loading gives a message ending in its package:id/loading name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
