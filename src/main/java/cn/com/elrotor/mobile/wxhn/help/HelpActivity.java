/*
 * Shows a full-screen, swipeable series of help images, one HelpFragment per image, through a
 * state-saving fragment pager. The launching intent's "settingEnter" extra decides two things:
 * whether the back key works here, and, passed on to each page, whether the last page's button
 * opens MainActivity. onResume and onPause report the screen's session to Umeng analytics.
 */
package cn.com.elrotor.mobile.wxhn.help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.umeng.analytics.MobclickAgent;

public class HelpActivity extends FragmentActivity{
	
	// 有swipe特性，将有swipe动画效果的图片
	public final static Integer[] imageResIds = {R.mipmap.help1,R.mipmap.help3
		    ,R.mipmap.help4,R.mipmap.help5};
	/**
	 * Read once in onCreate from the intent extra. It is false when the extra is absent.
	 */
	private boolean settingEnter = false;
	private ViewPager viewPager;

	@SuppressLint("InflateParams") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags are set before setContentView, so the layout is laid out full screen
		// from the start.
		getWindow().setFlags(
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.helpactivity);
		settingEnter = getIntent().getBooleanExtra("settingEnter", false);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
	}
	
	/**
	 * 屏蔽掉返回键
	 */
	@Override
	public void onBackPressed() {
		// When settingEnter is false, the back press is dropped, so the only way out is the last
		// page's button.
		if(settingEnter){
			super.onBackPressed();
		}
	}

	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
 
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
	/**
	 * Fragment的adapter
	 * 
	 */
	public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }
 
        @Override
        public int getCount() {
            // imageResIds is a final array that is set inline, so the null branch is not reached
            // here. The count is the array length.
            return imageResIds != null ? imageResIds.length : 0;
        }
 
        @Override
        public Fragment getItem(int position) {
            // Page state travels only in the arguments Bundle. FragmentStatePagerAdapter may
            // destroy a page and recreate it, and the arguments are what carries its index and
            // flag back.
            HelpFragment fragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putBoolean("settingEnter",settingEnter);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
