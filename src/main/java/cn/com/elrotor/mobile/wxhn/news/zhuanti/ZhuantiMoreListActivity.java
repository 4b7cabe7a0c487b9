/*
 * Shows a plain news list for one topic, with the title and topic id taken from the intent, and
 * ties the list loader to the page lifecycle: active while resumed, inactive while paused,
 * destroyed with the activity.
 */
package cn.com.elrotor.mobile.wxhn.news.zhuanti;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.news.common.NewsListLoader;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.umeng.analytics.MobclickAgent;

public class ZhuantiMoreListActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private ImageButton rightButton;
	private FontTextView titleText;

	private NewsListLoader contentLoader;

	private String title = "";
	private String zhuantiId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_more_list);
		this.title = getIntent().getStringExtra("title");
		this.zhuantiId = getIntent().getStringExtra("id");

		initViews();
	}

	private void initViews() {
		// The loader takes the content view and the topic id; it is created before the title bar
		// is set up, so the lifecycle methods can drive it from the start.
		contentLoader = new NewsListLoader(this,
				findViewById(R.id.content), false, zhuantiId, "", 4);

		backButton = (ImageView) this.findViewById(R.id.common_left);
		rightButton = (ImageButton) this.findViewById(R.id.common_right);
		titleText = (FontTextView) this.findViewById(R.id.common_center);

		titleText.setText(title);
		backButton.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the right button's space, so the centered title stays
		// in place.
		rightButton.setVisibility(View.INVISIBLE);

		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		default:

			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name includes the title, so each topic is tracked separately, and onPause ends
		// the same name.
		MobclickAgent.onPageStart("专题-" + title);

		if (contentLoader != null) {
			// onResume passes true, the opposite of the value onPause passes.
			contentLoader.setActive(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("专题-" + title);

		if (contentLoader != null) {
			contentLoader.setActive(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loader is released only here, after it has already been made inactive in onPause.
		if (contentLoader != null) {
			contentLoader.destroy();
		}
	}

}
