package com.norvavan.hoursekeeper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: Robolectric is the phone. Starts the backend stand-in on 127.0.0.1 and points the
 * app's server setting at it, then opens the manifest's launcher activity and prints each
 * screen the app shows, with its texts, running the services the app starts as the phone's system
 * would; on the guide it taps the guide's own skip button, as a person would, and stops on the
 * screen the app settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        Backend.connectPush(server);
        System.out.println("Backend stand-in: http://127.0.0.1:" + server.port());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        Activity screen = Phone.launch(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class));
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("  shows: " + Phone.texts(screen));
            Phone.wait(Duration.ofSeconds(1));
            Phone.runStartedServices();
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                screen.findViewById(R.id.guide_skip).performClick();
            }
            screen = Phone.next();
        }
        server.stop();
    }
}
