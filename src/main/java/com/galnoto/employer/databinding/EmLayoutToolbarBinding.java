/*
 * Binds the toolbar layout, whose root is itself the Toolbar, with a back ImageView and a
 * TextImageView title inside it. The toolbar field and getRoot return the same object, so bind
 * looks up only two ids. If either is missing, bind aborts with a NullPointerException naming it.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextImageView tvTitleToolbar;

  private EmLayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar toolbar, @NonNull TextImageView tvTitleToolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the Toolbar root rather than the parent.
    // addView attaches it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.em_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is needed because the root is the Toolbar; this cast throws ClassCastException
      // for any other root. id keeps R.id.ivBack meanwhile, since this step cannot break out.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTitleToolbar;
      TextImageView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new EmLayoutToolbarBinding((Toolbar) rootView, ivBack, toolbar, tvTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
