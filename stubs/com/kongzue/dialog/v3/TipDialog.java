// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): the tip dialog, a mark and a
// message that close by themselves after SHOW_MILLIS; it replaces a showing wait dialog.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TipDialog extends WaitDialog {
    public static final long SHOW_MILLIS = 1500;

    /**
     * Only SUCCESS and ERROR here; the real enum also has WARNING.
     */
    public enum TYPE { SUCCESS, ERROR }

    private TipDialog(AppCompatActivity activity, String message, TYPE type) {
        super(activity, message);
        TextView mark = addText(30);
        mark.setText(type == TYPE.SUCCESS ? "✔" : "✘");
        mark.setTextColor(type == TYPE.SUCCESS ? 0xFF43A047 : 0xFFE53935);
        box.removeView(mark);
        box.addView(mark, 0);
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        TipDialog tipDialog = replaceShowing(new TipDialog(activity, message, type));
        tipDialog.box.postDelayed(tipDialog::doDismiss, SHOW_MILLIS);
        return tipDialog;
    }
}
