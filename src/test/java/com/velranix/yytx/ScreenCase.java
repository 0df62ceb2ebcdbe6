/*
 * The helpers share the app's global state rather than any fields here: the user in App, the
 * settings written through ConfigUtil, and Robolectric's main looper and started-activity queue.
 * openMain writes the first-run flag before it builds the activity. tab relies on shown, and
 * waitUntil is how the tests let server answers in.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.velranix.yytx.common.App;
import com.velranix.yytx.models.User;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.utils.ConfigUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** What the screen tests share: the stand-in server, a logged-out start, waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenCase {

    @BeforeClass
    public static void startServer() throws Exception {
        ShopServer.start();
    }

    @Before
    public void loggedOut() {
        App.setUser(null);
    }

    /** Runs the main looper, as the app's answers arrive on it, until the condition holds or 30 s have passed. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // idleFor advances the looper's clock 50 ms and runs what falls due, and the real
            // sleep gives background threads time to post more; each pass takes at least 20 ms, so
            // 30 s allows roughly 1500 passes at most.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checking once more after the loop makes a timeout fail with this message instead of
        // returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static User logIn() {
        User user = new User();
        user.sessionid = "s42";
        user.phone = "13800000000";
        App.setUser(user);
        return user;
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static MainActivity openMain() {
        // Without this flag the activity finishes and opens the guide instead, as the first-run
        // test in StartTest checks.
        ConfigUtil.getInstance().writeConfig("UserConfig", "haslogin", "1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's list, so if two are visible at once
        // the earlier one is taken.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The view of the tab shown after tapping it. */
    protected static View tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        return shown(main).getView();
    }

    /** The screen that the activity started last, with its extras. */
    protected static Intent started(Activity activity, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns; when nothing was started the
        // intent is null and this line throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
