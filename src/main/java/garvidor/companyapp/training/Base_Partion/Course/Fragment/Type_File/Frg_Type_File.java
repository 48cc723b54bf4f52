/*
 * Shows the files half of the same page, using the activity's adapter, data and state through
 * page(). render, called on creation and on every state change, lets showState pick the visible
 * container and, once the page is shown, switches between the list with its download-all row and
 * the empty message. showDownload and hideDownload are posted by the activity's download thread
 * through the main looper to draw progress.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.R;

/**
 * The course page's files tab: the files, and the download of all of them.
 */
public class Frg_Type_File extends Fragment {

    RecyclerView rvListFiles;
    RelativeLayout rlNoWifi;
    RelativeLayout rlMain;
    RelativeLayout rlLoading;
    TextView tvNotItem;
    ProgressView pv_loadingbt;
    RelativeLayout rlRetry;
    RelativeLayout rl_download_all;
    RelativeLayout rl_click_download_all;
    AVLoadingIndicatorView AVLoading;
    TextView tv_download;
    private Unbinder unbinder;

    private Act_Course_Single_New page() {
        return (Act_Course_Single_New) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        rvListFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter belongs to the activity, so a recreated view attaches to the same adapter
        // and its data.
        rvListFiles.setAdapter(page().adapter);
        render();
        return view;
    }

    /** Shows the page's state; the files, or that there are none, once they are there. */
    public void render() {
        // Null before the view is inflated and after it is gone; calls from the activity then do
        // nothing.
        if (rlMain == null) return;
        if (!page().showState(rlLoading, rlNoWifi, rlRetry, rlMain)) return;
        // Reached only after showState returned true, and Get_List sets data just before the state
        // turns SHOWN.
        boolean empty = page().data.getFiles().isEmpty();
        tvNotItem.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvListFiles.setVisibility(empty ? View.GONE : View.VISIBLE);
        // With no files there is no download-all row either.
        rl_download_all.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The download's progress: done of total files. */
    public void showDownload(int done, int total) {
        // These calls are posted from the download thread and may run after the view is gone; the
        // guard makes them do nothing then.
        if (rlMain == null) return;
        AVLoading.setVisibility(View.VISIBLE);
        pv_loadingbt.setVisibility(View.VISIBLE);
        // For example done 2 and total 5 are formatted into download_progress as 2 and 5.
        tv_download.setText(getString(R.string.download_progress, done, total));
    }

    public void hideDownload() {
        if (rlMain == null) return;
        AVLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
        // Puts back the button's own label.
        tv_download.setText(R.string.download_all);
    }

    void rl_click_download_all() {
        page().downloadAll();
    }

    void clicktvAll_tryconnection() {
        page().load();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
