/*
 * Binds the em_custom_dropdown_item layout, whose root is itself the single TextView. rootView and
 * textViewSpinnerItem refer to the same view object.
 */
package com.galnoto.employer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnoto.employer.R;

public final class EmCustomDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewSpinnerItem;

  private EmCustomDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewSpinnerItem) {
    this.rootView = rootView;
    this.textViewSpinnerItem = textViewSpinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmCustomDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent if asked. In that case parent must be
   * non-null.
   */
  @NonNull
  public static EmCustomDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_custom_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmCustomDropdownItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime and does not stop a Java caller from passing null, so
    // null is checked explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly. A root that is not a TextView throws ClassCastException rather
    // than a missing-view error.
    TextView textViewSpinnerItem = (TextView) rootView;

    return new EmCustomDropdownItemBinding((TextView) rootView, textViewSpinnerItem);
  }
}
