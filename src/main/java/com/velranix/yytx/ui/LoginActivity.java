/*
 * Login screen: the login button checks the trimmed phone and the password for emptiness, then
 * calls the static login, whose callback returns RESULT_OK and closes the screen. login posts the
 * form; on a reply whose success is true it builds a User from the data object, stores it in App,
 * and saves account and password under UserConfig before running the callback. MainActivity also
 * calls login at startup with the saved pair when online, so the same code signs in from the form
 * and restores a session without a screen. Two links open registration and password recovery.
 */
package com.velranix.yytx.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.App;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.models.User;
import com.velranix.yytx.utils.ConfigUtil;
import com.velranix.yytx.utils.TextToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends AbsBaseActivity {

    private EditText et_account;
    private EditText et_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is trimmed; the password is sent exactly as typed, spaces
                // included.
                String account = et_account.getText().toString().trim();
                String password = et_password.getText().toString();
                // The checks run in order, so an empty phone hides an empty password; each case
                // shows one toast and sends nothing.
                if (TextUtils.isEmpty(account)) {
                    TextToast.longShow("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    TextToast.longShow("请输入密码");
                } else {
                    login(account, password, new Runnable() {
                        @Override
                        public void run() {
                            // This runs only after a successful reply, so a caller that started
                            // this screen for a result sees RESULT_OK only on success.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
        findViewById(R.id.tv_toRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.tv_forgotpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotenPwdActivity.class));
            }
        });
    }

    /**
     * 登录：成功时设置用户并保存账号密码，再执行onLogin
     */
    public static void login(final String account, final String password, final Runnable onLogin) {
        // account and password are final because the handler below uses them after the request
        // returns.
        RequestParams params = new RequestParams();
        params.add("telephone", account);
        params.add("password", password);
        // The reply comes later through this handler; login itself returns right away.
        HttpClient.postByForm("https://www.shop.example/api/rest/login", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On any HTTP or network failure only a toast is shown: onLogin does not run and
                // the stored user is left as it was.
                TextToast.longShow("登录失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject baseObject = new JSONObject(responseString);
                    // optBoolean gives false when success is missing or not a boolean, and that is
                    // handled as a refusal.
                    if (baseObject.optBoolean("success")) {
                        // getJSONObject throws when data is missing, which lands in the catch
                        // below with the plain failure toast.
                        JSONObject dataObject = baseObject.getJSONObject("data");
                        User user = new User();
                        user.sessionid = dataObject.optString("session_id");
                        user.phone = dataObject.optString("telephone");
                        user.head_image = dataObject.optString("head_image");
                        // The user is set before onLogin runs, so the callback can already read
                        // App.getLoginUser().
                        App.setUser(user);
                        ConfigUtil.getInstance().writeConfig("UserConfig", "account", account);
                        ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", password);
                        onLogin.run();
                    } else {
                        // The server's error text follows the fixed prefix; for example, an error
                        // of "手机号或密码错误" gives "登录失败！手机号或密码错误", and a missing error leaves only the
                        // prefix.
                        TextToast.longShow("登录失败！" + baseObject.optString("error"));
                    }
                } catch (JSONException e) {
                    TextToast.longShow("登录失败");
                }
            }
        });
    }

    /**
     * Left empty; login handles its reply in its own handler.
     */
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
