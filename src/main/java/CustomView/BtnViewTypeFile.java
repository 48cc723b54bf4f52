/*
 * Single-layout counterpart of BtnView. It binds its child views, sets title, icon, badge and a
 * tint on the background image from the Type-prefixed attributes, and sizes llItem's height from
 * the screen width. Its login prompt works the same way, routed through ClickRouter kind 1 back to
 * onLoginOkClick, which dismisses the stored dialog and opens the login activity.
 */
package CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class BtnViewTypeFile extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.llItem)
    public LinearLayout llItem;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.vBadge)
    public View vBadge;
    @BindView(R.id.llOnClick)
    public LinearLayout llOnClick;
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    private Context context;
    private Dialog_Custom Dialog_CustomeInst;

    public BtnViewTypeFile(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // No attribute selects the layout, so inflating and binding happen before the attributes
        // are read.
        View v = inflate(context, R.layout.view_btn_type_file, this);
        ButterKnife.bind(BtnViewTypeFile.this, v);
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.BtnViewTypeFile);

        String text = attribute.getString(R.styleable.BtnViewTypeFile_TypeText);
        int bg = attribute.getInt(R.styleable.BtnViewTypeFile_TypeBgColor, 0);
        // Rate defaults to 2 when unset. A rate of 0 makes the float division in setHeightView
        // yield Infinity.
        float rate = attribute.getFloat(R.styleable.BtnViewTypeFile_TypeRate, 2f);
        boolean showBadge = attribute.getBoolean(R.styleable.BtnViewTypeFile_TypeShowBadge, false);
        Drawable icon = attribute.getDrawable(R.styleable.BtnViewTypeFile_TypeImage);
        attribute.recycle();

        if (text != null) {
            tvTitle.setText("" + text);
        }
        // Applied even when the attribute is absent; a null drawable then clears any image the
        // layout had set.
        ivIcon.setImageDrawable(icon);
        setHeightView(rate);

        // ImageView.setColorFilter(int) tints ivBg in SRC_ATOP mode, so visible pixels take bg's
        // colour; 0 leaves the image untinted.
        if (bg != 0) {
            ivBg.setColorFilter(bg);
        }
        vBadge.setVisibility(showBadge ? VISIBLE : GONE);
    }

    // Handles the confirm button of the login dialog.
    public static void onLoginOkClick(BtnViewTypeFile view, Context context, View clicked) {
        // Static bridge used by ClickRouter kind 1; the clicked view is not used.
        view.dismissAndOpenLogin(context, clicked);
    }

    private void setHeightView(float rate) {
        ViewGroup.LayoutParams params = llItem.getLayoutParams();
        // Width comes from Global.getSizeScreen, not this class's getSizeScreen. The height is
        // always width divided by rate (2 when the layout sets none, as in BtnView), without
        // BtnView's extra _12mdp. Example: 1036 px at rate 4 gives 259 px.
        int width = Global.getSizeScreen(context) - (int) context.getResources().getDimension(com.galnoto.employer.R.dimen._44mdp);
        params.height = (int) (width / rate);
        llItem.setLayoutParams(params);
    }

    private void showdialogin(Context context) {
        // OK goes through ClickRouter kind 1 back to this view, and cancel only dismisses. Storing
        // the dialog lets dismissAndOpenLogin close it; calling that before this method runs
        // throws NullPointerException.
        Dialog_CustomeInst = new Dialog_Custom(context, new ClickRouter(this, context, 1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void dismissAndOpenLogin(Context context, View view) {
        Dialog_CustomeInst.dismiss();
        context.startActivity(new Intent(context, Act_Login.class));
    }

    @Override
    public void onClick(View view) {
    }

    public void setBadge(boolean status) {
        vBadge.setVisibility(status ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickView(View.OnClickListener onClickView) {
        // Only llOnClick receives the listener, not this FrameLayout.
        llOnClick.setOnClickListener(onClickView);
    }

    public static int getSizeScreen(Context context) {
        // The context is cast to Activity, so any other Context type throws ClassCastException.
        // The result is the default display's width in pixels as that activity's window manager
        // reports it.
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

}
