// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): the wait dialog. One wait or
// tip dialog shows at a time: a new one replaces the one showing.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog extends BaseDialog {
    private static WaitDialog showing;
    protected final TextView message;

    protected WaitDialog(AppCompatActivity activity, String message) {
        super(activity, DialogSettings.tipTheme);
        this.message = addText(15);
        this.message.setText(message);
    }

    protected static <T extends WaitDialog> T replaceShowing(T waitDialog) {
        if (showing != null) {
            showing.doDismiss();
        }
        showing = waitDialog;
        waitDialog.dialog.show();
        return waitDialog;
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        WaitDialog waitDialog = new WaitDialog(activity, message);
        waitDialog.box.addView(new ProgressBar(activity), 0);
        return replaceShowing(waitDialog);
    }
}
