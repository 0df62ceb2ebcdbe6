/*
 * Fills one screen from five separate form POSTs issued while the fragment initialises: a banner
 * pager with indicator dots, a row of menu icons, a list of content tiles, a two-image module and
 * a two-column product grid. Each response handler decodes a JSON object. A true "success" flag
 * lets Gson turn its "banners" or "products" array into Banner, Item or Product lists kept in
 * fields, which are then inflated into layouts looked up in init. Every tap uses the same branch:
 * a logged-in user gets WebActivity with the entry's link plus "&isapp=1&sessionid=" and the
 * session id, anyone else gets LoginActivity. The page-change callbacks keep the dots in step with
 * the pager.
 */
package com.velranix.yytx.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class CustomFragment extends AbsBaseFragment implements
		ViewPager.OnPageChangeListener {
	private ViewPager vp_custom;
	private LinearLayout dot_layout;
	/**
	 * One image view per banner, built in the banner handler and handed to the pager adapter,
	 * which adds and removes these same instances rather than creating new ones.
	 */
	private ArrayList<SimpleDraweeView> views = new ArrayList<>();
	public ArrayList<Banner> banners = new ArrayList<>();
	public ArrayList<Banner> menus = new ArrayList<>();
	private ArrayList<Item> items = new ArrayList<>();
	/**
	 * The second custom module reads only indexes 0 and 1 of this list.
	 */
	private ArrayList<Item> items2 = new ArrayList<>();
	private LinearLayout menus_linearlayout;
	private LinearLayout custom_content;
	private TextView item2_title;
	private SimpleDraweeView iv_custom_dingzhi1;
	private SimpleDraweeView iv_custom_dingzhi2;
	private Button btn_more;
	private LinearLayout right_layout;
	private LinearLayout left_layout;
	/**
	 * Stays null until the product response decodes successfully.
	 */
	private ArrayList<Product> bottom_products;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_custom;
	}

	@Override
	public void init(View view) {
		vp_custom = (ViewPager) view.findViewById(R.id.vp_custom);
		// The pager is half as tall as the screen is wide, e.g. a 1080 px wide display gives 540
		// px; the integer division truncates, so 1081 px also gives 540.
		vp_custom.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				1 * getActivity().getWindowManager().getDefaultDisplay()
						.getWidth() / 2));
		dot_layout = (LinearLayout) view
				.findViewById(R.id.viewpager_dot_custom);
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=11",
				new RequestParams(), new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							JSONObject responseObject = new JSONObject(
									responseString);
							// optBoolean yields false when "success" is missing or not a boolean,
							// so no pager is built in that case.
							if (responseObject.optBoolean("success")) {
								Type type = new TypeToken<ArrayList<Banner>>() {
								}.getType();
								// A missing "banners" key gives an empty string, which Gson
								// decodes to null; the following size call then throws into the
								// empty catch, and the pager keeps no adapter.
								banners = new Gson()
										.fromJson(responseObject.optString(
												"banners", ""), type);

								// Dots are added before the adapter is set, so onPageSelected
								// finds one dot per banner page.
								InitDots(banners.size());
								for (int i = 0; i < banners.size(); i++) {
									SimpleDraweeView imageView = new SimpleDraweeView(
											getActivity());
									imageView
											.getHierarchy()
											.setActualImageScaleType(
													ScalingUtils.ScaleType.FIT_XY);
									// No image URI is set here; the adapter assigns it when the
									// page is instantiated.
									views.add(imageView);

								}
								vp_custom.setAdapter(new MyViewPagerAdapter(
										views, banners));
								// Registering the fragment routes page changes to onPageSelected,
								// which moves the highlighted dot.
								vp_custom.setOnPageChangeListener(CustomFragment.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}

				});
		/**
		 * 小菜单
		 */
		menus_linearlayout = (LinearLayout) view
				.findViewById(R.id.custon_menus);
		// initMenus sends its own request, and its handler adds into menus_linearlayout, so that
		// layout is looked up just before this call.
		initMenus();
		custom_content = (LinearLayout) view.findViewById(R.id.custom_content);
		iv_custom_dingzhi1 = (SimpleDraweeView) view
				.findViewById(R.id.iv_custom_dingzhi1);
		iv_custom_dingzhi2 = (SimpleDraweeView) view
				.findViewById(R.id.iv_custom_dingzhi2);
		item2_title = (TextView) view.findViewById(R.id.tv_dingzhi_two_title);
		btn_more = (Button) view.findViewById(R.id.btn_custom_more);

		/**
		 * ///////////////////////定制内容/////////////////////
		 * 
		 */
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=13", new RequestParams(),
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						Log_My.ShowLogs("获取数据成功！" + statusCode
								+ responseString);
						try {
							JSONObject responseObject = new JSONObject(
									responseString);
							if (responseObject.optBoolean("success")) {
								Type type = new TypeToken<ArrayList<Item>>() {
								}.getType();
								items = new Gson()
										.fromJson(responseObject.optString(
												"banners", ""), type);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
						}

						// items is null when decoding failed or the key was absent, and
						// getActivity is null once the fragment has detached; either case would
						// break the inflation below.
						if (items == null || getActivity() == null) {
							return;
						}
						for (int i = 0; i < items.size(); i++) {
							// A final copy of the index is captured so each tile's listener opens
							// its own entry.
							final int j = i;
							View item_view = View.inflate(getActivity(),
									R.layout.item_custom_content, null);
							TextView textView = (TextView) item_view
									.findViewById(R.id.tv_cuctom_item_name);
							SimpleDraweeView imageView = (SimpleDraweeView) item_view
									.findViewById(R.id.iv_custom_item);
							// Ratio 2 makes each tile's image half as tall as it is wide.
							imageView.setAspectRatio(2f);
							imageView
									.getHierarchy()
									.setActualImageScaleType(
											ScalingUtils.ScaleType.FIT_XY);
							imageView.setImageURI(Uri.parse(items.get(i).image));
							imageView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Login is checked at tap time, so a user who logs in later
									// reaches the web page without the tiles being rebuilt.
									if (App.getLoginUser() != null) {
										Intent intent = new Intent(
												getActivity(), WebActivity.class);
										// The appended text begins with "&", so it extends
										// whatever query string the link already carries.
										intent.putExtra(
												"url",
												items.get(j).link
														+ "&isapp=1&sessionid="
														+ App.getLoginUser().sessionid);
										startActivity(intent);
									} else {
										Intent intent = new Intent(
												getActivity(),
												LoginActivity.class);
										startActivity(intent);
									}

								}
							});
							textView.setText(items.get(i).title);
							// Tiles are appended in response order below any children the layout
							// already has.
							custom_content.addView(item_view);

						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}
				});

		/**
		 * //////////定制模块2//////////
		 */
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=14", new RequestParams(),
				new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {

						try {
							JSONObject responseObject = new JSONObject(
									responseString);
							if (responseObject.optBoolean("success")) {
								Type type = new TypeToken<ArrayList<Item>>() {
								}.getType();
								items2 = new Gson()
										.fromJson(responseObject.optString(
												"banners", ""), type);
								// With fewer than two entries the indexing throws into the empty
								// catch; with exactly one, the title and first image are already
								// set before the failure, and neither click listener is attached.
								item2_title.setText(items2.get(0).title);
								iv_custom_dingzhi1.setImageURI(Uri
										.parse(items2.get(0).image));
								// Ratio 1 keeps both module images square.
								iv_custom_dingzhi1.setAspectRatio(1);
								iv_custom_dingzhi2.setImageURI(Uri
										.parse(items2.get(1).image));
								iv_custom_dingzhi2.setAspectRatio(1);
								iv_custom_dingzhi1
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (App.getLoginUser() != null) {
													Intent intent = new Intent(
															getActivity(),
															WebActivity.class);
													intent.putExtra(
															"url",
															items2.get(0).link
																	+ "&isapp=1&sessionid="
																	+ App.getLoginUser().sessionid);
													// These taps also pass a "title" extra, which the
													// content tiles above do not.
													intent.putExtra(
															"title",
															items2.get(0).title);
													startActivity(intent);
												} else {
													Intent intent = new Intent(
															getActivity(),
															LoginActivity.class);
													startActivity(intent);
												}
											}
										});
								iv_custom_dingzhi2
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (App.getLoginUser() != null) {
													Intent intent = new Intent(
															getActivity(),
															WebActivity.class);
													intent.putExtra(
															"url",
															items2.get(1).link
																	+ "&isapp=1&sessionid="
																	+ App.getLoginUser().sessionid);
													intent.putExtra(
															"title",
															items2.get(1).title);
													startActivity(intent);
												} else {
													Intent intent = new Intent(
															getActivity(),
															LoginActivity.class);
													startActivity(intent);
												}
											}
										});

							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
						}

					}
				});
		/**
		 * 点击更多
		 */
		btn_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "more" button opens a fixed category address rather than an entry from any
				// response, again with isapp and the session id appended.
				if (App.getLoginUser() != null) {
					Intent intent = new Intent(getActivity(),
							WebActivity.class);
					intent.putExtra(
							"url",
							"https://www.shop.example/index.php?"
									+ "route=product/category&type=customize&isapp=1&sessionid="
									+ App.getLoginUser().sessionid);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		/**
		 * 最下面的商品
		 */
		left_layout = (LinearLayout) view
				.findViewById(R.id.custom_bottom_leftt);
		right_layout = (LinearLayout) view.findViewById(R.id.custom_bottom_right);
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/products&id=155", new RequestParams(),
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							JSONObject baseObject = new JSONObject(
									responseString);
							// The explicit default of false has the same effect as the
							// one-argument form used by the other handlers.
							if (baseObject.optBoolean("success", false)) {
								Type type = new TypeToken<ArrayList<Product>>() {
								}.getType();
								bottom_products = new Gson()
										.fromJson(baseObject.optString(
												"products", ""), type);
							
								// A null product list throws here into the empty catch, leaving
								// both columns empty.
								for (int i = 0; i < bottom_products.size(); i++) {
									final int j = i;
									View good_view = View
											.inflate(getActivity(),
													R.layout.item_custom_good,
													null);
									final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) good_view
											.findViewById(R.id.custom_good_image);
									TextView textView = (TextView) good_view
											.findViewById(R.id.custom_good_name);
									textView.setText(bottom_products.get(i).name);
									TextView tv_price = (TextView) good_view
											.findViewById(R.id.tv_price);
									tv_price.setText(bottom_products.get(i).price);
									simpleDraweeView
											.getHierarchy()
											.setActualImageScaleType(
													ScalingUtils.ScaleType.FIT_XY);
									simpleDraweeView.setAspectRatio(1f);
									simpleDraweeView.setImageURI(Uri.parse(bottom_products.get(i).thumb));
									// The whole card is clickable, not only its image.
									good_view.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											if (App.getLoginUser() != null) {
												Intent intent = new Intent(getActivity(), WebActivity.class);
												intent.putExtra("url", bottom_products.get(j).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
												intent.putExtra("title", bottom_products.get(j).name);
												startActivity(intent);
												} else {
												
												Intent intent = new Intent(getActivity(), LoginActivity.class);
												startActivity(intent);
											}
										}
									});
									// Even indexes go to the left column and odd ones to the
									// right; five products give indexes 0, 2 and 4 on the left and
									// 1 and 3 on the right.
									if (i%2 == 0) {
										left_layout.addView(good_view);
									}else {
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
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}
				});

	}

	/**
	 * Both data callbacks from the base class are left empty; every request in this fragment
	 * supplies its own response handler.
	 */
	@Override
	public void onDataOk(String url, String data) {

	}

	@Override
	public void onDataError(String url, HttpError error) {

	}

	/**
	 * Holds views and banners as parallel lists indexed by page position, and takes the page count
	 * from views.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
		List<SimpleDraweeView> views;
		List<Banner> banners;

		public MyViewPagerAdapter(ArrayList<SimpleDraweeView> views,
				ArrayList<Banner> banners) {
			this.views = views;
			this.banners = banners;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity comparison identifies the
			// page.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Takes the pre-built view for this position instead of inflating one, so each banner
			// always has the same view instance.
			SimpleDraweeView imageView = views.get(position);
			container.addView(imageView);
			// The URI and click listener are reassigned each time the page is instantiated,
			// replacing the previous listener on the reused view.
			imageView.setImageURI(Uri.parse(banners.get(position).image));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (App.getLoginUser() != null) {
						Intent intent = new Intent(getActivity(),
								WebActivity.class);
						intent.putExtra("url", banners.get(position).link
								+ "&isapp=1&sessionid="
								+ App.getLoginUser().sessionid);
						intent.putExtra("title", banners.get(position).title);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
					}
				}
			});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view from the pager; it stays in views so a later instantiateItem
			// can attach it again.
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}

	/**
	 * The first dot starts highlighted and the rest start dimmed, e.g. three banners give on, off,
	 * off; a count of zero or less adds nothing, and existing dots are never cleared first.
	 */
	public void InitDots(int dot_nums) {
		if (dot_nums > 0) {
			ImageView start_dot_imageView = new ImageView(getActivity());
			start_dot_imageView.setImageResource(R.drawable.ic_dot_on);
			start_dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			dot_layout.addView(start_dot_imageView);
			for (int i = 1; i < dot_nums; i++) {
				ImageView dot_imageView = new ImageView(getActivity());
				dot_imageView.setImageResource(R.drawable.ic_dot_off);
				dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				dot_layout.addView(dot_imageView);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Highlights only the dot whose index equals the selected page; this stays correct only while
	 * dot count and page count match, as the banner handler arranges.
	 */
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			ImageView dot_image = (ImageView) dot_layout.getChildAt(i);
			if (i == position) {
				dot_image.setImageResource(R.drawable.ic_dot_on);
			} else {
				dot_image.setImageResource(R.drawable.ic_dot_off);
			}
		}
	}

	/**
	 * banner 数据类
	 * 
	 */
	public class Banner {
		public String title;
		public String image;
		public String link;
	}
	/**
	 * Gson fills these fields by matching names against each entry in "products"; price is shown
	 * as the string it arrives as.
	 */
	public class Product {
		public String product_id;
		public String href;
		public String price;
		public String name;
		public String thumb;
	}
	/**
	 * Gson fills these by name from the "banners" array of the content and custom module
	 * responses.
	 */
	public class Item {
		public String image;
		public String link;
		public String title;
	}

	/*
	 * 菜单
	 */
	private void initMenus() {

		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=22", new RequestParams(),
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							JSONObject baseObject = new JSONObject(
									responseString);
							if (baseObject.optBoolean("success", false)) {
								Type type = new TypeToken<ArrayList<Banner>>() {
								}.getType();

								menus = new Gson()
										.fromJson(baseObject.optString(
												"banners", ""), type);
								// The loop only runs when menus has entries, so the width division
								// below never divides by zero.
								for (int i = 0; i < menus.size(); i++) {
									final int j = i;
									View view = View
											.inflate(getActivity(),
													R.layout.item_shopping_menu,
													null);
									// Each menu cell gets an equal share of the screen width, e.g.
									// a 1080 px display with 4 menus gives 270 px per cell, with
									// integer truncation.
									ActionBar.LayoutParams params = new ActionBar.LayoutParams(
											getActivity()
													.getWindowManager()
													.getDefaultDisplay()
													.getWidth() / menus.size(),
											ActionBar.LayoutParams.WRAP_CONTENT);
									view.setLayoutParams(params);
									ImageView imageView = (ImageView) view
											.findViewById(R.id.iv_shopping_menu_image);
									TextView textView = (TextView) view
											.findViewById(R.id.tv_shopping_menu_title);
									// j and i hold the same value here; j exists so the click
									// listener can capture a final copy.
									ImageUtil.showImage(menus.get(j).image,
											imageView);
									Log_My.ShowLogs(menus.get(i).image);
									textView.setText(menus.get(i).title);
									// The cell is added to the row before its listener is set,
									// which makes no difference because both happen before the
									// next layout pass.
									menus_linearlayout.addView(view);
									view.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (App.getLoginUser() != null) {
												Intent intent = new Intent(
														getActivity(),
														WebActivity.class);
												intent.putExtra(
														"url",
														menus.get(j).link
																+ "&isapp=1&sessionid="
																+ App.getLoginUser().sessionid);
												intent.putExtra("title",
														menus.get(j).title);
												startActivity(intent);
											} else {
												Intent intent = new Intent(
														getActivity(), LoginActivity.class);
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
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// This is the only request in the fragment that reports a failure to the
						// user; the other handlers ignore failures.
						TextToast.longShow("获取小菜单失败");

					}
				});

	}

}
