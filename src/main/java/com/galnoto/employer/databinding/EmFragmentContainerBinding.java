/*
 * Wraps the em_fragment_container layout, whose root FrameLayout is itself the only exposed view,
 * so getRoot and childFragmentContainer return the same object. bind does no id lookups; it only
 * checks for null and casts.
 */
package com.galnoto.employer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnoto.employer.R;

public final class EmFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  private EmFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childFragmentContainer) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, and a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.em_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentContainerBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, which would otherwise yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, and a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout childFragmentContainer = (FrameLayout) rootView;

    return new EmFragmentContainerBinding((FrameLayout) rootView, childFragmentContainer);
  }
}
