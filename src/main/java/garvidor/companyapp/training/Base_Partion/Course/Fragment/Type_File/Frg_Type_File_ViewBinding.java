/*
 * Binds the file-list fragment's views and click handlers. The constructor resolves each required
 * view by id into the fragment's fields and attaches debounced listeners that call the fragment's
 * methods; unbind clears those fields and listeners. Three clickable views are also held here, so
 * their listeners can be removed on unbind. unbind works only once; a second call throws.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Frg_Type_File_ViewBinding implements Unbinder {
    private Frg_Type_File target;

    /**
     * These are the only references kept to tvAll_tryconnection and tvRetry, which have no field
     * in the fragment.
     */
    private View viewRlClickDownloadAll;
    private View viewTvAllTryconnection;
    private View viewTvRetry;

    @UiThread
    public Frg_Type_File_ViewBinding(final Frg_Type_File target, View source) {
        this.target = target;

        View view;
        // Some field names differ from their layout ids: rvListFiles comes from rvList and
        // tvNotItem from tvNoitem, so ids and fields must be renamed together. A missing id or
        // wrong view class throws, and the quoted field name appears in the message.
        target.rvListFiles = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvListFiles'", RecyclerView.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rl_download_all = Utils.findRequiredViewAsType(source, R.id.rl_download_all, "field 'rl_download_all'", RelativeLayout.class);
        // rl_click_download_all is both a field and a click target, so it is found once, cast, and
        // then given the listener. It is a separate view from rl_download_all above.
        view = Utils.findRequiredView(source, R.id.rl_click_download_all, "field 'rl_click_download_all' and method 'rl_click_download_all'");
        target.rl_click_download_all = Utils.castView(view, R.id.rl_click_download_all, "field 'rl_click_download_all'", RelativeLayout.class);
        viewRlClickDownloadAll = view;
        // Debounced, so a rapid second tap does not start rl_click_download_all() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_click_download_all();
            }
        });
        target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        viewTvAllTryconnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // Retry and try-connection both call clicktvAll_tryconnection, so either view runs the
        // same handler.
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
        // Nulling target first makes any second unbind throw IllegalStateException rather than
        // touch cleared fields.
        Frg_Type_File target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListFiles = null;
        target.rlNoWifi = null;
        target.rlMain = null;
        target.rlLoading = null;
        target.tvNotItem = null;
        target.pv_loadingbt = null;
        target.rlRetry = null;
        target.rl_download_all = null;
        target.rl_click_download_all = null;
        target.AVLoading = null;
        target.tv_download = null;

        // Listeners are detached via the saved views, the only handle on the two views that have
        // no fragment field.
        viewRlClickDownloadAll.setOnClickListener(null);
        viewRlClickDownloadAll = null;
        viewTvAllTryconnection.setOnClickListener(null);
        viewTvAllTryconnection = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
    }
}
