/*
 * Starts the relaunch service with this package's name and a 500 ms delay. It then advances the
 * main looper's clock in two steps, to show that nothing launches before the delay, that the
 * launcher activity starts after it, and that the service stops itself.
 */
package com.velvevel.ixrivel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvevel.ixrivel.activity.login.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The relaunch service opens the package's launcher screen once its delay is over. */
@RunWith(RobolectricTestRunner.class)
public class killSelfServiceTest {

    private static killSelfService startService(Intent intent) {
        killSelfService service = Robolectric.buildService(killSelfService.class, intent).create().get();
        // buildService().create() does not call onStartCommand, so the helper calls it directly
        // with the same intent.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void relaunchesTheLauncherAfterTheDelay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, killSelfService.class);
        intent.putExtra("PackageName", app.getPackageName());
        intent.putExtra("Delayed", 500L);
        killSelfService service = startService(intent);
        // 400 ms is short of the 500 ms delay, so no activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The clock is now at 600 ms, past the delay; the package's launcher resolves to
        // StartPageActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(true, shadowOf(service).isStoppedBySelf());
    }
}
