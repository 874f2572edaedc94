package com.brirolor.pushbox;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric: the manifest's launcher activity, as a device's launcher
 * would. Run with mvn -B test -Dtest=Start (its name keeps it out of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println("Started " + activity.getClass().getName() + " (" + app.getPackageName() + "), running: "
                + (MyJniHelper.mActivity == activity) + ", WeChat app id " + MainActivity.WX_APP_ID);
    }
}
