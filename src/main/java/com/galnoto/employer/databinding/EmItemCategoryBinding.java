/*
 * Wraps the em_item_category layout, whose root LinearLayout is exposed twice, as rootView and as
 * llItem. bind looks up the ExpandableLayout, the rvList RecyclerView and tvTitle by id, and
 * builds the binding only when all three are found. The first absent one ends in a
 * NullPointerException naming its id.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class EmItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  /**
   * Same object as the root; no id lookup fills it.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextImageView tvTitle;

  private EmItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull LinearLayout llItem,
      @NonNull RecyclerView rvList, @NonNull TextImageView tvTitle) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.llItem = llItem;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.em_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmItemCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is expandable_layout, rvList, tvTitle, and the first null breaks out with
    // id still set to that view's id.
    missingId: {
      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      // Cast without a lookup and without changing id; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as llItem.
      return new EmItemCategoryBinding((LinearLayout) rootView, expandableLayout, llItem, rvList,
          tvTitle);
    }
    // For example, with expandable_layout found but rvList absent, id is R.id.rvList, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
