// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): the message dialog. Title,
// message, a custom view and OK / cancel buttons; every setter works before and after show().
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

/**
 * Lays out title, message, a custom-view slot and cancel and OK buttons in one fixed layout, with
 * the cancel button hidden until setCancelButton. Unlike DialogV3, which picks its layout from
 * DialogSettings.style, this stub never reads style.
 */
public class MessageDialog extends BaseDialog {
    private final TextView title;
    private final TextView message;
    private final FrameLayout customView;
    private final Button cancelButton;
    private final Button okButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    public interface OnBindView {
        void onBind(MessageDialog dialog, View v);
    }

    private MessageDialog(AppCompatActivity activity) {
        super(activity, DialogSettings.theme);
        title = addText(18);
        message = addText(15);
        customView = new FrameLayout(activity);
        box.addView(customView);
        LinearLayout buttons = new LinearLayout(activity);
        box.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        cancelButton = new Button(activity);
        okButton = new Button(activity);
        for (Button button : new Button[]{cancelButton, okButton}) {
            buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        okButton.setTextColor(0xFF1E88E5);
        cancelButton.setVisibility(View.GONE);
        okButton.setOnClickListener(v -> click(onOkButtonClickListener, v));
        cancelButton.setOnClickListener(v -> click(onCancelButtonClickListener, v));
        setMessage("");
    }

    private void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) {
            doDismiss();
        }
    }

    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton) {
        return build(activity).setTitle(title).setMessage(message).setOkButton(okButton).show();
    }

    public MessageDialog show() {
        dialog.show();
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message.setText(message);
        this.message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessageTextInfo(TextInfo textInfo) {
        message.setGravity(textInfo.getGravity());
        return this;
    }

    public MessageDialog setCustomView(int layoutResId, OnBindView onBindView) {
        customView.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(layoutResId, customView, false);
        customView.addView(view);
        onBindView.onBind(this, view);
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setOkButton(String text) {
        okButton.setText(text);
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return setOkButton(text);
    }

    public MessageDialog setCancelButton(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setCancelButton(String text, OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return setCancelButton(text);
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }
}
