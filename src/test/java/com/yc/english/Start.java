/*
 * Prints the launcher activity's visible screen as text. It resolves the activity class from the
 * package's launch intent, creates the activity up to resumed with that intent, and runs due
 * main-looper tasks. It then walks the showing dialog's view tree if there is one, otherwise the
 * activity's. Text views print their text and buttons print inside brackets, in depth-first order.
 */
package com.yc.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part. Launches the manifest's launcher activity in Robolectric,
 * brings it to resumed, and prints what the screen shows. Not a test; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null intent, when the manifest has no launcher entry, fails here; asSubclass throws
        // ClassCastException when the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible with the launch intent, so
        // the activity sees the same extras a real launch would give.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs only tasks already due on the main looper; tasks delayed into the future stay
        // pending and do not show.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " resumed");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        } else {
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Empty text views print nothing; a Button such as OK prints as [OK].
            System.out.println(view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
