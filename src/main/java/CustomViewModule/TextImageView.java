/*
 * Text view that sizes and optionally tints its compound drawables per side (start, top, end,
 * bottom) from XML attributes, and shifts its text size by a stored font-size preference. init
 * reads the sizes and colour, then setDrawablesSize applies them. The same step reruns when
 * drawables, colour or String text change through this class. A side given only a width or only a
 * height gets the other from the drawable's own aspect ratio.
 */
package CustomViewModule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class TextImageView extends AppCompatTextView {

    /**
     * Side sizes in pixels, 0 meaning unset, consumed by setDrawablesSize as start, top, end and
     * bottom pairs.
     */
    private int mStartWidth = 0;
    private int mStartHeight = 0;
    private int mTopWidth = 0;
    private int mTopHeight = 0;
    private int mEndWidth = 0;
    private int mEndHeight = 0;
    private int mBottomWidth = 0;
    private int mBottomHeight = 0;
    /**
     * 0 means no tint is applied.
     */
    private int drawableColor = 0;
    private ClsSharedPreference sharedPreference;


    /**
     * This constructor skips init, so all sizes stay 0, nothing is tinted, the font size is not
     * adjusted and sharedPreference stays null.
     */
    public TextImageView(@NonNull Context context) {
        super(context);
    }

    public TextImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        // getDimensionPixelOffset truncates each dimension to whole pixels.
        mStartWidth = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivStartWidth, 0);
        mStartHeight = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivStartHeight, 0);
        mTopWidth = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivTopWidth, 0);
        mTopHeight = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivTopHeight, 0);
        mEndWidth = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivEndWidth, 0);
        mEndHeight = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivEndHeight, 0);
        mBottomWidth = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivBottomWidth, 0);
        mBottomHeight = attribute.getDimensionPixelOffset(R.styleable.TextImageView_tivBottomHeight, 0);
        drawableColor = attribute.getColor(R.styleable.TextImageView_tivDrawableColor, 0);

        attribute.recycle();
        // Applies the sizes to drawables already set from XML by the superclass constructor.
        setDrawablesSize();

        sharedPreference = new ClsSharedPreference(context);
        String resize = sharedPreference.get_font_size();

        // Large adds 8 px and Small subtracts 8 px from the current size, so 40 px becomes 48 or
        // 32. Medium sets the same size again and any other value leaves it. A null string would
        // make this switch throw NullPointerException.
        switch (resize) {
            case "Large":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() + 8);
                break;
            case "Medium":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize());
                break;
            case "Small":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 8);
                break;


        }

    }

    private void setDrawableBounds(Drawable drawable, int width, int height) {
        if (drawable != null) {
            // Bounds start at exactly the requested size. If both are 0 the drawable is left at
            // 0×0.
            drawable.setBounds(0, 0, width, height);
            //Set DrawableColor
            if (drawableColor != 0) {
                // SRC_IN keeps the drawable's shape and replaces its colours with drawableColor.
                drawable.setColorFilter(drawableColor, PorterDuff.Mode.SRC_IN);
            }
            //Keep original width to height ratio if imageWidth or imageHeight are 0
            if (width == 0 || height == 0) {
                // Example: an intrinsic size of 48×24 gives a ratio of 0.5. Width 0 with height 40
                // sets right to 80, and width 60 with height 0 sets bottom to 30.
                final double originalRatio = (double) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                Rect rect = drawable.getBounds();
                if (width == 0 && height != 0) {
                    rect.right = (int) (rect.bottom / originalRatio);
                    drawable.setBounds(rect);
                }
                if (width != 0 && height == 0) {
                    rect.bottom = (int) (rect.right * originalRatio);
                    drawable.setBounds(rect);
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        // The drawables are stored first so setDrawablesSize reads the new ones. Any exception
        // from resizing is printed and ignored.
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        try {
            setDrawablesSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reapplies the tint to the current drawables at once; passing 0 applies no new tint.
     */
    public void setDrawableColor(int mDrawableColor) {
        this.drawableColor = mDrawableColor;
        setDrawablesSize();
    }

    public void setDrawablesSize() {
        // The array always has four entries, start, top, end and bottom, with null for an empty
        // side, and setDrawableBounds skips nulls.
        Drawable[] drawables = getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            switch (i) {
                case 0:
                    setDrawableBounds(drawables[0], mStartWidth, mStartHeight);
                    break;
                case 1:
                    setDrawableBounds(drawables[1], mTopWidth, mTopHeight);
                    break;
                case 2:
                    setDrawableBounds(drawables[2], mEndWidth, mEndHeight);
                    break;
                case 3:
                    setDrawableBounds(drawables[3], mBottomWidth, mBottomHeight);
                    break;
            }
        }
        // Calls the superclass method rather than this class's override, so storing the resized
        // drawables does not recurse back into setDrawablesSize.
        super.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }


    /**
     * An overload for String arguments only. Calls made through a TextView reference or with
     * another CharSequence reach the inherited setText and skip the resize.
     */
    public void setText(String text) {
        super.setText(text);
        setDrawablesSize();
    }
}
