/*
 * Base class for app-level tests. Each test starts the backend on the port from the app's
 * server_url, opens activities through Robolectric controllers it records, and destroys them
 * afterwards. Waiting is done by until, which advances the main looper alongside real sleeps, so
 * network threads and posted work both make progress. serverState returns the backend's record for
 * this install's uid.
 */
package com.example.basemode;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.example.basemode.account.UserInfoManager;
import com.example.basemode.entity.UserInfo;
import com.google.gson.JsonObject;
import com.grouphd.datijsb.R;
import com.xyz.event.EventInit;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, started once at the app's server address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every activity opened through open is kept here, so closeActivities can tear it down.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        try {
            // Only the port of server_url is used. A BindException means an earlier test in this
            // JVM already holds that port.
            BackendServer.start(Uri.parse(App.get().getString(R.string.server_url)).getPort());
        } catch (BindException startedByAnEarlierTest) {
            // it serves all tests
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities a test has already destroyed itself are skipped.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    protected static JsonObject serverState() {
        return BackendServer.state(EventInit.getInstance().getSdkUid());
    }

    /** Opens the manifest's launcher activity and waits until it has the user's info. */
    protected MainActivity launchMain() throws Exception {
        UserInfo before = UserInfoManager.getInstance().getUserInfo();
        MainActivity main = open(App.get().getPackageManager().getLaunchIntentForPackage(App.get().getPackageName()));
        // Compares by reference, so it waits for a new UserInfo object, not for a change inside
        // the old one.
        until(() -> UserInfoManager.getInstance().getUserInfo() != before);
        return main;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. An implicit intent has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // An array holds the result because a lambda can't assign a local variable. Each call
        // consumes one started intent.
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper, its clock going on as real time does, until the condition holds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about 10 seconds.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                fail("timed out");
            }
            Thread.sleep(20);
            // Moves the looper clock by the same 20 ms just slept, so delayed posts fall due as
            // they would in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Gives answers that change nothing visible time to arrive. */
    protected static void settle() throws InterruptedException {
        int[] rounds = {0};
        // Passes on the 41st check after 40 rounds, which is about 800 ms of both real and looper
        // time.
        until(() -> rounds[0]++ == 40);
    }
}
