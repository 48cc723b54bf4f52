/*
 * Binds the em_custom_spinner_item layout, which consists of a lone TextView. getRoot and
 * textViewSpinnerItem return the same object.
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

public final class EmCustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewSpinnerItem;

  private EmCustomSpinnerItemBinding(@NonNull TextView rootView,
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
  public static EmCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is added to it by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static EmCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmCustomSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException carrying the parameter's name, since @NonNull is
    // not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. Casting the root fails with ClassCastException if the layout's
    // root is not a TextView.
    TextView textViewSpinnerItem = (TextView) rootView;

    return new EmCustomSpinnerItemBinding((TextView) rootView, textViewSpinnerItem);
  }
}
