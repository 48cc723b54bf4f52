/*
 * Binds the views of the em_fragment_ad_create layout to typed fields so callers can reach them
 * without repeated id lookups. Callers get an instance through one of the inflate overloads, which
 * build the view tree and pass it to bind, or they call bind directly on a tree that is already
 * inflated. bind resolves every required id under the root and wraps the two included layouts in
 * their own binding classes. Only after all of that does it call the private constructor, so each
 * field is set once and is never null. If any id is missing, no instance is made and a
 * NullPointerException names the first absent view.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galnoto.employer.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds one final public reference per id'd view so a fragment can read them directly, while the
 * layout root stays private behind getRoot.
 */
public final class EmFragmentAdCreateBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it is given to FrameLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ConstraintLayout clCategoryParent;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final TextInputEditText edtDesc;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not a raw view but the included layout's own binding, built from the view found under
   * R.id.layoutButton, so that layout's children are reached through this field.
   */
  @NonNull
  public final EmLayoutButtonSubmitBinding layoutButton;

  /**
   * Also a nested binding, built in bind from the view with R.id.loadingErrorLayout.
   */
  @NonNull
  public final EmLayoutLoadingErrorBinding loadingErrorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AVLoadingIndicatorView pbCategory;

  @NonNull
  public final AVLoadingIndicatorView pbCategoryParent;

  @NonNull
  public final AVLoadingIndicatorView pbCity;

  @NonNull
  public final AVLoadingIndicatorView pbProvinces;

  @NonNull
  public final AVLoadingIndicatorView pbState;

  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final Spinner spCategoryParent;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Spinner spState;

  @NonNull
  public final TextImageView tvAddFile;

  @NonNull
  public final TextImageView tvNoteUploadFile;

  @NonNull
  public final TextImageView tvRetryCity;

  @NonNull
  public final TextImageView tvRetryState;

  @NonNull
  public final TextImageView tvRetrycategory;

  @NonNull
  public final TextImageView tvRetrycategoryParent;

  @NonNull
  public final TextImageView tvTitle;

  /**
   * Private so that instances only come from bind, which has already checked every argument; the
   * constructor stores the references as given and does no checks of its own.
   */
  private EmFragmentAdCreateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull ConstraintLayout clCategoryParent,
      @NonNull ConstraintLayout clCity, @NonNull ConstraintLayout clState,
      @NonNull TextInputEditText edtDesc, @NonNull TextInputEditText edtTitle,
      @NonNull RecyclerView filesRecyclerView, @NonNull ImageView ivBack,
      @NonNull EmLayoutButtonSubmitBinding layoutButton,
      @NonNull EmLayoutLoadingErrorBinding loadingErrorLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull AVLoadingIndicatorView pbCategory,
      @NonNull AVLoadingIndicatorView pbCategoryParent, @NonNull AVLoadingIndicatorView pbCity,
      @NonNull AVLoadingIndicatorView pbProvinces, @NonNull AVLoadingIndicatorView pbState,
      @NonNull Spinner spCategory, @NonNull Spinner spCategoryParent, @NonNull Spinner spCity,
      @NonNull Spinner spState, @NonNull TextImageView tvAddFile,
      @NonNull TextImageView tvNoteUploadFile, @NonNull TextImageView tvRetryCity,
      @NonNull TextImageView tvRetryState, @NonNull TextImageView tvRetrycategory,
      @NonNull TextImageView tvRetrycategoryParent, @NonNull TextImageView tvTitle) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.clCategoryParent = clCategoryParent;
    this.clCity = clCity;
    this.clState = clState;
    this.edtDesc = edtDesc;
    this.edtTitle = edtTitle;
    this.filesRecyclerView = filesRecyclerView;
    this.ivBack = ivBack;
    this.layoutButton = layoutButton;
    this.loadingErrorLayout = loadingErrorLayout;
    this.nestedScrollView = nestedScrollView;
    this.pbCategory = pbCategory;
    this.pbCategoryParent = pbCategoryParent;
    this.pbCity = pbCity;
    this.pbProvinces = pbProvinces;
    this.pbState = pbState;
    this.spCategory = spCategory;
    this.spCategoryParent = spCategoryParent;
    this.spCity = spCity;
    this.spState = spState;
    this.tvAddFile = tvAddFile;
    this.tvNoteUploadFile = tvNoteUploadFile;
    this.tvRetryCity = tvRetryCity;
    this.tvRetryState = tvRetryState;
    this.tvRetrycategory = tvRetrycategory;
    this.tvRetrycategoryParent = tvRetrycategoryParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentAdCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root are not applied; use the three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentAdCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's own root rather than the
    // parent; the parent is used only to build the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.em_fragment_ad_create, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout; the lookups run in a fixed order and the
   * first failure ends the search, so later ids are never looked up.
   */
  @NonNull
  public static EmFragmentAdCreateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: each break jumps to the error code after it and skips the constructor call,
    // while a successful pass always leaves through the return at its end.
    missingId: {
      id = R.id.cl_category;
      // findChildViewById searches below rootView for the id; a null result means the layout lacks
      // that view.
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.cl_categoryParent;
      ConstraintLayout clCategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryParent == null) {
        break missingId;
      }

      id = R.id.cl_city;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.cl_state;
      ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      TextInputEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      TextInputEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.files_recycler_view;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      // Fetched as a plain View because it is the root of an included layout; the call after the
      // null check turns it into that layout's binding.
      View layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
      EmLayoutButtonSubmitBinding binding_layoutButton = EmLayoutButtonSubmitBinding.bind(layoutButton);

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

      id = R.id.pb_category;
      AVLoadingIndicatorView pbCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbCategory == null) {
        break missingId;
      }

      id = R.id.pb_categoryParent;
      AVLoadingIndicatorView pbCategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (pbCategoryParent == null) {
        break missingId;
      }

      id = R.id.pb_city;
      AVLoadingIndicatorView pbCity = ViewBindings.findChildViewById(rootView, id);
      if (pbCity == null) {
        break missingId;
      }

      id = R.id.pb_provinces;
      AVLoadingIndicatorView pbProvinces = ViewBindings.findChildViewById(rootView, id);
      if (pbProvinces == null) {
        break missingId;
      }

      id = R.id.pb_state;
      AVLoadingIndicatorView pbState = ViewBindings.findChildViewById(rootView, id);
      if (pbState == null) {
        break missingId;
      }

      id = R.id.sp_category;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.sp_categoryParent;
      Spinner spCategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (spCategoryParent == null) {
        break missingId;
      }

      id = R.id.sp_city;
      Spinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.sp_state;
      Spinner spState = ViewBindings.findChildViewById(rootView, id);
      if (spState == null) {
        break missingId;
      }

      id = R.id.tvAddFile;
      TextImageView tvAddFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tvNoteUploadFile;
      TextImageView tvNoteUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteUploadFile == null) {
        break missingId;
      }

      id = R.id.tv_retryCity;
      TextImageView tvRetryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCity == null) {
        break missingId;
      }

      id = R.id.tv_retryState;
      TextImageView tvRetryState = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryState == null) {
        break missingId;
      }

      id = R.id.tv_retrycategory;
      TextImageView tvRetrycategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrycategory == null) {
        break missingId;
      }

      id = R.id.tv_retrycategoryParent;
      TextImageView tvRetrycategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrycategoryParent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast needs the layout root to be a
      // FrameLayout, otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new EmFragmentAdCreateBinding((FrameLayout) rootView, clCategory, clCategoryParent,
          clCity, clState, edtDesc, edtTitle, filesRecyclerView, ivBack, binding_layoutButton,
          binding_loadingErrorLayout, nestedScrollView, pbCategory, pbCategoryParent, pbCity,
          pbProvinces, pbState, spCategory, spCategoryParent, spCity, spState, tvAddFile,
          tvNoteUploadFile, tvRetryCity, tvRetryState, tvRetrycategory, tvRetrycategoryParent,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if cl_category is
    // found but cl_categoryParent is not, the break leaves id at R.id.cl_categoryParent, and
    // getResourceName gives its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
