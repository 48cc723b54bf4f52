/*
 * Looks up the login screen's views inside a source view and stores them in the fields of the
 * Act_Login target. It also puts debounced click handlers on the submit and rules views, which
 * call the activity's tv_submit() and tvRules() methods. unbind() reverses this: it clears those
 * fields and listeners and drops the target, so a second unbind call throws.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.SearchableSpinner;
import garvidor.companyapp.training.R;

public class Act_Login_ViewBinding implements Unbinder {
  private Act_Login target;

  private View viewSubmit;

  private View viewRules;

  @UiThread
  public Act_Login_ViewBinding(Act_Login target) {
    // With only the activity given, the window's decor view is the search root, so every id below
    // is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Login_ViewBinding(final Act_Login target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception when the id is absent or has another type, and the quoted
    // text names the field in that error.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    // The field names and ids differ here and for ed_phone, so renaming a layout id means changing
    // these lines.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.countrySelector, "field 'spinner'", SearchableSpinner.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.edtMobileNum, "field 'ed_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // The view is kept apart from the target field so unbind can still remove its listener after
    // the field is nulled.
    viewSubmit = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    target.pb_submit = Utils.findRequiredViewAsType(source, R.id.pb_submit, "field 'pb_submit'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.tvRules, "field 'tvRules' and method 'tvRules'");
    target.tvRules = Utils.castView(view, R.id.tvRules, "field 'tvRules'", TextView.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Login target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.iv_logo = null;
    target.nested = null;
    target.spinner = null;
    target.tvCode = null;
    target.ed_phone = null;
    target.tv_submit = null;
    target.pb_submit = null;
    target.tvRules = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous handlers.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
  }
}
