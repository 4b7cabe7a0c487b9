/*
 * Shows one image full screen from the "image" intent extra, with pinch zoom from PhotoView, and
 * closes the screen on a tap. An animated loading view runs while Glide loads the image into the
 * PhotoView and is hidden once the image is ready.
 */
package cn.com.elrotor.mobile.wxhn.news.detail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/** 图片浏览
 * 1.支持手势缩放，点击图片关闭
 *  --->uk.co.senab.photoview.PhotoView
 * 2.加载图片时显示加载动画，加载完成后隐藏
 *  --->com.bumptech.glide
 *
 */

public class OnePhotoActivity extends BaseSwipeBackActivity {
	/**
	 * Path or address from the "image" extra, passed unchanged to Glide as the load model.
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
		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				finish();
			}
		});
		loadingView=(ImageView)findViewById(R.id.loading_view);
		((AnimationDrawable)loadingView.getDrawable()).start();
		// DATA keeps the original fetched bytes on disk while the memory cache is skipped, so each
		// opening decodes again; a failed load shows the default big picture.
		Glide.with(this).load(imagePath)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.DATA)
				.skipMemoryCache(true)
				.error(R.mipmap.default_pic_bigimg)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning false lets Glide still place the error drawable into the
						// PhotoView.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// Returning false below leaves Glide to set the drawable into the
						// PhotoView itself.
						loadingView.setVisibility(View.GONE);
						return false;
					}
				})
				.into(photoView);
	}
}
