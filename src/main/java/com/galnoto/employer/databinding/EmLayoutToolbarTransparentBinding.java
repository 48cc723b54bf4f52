/*
 * Binds the em_layout_toolbar_transparent layout: a Toolbar root holding a back ImageView and a
 * TextImageView title. bind resolves the two children by id and exposes the root a second time as
 * the toolbar field. Both inflate overloads end in that same bind.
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

public final class EmLayoutToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextImageView tvTitleToolbar;

  private EmLayoutToolbarTransparentBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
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
  public static EmLayoutToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the root has no parent layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps the returned view the Toolbar root
    // that bind casts. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.em_layout_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutToolbarTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root doubles as the toolbar field, so both references point to the same object. A
      // non-Toolbar root throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTitleToolbar;
      TextImageView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new EmLayoutToolbarTransparentBinding((Toolbar) rootView, ivBack, toolbar,
          tvTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
