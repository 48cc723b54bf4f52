/*
 * Builds a full-width dialog pinned to the bottom of the screen from the em_dialog_custom layout,
 * holding a title, a message, an OK button, a cancel button and a close view. The three
 * constructors run the same setup: drop the title bar, inflate the layout, look the views up into
 * public fields, then size and place the window. They differ only in whether the close view shows
 * and which click listeners they attach. setlisntener can attach or replace the listeners later,
 * and a null cancel listener falls back to dismissListener.
 */
package com.galnoto.employer.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galnoto.employer.R;

public class Dialog_Custom extends Dialog {

    /**
     * The view fields are filled by findViewById in the constructors. dialog always points back to
     * this instance, so dismissListener can close it.
     */
    public TextView cancelButton;
    public View closeView;
    public TextView okButton;
    public TextView titleView;
    public TextView messageView;
    public Dialog dialog;

    /**
     * Hides the close view and wires only the OK button. No listener is set on the cancel button
     * here.
     */
    public Dialog_Custom(Context context, View.OnClickListener okListener) {
        super(context);
        // Android rejects window feature requests once content has been added, so the no-title
        // request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.em_dialog_custom);
        titleView = findViewById(R.id.tvDialogc_title);
        messageView = findViewById(R.id.tvDialogc_desc);
        closeView = findViewById(R.id.rlClose);
        okButton = findViewById(R.id.btn_dialog_ok);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        dialog = this;
        // The window fills the screen width and wraps its content's height. The transparent
        // background replaces the default dialog window background, and the gravity anchors the
        // window to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        closeView.setVisibility(View.GONE);
        messageView.setText(getMessage());
        titleView.setText(getTitle());
        okButton.setOnClickListener(okListener);
    }


    /**
     * Shows the close view but attaches no listeners to either button. Call setlisntener
     * afterwards to wire them.
     */
    public Dialog_Custom(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.em_dialog_custom);
        titleView = findViewById(R.id.tvDialogc_title);
        messageView = findViewById(R.id.tvDialogc_desc);
        closeView = findViewById(R.id.rlClose);
        okButton = findViewById(R.id.btn_dialog_ok);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        dialog = this;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        closeView.setVisibility(View.VISIBLE);
        messageView.setText(getMessage());
        titleView.setText(getTitle());
    }

    /**
     * dismissListener is already assigned here, because field initializers run after
     * super(context) and before the constructor body. That is why a null cancelListener can fall
     * back to it.
     */
    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.em_dialog_custom);
        titleView = findViewById(R.id.tvDialogc_title);
        messageView = findViewById(R.id.tvDialogc_desc);
        closeView = findViewById(R.id.rlClose);
        okButton = findViewById(R.id.btn_dialog_ok);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        dialog = this;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        closeView.setVisibility(View.VISIBLE);
        messageView.setText(getMessage());
        titleView.setText(getTitle());
        okButton.setOnClickListener(okListener);
        if (cancelListener == null)
            cancelButton.setOnClickListener(dismissListener);
        else
            cancelButton.setOnClickListener(cancelListener);

    }

    /**
     * Dismisses through the dialog field, which every constructor sets to this.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public void init() {

    }

    public void setMessag(String message) {
        messageView.setText(message);
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it. A
     * call with a String argument resolves here and writes to titleView, not to the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Replaces both listeners at once. A null cancel makes the cancel button just dismiss, while a
     * null ok clears the OK button's listener.
     */
    public void setlisntener(View.OnClickListener ok, View.OnClickListener cancel) {
        okButton.setOnClickListener(ok);
        if (cancel == null)
            cancelButton.setOnClickListener(dismissListener);
        else
            cancelButton.setOnClickListener(cancel);
    }
}
