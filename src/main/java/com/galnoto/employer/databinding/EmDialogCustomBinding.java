/*
 * Gives typed access to em_dialog_custom, the same layout Dialog_Custom inflates: two buttons,
 * title and description views, and two relative layouts, one of which, rlClose, Dialog_Custom
 * shows or hides. bind checks all six children in a fixed order and throws a NullPointerException
 * naming the first missing id. Otherwise it wraps the six children together with the root
 * LinearLayout. Both inflate overloads go through bind, so they never return a binding with a
 * missing view.
 */
package com.galnoto.employer.databinding;

import CustomViewModule.TextImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnoto.employer.R;

public final class EmDialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextImageView btnDialogCancel;

  @NonNull
  public final TextImageView btnDialogOk;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * bind requires rlLogin even though Dialog_Custom never looks it up, so removing it from the
   * layout breaks this binding.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextImageView tvDialogcDesc;

  @NonNull
  public final TextImageView tvDialogcTitle;

  private EmDialogCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView btnDialogCancel, @NonNull TextImageView btnDialogOk,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlLogin,
      @NonNull TextImageView tvDialogcDesc, @NonNull TextImageView tvDialogcTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.rlClose = rlClose;
    this.rlLogin = rlLogin;
    this.tvDialogcDesc = tvDialogcDesc;
    this.tvDialogcTitle = tvDialogcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view by hand makes the return value the
   * layout root rather than parent. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static EmDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmDialogCustomBinding bind(@NonNull View rootView) {
    // Lookups run in the order cancel, ok, close, login, description, title. When several views
    // are missing, the error names the earliest of them; a layout lacking both rlLogin and
    // tvDialogc_title reports rlLogin.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextImageView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      TextImageView btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlLogin;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tvDialogc_desc;
      TextImageView tvDialogcDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogcDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogc_title;
      TextImageView tvDialogcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogcTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root throws
      // ClassCastException even when all six children were found.
      return new EmDialogCustomBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOk,
          rlClose, rlLogin, tvDialogcDesc, tvDialogcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
