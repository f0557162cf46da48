// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): text settings (gravity only).
package com.kongzue.dialog.util;

import android.view.Gravity;

public class TextInfo {
    private int gravity = Gravity.CENTER;

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }
}
