/*
 * Wraps the em_item_uploader layout under a root LinearLayout. bind looks up five required
 * descendants, ivFile, a ProgressBar, a plain TextView and two TextImageView controls, in a fixed
 * order and passes them to the private constructor. On success every field of the binding is set.
 * The first absent view stops the lookups and raises a NullPointerException naming its id.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmItemUploaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain TextView, unlike the TextImageView fields tvRemove and tvUpload.
   */
  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextImageView tvRemove;

  @NonNull
  public final TextImageView tvUpload;

  private EmItemUploaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFile,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFile,
      @NonNull TextImageView tvRemove, @NonNull TextImageView tvUpload) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.progressBar = progressBar;
    this.tvFile = tvFile;
    this.tvRemove = tvRemove;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below does the attaching, and throws on a null
    // parent.
    View root = inflater.inflate(R.layout.em_item_uploader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmItemUploaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is ivFile, progressBar, tvFile, tvRemove, tvUpload, so when several are absent the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextImageView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextImageView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException at this cast.
      return new EmItemUploaderBinding((LinearLayout) rootView, ivFile, progressBar, tvFile,
          tvRemove, tvUpload);
    }
    // For example, with only tvUpload absent, the first four lookups pass, id ends as
    // R.id.tvUpload, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
