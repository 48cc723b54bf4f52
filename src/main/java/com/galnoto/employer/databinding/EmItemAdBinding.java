/*
 * Wraps the em_item_ad layout, whose root is a CardView. bind finds seven required descendants by
 * id in a fixed order, turns the layoutTag view into an EmLayoutTagBinding, and passes everything
 * to the private constructor, so a built instance holds no null field. The root is kept in
 * rootView and returned by getRoot, while cardView is looked up among the descendants under
 * R.id.cardView. Any lookup that returns null ends bind with a NullPointerException naming that
 * id.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmItemAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the EmLayoutTagBinding built from the view under R.id.layoutTag, not a View.
   */
  @NonNull
  public final EmLayoutTagBinding layoutTag;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextImageView tvDescription;

  @NonNull
  public final TextImageView tvTitle;

  private EmItemAdBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivImage, @NonNull EmLayoutTagBinding layoutTag,
      @NonNull LinearLayout linearLayout, @NonNull Space space,
      @NonNull TextImageView tvDescription, @NonNull TextImageView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.layoutTag = layoutTag;
    this.linearLayout = linearLayout;
    this.space = space;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false; the addView below attaches only when asked, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.em_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmItemAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup share one exit that reports the current id.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutTag;
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      // Built at once, so the nested binding exists before the later lookups run.
      EmLayoutTagBinding binding_layoutTag = EmLayoutTagBinding.bind(layoutTag);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextImageView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast.
      return new EmItemAdBinding((CardView) rootView, cardView, ivImage, binding_layoutTag,
          linearLayout, space, tvDescription, tvTitle);
    }
    // For example, if ivImage is absent, id is R.id.ivImage here and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
