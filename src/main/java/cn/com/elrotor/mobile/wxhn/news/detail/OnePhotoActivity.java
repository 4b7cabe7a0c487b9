package cn.com.elrotor.mobile.wxhn.news.detail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.e_2;

/** 图片浏览
 * 1.支持手势缩放，点击图片关闭
 *  --->uk.co.senab.photoview.PhotoView
 * 2.加载图片时显示加载动画，加载完成后隐藏
 *  --->com.bumptech.glide
 *
 */

public class OnePhotoActivity extends BaseSwipeBackActivity {
	/**
	 * imagePath comes from the "image" extra and can be null if the caller did not set it. It is
	 * passed straight to the image loader.
	 */
	String imagePath;
	private PhotoView photoView;
	private ImageView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gallery_item);

		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image");
		photoView = (PhotoView) this.findViewById(R.id.imageView);
		// A single tap anywhere on the photo closes the viewer. Pinch and drag gestures are still
		// handled by PhotoView.
		photoView.setOnViewTapListener(new e_2.f_2() {
			@Override
			public void a(View view, float v, float v1) {
				finish();
			}
		});
		loadingView=(ImageView)findViewById(R.id.loading_view);
		((AnimationDrawable)loadingView.getDrawable()).start();
		l.a(this).a(imagePath)
				.f()
				.a(c_2.SOURCE)
				.a(true)
				.j(R.mipmap.default_pic_bigimg)
				.a(new f_2<String, com.bumptech.glide.load.resource.b.b_2>() {
					@Override
					public boolean a(Exception e, String s, m<com.bumptech.glide.load.resource.b.b_2> p, boolean b) {
						return false;
					}

					@Override
					public boolean a(com.bumptech.glide.load.resource.b.b_2 r, String s, m<com.bumptech.glide.load.resource.b.b_2> p, boolean b, boolean b1) {
						// The loading animation is hidden only on success. Returning false still
						// lets the loader set the image on photoView.
						loadingView.setVisibility(View.GONE);
						return false;
					}
				})
				.a(photoView);
	}
}
