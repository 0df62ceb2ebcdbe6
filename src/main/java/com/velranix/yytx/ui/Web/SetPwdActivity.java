/*
 * Shows the password-setting screen: it inflates activity_setpwd, makes the action-bar back button
 * finish the activity and sets the title. Its HTTP result callbacks are empty, so the only user
 * feedback is a long toast when the network drops.
 */
package com.velranix.yytx.ui.Web;

import android.view.View;
import android.widget.TextView;

import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.utils.TextToast;

/**
 * 用户修改密码
 */
public class SetPwdActivity extends AbsBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void init() {
        // Finishing the activity returns the user to whichever screen started it.
        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.action_bar_title);
        tvTitle.setText("设置密码");
    }


    @Override
    public void onDataOk(String url, String result) {
    }

    @Override
    public void onDataError(String url, HttpError error) {
    }

    @Override
    public void onNetworkDisconnected() {
        TextToast.longShow("网络异常，请检查网络设置");
    }

}
