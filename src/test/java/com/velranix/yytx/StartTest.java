/*
 * Checks how the app starts. With no first-run flag saved, MainActivity finishes and opens the
 * guide, and the guide's last page saves the flag and opens MainActivity. FileManager puts its
 * cache folder in the app's files dir or on the card. With the flag written, as
 * ScreenCase.openMain writes it, the home fragment shows.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velranix.yytx.ui.LeaderActivity;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.ui.MainFragment;
import com.velranix.yytx.utils.ConfigUtil;
import com.velranix.yytx.utils.FileManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class StartTest extends ScreenCase {

    /**
     * Returns the resource id the dot's drawable was built from, which tells the on and off dots
     * apart.
     */
    private static int dotShown(ViewGroup dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        // Built without openMain, so no first-run flag is written before the activity starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        started(main, LeaderActivity.class);

        LeaderActivity guide = Robolectric.buildActivity(LeaderActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_leader);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dot_leader);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(R.drawable.ic_dot_on, dotShown(dots, 0));
        pages.setCurrentItem(3);
        assertEquals(R.drawable.ic_dot_off, dotShown(dots, 0));
        assertEquals(R.drawable.ic_dot_on, dotShown(dots, 3));

        // Every page child with a click listener is tapped, so the test does not depend on which
        // page holds the button.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                pages.getChildAt(i).performClick();
            }
        }
        assertEquals("1", ConfigUtil.getInstance().readConfig("UserConfig", "haslogin", ""));
        started(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startMakesTheFoldersInTheAppsOwnStorageOrOnTheCard() {
        File cache = new File(FileManager.FILE_PATH_CACHE);
        assertTrue(cache.isDirectory());
        assertTrue(cache.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        // With the card reported as mounted, init runs again and the cache folder must exist
        // wherever it now points.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileManager.init();
        assertTrue(new File(FileManager.FILE_PATH_CACHE).isDirectory());
    }

    @Test
    public void laterStartsGoStraightToTheHomeTab() {
        MainActivity main = openMain();
        assertFalse(main.isFinishing());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.page_content) instanceof MainFragment);
    }
}
