/*
 * Reports whether every permission in PERMISSIONS is granted to the activity, returning false at
 * the first one that is not.
 */
package com.renvonix.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class TTAdManagerHolder {
    // The six permissions that GDTAdManagerHolder.checkAndRequestPermission asks for.
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 所需权限是否已全部授予
     */
    public static boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            // Activity.checkSelfPermission exists from API 23, so this method needs an API 23 or
            // later runtime.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
