// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): the base of its dialogs, a
// real android.app.Dialog holding a vertical box of views.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a plain android Dialog whose content is a vertical box coloured by the given theme, and
 * addText appends centred text rows to that box for subclasses.
 */
public abstract class BaseDialog {
    protected final Activity activity;
    protected final Dialog dialog;
    protected final LinearLayout box;
    private final boolean dark;

    protected BaseDialog(Activity activity, DialogSettings.THEME theme) {
        this.activity = activity;
        dark = theme == DialogSettings.THEME.DARK;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(40, 40, 40, 40);
        box.setBackgroundColor(dark ? 0xF0333333 : Color.WHITE);
        dialog.setContentView(box);
    }

    protected TextView addText(float sizeSp) {
        TextView text = new TextView(activity);
        text.setTextSize(sizeSp);
        text.setTextColor(dark ? Color.WHITE : 0xFF333333);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 12, 0, 12);
        box.addView(text, new LinearLayout.LayoutParams(-1, -2));
        return text;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
