/*
 * main runs this class's single test through JUnitCore, prints each failure's trace, and exits
 * with 0 on success and 1 otherwise. The test builds the activity named by the package's launch
 * intent and idles the main looper every 20 ms of real time until that activity finishes. It then
 * builds the activity the splash started and prints that screen's toolbar title and the text of
 * every TextView outside toolbars.
 */
package com.fentatia.LearnR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a launcher does: the manifest's launcher
 * activity, then the screen the splash opens, whose title and entries it prints. The README's
 * start command runs it; the tests do not.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activity(launch), launch).setup().get();
        // The loop ends only when the splash calls finish; sleeping lets its timed work become
        // due.
        while (!splash.isFinishing()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activity(next), next).setup().get();
        System.out.println(((Toolbar) screen.findViewById(R.id.actiontoolbar)).getTitle());
        print(screen.findViewById(android.R.id.content));
    }

    private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(View view) {
        // A toolbar is skipped together with all its children, since its title was printed above.
        if (view instanceof Toolbar) {
            return;
        }
        // TextView subclasses such as buttons are printed too, depth-first in child order.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
