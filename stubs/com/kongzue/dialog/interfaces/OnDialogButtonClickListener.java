// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): a dialog button's listener.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Returning true keeps the dialog open; false closes it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
