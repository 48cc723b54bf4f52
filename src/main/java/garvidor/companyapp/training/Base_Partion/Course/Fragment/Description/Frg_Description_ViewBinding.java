/*
 * Binds the description fragment's views and click handlers. The constructor looks up each
 * required view in the inflated layout, stores it in the fragment's fields and attaches debounced
 * listeners that call the fragment's handler methods; unbind reverses all of it. The five
 * clickable views are also kept in this object's own fields, so their listeners can still be
 * removed after the fragment's references are cleared. unbind works once, after the constructor; a
 * second call throws.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Description;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Frg_Description_ViewBinding implements Unbinder {
    private Frg_Description target;

    /**
     * These are the only references held to the clickable views; tv_Discuss, tvAll_tryconnection
     * and tvRetry have no field in the fragment at all.
     */
    private View viewTvDiscuss;
    private View viewIvFav;
    private View viewTvRetry;
    private View viewTvPayment;
    private View viewTvAllTryconnection;

    /**
     * Runs on the UI thread after the layout is inflated. Every lookup is required, so a missing
     * id or a view of another class makes the constructor throw, and the quoted description names
     * the field or method in the message.
     */
    @UiThread
    public Frg_Description_ViewBinding(final Frg_Description target, View source) {
        this.target = target;

        View view;
        target.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
        target.rl_Discuss = Utils.findRequiredViewAsType(source, R.id.rl_Discuss, "field 'rl_Discuss'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_fav is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_fav, "field 'iv_fav' and method 'iv_fav'");
        target.iv_fav = Utils.castView(view, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
        viewIvFav = view;
        // Debounced listener: a rapid second tap is dropped, so a double tap does not run iv_fav()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_fav();
            }
        });
        target.pb_fav = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pb_fav'", AVLoadingIndicatorView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // The rl_payment field is filled from the cl_payment id, so renaming either side means
        // updating this pairing.
        target.rl_payment = Utils.findRequiredViewAsType(source, R.id.cl_payment, "field 'rl_payment'", RelativeLayout.class);
        target.rt_desc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rt_desc'", RichText.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'tv_payment'");
        target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
        viewTvPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_payment();
            }
        });
        // tv_Discuss is bound for its click only; the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_Discuss, "method 'tv_Discuss'");
        viewTvDiscuss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_Discuss();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        viewTvAllTryconnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // The retry button and the try-connection text share one handler, so both run
        // clicktvAll_tryconnection.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and nulling it before any other work makes a repeated unbind fail fast
        // with IllegalStateException instead of running on cleared fields.
        Frg_Description target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_fav = null;
        target.rl_Discuss = null;
        target.tv_title = null;
        target.iv_fav = null;
        target.pb_fav = null;
        target.tv_price = null;
        target.rl_payment = null;
        target.rt_desc = null;
        target.rlNoWifi = null;
        target.llMain = null;
        target.rlLoading = null;
        target.rlRetry = null;
        target.tv_payment = null;

        // Listeners are removed through the saved views, because the fragment's fields are already
        // null here and three of these views never had one.
        viewIvFav.setOnClickListener(null);
        viewIvFav = null;
        viewTvPayment.setOnClickListener(null);
        viewTvPayment = null;
        viewTvDiscuss.setOnClickListener(null);
        viewTvDiscuss = null;
        viewTvAllTryconnection.setOnClickListener(null);
        viewTvAllTryconnection = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
    }
}
