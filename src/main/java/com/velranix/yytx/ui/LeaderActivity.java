/*
 * Shows a four-page swipeable intro with dot indicators, and leaves for MainActivity when the
 * fourth page is tapped. onCreate builds the dots, inflates the four page layouts and attaches the
 * adapter, with this activity as the page-change listener. The adapter attaches and detaches the
 * views it was given instead of creating new ones. onPageSelected lights the dot at the selected
 * index. The dot count in InitDots and the fixed index 3 in the click handler both assume exactly
 * four pages.
 */
package com.velranix.yytx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velranix.yytx.R;
import com.velranix.yytx.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderActivity extends Activity implements ViewPager.OnPageChangeListener {


	// 当前活动所需要的view集合
	private ArrayList<View> images;
	private ViewPager vp_leader;
	private  LinearLayout linearLayout_dot;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);
		vp_leader = (ViewPager)findViewById(R.id.vp_leader);
		linearLayout_dot = (LinearLayout)findViewById(R.id.dot_leader);
		// The dots must exist before the listener is attached, because onPageSelected looks up dot
		// children by page index.
		InitDots();
		View view1 = View.inflate(this, R.layout.leader_1, null);
		View view2 = View.inflate(this, R.layout.leader_2, null);
		View view3 = View.inflate(this, R.layout.leader_3, null);
		View view4 = View.inflate(this, R.layout.leader_4, null);
		
		// 4个页面所需的view
		images = new ArrayList<View>();
		images.add(view1);
		images.add(view2);
		images.add(view3);
		images.add(view4);

		MyViewPagerAdapter adapter = new MyViewPagerAdapter(images);

		vp_leader.setAdapter(adapter);
		vp_leader.setOnPageChangeListener(this);

	}
	
	/**
	 * Adds one lit dot followed by three unlit ones, so the dot children line up one-to-one with
	 * the four pages.
	 */
	public void InitDots() {
		ImageView start_dot_imageView = new ImageView(this);
		start_dot_imageView.setImageResource(R.drawable.ic_dot_on);
		start_dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		linearLayout_dot.addView(start_dot_imageView);

		for (int i = 1; i < 4; i++) {
			ImageView dot_imageView = new ImageView(this);
			dot_imageView.setImageResource(R.drawable.ic_dot_off);
			dot_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			linearLayout_dot.addView(dot_imageView);

		}
	}



	// viewPager布局适配器
	private class MyViewPagerAdapter extends PagerAdapter {

		List<View> views;

		public MyViewPagerAdapter(ArrayList<View>  views) {
			this.views = views;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page object is the view itself, so comparing identities is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pages are inflated once in onCreate, so this only attaches the stored view for
			// the given position.
			View imageView = views.get(position);
			container.addView(imageView);
			// The listener is set on the fourth view on every call, whatever the position, and
			// each call replaces the previous listener; only that page reacts to taps.
			views.get(3).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Writes the flag before starting MainActivity, and finish() drops this screen
					// so that Back does not return to it.
					ConfigUtil.getInstance().writeConfig("UserConfig", "haslogin", "1");
					Intent intent = new Intent(LeaderActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
			});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the same stored view so it can be attached again when the user pages back
			// to it.
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}

	
	
	@Override
	public void onPageScrollStateChanged(int state) {

		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		
	}

	@Override
	public void onPageSelected(int position) {
		
		
		// For example, at position 2, dot 2 is lit and dots 0, 1 and 3 are unlit.
		for (int i = 0; i < linearLayout_dot.getChildCount(); i++) {
			ImageView dot_image = (ImageView) linearLayout_dot.getChildAt(i);
			if (i == position) {
				dot_image.setImageResource(R.drawable.ic_dot_on);
			} else {
				dot_image.setImageResource(R.drawable.ic_dot_off);
			}
		}
		
	}

}
