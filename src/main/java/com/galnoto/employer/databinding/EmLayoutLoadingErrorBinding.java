/*
 * Binds the loading/error layout: a FrameLayout root holding four LinearLayout containers, two
 * Buttons and two TextViews, all exposed as final fields. The class only finds views and holds no
 * other state. Both inflate overloads end in bind, which looks up all eight children in a fixed
 * order and stops at the first absent one. A layout missing several ids therefore reports only the
 * earliest of them.
 */
package com.galnoto.employer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmLayoutLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNoItemAction;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout loadingPageView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout noItemView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNoItemMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private EmLayoutLoadingErrorBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNoItemAction, @NonNull Button btnRetry, @NonNull LinearLayout errorView,
      @NonNull LinearLayout loadingPageView, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout noItemView, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNoItemMessage) {
    this.rootView = rootView;
    this.btnNoItemAction = btnNoItemAction;
    this.btnRetry = btnRetry;
    this.errorView = errorView;
    this.loadingPageView = loadingPageView;
    this.loadingView = loadingView;
    this.noItemView = noItemView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNoItemMessage = tvNoItemMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached, it would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view. Attaching happens through addView instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.em_layout_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutLoadingErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is named when more than one is missing. With errorView
      // and noItemView both absent, the error names errorView.
      id = R.id.btnNoItemAction;
      Button btnNoItemAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNoItemAction == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingPageView;
      LinearLayout loadingPageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noItemView;
      LinearLayout noItemView = ViewBindings.findChildViewById(rootView, id);
      if (noItemView == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvNoItemMessage;
      TextView tvNoItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItemMessage == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new EmLayoutLoadingErrorBinding((FrameLayout) rootView, btnNoItemAction, btnRetry,
          errorView, loadingPageView, loadingView, noItemView, tvErrorMessage, tvNoItemMessage);
    }
    // id still holds the failed lookup's value, which getResourceName turns into package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
