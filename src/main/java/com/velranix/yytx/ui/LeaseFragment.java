/*
 * Builds the rental home screen from five form POST requests issued in init: a banner carousel, a
 * row of menu entries, category floors of four product images each, a two-column product grid and
 * a list of content items. Each response is JSON whose success flag gates parsing of an array with
 * Gson into Banner, Product or FloodModel lists, which are then turned into inflated views
 * appended to containers looked up in init. The carousel pairs a ViewPager with a row of dot
 * images that onPageSelected keeps in step. Every tappable item opens WebActivity with a URL extra
 * when a user is logged in, and otherwise opens LoginActivity.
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
import com.velranix.yytx.models.FloodModel;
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
 * Registers itself as the carousel's page-change listener so the dot row in dot_layout can be
 * updated from onPageSelected.
 */
public class LeaseFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener {
	/**
	 * Carousel image views, one per banner, created in the banner callback and passed by reference
	 * to MyViewPagerAdapter; index i here pairs with index i in banners.
	 */
	private ArrayList<SimpleDraweeView> views = new ArrayList<SimpleDraweeView>();
	private ArrayList<Banner> banners = new ArrayList<Banner>();
	private ViewPager vp_lease;
	private LinearLayout dot_layout;
	private LinearLayout menus_linearlayout;
	/**
	 * Menu entries parsed in initMenus; click listeners read this field when tapped, by captured
	 * index.
	 */
	private ArrayList<Banner> menus = new ArrayList<Banner>();
	private LinearLayout lease_items_layout;
	/**
	 * Assigned an empty list at the start of init_items, then replaced by the parsed response.
	 */
	private ArrayList<Banner> items;

	/**
	 * Each entry is read at product indices 0 to 3 and for its product_category name and id.
	 */
	private ArrayList<FloodModel> floods;

	private LinearLayout flood_linearlayout;

	private Button btn_more;

	/**
	 * Even-indexed bottom products go into left_layout and odd-indexed ones into right_layout.
	 */
	private LinearLayout left_layout;
	private LinearLayout right_layout;

	/**
	 * Products from the grid request; click listeners index into this field when tapped.
	 */
	private ArrayList<Product> bottom_products;

	@Override
	public int getLayoutId() {
		
		return R.layout.fragment_lease;
	}

	/**
	 * Left empty; every request in this fragment supplies its own inline response handler instead.
	 */
	@Override
	public void onDataOk(String url, String data) {
		

	}

	@Override
	public void onDataError(String url, HttpError error) {
		

	}

	@Override
	public void init(View parent) {

		vp_lease = (ViewPager) parent.findViewById(R.id.vp_lease);
		// Carousel height is half the display width in integer arithmetic, so a 1080-pixel-wide
		// display gives 540 and a 1081-pixel one also gives 540, keeping a roughly 2:1 banner.
		vp_lease.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				getActivity().getWindowManager().getDefaultDisplay()
						.getWidth() * 1 / 2));
		// Looked up before the request is sent because the success callback calls InitDots, which
		// adds children to this layout.
		dot_layout = (LinearLayout) parent
				.findViewById(R.id.viewpager_dot_lease);

        HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=12",new RequestParams(),
                new TextHttpResponseHandler(){
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						

                        try{
                            JSONObject responseObject = new JSONObject(responseString);
                            // optBoolean without a default yields false when the key is missing,
                            // so no carousel is built in that case.
                            if(responseObject.optBoolean("success")){
                                Type type = new TypeToken<ArrayList<Banner>>(){}.getType();
                                banners = new Gson().fromJson(responseObject.optString("banners", ""), type);
                                // Dots are created before the adapter is set so onPageSelected
                                // finds one child per page to toggle.
                                InitDots(banners.size());
                                for(int i=0; i<banners.size(); i++){
                                    // The images start empty; their URI and click listener are
                                    // attached later in instantiateItem.
                                    SimpleDraweeView image = new SimpleDraweeView(getActivity());
                                    image.getHierarchy().
                                            setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                                    views.add(image);
                                }
                                vp_lease.setAdapter(new MyViewPagerAdapter(views,banners));
                                vp_lease.setOnPageChangeListener(LeaseFragment.this);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                        }
                    }

				});


		// The container must exist before initMenus runs because its callback adds menu views to
		// it.
		menus_linearlayout = (LinearLayout) parent.findViewById(R.id.lease_menus);
		initMenus();
		flood_linearlayout = (LinearLayout) parent.findViewById(R.id.lease_floods);
       btn_more=(Button) parent.findViewById(R.id.btn_lease_more);
		btn_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logged-in users get the web page; anyone else is sent to LoginActivity instead.
				if(App.getLoginUser()!=null){
				Intent intent=new Intent(getActivity(), WebActivity.class);
				// This URL carries the session id but, unlike the other web links here, no title
				// extra.
				intent.putExtra("url", "https://www.shop.example/index.php?route=product/category&type=rental&isapp=1&sessionid="+App.getLoginUser().sessionid);
				startActivity(intent);
				}else{
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});

		 // Requests the category floors; each floor becomes one inflated group view with a title,
		 // a more link and four images.
		 HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/floorInfo&id=138", new RequestParams(), new TextHttpResponseHandler() {
	            @Override
	            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
	                TextToast.longShow("加载商品信息失败！");
	            }

	            @Override
	            public void onSuccess(int i, Header[] headers, String s) {
	                try {
	                    JSONObject baseObject = new JSONObject(s);
	                    if(baseObject.optBoolean("success",false)){
	                        Type type = new TypeToken<ArrayList<FloodModel>>(){}.getType();
	                        floods = new Gson().fromJson(baseObject.optString("list", ""),type);
	                        for(int m=0;m<floods.size();m++){
	                        	// A final copy of the loop index is captured so each listener
	                        	// later reads its own floor from floods.
	                        	final int l=m;
	            				View view = View.inflate(getActivity(),
	            						R.layout.item_lease_group, null);
	            				
	            				LinearLayout floor_more=(LinearLayout) view.findViewById(R.id.flood_more);
	            				floor_more.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(App.getLoginUser()!=null){
										Intent webintent=new Intent(getActivity(), WebActivity.class);
										// The floor's more link uses the category id and name and,
										// unlike the product links, appends no session id.
										webintent.putExtra("url", "http://www.shop.example/index.php?route=product/category&type=rental&isapp=1&categoryid="+floods.get(l).product_category.category_id);
										webintent.putExtra("title", floods.get(l).product_category.name);
										startActivity(webintent);
										}else{
											Intent intent=new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
									}
								});
	            				
	            				LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.group_layout);
	            				SimpleDraweeView simpleDraweeView1 = (SimpleDraweeView) linearLayout.findViewById(R.id.flood_image1);
	            				simpleDraweeView1.setAspectRatio(1.0f);
	            				// Each floor is expected to hold at least four products; with
	            				// fewer, get throws IndexOutOfBoundsException, the generic catch
	            				// logs it, and floors already added stay while later ones are
	            				// skipped.
	            				simpleDraweeView1.setImageURI(Uri.parse(floods.get(m).product.get(0).image));
	            				simpleDraweeView1.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if(App.getLoginUser()!=null){
										Intent webintent=new Intent(getActivity(), WebActivity.class);
										// The product href must already contain a query string,
										// since the extra parameters are appended with an
										// ampersand rather than a question mark.
										webintent.putExtra("url", floods.get(l).product.get(0).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										startActivity(webintent);
										}else{
											Intent intent=new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
										
									}
								});
	            				SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) linearLayout.findViewById(R.id.flood_image2);
	            				simpleDraweeView2.setAspectRatio(1.0f);
	            				simpleDraweeView2.setImageURI(Uri.parse(floods.get(m).product.get(1).image));
	            				simpleDraweeView2.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if(App.getLoginUser()!=null){
										Intent webintent=new Intent(getActivity(), WebActivity.class);
										webintent.putExtra("url", floods.get(l).product.get(1).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										startActivity(webintent);
										}else{
											Intent intent=new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
										
									}
								});
	            				SimpleDraweeView simpleDraweeView3 = (SimpleDraweeView) linearLayout.findViewById(R.id.flood_image3);
	            				simpleDraweeView3.setAspectRatio(1.0f);
	            				simpleDraweeView3.setImageURI(Uri.parse(floods.get(m).product.get(2).image));
	            				simpleDraweeView3.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if(App.getLoginUser()!=null){
										Intent webintent=new Intent(getActivity(), WebActivity.class);
										webintent.putExtra("url", floods.get(l).product.get(2).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										startActivity(webintent);
										}else{
											Intent intent=new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
										
									}
								});
	            				SimpleDraweeView simpleDraweeView4 = (SimpleDraweeView) linearLayout.findViewById(R.id.flood_image4);
	            				simpleDraweeView4.setAspectRatio(1.0f);
	            				simpleDraweeView4.setImageURI(Uri.parse(floods.get(m).product.get(3).image));
	            				simpleDraweeView4.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if(App.getLoginUser()!=null){
										Intent webintent=new Intent(getActivity(), WebActivity.class);
										webintent.putExtra("url", floods.get(l).product.get(3).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										startActivity(webintent);
										}else{
											Intent intent=new Intent(getActivity(), LoginActivity.class);
											startActivity(intent);
										}
										
									}
								});
	            				TextView main_title = (TextView) view.findViewById(R.id.flood_main_title);
	            				main_title.setText(floods.get(m).product_category.name);
	            				// Floors are appended in list order, so the server's order is the
	            				// on-screen order.
	            				flood_linearlayout.addView(view);
	                        }
	                    }
	                }catch (JSONException e){
	                    e.printStackTrace();
	                }catch (Exception ex){
	                    // Non-JSON failures, including short product lists, end here with only a
	                    // log line and no toast.
	                    Log_My.ShowLogs("错误信息为：" + ex.toString());
	                }
	            }
	        });

		 // Both columns are looked up before the request so the callback can fill them.
		 left_layout = (LinearLayout) parent.findViewById(R.id.lease_bottom_left);
		 right_layout = (LinearLayout) parent.findViewById(R.id.lease_bottom_right);
	   HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/products&id=168", new RequestParams(), new TextHttpResponseHandler() {
			
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
			
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			try {
				JSONObject baseObject=new JSONObject(responseString);
				if(baseObject.optBoolean("success", false)){
					Type type=new TypeToken<ArrayList<Product>>() {}.getType();
					bottom_products=new Gson().fromJson(baseObject.optString("products", ""), type);
					for(int i=0;i<bottom_products.size();i++){
						// Final copy of the index so each grid item's listener opens its own
						// product.
						final int j=i;
						View good_view=View.inflate(getActivity(), R.layout.item_custom_good, null);
						SimpleDraweeView main_imageView=(SimpleDraweeView) good_view.findViewById( R.id.custom_good_image);
						TextView tv_good_name=(TextView) good_view.findViewById(R.id.custom_good_name);
						tv_good_name.setText(bottom_products.get(i).name);
						TextView tv_price=(TextView) good_view.findViewById(R.id.tv_price);
						// The price is shown as the raw string from the response, with no
						// formatting here.
						tv_price.setText(bottom_products.get(i).price);
						main_imageView.getHierarchy().
						setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
						main_imageView.setImageURI(Uri.parse(bottom_products.get(i).thumb));
						// A 1.0 ratio makes each grid image square at the column's width.
						main_imageView.setAspectRatio(1.0f);
						good_view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(App.getLoginUser()!=null){
								Intent intent=new Intent(getActivity(), WebActivity.class);
								intent.putExtra("url", bottom_products.get(j).href+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
								intent.putExtra("title", bottom_products.get(j).name);
								startActivity(intent);
								}else{
									Intent intent=new Intent(getActivity(), LoginActivity.class);
									startActivity(intent);
								}
								
							}
						});
						// alternate products between the left and right columns
						if(i%2==0){
							left_layout.addView(good_view);
						}else{
							right_layout.addView(good_view);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e){
            }
		}
	});

        // Must be found before init_items, whose callback appends content items to it.
        lease_items_layout=(LinearLayout) parent.findViewById(R.id.lease_items_layout);
		init_items();

	}

	/**
	 * Appends dot_nums dots with the first marked on and the rest off, so 3 gives on, off, off and
	 * 0 adds nothing; existing children are not cleared, so a second call would add to them.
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Walks every dot and turns on only the one matching the page; with three dots and
		// position 2 the result is off, off, on.
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			ImageView dot_image = (ImageView) dot_layout.getChildAt(i);
			if (i == position) {
				dot_image.setImageResource(R.drawable.ic_dot_on);
			} else {
				dot_image.setImageResource(R.drawable.ic_dot_off);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Serves the pre-built banner views by position and wires each one's image and click target
	 * when it is instantiated.
	 */
	private class MyViewPagerAdapter extends PagerAdapter{
		List<SimpleDraweeView> views;
		List<Banner> banners;

		public MyViewPagerAdapter(ArrayList<SimpleDraweeView> views,
				ArrayList<Banner> banners) {
			// Stores the lists it is given, so it reads the same views list the fragment filled
			// and the banners list parsed in the callback.
			this.views = views;
			this.banners = banners;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			
			// instantiateItem returns the view itself as the page key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			
			// Reuses the view built for this position rather than creating a new one, so the same
			// object is added and removed as pages come and go.
			SimpleDraweeView imageView = views.get(position);
			container.addView(imageView);
        // The URI and listener are set again on every instantiation, replacing any earlier
        // listener on the reused view.
        imageView.setImageURI(Uri.parse(banners.get(position).image));
        imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(App.getLoginUser()!=null){
					Intent intent=new Intent(getActivity(), WebActivity.class);
					// The link gets the app flag and session id appended, so it must already carry
					// a query string.
					intent.putExtra("url", banners.get(position).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
					intent.putExtra("title", banners.get(position).title);
					startActivity(intent);
				}else{
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view stored at this position, which is the same object instantiateItem
			// added.
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			
			// Page count comes from views, which the callback fills with exactly one entry per
			// banner.
			return views.size();
		}

	}

	/**
	 * Fetches the menu banners and lays them out as equal-width entries in menus_linearlayout,
	 * each opening its link.
	 */
	private void initMenus() {
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=21",new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				
				try {
					JSONObject baseObject=new JSONObject(responseString);
					if(baseObject.optBoolean("success", false)){
						Type type=new TypeToken<ArrayList<Banner>>() {}.getType();
						// A missing banners key gives an empty string to Gson; any exception from
						// the result is caught below without a message.
						menus=new Gson().fromJson(baseObject.optString("banners", ""), type);
						for(int i=0 ;i<menus.size(); i++){
							final int j=i;
							final View view=View.inflate(getActivity(), R.layout.item_shopping_menu, null);
							// menu entries share the screen width equally
							ActionBar.LayoutParams params=new ActionBar.LayoutParams(getActivity().getWindowManager().
									getDefaultDisplay().getWidth()/menus.size(),ActionBar.LayoutParams.WRAP_CONTENT);
							// The width is computed inside the loop, so menus.size() is at least 1
							// there; a 1080-pixel display with 4 entries gives each 270 pixels,
							// integer division dropping any remainder.
							view.setLayoutParams(params);
							ImageView imageView=(ImageView) view.findViewById(R.id.iv_shopping_menu_image);
					        TextView textView=(TextView) view.findViewById(R.id.tv_shopping_menu_title);
							ImageUtil.showImage(menus.get(j).image, imageView);
							Log_My.ShowLogs(menus.get(i).image);
							textView.setText(menus.get(i).title);
							menus_linearlayout.addView(view);
							// The listener reads menus at tap time using the captured index j.
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(App.getLoginUser()!=null){
									Intent intent=new Intent(getActivity(), WebActivity.class);
									intent.putExtra("url", menus.get(j).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
									intent.putExtra("title", menus.get(j).title);
									startActivity(intent);
									}else{
										Intent intent=new Intent(getActivity(), LoginActivity.class);
										startActivity(intent);
									}
									
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e){
                }
						
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Only transport failures show this toast; a response with success false builds
				// nothing and shows nothing.
				TextToast.longShow("获取数据失败");
			}
		});
	}
	
	/**
	 * Plain holder filled by Gson by matching JSON keys to field names; used for carousel banners,
	 * menu entries and content items.
	 */
	public class Banner{
		public String link;
		public String image;
		public String title;
	}

	/**
	 * Holder for one grid product parsed by Gson; price is kept as the string the response
	 * carries.
	 */
	public class Product{
		public String product_id;
		public String name;
		public String thumb;
		public String price;
		public String href;
	}
	
	/**
	 * Fetches the content-item banners and appends one inflated view per item, each with a 2:1
	 * image and a title.
	 */
	private void init_items() {
		items=new ArrayList<Banner>();
		HttpClient.postByForm("http://www.shop.example/index.php?route=rest/mod/banner&id=23",new RequestParams(), new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				try {
					JSONObject jsonObject=new JSONObject(responseString);
					// Unlike the other handlers, a false success flag here also shows the failure
					// toast.
					if(jsonObject.optBoolean("success")){
						Type type=new TypeToken<ArrayList<Banner>>() {}.getType();
						items=new Gson().fromJson(jsonObject.optString("banners", ""),type );
						for(int i=0;i<items.size();i++){
							final int j=i;
							View item_view=View.inflate(getActivity(), R.layout.item_custom_content, null);
							TextView textView=(TextView) item_view.findViewById(R.id.tv_cuctom_item_name);
							SimpleDraweeView imageView=(SimpleDraweeView) item_view.findViewById(R.id.iv_custom_item);
							// A ratio of 2.0 makes the image twice as wide as it is tall.
							imageView.setAspectRatio(2.0f);
							imageView.getHierarchy().
							setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							imageView.setImageURI(Uri.parse(items.get(i).image));
							imageView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(App.getLoginUser()!=null){
										Intent intent=new Intent(getActivity(), WebActivity.class);
										// Parameters are appended with an ampersand, so the item
										// link must already carry a query string.
										intent.putExtra("url", items.get(j).link+"&isapp=1&sessionid="+App.getLoginUser().sessionid);
										intent.putExtra("title", items.get(j).title);
										startActivity(intent);
									}else{
										Intent intent=new Intent(getActivity(), LoginActivity.class);
										startActivity(intent);
									}
								}
							});
							textView.setText(items.get(i).title);
							// Items are appended in response order beneath any views already in
							// the layout.
							lease_items_layout.addView(item_view);
						}
					}else{
						TextToast.longShow("获取数据失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e){
                }

			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				TextToast.longShow("获取数据失败");
			}
		});
		
	}
	
}
