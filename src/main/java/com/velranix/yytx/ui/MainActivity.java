/*
 * Main screen: if the haslogin flag is not set, init sends the user to LeaderActivity and
 * finishes. Otherwise it wires the search and menu buttons and shows tab 0. When online, it also
 * resends a logout saved while offline and quietly logs in with the saved account. Five tab
 * fragments are created up front and swapped by showTab, which hides every added one, shows or
 * adds the chosen one and records its index in current. A WebFragment opened from the menu covers
 * the current tab until showTab runs again, from a tab change or from DestoryWebFragment.
 */
package com.velranix.yytx.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.Web.WebFragment;
import com.velranix.yytx.utils.ConfigUtil;
import com.velranix.yytx.utils.NetworkUtil;
import com.velranix.yytx.utils.TextToast;

import org.apache.http.Header;

/**
 * 主界面：搜索栏和五个标签页
 */
public class MainActivity extends AbsBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index order matches showTab and onCheckedChanged: 0 main, 1 custom, 2 lease, 3 shopping, 4
     * my.
     */
    private final Fragment[] fragments = {new MainFragment(), new CustomFragment(), new LeaseFragment(),
            new ShoppingFragment(), new MyFragment()};
    /**
     * Stays -1 until showTab(0) in init sets it to 0, which happens before any click can reach the
     * menu handler that indexes fragments with it.
     */
    private int current = -1;
    private RadioGroup tab_group;
    private WebFragment webFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // 第一次启动先看引导页
        if (!"1".equals(ConfigUtil.getInstance().readConfig("UserConfig", "haslogin", ""))) {
            // Any value other than the string "1", including the empty default, counts as a first
            // launch.
            startActivity(new Intent(this, LeaderActivity.class));
            finish();
            // The base onCreate still runs its network check after this return.
            return;
        }
        tab_group = (RadioGroup) findViewById(R.id.tab_group);
        tab_group.setOnCheckedChangeListener(this);
        final EditText text_search = (EditText) findViewById(R.id.text_search);
        findViewById(R.id.action_bar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                intent.putExtra(SearchActivity.KEY_WORD_NAME, text_search.getText().toString());
                // The search type depends on the tab: custom (current 1) sends 2, lease (current
                // 2) sends 4, and any other tab sends 1; for example, on shopping (current 3) the
                // type is 1.
                intent.putExtra(SearchActivity.KEY_SEARCH_TYPE, current == 1 ? 2 : current == 2 ? 4 : 1);
                startActivityForResult(intent, 0);
            }
        });
        findViewById(R.id.action_bar_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one WebFragment at a time; further clicks while one is open do nothing.
                if (webFragment == null) {
                    webFragment = new WebFragment();
                    // The current tab is hidden, not removed, so showTab can show it again with
                    // its state intact.
                    getFragmentManager().beginTransaction().hide(fragments[current])
                            .add(R.id.page_content, webFragment).commit();
                }
            }
        });
        showTab(0);
        // Offline, both the pending logout and the quiet login wait for a later start.
        if (NetworkUtil.getInstance().checkNetworkAvailable()) {
            // Both requests are asynchronous, so the logout and login replies can arrive in either
            // order.
            sendPendingLogout();
            String account = ConfigUtil.getInstance().readConfig("UserConfig", "account", "");
            String passwd = ConfigUtil.getInstance().readConfig("UserConfig", "passwd", "");
            if (!account.isEmpty() && !passwd.isEmpty()) {
                // The callback is empty: success only sets the user and rewrites the same saved
                // pair, and failure only shows a toast.
                LoginActivity.login(account, passwd, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    /**
     * 无网络时记下的退出，有网络时补发
     */
    private void sendPendingLogout() {
        // The default is false, so with nothing saved no request is made.
        if (ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT", false)) {
            String sessionid = ConfigUtil.getInstance().readConfig("UserConfig", "NEED_Login_OUT_SESSIONID", "");
            HttpClient.postByForm("https://www.shop.example/api/rest/logout/" + sessionid, new RequestParams(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // Flag and session id are cleared only after a successful reply.
                            ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT", false);
                            ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT_SESSIONID", "");
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tab_main, like any other id not listed, reaches the default and shows tab 0.
        switch (checkedId) {
            case R.id.tab_custom:
                showTab(1);
                break;
            case R.id.tab_lease:
                showTab(2);
                break;
            case R.id.tab_shopping:
                showTab(3);
                break;
            case R.id.tab_my:
                showTab(4);
                break;
            default:
                showTab(0);
                break;
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Any tab switch closes an open WebFragment first, so it never stays over the new tab.
        if (webFragment != null) {
            transaction.remove(webFragment);
            webFragment = null;
        }
        // Only added fragments are hidden; each is added the first time its tab is shown and from
        // then on only hidden or shown, never removed.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.page_content, fragments[index]);
        }
        transaction.commit();
        // The commit takes effect here, so isAdded is accurate the next time showTab runs and the
        // tab's view exists when this method returns.
        getFragmentManager().executePendingTransactions();
        current = index;
    }

    /**
     * check fires onCheckedChanged, which calls showTab; if that tab is already checked, nothing
     * happens.
     */
    public void toShangmendingzhi() {
        tab_group.check(R.id.tab_custom);
    }

    public void toKuaijiezuyi() {
        tab_group.check(R.id.tab_lease);
    }

    public void toLiulanshangpin() {
        tab_group.check(R.id.tab_shopping);
    }

    /**
     * 关闭网页碎片，回到当前标签页
     */
    public void DestoryWebFragment() {
        // Showing the current tab again removes the WebFragment as part of showTab.
        showTab(current);
    }

    @Override
    public void onDataOk(String tag, String data) {
    }

    @Override
    public void onDataError(String tag, HttpError error) {
    }

    @Override
    public void onNetworkDisconnected() {
        TextToast.longShow("网络异常，请检查网络设置");
    }
}
