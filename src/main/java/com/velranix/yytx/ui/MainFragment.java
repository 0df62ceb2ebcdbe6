/*
 * Builds the home screen: three shortcut rows that hand navigation to the hosting MainActivity,
 * and a banner carousel loaded from the server. init wires the rows, sizes the ViewPager to half
 * the display width, then posts a form request. When the response's "success" flag is true, the
 * "banners" array is parsed with Gson, one indicator dot and one image view are created per
 * banner, and only then are the adapter and page listener attached. onPageSelected moves the lit
 * dot, and the adapter loads each banner image when its page is created. Tapping a banner opens
 * its link in WebActivity for a logged-in user, or opens LoginActivity otherwise.
 */
package com.velranix.yytx.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面碎片
 */
public class MainFragment extends AbsBaseFragment implements  ViewPager.OnPageChangeListener, View.OnClickListener{

	/**
	 * Carousel pager; init sets its height to half the display width.
	 */
	private ViewPager vp_main;
	/**
	 * Indicator strip; child i is the dot for page i, which onPageSelected relies on.
	 */
	private LinearLayout dot_layout;
	/**
	 * One image view per banner, index-aligned with banners; the adapter reads this same list.
	 */
	private ArrayList<SimpleDraweeView> views = new ArrayList<SimpleDraweeView>();
    /**
     * Parsed banner records; a successful response replaces the whole list with the Gson result.
     */
    public ArrayList<Banner> banners = new ArrayList<Banner>();
	private LinearLayout shangmendingzhi;
	private LinearLayout kuaijiezuyi;
	private LinearLayout liulanchanpin;

	/**
	 * Banner endpoint; its host also decides which banner links bannerLink rewrites.
	 */
	private static final String BANNER_URL = "http://www.shop.example/index.php?route=rest/mod/banner&id=19";

	public MainFragment() {
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	public void init(View parent) {
		
		// Each shortcut row casts the host activity to MainActivity, so this fragment must be
		// hosted by that activity.
		shangmendingzhi = (LinearLayout)parent.findViewById(R.id.shangmendingzhi);
		shangmendingzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity)getActivity();
				activity.toShangmendingzhi();
			}
		});
		kuaijiezuyi = (LinearLayout)parent.findViewById(R.id.kuaijiezuyi);
		kuaijiezuyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity)getActivity();
				activity.toKuaijiezuyi();
			}
		});
		liulanchanpin = (LinearLayout)parent.findViewById(R.id.liulanchanpin);
		liulanchanpin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity activity = (MainActivity)getActivity();
				activity.toLiulanshangpin();
			}
		});
		
		this.vp_main = (ViewPager) parent.findViewById(R.id.vp_main);
		// Height is width * 1 / 2 in integer pixels; for example, a 1080-pixel-wide display gives
		// a 540-pixel-tall pager.
		FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				getActivity().getWindowManager().getDefaultDisplay().getWidth() * 1 / 2);
		this.vp_main.setLayoutParams(params);
		dot_layout = (LinearLayout) parent.findViewById(R.id.viewpager_dot_main);

		// The request is asynchronous, so dots, views and adapter are set up only inside
		// onSuccess.
		HttpClient.postByForm(BANNER_URL, new RequestParams(), new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject responseObject = new JSONObject(responseString);
					
					// optBoolean yields false when the key is absent, so such a response leaves
					// the carousel empty.
					boolean success = responseObject.optBoolean("success");
					if (success) {
						Gson gs = new Gson();
						Type listType = new TypeToken<ArrayList<Banner>>(){}.getType();

						// Each array element maps onto Banner by field name (title, image, link).
						banners = gs.fromJson(responseObject.optString("banners", ""),listType);
						// Dots are built before the pages so that the dot count equals the
						// adapter's page count.
						InitDots(banners.size());
						for (int i = 0; i < banners.size(); i++) {
							SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
						    // FIT_XY stretches each image to fill the pager's fixed half-width
						    // height.
						    imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							views.add(imageView);
						}
						vp_main.setAdapter(new MyViewPagerAdapter(views, banners));
						// The page listener is registered only once an adapter exists.
						vp_main.setOnPageChangeListener(MainFragment.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch(Exception e) {
					
				}
			}
		});
		
	}

	/**
	 * 动态初始化dots
	 * */
	public void InitDots(int dot_nums) {
		// A count of zero or less adds nothing. The first dot starts lit because the pager opens
		// on page 0; for 3 banners the strip reads on, off, off.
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
	public void onDataOk(String url, String data) {

	}

	@Override
	public void onDataError(String url, HttpError error) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Exactly the dot whose index matches the selected page is lit; selecting page 2 of 3
		// gives off, off, on.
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
	 * Pages are the pre-built views, so a position always maps to views.get(position), and nothing
	 * is inflated here.
	 */
	private class MyViewPagerAdapter extends PagerAdapter { 
        List<SimpleDraweeView> views;
        List<Banner> banners;
        
        //views 为ViewPager 应该显示的图片，banners 为对应的数据
        public MyViewPagerAdapter(ArrayList<SimpleDraweeView> views, ArrayList<Banner> banners) { 
                super();
                this.views = views;
                this.banners = banners;
        }
       
        @Override
        public boolean isViewFromObject(View view, Object object) { 
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
                // The view is attached at this point and detached again in destroyItem, so the
                // same view can be re-added when the page returns.
                SimpleDraweeView imageView = views.get(position); 
                container.addView(imageView);
                
				// The banner's image field is a URI string that the drawee view loads.
				imageView.setImageURI(Uri.parse(banners.get(position).image));
                imageView.setOnClickListener(
                		new View.OnClickListener(){
                			@Override
							public void onClick(View v) {
                				// Login is checked at tap time, and bannerLink reads the session
                				// id only in this branch, where the user is known to be non-null.
                				if(App.getLoginUser() != null) {
    								Intent intent = new Intent(getActivity(), WebActivity.class);
    								intent.putExtra("url", bannerLink(banners.get(position).link));
    								intent.putExtra("title", banners.get(position).title);
    								startActivity(intent);
    							} else {
    								Intent intent = new Intent(getActivity(), LoginActivity.class);
    								startActivity(intent);
    							}
							}
                		});
                return imageView;
        }
       
        private String bannerLink(String link) {
                if (link != null) {
                        String host = Uri.parse(link).getHost();
                        if (host != null && host.equalsIgnoreCase(Uri.parse(BANNER_URL).getHost())) {
                                // (?i) makes the scheme match case-insensitive, and the ^ anchor
                                // limits it to a leading "http:", so https links keep their
                                // scheme.
                                return link.replaceFirst("^(?i)http:", "https:") + "&sessionid=" + App.getLoginUser().sessionid;
                        }
                }
                return link;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { 
                container.removeView(views.get(position));
        }
       
        @Override
        public int getCount() { 
                // One page per view created in onSuccess.
                return views.size();
        }
    }

	/**
	 * bannerclass
	 */
	public class Banner{
		/**
		 * Banner fields are filled by Gson from the server's JSON keys of the same names.
		 */
		public String title;
		public String image;
		public String link;
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {

		}
	}
	
}
