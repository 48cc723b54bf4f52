/*
 * Wraps the em_fragment_my_ad layout. inflate creates the view tree, and bind finds five required
 * descendants by id and stores them, with the root FrameLayout, in final fields. The
 * loadingErrorLayout view is turned into an EmLayoutLoadingErrorBinding at lookup time, so callers
 * reach its views through that nested object. Instances exist only after every lookup succeeds;
 * otherwise bind throws and names the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmFragmentMyAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nested binding built from the view with id R.id.loadingErrorLayout, rather than the view
   * itself.
   */
  @NonNull
  public final EmLayoutLoadingErrorBinding loadingErrorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextImageView tvTitle;

  private EmFragmentMyAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull EmLayoutLoadingErrorBinding loadingErrorLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextImageView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingErrorLayout = loadingErrorLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentMyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentMyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.em_fragment_my_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentMyAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to that view's id, so the order decides which id
    // is reported when several are absent; for example, ivBack is reported before tvTitle.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingErrorLayout;
      View loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }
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

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type raises ClassCastException here.
      return new EmFragmentMyAdBinding((FrameLayout) rootView, ivBack, binding_loadingErrorLayout,
          nestedScrollView, recyclerView, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
