/*
 * Lets a user request an SMS verification code for an 11-character phone number and, once the
 * typed code matches the code in the server response, opens SetPwdActivity. The get-code button
 * posts the phone number as a form. On a response whose "success" flag is true, it disables
 * itself, starts the shared MyTimer and stores the response's "code" field in message_code. The
 * next button compares the input against message_code, so it stays blocked until a non-blank code
 * has been stored. MyTimer shows the remaining seconds on the get-code button and makes it
 * clickable again when the countdown ends, and onDestroy cancels it.
 */
package com.velranix.yytx.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseActivity;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.Web.SetPwdActivity;
import com.velranix.yytx.utils.TextToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotenPwdActivity extends AbsBaseActivity {


	private LinearLayout action_bar_back;
	private EditText et_phone;
	private EditText et_message_code;
	private Button btn_config;
	private Button btn_next;
	private String phone;
	private MyTimer timer;
	/**
	 * Empty until a successful response supplies a code, and this empty default makes the next
	 * button reject every input.
	 */
	private String message_code = "";
	@Override
	public int getLayoutId() {
		return R.layout.activity_forgotenpwd;
	}

	@Override
	public void init() {
		((TextView)findViewById(R.id.action_bar_title)).setText("找回密码");
		et_phone = (EditText)findViewById(R.id.et_phone_1);
		et_message_code = (EditText)findViewById(R.id.et_yanzhengma_1);
		
		action_bar_back = (LinearLayout)findViewById(R.id.action_bar_back);
		action_bar_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_config = (Button)findViewById(R.id.btn_getmsg);
		// A single 60000 ms countdown with 1000 ms ticks, created once and restarted after each
		// successful request.
		timer = new MyTimer(60000, 1000);
		btn_config.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone = et_phone.getText().toString();
				// Only the length is checked, not whether the characters are digits, so any
				// non-empty 11-character input is sent.
				if(!TextUtils.isEmpty(phone) && phone.length() == 11){
					RequestParams params = new RequestParams();
					params.add("telephone", phone);
					HttpClient.postByForm("https://www.api.example/api/rest/register/postregitsms", params, new TextHttpResponseHandler(){

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							TextToast.longShow("获取验证码失败！");
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							try {
								JSONObject baseOject = new JSONObject(responseString);
								// A missing "success" flag reads as false, so the body is treated
								// as a server error and the button stays clickable.
								if(baseOject.optBoolean("success")){
									// The button is made unclickable before the countdown starts,
									// so no second request can be sent until onFinish.
									btn_config.setClickable(false);
									timer.start();
									// A missing "code" field stores "", which keeps the next step
									// blocked.
									message_code = baseOject.optString("code","");
								}else{
									TextToast.longShow("服务端错误！");
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
								TextToast.longShow("获取验证码失败！");
							}catch (Exception e) {
								TextToast.longShow("获取验证码失败！");
							}
							
						}
						
					});
				}else{
					TextToast.longShow("请输入正确的手机号码");
				}
			}
		});
		
		btn_next = (Button)findViewById(R.id.btn_forgotpwd_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Rejects the input if it differs from the stored code or if no code is stored
				// yet; the comparison is exact and case-sensitive, and the input is not trimmed.
				if(!et_message_code.getText().toString().equals(message_code)  ||  message_code.trim().equals("") ){
					TextToast.longShow("请输入正确的验证码");
				}else{
					Intent intent = new Intent(ForgotenPwdActivity.this,SetPwdActivity.class);
					startActivity(intent);
				}
				
			}
		});
	}
	


	@Override
	public void onDataOk(String url, String data) {

	}

	@Override
	public void onDataError(String url, HttpError error) {

	}

	@Override
	public void onNetworkDisconnected() {
		TextToast.longShow("网络异常，请检查网络设置");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so that onTick and onFinish no longer update the button after the
		// activity is gone.
		timer.cancel();
	}
	
	private class MyTimer extends CountDownTimer{
		
		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_config.setText("重新获取验证码");
			btn_config.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 45999 ms left is shown as 45 seconds.
			btn_config.setText(millisUntilFinished/1000+"秒");
		}
		
		
	}

}
