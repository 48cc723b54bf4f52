/*
 * Shows the course half of the page owned by Act_Course_Single_New, reached through page(), which
 * holds the data, the state and every request. The activity calls render whenever the state
 * changes or the favourite flips, and onCreateView calls it once the views are inflated; showState
 * picks loader, no-network, retry or content, and the views are filled only in the content state.
 * iv_fav, tv_Discuss and clicktvAll_tryconnection hand off to the activity or start Act_Support,
 * while tv_payment starts IabHelper's purchase flow itself.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Description;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import util.IabHelper;

/**
 * The course page's description tab: title, price, description, the favourite, the purchase and
 * the course's questions.
 */
public class Frg_Description extends Fragment {

    RelativeLayout rl_fav;
    RelativeLayout rl_Discuss;
    TextView tv_title;
    ImageView iv_fav;
    AVLoadingIndicatorView pb_fav;
    TextView tv_price;
    RelativeLayout rl_payment;
    RichText rt_desc;
    RelativeLayout rlNoWifi;
    LinearLayout llMain;
    RelativeLayout rlLoading;
    RelativeLayout rlRetry;
    TextView tv_payment;
    private Unbinder unbinder;

    private Act_Course_Single_New page() {
        return (Act_Course_Single_New) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        unbinder = ButterKnife.bind(this, view);
        render();
        return view;
    }

    /** Shows the page's state; the course once it is there. */
    public void render() {
        // The activity may call render before this view exists or after it is gone; a null llMain
        // marks that, and the call then does nothing.
        if (llMain == null) return;
        // showState sets all four containers and returns true only in State.SHOWN; before that
        // data may still be null, so nothing below runs.
        if (!page().showState(rlLoading, rlNoWifi, rlRetry, llMain)) return;
        Ser_Products_Single.Course course = page().data.getCourse();
        tv_title.setText(course.getTitle());
        // A paid course shows the bought text in place of the price; otherwise the price string is
        // formatted into course_price.
        tv_price.setText(course.isPaid() ? getString(R.string.course_bought) : getString(R.string.course_price, course.getPrice()));
        rt_desc.setHtml(course.getDescription());
        // The purchase row disappears once the course is paid.
        rl_payment.setVisibility(course.isPaid() ? View.GONE : View.VISIBLE);
        iv_fav.setImageResource(course.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
    }

    public void showFavWait(boolean wait) {
        pb_fav.setVisibility(wait ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the spinner takes its place
        // without the layout shifting.
        iv_fav.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
    }

    void iv_fav() {
        // The request and the flag flip happen in the activity, which calls showFavWait and render
        // back when the answer arrives.
        page().toggleCourseFavorite();
    }

    void tv_payment() {
        // The purchase is keyed by the course uuid; only a failed result is reported here, and a
        // success changes nothing on screen until the page is loaded again.
        new IabHelper(requireContext(), "").launchPurchaseFlow(requireContext(), page().data.getCourse().getUuid(), (result, purchase) -> {
            if (result.isFailure()) Toast.makeText(requireContext(), R.string.payment_failed, Toast.LENGTH_SHORT).show();
        });
    }

    void tv_Discuss() {
        // The course uuid travels under the product_uuid extra.
        startActivity(new Intent(requireContext(), Act_Support.class).putExtra("product_uuid", page().data.getCourse().getUuid()));
    }

    void clicktvAll_tryconnection() {
        // Retry asks the activity to request the whole page again, which redraws both tabs.
        page().load();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears the view down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
