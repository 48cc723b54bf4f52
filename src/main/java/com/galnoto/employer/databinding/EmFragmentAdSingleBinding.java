/*
 * Binds the views of the em_fragment_ad_single layout to typed fields by the same
 * inflate-then-bind path: inflate builds the tree unattached, optionally adds it to the parent,
 * and passes it to bind. bind resolves each id under the root in a fixed order. It wraps the five
 * included layouts, layoutButton, layoutButtonRemove, layoutTag, loadingErrorLayout and toolbar,
 * in their own binding classes. The instance is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnoto.employer.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * More of this screen's parts are nested bindings than plain views, so callers reach their
 * children through those fields.
 */
public final class EmFragmentAdSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  /**
   * Nested binding made in bind from the view under R.id.layoutButton; the same holds for
   * layoutButtonRemove, layoutTag, loadingErrorLayout and toolbar.
   */
  @NonNull
  public final EmLayoutButtonSubmitBinding layoutButton;

  @NonNull
  public final EmLayoutButtonRemoveBinding layoutButtonRemove;

  @NonNull
  public final EmLayoutTagBinding layoutTag;

  @NonNull
  public final EmLayoutLoadingErrorBinding loadingErrorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextImageView showMoreButton;

  @NonNull
  public final EmLayoutToolbarTransparentBinding toolbar;

  @NonNull
  public final TextImageView tvDesc;

  @NonNull
  public final TextImageView tvReject;

  @NonNull
  public final TextImageView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private EmFragmentAdSingleBinding(@NonNull FrameLayout rootView,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull EmLayoutButtonSubmitBinding layoutButton,
      @NonNull EmLayoutButtonRemoveBinding layoutButtonRemove,
      @NonNull EmLayoutTagBinding layoutTag,
      @NonNull EmLayoutLoadingErrorBinding loadingErrorLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextImageView showMoreButton,
      @NonNull EmLayoutToolbarTransparentBinding toolbar, @NonNull TextImageView tvDesc,
      @NonNull TextImageView tvReject, @NonNull TextImageView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.layoutButton = layoutButton;
    this.layoutButtonRemove = layoutButtonRemove;
    this.layoutTag = layoutTag;
    this.loadingErrorLayout = loadingErrorLayout;
    this.nestedScrollView = nestedScrollView;
    this.showMoreButton = showMoreButton;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentAdSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // they stay unapplied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentAdSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.em_fragment_ad_single, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentAdSingleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Each break leaves id at the lookup that failed and skips to the error code after the block.
    missingId: {
      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      // Included layouts are fetched as plain View and then bound, which is why their null checks
      // come before the nested bind calls.
      View layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }
      EmLayoutButtonSubmitBinding binding_layoutButton = EmLayoutButtonSubmitBinding.bind(layoutButton);

      id = R.id.layoutButtonRemove;
      View layoutButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonRemove == null) {
        break missingId;
      }
      EmLayoutButtonRemoveBinding binding_layoutButtonRemove = EmLayoutButtonRemoveBinding.bind(layoutButtonRemove);

      id = R.id.layoutTag;
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      EmLayoutTagBinding binding_layoutTag = EmLayoutTagBinding.bind(layoutTag);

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

      id = R.id.showMoreButton;
      TextImageView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      EmLayoutToolbarTransparentBinding binding_toolbar = EmLayoutToolbarTransparentBinding.bind(toolbar);

      id = R.id.tvDesc;
      TextImageView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextImageView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the layout root to be one; any other root type fails here
      // with a ClassCastException.
      return new EmFragmentAdSingleBinding((FrameLayout) rootView, dotsIndicator,
          binding_layoutButton, binding_layoutButtonRemove, binding_layoutTag,
          binding_loadingErrorLayout, nestedScrollView, showMoreButton, binding_toolbar, tvDesc,
          tvReject, tvTitle, viewPager);
    }
    // Example: if dotsIndicator, the first lookup, is missing, id is R.id.dotsIndicator and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no partly bound instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
