/*
 * Drives MainActivity against the local ShopServer and checks what the user sees: the fragment
 * each tab or home shortcut shows, the extras the search bar sends, the web page opened from the
 * menu, and the requests made at start. Each test opens a fresh activity through
 * ScreenCase.openMain. The last tests wait on the main looper for server answers to land.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velranix.yytx.common.App;
import com.velranix.yytx.ui.CustomFragment;
import com.velranix.yytx.ui.LeaseFragment;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.ui.MainFragment;
import com.velranix.yytx.ui.MyFragment;
import com.velranix.yytx.ui.SearchActivity;
import com.velranix.yytx.ui.ShoppingFragment;
import com.velranix.yytx.ui.Web.WebFragment;
import com.velranix.yytx.utils.ConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ScreenCase {

    @Test
    public void tabsSwapThePageContent() {
        MainActivity main = openMain();
        tab(main, R.id.tab_custom);
        // Each tap is checked at once through shown, so the page swap has to be visible as soon as
        // the click returns.
        assertTrue(shown(main) instanceof CustomFragment);
        tab(main, R.id.tab_lease);
        assertTrue(shown(main) instanceof LeaseFragment);
        tab(main, R.id.tab_shopping);
        assertTrue(shown(main) instanceof ShoppingFragment);
        tab(main, R.id.tab_my);
        assertTrue(shown(main) instanceof MyFragment);
        tab(main, R.id.tab_main);
        assertTrue(shown(main) instanceof MainFragment);
    }

    @Test
    public void homeShortcutsSwitchToTheirTabs() {
        MainActivity main = openMain();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_group);
        // The shortcut on the home page must both check the custom radio button and show its page,
        // so the tab bar and the content stay in step.
        main.findViewById(R.id.shangmendingzhi).performClick();
        assertEquals(R.id.tab_custom, tabs.getCheckedRadioButtonId());
        assertTrue(shown(main) instanceof CustomFragment);
        // Going back through the home tab first makes each later shortcut get clicked on the page
        // that is actually shown.
        tab(main, R.id.tab_main).findViewById(R.id.kuaijiezuyi).performClick();
        assertTrue(shown(main) instanceof LeaseFragment);
        tab(main, R.id.tab_main).findViewById(R.id.liulanchanpin).performClick();
        assertTrue(shown(main) instanceof ShoppingFragment);
    }

    @Test
    public void searchBarSendsTheWordsAndTheTypeOfTheTab() {
        MainActivity main = openMain();
        ((EditText) main.findViewById(R.id.text_search)).setText("西装");
        main.findViewById(R.id.action_bar_search).performClick();
        // started consumes the intent, so each later call sees only the search started by the
        // click just before it.
        Intent search = started(main, SearchActivity.class);
        assertEquals("西装", search.getStringExtra(SearchActivity.KEY_WORD_NAME));
        // Default 0 makes a missing extra fail the check; the home tab is expected to send 1, the
        // custom tab 2 and the lease tab 4.
        assertEquals(1, search.getIntExtra(SearchActivity.KEY_SEARCH_TYPE, 0));
        tab(main, R.id.tab_custom);
        main.findViewById(R.id.action_bar_search).performClick();
        assertEquals(2, started(main, SearchActivity.class).getIntExtra(SearchActivity.KEY_SEARCH_TYPE, 0));
        tab(main, R.id.tab_lease);
        main.findViewById(R.id.action_bar_search).performClick();
        assertEquals(4, started(main, SearchActivity.class).getIntExtra(SearchActivity.KEY_SEARCH_TYPE, 0));
    }

    @Test
    public void menuShowsTheWebPageAndItsBackButtonShowsTheTabAgain() {
        MainActivity main = openMain();
        tab(main, R.id.tab_lease);
        main.findViewById(R.id.action_bar_menu).performClick();
        // The switch to the web page is a fragment transaction; running pending transactions here
        // lets shown see it.
        main.getFragmentManager().executePendingTransactions();
        WebFragment web = (WebFragment) shown(main);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no declared activity handles, so the next line also fails if the link is passed on in a
        // way nothing can take.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView webView = (WebView) web.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://pay"));
        web.getView().findViewById(R.id.action_bar_back).performClick();
        main.getFragmentManager().executePendingTransactions();
        assertTrue(shown(main) instanceof LeaseFragment);
        // Either state counts, as the fragment may still be leaving or already gone after the
        // pending transactions run.
        assertTrue(web.isRemoving() || !web.isAdded());
    }

    @Test
    public void aTabClosedBeforeItsAnswersArriveDoesNotCrash() throws Exception {
        ConfigUtil.getInstance().writeConfig("UserConfig", "haslogin", "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The custom tab starts requests to the server, and the activity is destroyed before any
        // answer is handled.
        main.get().findViewById(R.id.tab_custom).performClick();
        main.pause().stop().destroy();
        // Real time lets the answers come back on their own threads; idle then runs whatever they
        // posted to the main looper against the destroyed screen, and the test passes if nothing
        // throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingLogoutIsSentAtTheNextStart() throws Exception {
        ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT", true);
        ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT_SESSIONID", "old");
        openMain();
        // The flag is read with default true, so it only counts as sent once the app has written
        // false.
        waitUntil(() -> !ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT", true));
        assertEquals("", ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT_SESSIONID", "?"));
    }

    @Test
    public void savedAccountLogsInAgainAtStart() throws Exception {
        // Only an account and password are saved, no user, so the logged-in user at the end must
        // come from a login the app makes with them against ShopServer.
        ConfigUtil.getInstance().writeConfig("UserConfig", "account", "13800000000");
        ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", "123456");
        openMain();
        waitUntil(() -> App.getLoginUser() != null);
        assertEquals("13800000000", App.getLoginUser().phone);
    }
}
