/*
 * Checks BtnViewTypeFile by building it from an attribute set, laying it out at a width of 320,
 * and drawing it into a bitmap. Native graphics mode makes the drawing produce real pixels, so a
 * corner pixel can be compared with the background colour. The test also checks that a click on
 * the inner llOnClick view runs the listener, and compares llItem heights with and without a rate.
 */
package garvidor.companyapp.training.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import CustomView.BtnViewTypeFile;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomButtonsTest {

    @Test
    public void aFileButtonShowsItsColourAndATapRunsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BtnViewTypeFile button = new BtnViewTypeFile(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.TypeText, "فایل‌ها").addAttribute(R.attr.TypeBgColor, "#2E7D32")
                .addAttribute(R.attr.TypeRate, "4").build());
        button.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The button must be laid out at its measured size before draw, or nothing would be
        // painted into the bitmap.
        button.layout(0, 0, 320, button.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(320, button.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // 0xFF2E7D32 is the attribute colour #2E7D32 with full alpha, read at (4, 4), inside the
        // button.
        assertEquals(0xFF2E7D32, bitmap.getPixel(4, 4));

        // A one-element array lets the lambda count taps, since a local int could not be changed
        // from inside it.
        int[] taps = {0};
        button.setOnClickView(v -> taps[0]++);
        button.llOnClick.performClick();
        assertEquals(1, taps[0]);

        // Without a rate the height is half the width, as for BtnView.
        BtnViewTypeFile plain = new BtnViewTypeFile(activity, Robolectric.buildAttributeSet().build());
        // The plain button's llItem height must be twice the rated button's, allowing 1 pixel for
        // rounding.
        assertEquals(2 * button.llItem.getLayoutParams().height, plain.llItem.getLayoutParams().height, 1);
    }
}
