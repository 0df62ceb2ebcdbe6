/*
 * Robolectric tests for the four content tabs of MainActivity. Each test opens the main screen,
 * selects a tab and polls until the page's containers and pagers are filled from their requests,
 * then checks counts and texts. While logged out, a click on an entry is expected to start
 * LoginActivity. After logIn, the same kind of click starts WebActivity, and assertPage checks the
 * url and title extras that WebActivity.init reads; most urls carry the session id.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velranix.yytx.ui.LoginActivity;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.ui.Web.WebActivity;

import org.junit.Test;

public class ContentTabsTest extends ScreenCase {
    /**
     * Prefixes to which the tests append an id and query parameters; for example, PRODUCT plus
     * "1&isapp=1&sessionid=s42" is the url for product 1.
     */
    private static final String PRODUCT = "https://www.shop.example/index.php?route=product/product&product_id=";
    private static final String CATEGORY = "https://www.shop.example/index.php?route=product/category&path=";

    /**
     * Counts the children of the view with this id; a view that is not a ViewGroup makes the cast
     * throw.
     */
    private static int count(View page, int id) {
        return ((ViewGroup) page.findViewById(id)).getChildCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertPage(MainActivity main, String url, String title) {
        // started returns the Intent of the screen that was started, so its extras are the url and
        // title that WebActivity loads and shows.
        Intent web = started(main, WebActivity.class);
        assertEquals(url, web.getStringExtra("url"));
        assertEquals(title, web.getStringExtra("title"));
    }

    @Test
    public void homeShowsTheBannersWithDotsAndABannerOpensItsPage() throws Exception {
        MainActivity main = openMain();
        View home = tab(main, R.id.tab_main);
        ViewPager banners = (ViewPager) home.findViewById(R.id.vp_main);
        // Banners arrive asynchronously, so the test waits for an adapter and at least one page on
        // screen.
        waitUntil(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        assertEquals(3, banners.getAdapter().getCount());
        // One dot per banner: 3 pages and 3 dots.
        assertEquals(3, count(home, R.id.viewpager_dot_main));

        // While logged out, the banner leads to login instead of its page.
        banners.getChildAt(0).performClick();
        started(main, LoginActivity.class);
        logIn();
        banners.getChildAt(0).performClick();
        // After logIn, the same banner opens category 1 with the session id appended.
        assertPage(main, CATEGORY + "1&sessionid=s42", "新品上市");
    }

    @Test
    public void customizeTabShowsItsModulesAndOpensTheirPages() throws Exception {
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_custom);
        // The test polls until every section has its expected number of children and the pager has
        // an adapter.
        waitUntil(() -> count(page, R.id.custom_content) == 2 && count(page, R.id.custon_menus) == 4
                && count(page, R.id.custom_bottom_right) == 2 && text(page, R.id.tv_dingzhi_two_title).length() > 0
                && ((ViewPager) page.findViewById(R.id.vp_custom)).getAdapter() != null);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.vp_custom)).getAdapter().getCount());
        assertEquals(2, count(page, R.id.custom_bottom_leftt));
        assertEquals("量身定制", text(page, R.id.tv_dingzhi_two_title));
        View firstProduct = ((ViewGroup) page.findViewById(R.id.custom_bottom_leftt)).getChildAt(0);
        // The first product row shows its name and a price with ¥ and two decimals.
        assertEquals("定制西装", text(firstProduct, R.id.custom_good_name));
        assertEquals("¥1299.00", text(firstProduct, R.id.tv_price));

        // While logged out, the more button leads to login.
        page.findViewById(R.id.btn_custom_more).performClick();
        started(main, LoginActivity.class);
        logIn();
        page.findViewById(R.id.iv_custom_dingzhi2).performClick();
        // Both the category image and the product row add isapp=1 and the session id to their
        // urls.
        assertPage(main, CATEGORY + "42&isapp=1&sessionid=s42", "私人定制");
        firstProduct.performClick();
        assertPage(main, PRODUCT + "1&isapp=1&sessionid=s42", "定制西装");
    }

    @Test
    public void leaseTabShowsFloorsItemsAndProducts() throws Exception {
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_lease);
        waitUntil(() -> count(page, R.id.lease_floods) == 2 && count(page, R.id.lease_items_layout) == 2
                && count(page, R.id.lease_menus) == 4 && count(page, R.id.lease_bottom_right) == 2
                && ((ViewPager) page.findViewById(R.id.vp_lease)).getAdapter() != null);
        View floor = ((ViewGroup) page.findViewById(R.id.lease_floods)).getChildAt(0);
        // The floor title is also the title of the page its more link opens.
        assertEquals("礼服租赁", text(floor, R.id.flood_main_title));

        floor.findViewById(R.id.flood_image4).performClick();
        started(main, LoginActivity.class);
        logIn();
        floor.findViewById(R.id.flood_more).performClick();
        // The floor's more link carries no session id, unlike the product link checked next.
        assertPage(main, "http://www.shop.example/index.php?route=product/category&type=rental&isapp=1&categoryid=30",
                "礼服租赁");
        floor.findViewById(R.id.flood_image4).performClick();
        assertEquals(PRODUCT + "8&isapp=1&sessionid=s42", started(main, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void shoppingTabShowsSpecialDirectAndBottomGoods() throws Exception {
        MainActivity main = openMain();
        View page = tab(main, R.id.tab_shopping);
        waitUntil(() -> count(page, R.id.shopping_main) == 1 && count(page, R.id.shopping_content) == 2
                && count(page, R.id.shopping_menus) == 4 && count(page, R.id.shopping_bottom_right) == 2
                && ((ViewPager) page.findViewById(R.id.vp_shopping)).getAdapter() != null);

        // While logged out, a special good leads to login.
        page.findViewById(R.id.special_good4).performClick();
        started(main, LoginActivity.class);
        logIn();
        page.findViewById(R.id.special_good4).performClick();
        // After logIn, the same good opens product 12 with isapp=1 and the session id.
        assertPage(main, PRODUCT + "12&isapp=1&sessionid=s42", "针织衫");
        page.findViewById(R.id.btn_shopping_more).performClick();
        // The more button opens the direct category with the session id and no title check.
        assertEquals("https://www.shop.example/index.php?route=product/category&type=direct&isapp=1&sessionid=s42",
                started(main, WebActivity.class).getStringExtra("url"));
    }
}
