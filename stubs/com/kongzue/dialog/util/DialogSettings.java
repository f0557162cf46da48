// Stand-in for the DialogV3 library (com.kongzue.dialog, not served): the process-wide dialog
// settings. theme colours message dialogs, tipTheme the wait and tip dialogs; style is held.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_IOS, STYLE_MIUI }

    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_IOS;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;

    /** The stand-in needs no preparation; kept for the callers. */
    public static void init() {
    }
}
