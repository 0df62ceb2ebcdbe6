/*
 * Base screen: onCreate sets the subclass layout and then calls init, so init can find its views.
 * If no network is available at that moment, it then calls onNetworkDisconnected once.
 */
package com.velranix.yytx.abs;

import android.app.Activity;
import android.os.Bundle;

import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.utils.NetworkUtil;

/**
 * 界面基类：设置布局，调用init()，无网络时调用onNetworkDisconnected()
 */
public abstract class AbsBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
        // The network is checked only once, after init, so a subclass that finishes inside init
        // still gets this callback.
        if (!NetworkUtil.getInstance().checkNetworkAvailable()) {
            onNetworkDisconnected();
        }
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void onDataOk(String tag, String data);

    public abstract void onDataError(String tag, HttpError error);

    public abstract void onNetworkDisconnected();
}
