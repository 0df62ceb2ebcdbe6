/*
 * Checks the My tab: what it shows logged out and after a login result, the pages its items open,
 * the service dial, and logout with and without a network. Some tests log in through
 * ScreenCase.logIn, which sets a user with session s42 and makes no request. Others log in for
 * real from a saved account and wait on the main looper.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velranix.yytx.common.App;
import com.velranix.yytx.ui.LoginActivity;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.ui.Web.WebActivity;
import com.velranix.yytx.utils.ConfigUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MyTabTest extends ScreenCase {

    /**
     * Reads the account line, which is expected to show the phone when logged in and a login
     * prompt otherwise.
     */
    private static String phone(View page) {
        return ((TextView) page.findViewById(R.id.tv_phone)).getText().toString();
    }

    @Test
    public void loggedOutItAsksToLogInAndShowsTheAccountOnReturn() throws Exception {
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_my);
        assertEquals("立即登录", phone(page));
        assertEquals(View.GONE, page.findViewById(R.id.btn_login_out).getVisibility());
        // getCreatedFromResId names the resource the avatar drawable was made from, here the
        // default picture.
        assertEquals(R.drawable.headpic_texst,
                shadowOf(((android.widget.ImageView) page.findViewById(R.id.rimgv_avatar)).getDrawable()).getCreatedFromResId());

        page.findViewById(R.id.item_my_coupon).performClick();
        started(main, LoginActivity.class);
        page.findViewById(R.id.tv_phone).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The user must be set before the result is delivered, as the tab is expected to refresh
        // from it when the login screen returns.
        logIn();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("13800000000", phone(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void itemsOpenTheirPagesWithTheSessionAndServiceDialsTheServerPhone() throws Exception {
        logIn();
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_my);
        page.findViewById(R.id.item_my_shoppingcar).performClick();
        Intent web = started(main, WebActivity.class);
        // The session id s42 set by logIn is expected at the end of the cart URL.
        assertEquals("https://www.shop.example/index.php?route=checkout/cart&isapp=1&sessionid=s42", web.getStringExtra("url"));
        assertEquals("我的购物车", web.getStringExtra("title"));

        TextView servicePhone = (TextView) page.findViewById(R.id.service_phone);
        // The service number comes from a server answer, so the click waits until the text is
        // filled.
        waitUntil(() -> servicePhone.length() > 0);
        page.findViewById(R.id.item_customer_service).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheSavedAccount() throws Exception {
        ConfigUtil.getInstance().writeConfig("UserConfig", "account", "13800000000");
        ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", "123456");
        MainActivity main = openMain();
        // The saved account logs in at start, so the logout below goes to the server with a real
        // session.
        waitUntil(() -> App.getLoginUser() != null);
        View page = tab(main, R.id.tab_my);
        page.findViewById(R.id.btn_login_out).performClick();
        waitUntil(() -> App.getLoginUser() == null);
        assertEquals("立即登录", phone(page));
        assertEquals(View.GONE, page.findViewById(R.id.btn_login_out).getVisibility());
        assertEquals("", ConfigUtil.getInstance().readConfig("UserConfig", "account", "?"));
        assertEquals("", ConfigUtil.getInstance().readConfig("UserConfig", "passwd", "?"));
    }

    @Test
    public void logoutWithoutNetworkLogsOutLocallyAndLeavesItPending() {
        logIn();
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_my);
        offline();
        // The password is written again after start, so the check below proves that the logout
        // clears it.
        ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", "123456");
        page.findViewById(R.id.btn_login_out).performClick();
        // No waitUntil here: the local logout is expected to be done as soon as the click returns.
        assertNull(App.getLoginUser());
        assertEquals("", ConfigUtil.getInstance().readConfig("UserConfig", "passwd", "?"));
        assertEquals("立即登录", phone(page));
        assertTrue(ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT", false));
        // The session is kept for a later start to send, which pendingLogoutIsSentAtTheNextStart
        // in MainActivityTest checks.
        assertEquals("s42", ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT_SESSIONID", ""));
    }
}
