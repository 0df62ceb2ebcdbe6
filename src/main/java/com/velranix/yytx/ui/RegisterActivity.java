/*
 * Registers a new account by phone number. One button asks the server to text a verification code
 * and stores the code the server sends back. Another button checks the form against that stored
 * code before posting the phone and password. Requesting a code also records the phone number in
 * temp_phone and starts a 60-second TimeCount that blocks and relabels the request button. A
 * successful registration reply becomes a User stored through App.setUser, and then MainActivity
 * is started.
 */
package com.velranix.yytx.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.App;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.models.User;
import com.velranix.yytx.utils.TextToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AbsBaseActivity {

    private EditText e_phone, e_password, et_config_password, et_configMsg;
    private Button btn_register, btn_config;
    /**
     * Code returned by the last verification request; it is cleared to empty at the start of each
     * request and compared exactly against the trimmed user input when registering.
     */
    private String code;

    private TimeCount timeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Set when a code is requested and sent as the telephone on registration, so the account uses
     * the number the code went to even if the phone field is edited afterwards.
     */
    private String temp_phone;//临时存储的手机号

    @Override
    public void init() {

        e_phone = (EditText) findViewById(R.id.et_phone);
        e_password = (EditText) findViewById(R.id.et_pwd);
        et_config_password = (EditText) findViewById(R.id.et_config_pwd);
        et_configMsg = (EditText) findViewById(R.id.et_yanzhengma);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_config = (Button) findViewById(R.id.btn_getconfigmsg);

        // Counts down 60000 ms in 1000 ms steps, so the request button stays blocked for one
        // minute after each request.
        timeCount = new TimeCount(60000, 1000);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptiness is tested on the trimmed text but the 11-character length on the raw
                // text, so a number typed with surrounding spaces fails the length test.
                if (!TextUtils.isEmpty(e_phone.getText().toString().trim()) && e_phone.getText().toString().length() == 11) {

                    TextToast.longShow("验证码已发送，请查收");

                    // The button is blocked and the countdown started before the request is sent,
                    // and the sent toast appears before any reply; a failed request shows its own
                    // toast while the countdown keeps running.
                    btn_config.setClickable(false);
                    timeCount.start();
                    GegConfigMsg();
                } else {
                    TextToast.longShow("请输入正确的手机号");
                }


            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: phone, code entered,
                // password, confirmation (compared untrimmed), then the entered code against the
                // stored one; an empty stored code always fails that last check, so registering
                // needs a successful code request first.
                if (TextUtils.isEmpty(e_phone.getText().toString().trim())) {
                    TextToast.longShow("电话号码");
                } else if (TextUtils.isEmpty(et_configMsg.getText().toString().trim())) {
                    TextToast.longShow("请输入验证码");
                } else if (TextUtils.isEmpty(e_password.getText().toString().trim())) {
                    TextToast.longShow("请输入密码");
                } else if (!e_password.getText().toString().equals(et_config_password.getText().toString())) {
                    TextToast.longShow("两次输入的密码不一致");
                } else if (TextUtils.isEmpty(code) || !code.equals(et_configMsg.getText().toString().trim())) {
                    TextToast.longShow("请输入正确的验证码");
                } else {

                    RequestParams params = new RequestParams();
                    params.add("telephone", temp_phone);
                    params.add("password", e_password.getText().toString());

                    HttpClient.postByForm("https://www.shop.example/api/rest/register", params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            TextToast.longShow("很抱歉，注册失败了-_ -");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                JSONObject baseObject = new JSONObject(responseString);


                                if (baseObject.optBoolean("success")) {
                                    // The data value is read as a string and parsed again, which
                                    // works whether the server sends an object or a JSON-encoded
                                    // string; only session_id and telephone are copied into the
                                    // User.
                                    JSONObject dataObject = new JSONObject(baseObject.optString("data"));
                                    User user = new User();
                                    user.sessionid = dataObject.optString("session_id");
                                    user.phone = dataObject.optString("telephone");
                                    App.setUser(user);

                                    TextToast.longShow("注册成功！正在登录......");
                                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                    // This activity is not finished here, so it stays on the back
                                    // stack under MainActivity.
                                    startActivity(intent);

                                } else {

                                    // When success is false the server's error text is shown, or a
                                    // default failure message if error is absent.
                                    TextToast.longShow("注册失败！错误信息为：" + baseObject.optString("error", "注册失败"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON shows the raw response text.
                                TextToast.longShow("注册失败！错误信息为："+responseString);
                            }catch (Exception e){
                                TextToast.longShow("注册失败！错误信息为："+responseString);
                            }

                        }
                    });

                }
            }
        });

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer relabel the button after the activity is
        // destroyed.
        timeCount.cancel();
    }

    /**
     * 获取验证码
     * */
    private void GegConfigMsg() {
        // Clearing first means a code from an earlier request cannot be matched while the new one
        // is pending or after it fails.
        code = "";
        if (TextUtils.isEmpty(e_phone.getText())) {
            TextToast.longShow("请输入手机号");
        } else {
            RequestParams params = new RequestParams();
            params.add("telephone", e_phone.getText().toString());
            temp_phone = e_phone.getText().toString();
            HttpClient.postByForm("https://www.shop.example/api/rest/register/postregitsms", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    TextToast.longShow("获取验证码失败");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject baseObject = new JSONObject(responseString);
                        if (baseObject.optBoolean("success", false)) {
                            // Only a reply with success true stores a code; other replies and
                            // parse errors leave it empty, and nothing is shown to the user.
                            code = baseObject.optString("code", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e){

                    }

                }
            });
        }
    }


    /**
     * Drives the relabelling of the code button; started on each code request and cancelled in
     * onDestroy.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_config.setClickable(true);
            btn_config.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction, so 59500 ms left shows as 59 seconds.
            btn_config.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
