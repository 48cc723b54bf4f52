/*
 * A TextView whose setHtml turns an HTML string into styled text before showing it.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows HTML.
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // The compact mode separates block elements with one line break instead of two. This
        // two-argument form of fromHtml needs API 24 or later.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
