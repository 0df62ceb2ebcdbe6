/*
 * Builds a shop home screen from five independent form POST requests started in init: a banner
 * carousel with page dots, a row of small menu entries, a block of up to four featured products, a
 * column of full-width item images, and a two-column product grid. Each response is checked with
 * org.json for a success flag. Its list is then parsed with Gson into a field, and the matching
 * views are created and appended from that response's handler, so sections fill in whichever order
 * the server answers. Every tappable element follows one rule: with a logged-in user it opens
 * WebActivity on the element's link plus an app flag and the user's session id, otherwise it opens
 * LoginActivity.
 */
package com.velranix.yytx.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.velranix.yytx.R;
import com.velranix.yytx.abs.AbsBaseFragment;
import com.velranix.yytx.common.App;
import com.velranix.yytx.common.HttpClient;
import com.velranix.yytx.common.HttpError;
import com.velranix.yytx.ui.Web.WebActivity;
import com.velranix.yytx.utils.ImageUtil;
import com.velranix.yytx.utils.Log_My;
import com.velranix.yytx.utils.TextToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own page-change listener for the carousel, so onPageSelected can repaint the dot
 * row directly.
 */
public class ShoppingFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener{

	private ViewPager vp_shopping;
	/**
	 * dot_layout gets one ImageView per banner, in banner order; menus_linearlayout gets one
	 * inflated entry per menu item.
	 */
	private LinearLayout dot_layout, menus_linearlayout;
	/**
	 * Columns of the bottom grid: products at even indices go left, odd indices go right.
	 */
	private LinearLayout left_layout, right_layout;
	/**
	 * main_linarlayout receives the featured-products block; content_linearlayout receives the
	 * full-width item images.
	 */
	private LinearLayout main_linarlayout,content_linearlayout;
	
	/**
	 * Each list field is replaced wholesale by its response, and click listeners read the field
	 * again at click time rather than keeping their own copy.
	 */
	private ArrayList<Product> Special_Goods;//特别推荐
	private ArrayList<Item> goods;//直接购买
	
	private ArrayList<Product> bottom_products;
	
	/**
	 * One image view per banner, created in the banner response in the same order as banners, so
	 * the adapter pairs views.get(i) with banners.get(i).
	 */
	private ArrayList<SimpleDraweeView> views = new ArrayList<>();
	/**
	 * Empty until the banner response succeeds, then replaced by the parsed list.
	 */
	public ArrayList<Banner> banners = new ArrayList<ShoppingFragment.Banner>();
	public ArrayList<Banner> menus = new ArrayList<ShoppingFragment.Banner>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_shopping;
	}

	/**
	 * Receives the inflated root view, looks up the containers, sets the carousel size and starts
	 * the requests; the sections are filled later from the response handlers.
	 */
	@Override
	public void init(View parent) {
		
		// 广告轮播页
		vp_shopping = (ViewPager) parent.findViewById(R.id.vp_shopping);
		// viewpager
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getActivity().getWindowManager().getDefaultDisplay().getWidth() * 1 / 2);
		// Height is half the display width: 1080 px wide gives 540 px. The multiply by 1 happens
		// before the integer divide, so the result is the same as width / 2.
		vp_shopping.setLayoutParams(params);
		// viewpager小点容器
		dot_layout = (LinearLayout) parent.findViewById(R.id.viewpager_dot_shopping);
		// Carousel data: on success, the banners array is parsed, dots and views are built, and
		// only then is the adapter attached.
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=7", new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject responseObject = new JSONObject(responseString);
					// optBoolean yields false when the key is missing or not a boolean, so any
					// other reply leaves the carousel empty.
					if (responseObject.optBoolean("success")) {
						// TypeToken keeps the generic element type, so Gson builds Banner objects
						// rather than untyped maps.
						Type type = new TypeToken<ArrayList<Banner>>(){}.getType();
						banners = new Gson().fromJson(responseObject.optString("banners", ""), type);
						// Dots are built before the adapter is set, so onPageSelected always finds
						// one dot per page, and dot 0 already shows as on for the first page.
						InitDots(banners.size());
						for(int i=0;i<banners.size();i++){
							SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getActivity());
							// FIT_XY stretches each banner to the pager's fixed 2:1 box.
							simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							views.add(simpleDraweeView);
						}
						// The adapter holds these same list objects, so page count and page
						// content come straight from them.
						vp_shopping.setAdapter(new MyViewPagerAdapter(views, banners));
						vp_shopping.setOnPageChangeListener(ShoppingFragment.this);
					}
				
				} catch (JSONException e) {
					// 数据解析失败
					e.printStackTrace();
				} catch (Exception e) {
				}
			}
			
			// A failed carousel request leaves the pager without an adapter and shows no message.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
			}
		});
		
		main_linarlayout = (LinearLayout) parent.findViewById(R.id.shopping_main);
		// 初始化 商品容器
		content_linearlayout = (LinearLayout) parent.findViewById(R.id.shopping_content);
		menus_linearlayout = (LinearLayout) parent.findViewById(R.id.shopping_menus);
		// 填充 小菜单数据
		initMenus();
		
		// The featured block is appended to main_linarlayout whenever its own response arrives,
		// independent of the other sections.
		InitSpecialGoods();
		InitGoods();
		
		// 初始化 底部商品容器
		left_layout = (LinearLayout) parent.findViewById(R.id.shopping_bottom_left);
		right_layout = (LinearLayout) parent.findViewById(R.id.shopping_bottom_right);
		// 填充 底部商品数据
		initBottoms();
		
		// Opens the direct-purchase category listing in WebActivity under the same login rule as
		// the other elements.
		parent.findViewById(R.id.btn_shopping_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getLoginUser() != null) {
					Intent intent=new Intent(getActivity(),WebActivity.class);
					// The logged-in user's session id is appended to the page address so the web
					// page can recognise the session.
					intent.putExtra("url", "https://www.shop.example/index.php?route=product/category&type=direct&isapp=1&sessionid="+App.getLoginUser().sessionid);
					startActivity(intent);
				} else {
					// 跳转到登录界面
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
				
			}
		});
		
	}
	
	/**
	 * Fetches the featured products and fills one inflated block of four square image slots, then
	 * appends it to main_linarlayout.
	 */
	private void InitSpecialGoods(){
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/products&id=167", new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject BaseObject = new JSONObject(responseString);
					if (BaseObject.optBoolean("success")) {
						Type type = new TypeToken<ArrayList<Product>>(){}.getType();
						Special_Goods = new Gson().fromJson(BaseObject.optString("products", ""), type);
						// A new block is inflated for each successful response; nothing is added
						// when the reply lacks success.
						View view = View.inflate(getActivity(), R.layout.item_shopping_content, null);
						SimpleDraweeView good1 = (SimpleDraweeView) view.findViewById(R.id.special_good1);
						// An aspect ratio of 1.0 makes each slot square, with its height following
						// its width.
						good1.setAspectRatio(1.0f);
						SimpleDraweeView good2 = (SimpleDraweeView) view.findViewById(R.id.special_good2);
						good2.setAspectRatio(1.0f);
						SimpleDraweeView good3 = (SimpleDraweeView) view.findViewById(R.id.special_good3);
						good3.setAspectRatio(1.0f);
						SimpleDraweeView good4 = (SimpleDraweeView) view.findViewById(R.id.special_good4);
						good4.setAspectRatio(1.0f);
						Log_My.ShowLogs(Special_Goods.get(0).thumb);
						// Only one size branch matches. Sizes 1, 2 and 3 fill that many slots, and
						// the other slots keep no image and no listener.
						if (Special_Goods.size() == 1) {
							good1.setImageURI(Uri.parse(Special_Goods.get(0).thumb));
							good1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										// The link is joined with &, so href is expected to
										// already carry a query string. The name becomes the page
										// title extra.
										webintent.putExtra("url", Special_Goods.get(0).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(0).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
						}
						if (Special_Goods.size() == 2) {
							good1.setImageURI(Uri.parse(Special_Goods.get(0).thumb));
							good2.setImageURI(Uri.parse(Special_Goods.get(1).thumb));
							good1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(0).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(0).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							good2.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(1).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(1).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
						}
						if (Special_Goods.size() == 3) {
							good1.setImageURI(Uri.parse(Special_Goods.get(0).thumb));
							good2.setImageURI(Uri.parse(Special_Goods.get(1).thumb));
							good3.setImageURI(Uri.parse(Special_Goods.get(2).thumb));
							good1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(0).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(0).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							good2.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(1).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(1).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							good3.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(2).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(2).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
						}
						// Four or more fills all four slots; with six products, only the first
						// four are shown and the rest are ignored.
						if (Special_Goods.size() >= 4) {
							good1.setImageURI(Uri.parse(Special_Goods.get(0).thumb));
							good2.setImageURI(Uri.parse(Special_Goods.get(1).thumb));
							good3.setImageURI(Uri.parse(Special_Goods.get(2).thumb));
							good4.setImageURI(Uri.parse(Special_Goods.get(3).thumb));
							good1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(0).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(0).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							
							good2.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(1).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(1).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							
							good3.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(2).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(2).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							
							good4.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", Special_Goods.get(3).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", Special_Goods.get(3).name);
										startActivity(webintent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
						}
						// Appended once, after every slot has been set up, below whatever
						// main_linarlayout already holds.
						main_linarlayout.addView(view);
					}
				}catch (JSONException e) {
					// 数据解析失败
					e.printStackTrace();
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The toast appears only on request failure; a reply without success adds nothing
				// and stays silent.
				TextToast.longShow("数据加载失败");
				
			}
		});
	}
	
	/**
	 * Adds dot_nums indicator images: the first is on and the rest are off. For 3 it adds on, off,
	 * off. Zero or a negative count adds nothing.
	 */
	public void InitDots(int dot_nums) {
		if (dot_nums > 0) {
			ImageView start_dot_imageView = new ImageView(getActivity());
			start_dot_imageView.setImageResource(R.drawable.ic_dot_on);
			start_dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			dot_layout.addView(start_dot_imageView);
			// Starts at 1 because index 0 was already added as the active dot.
			for (int i = 1; i < dot_nums; i++) {
				ImageView dot_imageView = new ImageView(getActivity());
				dot_imageView.setImageResource(R.drawable.ic_dot_off);
				dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				dot_layout.addView(dot_imageView);
			}	
		}
	}
	
	/**
	 * Fetches the item list, which arrives under the banners key, and appends one full-width
	 * clickable image per item to content_linearlayout in list order.
	 */
	private void InitGoods() {
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=16", new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject BaseObject = new JSONObject(responseString);
					if (BaseObject.optBoolean("success")) {
						Type type = new TypeToken<ArrayList<Item>>(){}.getType();
						goods = new Gson().fromJson(BaseObject.optString("banners", ""), type);
						// 初始化商品
						for (int i = 0; i < goods.size(); i++) {
							// The loop index is copied into a final local so the anonymous
							// listener can use it to look up its own item.
							final int n = i;
							SimpleDraweeView good_image = new SimpleDraweeView(getActivity());
							// Full display width and one third of it tall: a 1080 px display gives
							// 360 px per image.
							ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
							good_image.setLayoutParams(params);
							good_image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							good_image.setImageURI(Uri.parse(goods.get(n).image));
							content_linearlayout.addView(good_image);
							good_image.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent webintent = new Intent(getActivity(),WebActivity.class);
										webintent.putExtra("url", goods.get(n).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										webintent.putExtra("title", goods.get(n).title);
										startActivity(webintent);
									}
									else{
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
			}
			
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
			}
		});
	}

	/**
	 * Left empty, because this fragment handles every response in its own handlers.
	 */
	@Override
	public void onDataOk(String url, String data) {

	}

	@Override
	public void onDataError(String url, HttpError error) {

	}
	/**
	 * Fetches the small menu entries and lays them out side by side, each with an image, a title
	 * and a click target.
	 */
	private void initMenus() {
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=20", new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject baseObject = new JSONObject(responseString);
					if (baseObject.optBoolean("success", false)) {
						Type type = new TypeToken<ArrayList<Banner>>(){}.getType();
						menus = new Gson().fromJson(baseObject.optString("banners", ""), type);
						for(int i = 0;i<menus.size();i++){
							final int j = i;
							View view = View.inflate(getActivity(), R.layout.item_shopping_menu, null);
							// Each entry gets an equal share of the display width: 1080 px and 4
							// menus gives 270 px each. Integer division drops any remainder, and
							// the loop body only runs when the list is non-empty, so the divisor
							// is never zero.
							ActionBar.LayoutParams params = new ActionBar.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth()/menus.size(), ActionBar.LayoutParams.WRAP_CONTENT);
							view.setLayoutParams(params);
							ImageView imageView = (ImageView) view.findViewById(R.id.iv_shopping_menu_image);
							TextView textView = (TextView) view.findViewById(R.id.tv_shopping_menu_title);
							// Menu icons are loaded through ImageUtil into a plain ImageView
							// rather than through a Fresco view.
							ImageUtil.showImage(menus.get(j).image, imageView);
							Log_My.ShowLogs(menus.get(i).image);
							textView.setText(menus.get(i).title);
							menus_linearlayout.addView(view);
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
										if (App.getLoginUser() != null) {
											Intent intent=new Intent(getActivity(),WebActivity.class);
											intent.putExtra("url", menus.get(j).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
											intent.putExtra("title", menus.get(j).title);
											startActivity(intent);
										}else {
											// 跳转到登录界面
											Intent intent = new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
									
								}
							});
							}
						}
					
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Shown only when the request itself fails, not when the reply reports no success.
				TextToast.longShow("获取小菜单失败");
			}
		});
	}
	
	/**
	 * Fetches the bottom products and deals them into two columns, each entry showing a square
	 * image, a name and a price.
	 */
	private void initBottoms(){
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/products&id=172", new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject baseObject = new JSONObject(responseString);
					if (baseObject.optBoolean("success", false)) {
						Type type = new TypeToken<ArrayList<Product>>(){}.getType();
						bottom_products = new Gson().fromJson(baseObject.optString("products", ""), type);
						for (int i = 0; i < bottom_products.size(); i++) {
							final int j = i;
							View good_view = View.inflate(getActivity(), R.layout.item_custom_good, null);
							SimpleDraweeView simpleDraweeView = (SimpleDraweeView) good_view.findViewById(R.id.custom_good_image);
							TextView textView = (TextView) good_view.findViewById(R.id.custom_good_name);
							textView.setText(bottom_products.get(i).name);
							TextView tv_price=(TextView) good_view.findViewById(R.id.tv_price);
							// The price is shown exactly as the server's string, with no
							// formatting.
							tv_price.setText(bottom_products.get(i).price);
							simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							simpleDraweeView.setImageURI(Uri.parse(bottom_products.get(i).thumb));
							simpleDraweeView.setAspectRatio(1.0f);
							good_view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (App.getLoginUser() != null) {
										Intent intent = new Intent(getActivity(),WebActivity.class);
										intent.putExtra("url", bottom_products.get(j).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										intent.putExtra("title", bottom_products.get(j).name);
										startActivity(intent);
									} else {
										Intent intent = new Intent(getActivity(),LoginActivity.class); 
										startActivity(intent);
									}
								}
							});
							// Alternates by index: with 5 products, indices 0, 2 and 4 go left and
							// 1 and 3 go right, so the left column never holds fewer than the
							// right.
							if (i % 2 == 0) {
								// 左商品
								left_layout.addView(good_view);
							} else {
								// 右商品
								right_layout.addView(good_view);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
			}
		});
	}
	// 轮播页滑动监听
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

	}
	// 轮播页切换监听
	@Override
	public void onPageSelected(int position) {
		// Turns on only the dot whose index equals the selected page and turns off the rest. This
		// relies on dot_layout holding exactly one dot per page, in page order.
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			ImageView dot_image = (ImageView) dot_layout.getChildAt(i);
			if (i == position) {
				dot_image.setImageResource(R.drawable.ic_dot_on);
			} else {
				dot_image.setImageResource(R.drawable.ic_dot_off);
			}
		}
	}
	// 轮播页状态切换监听
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	/**
	 * Pager adapter over the pre-built image views. It adds and removes those existing views
	 * instead of creating new ones per page.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
		

		// viewpager数据集合
		List<SimpleDraweeView> views;
		List<Banner> banners;

		public MyViewPagerAdapter(ArrayList<SimpleDraweeView> views, ArrayList<Banner> banners) {
			this.views = views;
			this.banners = banners;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check works because instantiateItem returns the page view itself as the
			// page key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Reuses the view built for this index, so each page is always backed by the same view
			// object.
			final SimpleDraweeView imageView = views.get(position);
			container.addView(imageView);
			imageView.setImageURI(Uri.parse(banners.get(position).image));
			// The listener captures position, so tapping opens the link of the banner at that
			// index.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (App.getLoginUser()!=null) {
						Intent intent=new Intent(getActivity(),WebActivity.class);
						intent.putExtra("url", banners.get(position).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
						intent.putExtra("title", banners.get(position).title);
						startActivity(intent);
					}else {
						// 跳转到登录界面
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					}
				}
			});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same pre-built view. It stays in views and is added again when the page
			// is instantiated later.
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			// The page count comes from views, which holds one entry per banner after the banner
			// response.
			return views.size();
		}
	}
	/**
	 * Gson fills these fields by name from the title, link and image keys of each banner object.
	 */
	public class Banner{
		public String title;
		public String link;
		public String image;
	}
	/**
	 * Same shape as Banner, used for the full-width item images.
	 */
	private class Item {
		public String title;
		public String link;
		public String image;
	}
	/**
	 * Product entry parsed by Gson. name, price, thumb and href are read by the featured block and
	 * the bottom grid.
	 */
	public class Product{
		public String name;
		public String price;
		public String thumb;
		public String product_id;
		public String href;
	}

}
