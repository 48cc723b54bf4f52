/*
 * Wraps the em_fragment_all_ad layout. It inflates the layout or takes an inflated root, finds ten
 * required descendants by id, and keeps them in public final fields next to the root FrameLayout.
 * Both inflate overloads end in bind, which is the only place an instance is built, so every field
 * is non-null once an object exists. The view found under R.id.loadingErrorLayout is handed to
 * EmLayoutLoadingErrorBinding.bind and kept as that nested binding, not as a bare view. If a
 * required view is absent, bind throws instead of returning a partial binding.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmFragmentAllAdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to FrameLayout to
   * fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Holds the EmLayoutLoadingErrorBinding built from the view under R.id.loadingErrorLayout, not
   * that View itself.
   */
  @NonNull
  public final EmLayoutLoadingErrorBinding loadingErrorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final TextImageView tvCategory;

  @NonNull
  public final TextImageView tvCategoryAll;

  @NonNull
  public final TextImageView tvCategoryParent;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private EmFragmentAllAdBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText edtSearch, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull EmLayoutLoadingErrorBinding loadingErrorLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCategory, @NonNull TextImageView tvCategory,
      @NonNull TextImageView tvCategoryAll, @NonNull TextImageView tvCategoryParent) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.loadingErrorLayout = loadingErrorLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.tvCategory = tvCategory;
    this.tvCategoryAll = tvCategoryAll;
    this.tvCategoryParent = tvCategoryParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentAllAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentAllAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.em_fragment_all_ad, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentAllAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order, and the first null jumps past the return to the throw
    // below, so the later views are never searched.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.loadingErrorLayout;
      View loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      EmLayoutLoadingErrorBinding binding_loadingErrorLayout = EmLayoutLoadingErrorBinding.bind(loadingErrorLayout);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextImageView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryAll;
      TextImageView tvCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAll == null) {
        break missingId;
      }

      id = R.id.tvCategoryParent;
      TextImageView tvCategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryParent == null) {
        break missingId;
      }

      return new EmFragmentAllAdBinding((FrameLayout) rootView, edtSearch, ivBack, ivSearch,
          binding_loadingErrorLayout, nestedScrollView, recyclerView, recyclerViewCategory,
          tvCategory, tvCategoryAll, tvCategoryParent);
    }
    // id still holds the failing lookup: for example, with edtSearch and ivBack found but ivSearch
    // absent, the message names the resource of R.id.ivSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
