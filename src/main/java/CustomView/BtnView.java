/*
 * Builds a compound button from one of two layouts chosen by the Type attribute, binds its child
 * views with ButterKnife, then styles them from XML attributes. The attributes cover title text,
 * size and colour, icon, badge, a radial gradient or a supplied background, child order, and a
 * height derived from screen width. After construction, callers can change the badge and title and
 * attach a click handler to the inner llOnClick container. A login prompt dialog is kept in a
 * field. Its confirm button goes through ClickRouter kind 0 back into onLoginOkClick, which
 * dismisses that same dialog and starts the login activity.
 */
package CustomView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class BtnView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.llItem)
    public LinearLayout llItem;
    @BindView(R.id.llIcon)
    public LinearLayout llIcon;
    @BindView(R.id.rlText)
    public RelativeLayout rlText;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llBadge)
    public LinearLayout llBadge;
    @BindView(R.id.vBadge)
    public View vBadge;
    @BindView(R.id.llOnClick)
    public LinearLayout llOnClick;
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    /**
     * Constructor context, kept so setHeightView can read dimension resources.
     */
    private Context context;
    /**
     * Set by showdialogin. dismissAndOpenLogin dismisses this instance, so the dialog must have
     * been created first or that call throws NullPointerException.
     */
    private Dialog_Custom Dialog_CustomeInst;

    public BtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Values come from the BtnView styleable. The array is recycled once every value is read
        // and must not be touched after that.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.BtnView);

        // Type 0, which is also the default, picks the horizontal layout and any other value picks
        // the vertical one. The same choice later decides child order under TypeReverse.
        int type = attribute.getInt(R.styleable.BtnView_Type, 0);
        int resLayout;
        if (type == 0) {
            resLayout = R.layout.view_btn_horizental;
        } else {
            resLayout = R.layout.view_btn_vertical;
        }

        // Inflating with this as root attaches the layout as a child. Binding must follow at once
        // so the @BindView fields are non-null before any styling below.
        View v = inflate(context, resLayout, this);
        ButterKnife.bind(BtnView.this, v);

        String text = attribute.getString(R.styleable.BtnView_Text);
        int bg = attribute.getInt(R.styleable.BtnView_BgColor, 0);
        int textColor = attribute.getInt(R.styleable.BtnView_TextColor, 0);
        float rate = attribute.getFloat(R.styleable.BtnView_Rate, 2f);
        // TextSize is read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second
        // time. 0 means keep the layout's size.
        float textSize = attribute.getDimension(R.styleable.BtnView_TextSize, 0);
        boolean showBadge = attribute.getBoolean(R.styleable.BtnView_ShowBadge, false);
        boolean typeReverse = attribute.getBoolean(R.styleable.BtnView_TypeReverse, false);
        Drawable icon = attribute.getDrawable(R.styleable.BtnView_Image);
        Drawable Background = attribute.getDrawable(R.styleable.BtnView_Background);
        attribute.recycle();

        if (text != null) {
            tvTitle.setText("" + text);
        }
        if (textSize != 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Colour 0 counts as unset, so fully transparent black can't be chosen here.
        if (textColor != 0) {
            tvTitle.setTextColor(textColor);
        }
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        }
        vBadge.setVisibility(showBadge ? VISIBLE : GONE);

        // Example: bg 0xFF3366CC masks to "#3366CC", and "#bb3366CC" then parses as #AARRGGBB.
        // That gives the same colour at alpha 0xBB for the gradient centre, with opaque bg at the
        // edge.
        if (bg != 0) {
            String colorHex = String.format("#%06X", (0xFFFFFF & bg));
            SomeDrawable drw = new SomeDrawable(Color.parseColor("#bb" + colorHex.replace("#", "")), bg, 0, 0, 0f);

            llItem.setBackgroundDrawable(drw);
        }
        // Applied after the gradient, so an explicit Background attribute wins when both are set.
        if (Background != null) {
            llItem.setBackgroundDrawable(Background);
        }

        // Rebuilds llOnClick with the badge first, then icon and text for horizontal or text and
        // icon for vertical. removeAllViews must run first because addView throws
        // IllegalStateException for a child that still has a parent, so all three views must be
        // direct children of llOnClick in both layouts.
        if (typeReverse) {
            llOnClick.removeAllViews();
            llOnClick.addView(llBadge);
            if (type == 0) {
                llOnClick.addView(llIcon);
                llOnClick.addView(rlText);
            } else {
                llOnClick.addView(rlText);
                llOnClick.addView(llIcon);
            }
        }

        // Runs last, once llItem is bound and has layout params from the inflated layout.
        setHeightView(rate);
    }

    // Handles the confirm button of the login dialog.
    public static void onLoginOkClick(BtnView view, Context context, View clicked) {
        // Static so ClickRouter, which holds only an owner and an argument, can reach the private
        // dismissAndOpenLogin. The clicked view is passed along but not used there.
        view.dismissAndOpenLogin(context, clicked);
    }

    private void setHeightView(float rate) {
        // Only the height of llItem's existing params changes; the width stays as the layout set
        // it.
        ViewGroup.LayoutParams params = llItem.getLayoutParams();
        // Resources.getSystem reports the whole display's width in pixels, not the width of this
        // view's window.
        int ScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int width = ScreenWidth - (int) context.getResources().getDimension(com.galnoto.employer.R.dimen._44mdp);

        // Example: a width of 1000 px at rate 2 gives 500 px plus _12mdp, while rate 4 gives 250
        // px with no addition. Rate 0 divides by float zero, giving Infinity, which the int cast
        // turns into Integer.MAX_VALUE.
        params.height = (int) ((rate < 3) ? ((width / rate) + context.getResources().getDimension(com.galnoto.employer.R.dimen._12mdp)) : (width / rate));
        llItem.setLayoutParams(params);
    }


    private void showdialogin(Context context) {
        // OK goes through ClickRouter kind 0 with this view and the context and ends in
        // dismissAndOpenLogin; cancel only dismisses. The field is assigned before show so both
        // handlers reach this dialog.
        Dialog_CustomeInst = new Dialog_Custom(context, new ClickRouter(this, context, 0), new View.OnClickListener() {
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

    /**
     * The listener is set on llOnClick, not on this FrameLayout itself.
     */
    public void setOnClickView(View.OnClickListener onClickView) {
        llOnClick.setOnClickListener(onClickView);
    }

    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int colors1, int colors2, int border_width, int border_colors, float radius) {
            // Once RADIAL_GRADIENT is set, colors1 sits at the centre and colors2 at the outer
            // edge. The BOTTOM_TOP orientation only affects linear gradients.
            super(Orientation.BOTTOM_TOP, new int[]{colors1, colors2});
            setStroke(border_width, border_colors);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(0f);
            // The gradient radius is a fixed 300 px whatever the view size.
            setGradientRadius(300f);
            setGradientType(GradientDrawable.RADIAL_GRADIENT);
        }
    }
}
