/*
 * Two helpers. idle advances the paused main looper's clock by the given time, running every task
 * that falls due. find searches a view tree depth-first, parent before children, for a TextView
 * whose text equals the given string exactly, and returns the first match or null.
 */
package com.yc.english;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper's due tasks, and find a view by its text. */
public class TestViews {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static View find(View view, String text) {
        // text must not be null; the match is exact, so a trailing space or a substring does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
