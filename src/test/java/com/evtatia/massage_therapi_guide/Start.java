/*
 * Starts the app as a launcher would: it gets the launch intent from the package manager, loads
 * that activity class by name, builds it through Robolectric and prints each shown row title.
 * Nothing is asserted.
 */
package com.evtatia.massage_therapi_guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app's launcher activity under Robolectric and prints the titles its list shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This unchecked cast is the reason for the suppressed warning.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        CategoryActivityTest.shownTitles(activity).forEach(System.out::println);
    }
}
