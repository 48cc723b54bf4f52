/*
 * Wraps the em_item_sub_category layout. Its root LinearLayout is exposed as both rootView and
 * llItem, and bind finds one required descendant, tvTitle, by id. If that lookup returns null,
 * bind throws a NullPointerException naming the resource of R.id.tvTitle.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmItemSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextImageView tvTitle;

  private EmItemSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextImageView tvTitle) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here; the addView below does the attaching, and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.em_item_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmItemSubCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any id is assigned, and a root that is not a LinearLayout throws
      // ClassCastException here. The lookup below sets id before its only break, so the throw
      // always has a value.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EmItemSubCategoryBinding((LinearLayout) rootView, llItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
