/*
 * Launches the app the way the Android launcher would, then prints the activity's title and its
 * view tree. The view tree is printed one view per line and indented by depth. The launch method
 * is shared with CancioneroTest, so both start the same activity.
 */
package com.fenvitix.cancionero;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command, not a test: launches the app's launcher activity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "");
    }

    /** Starts the activity that the manifest names for the launcher, as Android does. */
    static Activity launch() throws Exception {
        // The package manager answers with the intent for the activity that the manifest marks as
        // the main launcher entry, or null if there is none.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvitix.cancionero");
        // The class is loaded by name from the intent's component, and asSubclass throws
        // ClassCastException if it is not an Activity. The intent is passed along so the activity
        // sees it as its starting intent.
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    private static void print(View view, String indent) {
        // A view without an id prints "-", because only a real resource id has an entry name to
        // look up.
        String line = indent + (view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId()))
                + " " + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof AdapterView) {
            line += " items: " + ((AdapterView<?>) view).getCount();
        }
        System.out.println(line);
        // An AdapterView is summed up by its item count above, so its child views are not walked.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces, so a grandchild of the content view prints
                // four spaces in.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
