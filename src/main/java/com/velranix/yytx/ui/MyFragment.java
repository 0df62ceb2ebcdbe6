/*
 * Renders the account page from the global user held by App: the avatar and phone number, entries
 * for order lists, returns, cart, coupons, wishlist and addresses, a customer-service number and a
 * logout button. init binds every entry to the one onClick handler, draws the current login state
 * and starts fetching the service number. Each account entry opens a shop page in WebActivity with
 * the session id appended, or opens LoginActivity for a result when nobody is logged in.
 * onActivityResult and onResume redraw the header from the current user. Logout calls the server
 * when the network is available and clears local state only on success; offline it saves a
 * pending-logout flag with the session id and clears local state at once.
 */
package com.velranix.yytx.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseFragment;
import com.velranix.yytx.common.App;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.Web.WebActivity;
import com.velranix.yytx.utils.ConfigUtil;
import com.velranix.yytx.utils.ImageUtil;
import com.velranix.yytx.utils.Log_My;
import com.velranix.yytx.utils.NetworkUtil;
import com.velranix.yytx.widgets.RoundImageView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的碎片
 */
public class MyFragment extends AbsBaseFragment implements View.OnClickListener{
	/**
	 * Visible only while a user is logged in; the logout paths and the logged-out redraws hide it.
	 */
	private Button btn_logout;
	private RoundImageView headView;
	private TextView phone;
	/**
	 * Holds the number fetched by SetServiceTel; the dial action reads its text.
	 */
	private TextView tv_services_tel;
	public MyFragment() {
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_my;
	}

	@Override
	public void onDataOk(String url, String data) {

	}

	@Override
	public void onDataError(String url, HttpError error) {

	}


	/**
	 * 登录返回时
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs after LoginActivity returns, whatever the request or result code, and re-reads the
		// global user rather than the returned intent.
		if(App.getLoginUser()==null){
			headView.setImageResource(R.drawable.headpic_texst);
		}else{
			phone.setText(App.getLoginUser().phone);
			ImageUtil.showImage(App.getLoginUser().head_image, headView);
			btn_logout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void init(View parent) {
		// Every entry shares this fragment's onClick, which dispatches on the view id.
		parent.findViewById(R.id.item_my_daifukuan).setOnClickListener(this);
		parent.findViewById(R.id.item_my_yifukuan).setOnClickListener(this);
		parent.findViewById(R.id.item_my_daishouhuo).setOnClickListener(this);
		parent.findViewById(R.id.item_my_all).setOnClickListener(this);
		parent.findViewById(R.id.item_my_coupon).setOnClickListener(this);
		parent.findViewById(R.id.item_my_shoppingcar).setOnClickListener(this);
		parent.findViewById(R.id.item_my_focus).setOnClickListener(this);
		parent.findViewById(R.id.item_addr).setOnClickListener(this);
		parent.findViewById(R.id.item_customer_service).setOnClickListener(this);
		// The logout button is registered here by id and is looked up again below as btn_logout.
		parent.findViewById(R.id.btn_login_out).setOnClickListener(this);
		parent.findViewById(R.id.person_info).setOnClickListener(this);
		parent.findViewById(R.id.item_my_tuihuan).setOnClickListener(this);
		tv_services_tel = (TextView) parent.findViewById(R.id.service_phone);
		headView = (RoundImageView)parent.findViewById(R.id.rimgv_avatar);
		headView.setOnClickListener(this);
		phone = (TextView)parent.findViewById(R.id.tv_phone);
		phone.setOnClickListener(this);
		btn_logout = (Button)parent.findViewById(R.id.btn_login_out);
		// The logged-out render shows the login prompt and hides logout; the logged-in branch
		// leaves the button's visibility as the layout defines it.
		if(App.getLoginUser()==null){
			phone.setText("立即登录");
			headView.setImageResource(R.drawable.headpic_texst);
			parent.findViewById(R.id.btn_login_out).setVisibility(View.GONE);
		}else{
			phone.setText(App.getLoginUser().phone);
			ImageUtil.showImage(App.getLoginUser().head_image, headView);
		}
		// Asynchronous: the number appears in tv_services_tel only when the response arrives.
		SetServiceTel();

    }
	

	@Override
	public void onClick(View v) {
		// Shared login intent for the logged-out branch of each account entry.
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		switch (v.getId()) {
		// Tapping the header only acts when logged out; for a logged-in user it does nothing.
		case R.id.person_info:
			if(App.getLoginUser()==null){
				Intent intent2 = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent2, 0);
			}
			break;
		case R.id.tv_phone:
			if(App.getLoginUser()==null){
				Intent intent2 = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent2, 0);
			}
			break;
		case R.id.item_my_daifukuan:
			// checkLogined has just passed, so getLoginUser() is non-null when the session id is
			// read for the URL.
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				// order_type selects which order list the page shows; the "all orders" entry omits
				// it.
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/order&isapp=1&order_type=no_payment_order&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "待付款");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_yifukuan:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/order&isapp=1&order_type=payment_order&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "已付款");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_daishouhuo:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/order&isapp=1&order_type=shipped_order&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "待收货");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_all:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/order&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "全部订单");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_tuihuan:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				// Unlike the other entries, no "title" extra is set for the returns page.
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/return&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_shoppingcar:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=checkout/cart&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "我的购物车");
				startActivity(webintent);
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_coupon:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/account/coupon&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "我的优惠券");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_my_focus:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/wishlist&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "我的关注");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_addr:
			if(checkLogined()){
				Intent webintent = new Intent(getActivity(), WebActivity.class);
				webintent.putExtra("url", "https://www.shop.example/index.php?route=account/address&isapp=1&sessionid=" +App.getLoginUser().sessionid);
				webintent.putExtra("title", "收货地址");
				startActivity(webintent);
				break;
			}else{
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.item_customer_service:
			Log_My.ShowLogs("客服电话");
			// ACTION_DIAL opens the dialer prefilled with the number and does not place the call;
			// before the fetch succeeds, the number is whatever text the view already shows.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL);  
			dialIntent.setData(Uri.parse("tel:"+tv_services_tel.getText().toString()));
			startActivity(dialIntent); 
			break;
		case R.id.btn_login_out:
			// Online logout goes through the server; the offline branch below defers the server
			// call.
			if(NetworkUtil.getInstance().checkNetworkAvailable()){
				if(App.getLoginUser()!=null){
					// The session being ended is carried in the URL path, not in the form body.
					HttpClient.postByForm("https://www.shop.example/api/rest/logout/"+App.getLoginUser().sessionid, new RequestParams(), 
							new TextHttpResponseHandler() {
		
							@Override
							public void onFailure(int statusCode, Header[] headers,
									String responseString, Throwable throwable) {
								// On failure the user stays logged in locally; only the response
								// text is logged.
								Log_My.ShowLogs(responseString);
		
							}
		
							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								// Only a successful server logout clears the global user, resets
								// the header and blanks the stored account and password.
								App.setUser(null);
								phone.setText("立即登录");
								headView.setImageResource(R.drawable.headpic_texst);
								btn_logout.setVisibility(View.GONE);
								ConfigUtil.getInstance().writeConfig("UserConfig", "account", "");
								ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", "");
							}
		
						});
				}
				else{
					// Logout tapped with no current user changes nothing.
					Log_My.ShowLogs("实体已经为空了，怎么退出");
				}
			}
				else{
					// 无网络时记下待退出的会话，先在本地退出
					if(App.getLoginUser()!=null){
						// The session id is saved before App.setUser(null) below, because it is
						// read from the current user.
						ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT", true);
						ConfigUtil.getInstance().writeConfig("UserConfig", "NEED_Login_OUT_SESSIONID", App.getLoginUser().sessionid);
						ConfigUtil.getInstance().writeConfig("UserConfig", "account", "");
						ConfigUtil.getInstance().writeConfig("UserConfig", "passwd", "");
						phone.setText("立即登录");
						headView.setImageResource(R.drawable.headpic_texst);
						App.setUser(null);
						btn_logout.setVisibility(View.GONE);
					}
				}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the header on every resume, so a login completed elsewhere is shown when this
		// page comes back into view.
		if(App.getLoginUser()!=null){
			Log_My.ShowLogs(App.getLoginUser().toString());
			phone.setText(App.getLoginUser().phone);
			ImageUtil.showImage(App.getLoginUser().head_image, headView);
			btn_logout.setVisibility(View.VISIBLE);
		}
		else{
			headView.setImageResource(R.drawable.headpic_texst);
			btn_logout.setVisibility(View.GONE);
		}
	}
	/**
	 * True exactly when App holds a non-null user.
	 */
	public boolean checkLogined(){
		if(App.getLoginUser()!=null)
			return true;
		else
			return false;
	}
	private void SetServiceTel() {
		// 访问网络获取客服电话
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/account/servicetel", new RequestParams(),
				new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						try {
							JSONObject jsonObject = new JSONObject(responseString);
							// An absent "success" key yields false, which keeps the current text.
							boolean success = jsonObject.optBoolean("success");
							if (success) {
								// optString gives "" when "telephone" is missing, which blanks the
								// view.
								String tel = jsonObject.optString("telephone");
								tv_services_tel.setText(tel);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {

						}
					}
				});

	}
	

}
