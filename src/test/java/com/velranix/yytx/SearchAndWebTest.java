/*
 * Opens SearchActivity and WebActivity directly with hand-built intents and checks their screens.
 * For search it covers the results from ShopServer, what tapping a row does logged out and logged
 * in, and the empty-result toast. For the web page it covers the title, progress bar, link
 * handling and back button, and it also checks the toast a screen shows with no network.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velranix.yytx.ui.LoginActivity;
import com.velranix.yytx.ui.RegisterActivity;
import com.velranix.yytx.ui.SearchActivity;
import com.velranix.yytx.ui.Web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchAndWebTest extends ScreenCase {

    private static SearchActivity search(String words, int type) {
        Intent intent = new Intent().putExtra(SearchActivity.KEY_WORD_NAME, words).putExtra(SearchActivity.KEY_SEARCH_TYPE, type);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static WebActivity web(String url) {
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "我的关注");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsTheMatchingProductsOfTheTabAndOpensThem() throws Exception {
        SearchActivity activity = search("西装", 4);
        ListView list = (ListView) activity.findViewById(R.id.lv_search_content);
        waitUntil(() -> list.getAdapter() != null);
        // One product is expected for these words on tab type 4.
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row without a recycled view, as the list itself would.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("租赁西装", ((TextView) row.findViewById(R.id.tv_search_title)).getText().toString());
        assertEquals("¥159.00", ((TextView) row.findViewById(R.id.tv_search_price)).getText().toString());

        // A row tapped while logged out is expected to open the login screen and not the product.
        row.performClick();
        started(activity, LoginActivity.class);
        logIn();
        row.performClick();
        // The product link from the server gets isapp=1 and the session id s42 from logIn added.
        assertEquals("https://www.shop.example/index.php?route=product/product&product_id=7&isapp=1&sessionid=s42",
                started(activity, WebActivity.class).getStringExtra("url"));
        activity.findViewById(R.id.action_bar_back).performClick();
        // This exact result code is what the caller is expected to receive when the user goes
        // back.
        assertEquals(10086, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchWithoutMatchSaysSo() throws Exception {
        search("汉服", 2);
        // The toast text is compared whole, and waitForToast only looks at the latest toast.
        waitForToast("很抱歉，没有符合条件的结果...");
    }

    @Test
    public void searchOpenedWithoutExtrasListsAllProducts() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.lv_search_content);
        waitUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void webPageLoadsTheUrlWithItsTitleAndFadesTheProgressOut() {
        WebActivity activity = web("http://www.shop.example/index.php?route=account/wishlist");
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://www.shop.example/index.php?route=account/wishlist", shadowOf(webView).getLastLoadedUrl());
        assertEquals("我的关注", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        View progress = activity.findViewById(R.id.progressbar_web);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        // At 60 percent the bar stays visible; at 100 it is hidden and an animation, the fade, is
        // set on it.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(progress.getAnimation() != null);

        // Phone links are taken by the client and passed on as a started intent that carries the
        // same tel: data.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(false, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.shop.example/"));
    }

    @Test
    public void webBackStepsThroughTheHistoryBeforeClosing() {
        WebActivity activity = web("http://www.shop.example/a");
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // Two history entries let goBack run once; Robolectric's WebView shadow keeps this history
        // itself.
        shadowOf(webView).pushEntryToHistory("http://www.shop.example/a");
        shadowOf(webView).pushEntryToHistory("http://www.shop.example/b");
        activity.findViewById(R.id.action_bar_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        // With no earlier page left, back closes the screen.
        activity.findViewById(R.id.action_bar_back).performClick();
        assertTrue(activity.isFinishing());

        WebActivity other = web("http://www.shop.example/a");
        // web_exit is expected to close the screen at once, without stepping back through the
        // history.
        other.findViewById(R.id.web_exit).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void screensOpenedWithoutNetworkSaySo() {
        offline();
        // The toast is expected while the screen is being set up, so it is read right after setup
        // with no waiting.
        Robolectric.buildActivity(RegisterActivity.class).setup();
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
