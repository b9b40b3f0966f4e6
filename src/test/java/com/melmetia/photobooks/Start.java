/*
 * Starts the app's launcher activity under Robolectric and writes its visible view tree to
 * standard output. launch() finds the activity through the package manager and drives it through
 * its lifecycle. print() then walks the views depth first, one line per view.
 */
package com.melmetia.photobooks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, under Robolectric: the launcher activity that the manifest names,
 * with the app's Application, then prints each visible view of its screen. Not a test: the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Because of setup(), the activity returned here has been created, started, resumed and
        // made visible, so its layout is in place.
        Activity activity = launch().get();
        System.out.println(activity.getApplication().getClass().getSimpleName() + " started " + activity.getClass().getSimpleName() + ":");
        // android.R.id.content holds the layout passed to setContentView, so the output starts at
        // the app's own views rather than the window decor.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    // Asks the package manager for the app's launch intent and starts that activity.
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent Android would deliver.
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // For example, a Button with id save and text "Save" prints as Button save "Save", since
        // Button extends TextView.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
