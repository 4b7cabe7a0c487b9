/*
 * Shows a news photo set as a full-screen, swipeable gallery with an index, a title and a caption
 * for each image. The images and captions come straight from the launching intent, or, when the
 * "from" extra is 0, they are loaded through AppResources by news ID. In that case a news-detail
 * reply can also arrive later through NewsDetailHandler, which calls showImages again. Comment,
 * favorite-add and favorite-remove requests report back through Messengers to static handlers that
 * hold weak references to the activity. The adapter reads the static imageUrls and imageTxt
 * arrays, so each instance keeps its own copies and puts them back in onResume.
 */
package cn.com.elrotor.mobile.wxhn.news.detail;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommentSubmitListener;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.HackyViewPager;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.comment.CommentActivity;
import cn.com.elrotor.mobile.wxhn.comment.api.CommentSubmitApi;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteApi;
import cn.com.elrotor.mobile.wxhn.news.api.AppResources;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.Tuji;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.social.share.helper.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 核心处理图集的类
 * 
 */
public class GalleryActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private static final int PAGE_LIMIT = 150;

	private HackyViewPager pager;
	private ImagePagerAdapter imagePagerAdapter;
	/**
	 * These arrays are static, so every instance of this screen shares them. The adapter reads
	 * them directly, and fillImageData replaces them, so each screen puts its own arrays back
	 * when it resumes.
	 */
	public static String[] imageUrls;
	public static String[] imageTxt;
	/**
	 * These are this instance's own copies of the shared static arrays. They are reassigned
	 * whenever the statics are filled here, and written back to them in onResume.
	 */
	private String[] ownImageUrls, ownImageTxt;
	private TextView indexText;
	private TextView indexTotalText;
	private TextView titleText;
	private TextView contentText;
	private LinearLayout textLayout;
	public static String title = "";
	private RelativeLayout topBar;
	private RelativeLayout commentLayout;
	private ImageButton favoriteButton;
	private ImageButton shareButton;
	private ImageButton downloadButton;
	private Button commentButton;
	private ImageButton commentListButton;
	private List<Tuji> tujiList;
	private News_detail newsDetail;
	private String newsId;
	private String topicId, classId,abstractContent;
	private String shareUrl;
	private String sharePic;
	private AQuery query;
	/**
	 * currentIndex starts from the "point" extra and is clamped in showImages. After that,
	 * showPage updates it on every page change, and the download button reads it to pick the
	 * image.
	 */
	private int screenWidth, screenHeight, imageCount,ztType,currentIndex;
	private CommentDialog commentDialog;
	private int fromType;// 为0时按新闻ID加载图集数据
	private TipsView tipsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		query = new AQuery(this);
		// 取出数据
		Intent iIntent = getIntent();
		// Either extra may be missing, leaving the array null. The adapter count is then 0, and
		// showImages shows the error state unless a load fills the arrays first.
		imageUrls = iIntent.getStringArrayExtra("imgs");
		imageTxt = iIntent.getStringArrayExtra("txts");
		ownImageUrls = imageUrls;
		ownImageTxt = imageTxt;
		fromType = iIntent.getIntExtra("from", 0);
		title = iIntent.getStringExtra("title");
		newsId = iIntent.getStringExtra("ID");
		topicId = iIntent.getStringExtra("tid");
		classId = iIntent.getStringExtra("classid");
		abstractContent = iIntent.getStringExtra("other1");
		shareUrl = iIntent.getStringExtra("url");
		sharePic = iIntent.getStringExtra("pic");
		ztType = getIntent().getIntExtra("zt", 0);
		currentIndex = getIntent().getIntExtra("point", 0);
		bigPicFlag = getIntent().getIntExtra("IsBigPic", 0);
		bigPicUrl = getIntent().getStringExtra("BigPic");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		topBar = (RelativeLayout) findViewById(R.id.nar_ba);
		commentLayout = (RelativeLayout) findViewById(R.id.pinglun_item);
		// 设置页面滑动器
		pager = (HackyViewPager) findViewById(R.id.pager);
		imagePagerAdapter = new ImagePagerAdapter();
		// The adapter is attached before any data exists. It shows no pages until the arrays are
		// filled and notifyDataSetChanged runs.
		pager.setAdapter(imagePagerAdapter);
		pager.setPageMargin((int) getResources().getDimension(
				R.dimen.image_detail_pager_margin));
		// 全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		contentFrame = (FrameLayout) findViewById(R.id.fl_content);

		downloadButton = (ImageButton) findViewById(R.id.btn_download);
		favoriteButton = (ImageButton) findViewById(R.id.btn_shoucang);
		shareButton = (ImageButton) findViewById(R.id.btn_share);

		commentButton = (Button) findViewById(R.id.btn_pinglun);
		commentListButton = (ImageButton) findViewById(R.id.btn_pinglun_list);
		downloadButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		commentListButton.setOnClickListener(this);
		// 评论按钮关联事件监听器；
		textLayout = (LinearLayout) findViewById(R.id.linear_txt);
		titleText = (TextView) findViewById(R.id.txt_title);
		contentText = (TextView) findViewById(R.id.txt_content);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		indexText = (TextView) findViewById(R.id.txt_index);
		indexTotalText = (TextView) findViewById(R.id.txt_index_all);
		// Each selected page refreshes the index label and caption and records currentIndex, which
		// the download button depends on.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		initToBackGuide();

		// The tips view shows loading, error and message states over contentFrame. Its retry
		// action reruns the whole permission check and load.
		tipsView = new TipsHelper(this, contentFrame, new TipsHelper.RetryListener() {
			@Override
			public void onRetry() {
				checkPermissionAndLoad();
			}
		});
		tipsView.setTopOffset(getResources().getDimensionPixelOffset(
				R.dimen.action_bar_height));

		checkPermissionAndLoad();
	}

	/**
	 * Puts the tips view into its loading state, then loads the data. Below API 23 it loads at
	 * once; from API 23 it first asks for READ_PHONE_STATE and loads only when that is granted.
	 * The value loadNewsDetail returns is used right away when it is not null. The Messenger lets
	 * a later reply reach NewsDetailHandler, which may call showImages a second time.
	 */
	private void checkPermissionAndLoad(){
		tipsView.setLoading(true);
		if (Build.VERSION.SDK_INT < 23) {
			if (fromType == 0) {
				newsDetail = AppResources.loadNewsDetail(this, newsId, topicId,
						classId, String.valueOf(ztType), new Messenger(
								new NewsDetailHandler(this)));
				tujiList = AppResources.loadTujiList(this, newsId);
				if (newsDetail != null) {
					showImages();
				}
			}else{
				showImages();
			}
		}else{
			// A new check starts only when no other permission request is in progress; otherwise
			// this call does nothing more.
			if (!DexterExt.isRequestOngoing()) {
				DexterExt.checkPermission(GalleryActivity.this, new CompositePermissionListener(new PermissionListener() {

					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {
						if (fromType == 0) {
							newsDetail = AppResources.loadNewsDetail(GalleryActivity.this, newsId, topicId,
									classId, String.valueOf(ztType), new Messenger(
											new NewsDetailHandler(GalleryActivity.this)));
							tujiList = AppResources.loadTujiList(GalleryActivity.this, newsId);
							if (newsDetail != null) {
								showImages();
							}
						}else{
							showImages();
						}
					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						ToastUtil.show(GalleryActivity.this, "没有获得权限,授权后才能使用该功能");
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						// Continuing the token lets the system permission prompt go ahead without
						// a custom rationale screen.
						token.continuePermissionRequest();
					}
				}), Manifest.permission.READ_PHONE_STATE);
			}
		}
	}
	/**
	 * When "from" is 0, the arrays are first rebuilt from tujiList. With at least one image it
	 * shows the content, sets the total, picks which controls are visible, clamps the start index
	 * and selects it. Example: with 5 images and a "point" of 7, the index is clamped to 4, and
	 * the labels read "5 " and "/5". With no images it shows the error state and hides the comment
	 * bar.
	 */
	private void showImages(){
		if (fromType == 0) {
			fillImageData();
		}
		if (imageUrls != null && imageUrls.length > 0) {
			tipsView.hideEmptyState();
			tipsView.showContent();
			imageCount = imageUrls.length;
			// With the feature flag on, a gallery opened with "from" not 0 hides share, favorite
			// and comments. One loaded by news ID reads the favorite state and shows the comment
			// bar only when isreply is not 0. With the flag off, only the share button is hidden.
			if(AppConfig.featureEnabled) {
			if (fromType != 0) {
				shareButton.setVisibility(View.GONE);
				favoriteButton.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
			} else if (newsDetail != null) {
				loadFavoriteState();
					if(newsDetail.isreply == 0){
						commentLayout.setVisibility(View.GONE);
					}else{
						commentLayout.setVisibility(View.VISIBLE);
					}
				}
			}else {
				shareButton.setVisibility(View.GONE);
			}
			indexTotalText.setText("/" + imageCount);
			// The adapter count equals imageUrls.length here, so the clamped index always falls
			// within 0 to imageCount - 1.
			if (currentIndex < 0)
				currentIndex = 0;

			else if (currentIndex >= imagePagerAdapter.getCount())
				currentIndex = imagePagerAdapter.getCount() - 1;

			pager.setCurrentItem(currentIndex);
			// showPage is called directly so the labels are filled even when the selected item
			// does not change, as with index 0 on first load.
			showPage(currentIndex);
		} else {
			tipsView.showError();
			commentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the title, share URL and abstract from newsDetail. It then rebuilds both arrays from
	 * tujiList in the same order, so index i of each refers to the same item. If tujiList is null,
	 * the arrays from the intent stay as they were. The own-copy fields are updated so onResume
	 * restores the new arrays.
	 */
	private void fillImageData() {
		if (newsDetail != null) {
			title = newsDetail.title;
			shareUrl = newsDetail.Url;
			abstractContent = newsDetail.absContent;
		}
		if (tujiList != null) {
			imageTxt = new String[tujiList.size()];
			
			imageUrls = new String[tujiList.size()];
			for (int i = 0; i < tujiList.size(); i++) {
				imageTxt[i] = tujiList.get(i).Content;
				imageUrls[i] = tujiList.get(i).ImageUrl;
			}
			ownImageUrls = imageUrls;
			ownImageTxt = imageTxt;
			imagePagerAdapter.notifyDataSetChanged();
		}
	}

	private boolean pendingFlag = false;
	/**
	 * Tapping an image hides or shows the top bar and the text panel together. If the two differ
	 * in visibility, neither branch matches and the tap changes nothing.
	 */
	private PhotoViewAttacher.OnViewTapListener photoTapListener = new PhotoViewAttacher.OnViewTapListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			if (topBar.getVisibility() == View.VISIBLE
					&& textLayout.getVisibility() == View.VISIBLE) {
				topBar.setVisibility(View.INVISIBLE);
				textLayout.setVisibility(View.INVISIBLE);
			} else if (topBar.getVisibility() == View.INVISIBLE
					&& textLayout.getVisibility() == View.INVISIBLE) {
				topBar.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.VISIBLE);
			}

		}
	};

	/**
	 * This progress dialog is shown while a comment is submitted. dismissCustomDialog clears it.
	 */
	public SweetAlertDialog dialog = null;

	/**
	 * 用于加载图片的适配器
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private ImagePagerAdapter() {
			inflater = LayoutInflater.from(GalleryActivity.this);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			return createPageView(view, position);
		}

		@Override
		public int getCount() {
			// The count is read straight from the static array, so notifyDataSetChanged must
			// follow any change to that array.
			return imageUrls != null ? imageUrls.length : 0;
		}

		public View createPageView(final ViewGroup view, final int position) {
			// The page is inflated without a parent and added to the container by hand.
			// destroyItem removes it again, and isViewFromObject compares identity because the
			// page view itself is the key object.
			View imageLayout = inflater
					.inflate(R.layout.gallery_item, null);
			PhotoView imageView = (PhotoView) imageLayout
					.findViewById(R.id.imageView);

			imageView.setOnViewTapListener(photoTapListener);

			final ImageView loadingView = (ImageView) imageLayout
					.findViewById(R.id.loading_view);

			//加载圈圈
			AnimationDrawable animationDrawable = (AnimationDrawable) loadingView
					.getDrawable();
			animationDrawable.start();

			// For an empty or null URL no request is made, so the spinner keeps running over an
			// empty page.
			if(!TextUtils.isEmpty(imageUrls[position])){
				// The request bypasses Glide's memory cache and shows default_pic_bigimg on
				// failure. Both listener methods return false, so Glide still sets the loaded
				// image or the error drawable on the view. Only a successful load hides the
				// spinner.
				Glide.with(GalleryActivity.this).load(imageUrls[position]).dontAnimate().fitCenter().skipMemoryCache(true).error(R.mipmap.default_pic_bigimg).
						listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								loadingView.setVisibility(View.GONE);
								return false;
							}
						}).into(imageView);
			}
			view.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	protected void onDestroy() {
		dismissCommentDialog();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pinglun:
			// Opening the comment box is gated on READ_PHONE_STATE from API 23, the same way as
			// loading.
			if (Build.VERSION.SDK_INT < 23) {
				showCommentDialog();
			}else{
				if (!DexterExt.isRequestOngoing()) {
					DexterExt.checkPermission(GalleryActivity.this, new CompositePermissionListener(new PermissionListener() {

						@Override
						public void onPermissionGranted(PermissionGrantedResponse response) {
							showCommentDialog();
						}

						@Override
						public void onPermissionDenied(PermissionDeniedResponse response) {
							ToastUtil.show(GalleryActivity.this, "没有获得权限,授权后才能使用该功能");
						}

						@Override
						public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
							token.continuePermissionRequest();
						}
					}), Manifest.permission.READ_PHONE_STATE);
				}
			}
			break;
		case R.id.btn_shoucang:
			// A favorite needs the loaded detail, a news ID and the image array. parseInt also
			// requires newsId to be numeric, or it throws NumberFormatException.
			if (newsDetail == null || TextUtils.isEmpty(newsId) || imageUrls == null) {
				break;
			}
			toggleFavorite(Integer.parseInt(newsId),
					AppPrefs.getString(this, "oauth_token"),
					String.valueOf(ztType));

			break;
		case R.id.btn_pinglun_list:
			// The comment list receives the title, the news ID and zt, with an empty classid.
			Intent iIntent = new Intent(GalleryActivity.this,
					CommentActivity.class);
			iIntent.putExtra("title", title);
			iIntent.putExtra("rid", newsId);
			iIntent.putExtra("classid", "");
			iIntent.putExtra("zt", ztType);
			startActivity(iIntent);
			break;
		case R.id.btn_download:

			if (imageUrls == null || imageUrls.length == 0) {
				break;
			}
			// Saves the image of the current page to a new file named by createFileName with a
			// ".jpg" suffix.
			query.download(imageUrls[currentIndex], ScreenUtil.createFileName(".jpg"), new AjaxCallback<File>() {

				@Override
				public void callback(String url, File file, AjaxStatus status) {
					onDownloaded(url, file, status);
				};
				
				public void onDownloaded(String url, File file, AjaxStatus status) {
					if(file !=null){
						
						// Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to
						// index the saved file so other apps can see it.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri contentUri = Uri.fromFile(file);
						mediaScanIntent.setData(contentUri);
						sendBroadcast(mediaScanIntent);
						
						ToastUtil.show(GalleryActivity.this,
								"下载成功");
					}else{
						
						ToastUtil.show(GalleryActivity.this,
								"下载失败");
					}
					// Hands off to AjaxCallback's own callback after the toast.
					super.callback(url, file, status);
				};
			});
			

			break;
		case R.id.btn_share:
			// Sharing needs a non-empty shareUrl. A null abstract is passed as "".
			if (shareUrl == null || "".equals(shareUrl)) {
				ToastUtil.show(GalleryActivity.this, "无数据分享");
				return;
			}
			ShareHelper.share(this,title,abstractContent == null? "" : abstractContent,
					shareUrl,sharePic);

		default:
			break;
		}
	}

	/**
	 * The dialog is created once and reused. While it is open, the bottom comment bar slides out
	 * and becomes invisible; commentListener's onDismiss slides it back in.
	 */
	private void showCommentDialog() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.newInstance(commentListener);
		}
		commentDialog.show(getFragmentManager(), "commentDialog");

		if (commentLayout != null && commentLayout.isShown()) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.push_bottom_out);
			commentLayout.startAnimation(anim);
			commentLayout.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Runs on destroy, and from CommentResultHandler after a successful submit (arg1 == 1).
	 */
	private void dismissCommentDialog() {
		if (commentDialog != null) {
			commentDialog.dismiss();
			commentDialog.reset();
		}
	}

	/**
	 * 评论框提交与消失的监听事件
	 */
	private CommentSubmitListener commentListener = new CommentSubmitListener() {

		@Override
		public void onSubmit(String content) {
			String trim = content.trim();
			if (!"".equals(trim) && trim != null) {

				if (trim.length() <= 1) {
					ToastUtil.show(GalleryActivity.this, getResources()
							.getString(R.string.comm_short));
					return;
				} else {
					showCustomDialog(R.string.loading_hint);
					CommentSubmitApi.submit(GalleryActivity.this, newsId,
							String.valueOf(newsDetail.ClassID), trim,
							String.valueOf(ztType), new Messenger(
									new CommentResultHandler(
											GalleryActivity.this)));
				}

			} else {
				ToastUtil.show(GalleryActivity.this, getResources()
						.getString(R.string.comm_empty));
				return;
			}
		}

		@Override
		public void onDismiss() {
			showCommentButton();
		}
	};

	/**
	 * Holds the activity weakly, so a late reply after the activity is gone is ignored. It always
	 * closes the progress dialog and toasts msg.obj, which must not be null. It closes the comment
	 * box only when arg1 is 1.
	 */
	private static class CommentResultHandler extends Handler {
		WeakReference<GalleryActivity> activityRef;

		CommentResultHandler(GalleryActivity context) {
			activityRef = new WeakReference<GalleryActivity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				activityRef.get().dismissCustomDialog();
				switch (msg.arg1) {
				case 1:
					activityRef.get().dismissCommentDialog();
					break;
				default:
					break;
				}
				ToastUtil.show(activityRef.get(), msg.obj.toString());
			}
		}
	}

	/**
	 * Slides the comment bar back in only when it is not already shown. isShown is also false when
	 * an ancestor is hidden.
	 */
	private void showCommentButton() {
		if (commentLayout != null && !commentLayout.isShown()) {
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.push_bottom_in);
			commentLayout.startAnimation(anim);
			commentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * These come from the "IsBigPic" and "BigPic" extras and are passed unchanged to addFavorite.
	 */
	int bigPicFlag = 0; // 是否是高清大图
	String bigPicUrl = ""; // 高清大图的链接

    /**
     * Labels are 1-based: position 2 shows "3 " next to the "/N" total. A caption shows only when
     * imageTxt has a non-null entry at this position. A txts array shorter than the image array
     * would throw here.
     */
    private void showPage(int position) {
		indexText.setText((position + 1) + " ");
		titleText.setText(title);
		currentIndex = position;
		if (imageTxt != null) {
			currentText = imageTxt[position];
			if (currentText != null) {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(currentText);
			} else {
				contentText.setVisibility(View.GONE);
			}
		} else {
			contentText.setVisibility(View.GONE);
		}
	}

	private String currentText = "";

	private ImageButton backButton;
	/**
	 * Picks between add and remove in toggleFavorite. It is set by loadFavoriteState and by the
	 * favorite handlers on success.
	 */
	private boolean isFavorite = false;

	/**
	 * Removing sends the ID, ClassID and zt. Adding sends fields of newsDetail plus the first
	 * three image URLs, using "" for any that are missing. Example: with 2 images, the third URL
	 * argument is "".
	 */
	private void toggleFavorite(int newsId, String accessToken, String zt) {
		if (isFavorite) {
			FavoriteActionApi.removeFavorite(this, accessToken,
					String.valueOf(newsId),
					String.valueOf(newsDetail.ClassID),
					zt,
					new Messenger(new FavoriteRemoveHandler(this)));
		} else {

			FavoriteApi.addFavorite(this, accessToken,
					String.valueOf(newsId),String.valueOf(topicId),
					String.valueOf(newsDetail.ClassID), zt,
					newsDetail.ClassCn, newsDetail.flag, 1,newsDetail.IsPic,
					newsDetail.pic, newsDetail.PublishTime,"", newsDetail.title,
					newsDetail.Url, 
					imageUrls.length > 0 ?  imageUrls[0] : "",
					imageUrls.length > 1 ?  imageUrls[1] : "",
					imageUrls.length > 2 ?  imageUrls[2] : "",
					bigPicFlag, bigPicUrl,new Messenger(
							new FavoriteAddHandler(this)));
		}
	}
	/**
	 * arg1 1 means success: the flag is cleared, the icon is switched and a refresh broadcast is
	 * sent. -1 and -99 only toast msg.obj; any other code is ignored.
	 */
	private static class FavoriteRemoveHandler extends Handler {

		WeakReference<GalleryActivity> activityRef;

		FavoriteRemoveHandler(GalleryActivity context) {
			activityRef = new WeakReference<GalleryActivity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				switch (msg.arg1) {
				case 1:
					activityRef.get()
							.isFavorite = false;
					ToastUtil.show(activityRef.get(),
							(String) msg.obj);
					activityRef.get()
							.favoriteButton
							.setImageResource(R.mipmap.btn_shoucang_gallery_no);
					activityRef.get().sendFavoriteRefresh();
					break;

				case -99:
				case -1:
					ToastUtil.show(activityRef.get(),
							(String) msg.obj);
					break;
				}
			}
		}
	}

	/**
	 * Mirrors FavoriteRemoveHandler. On arg1 1 it sets isFavorite, shows the filled icon and
	 * broadcasts a refresh.
	 */
	private static class FavoriteAddHandler extends Handler {
		WeakReference<GalleryActivity> activityRef;

		FavoriteAddHandler(GalleryActivity context) {
			activityRef = new WeakReference<GalleryActivity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				switch (msg.arg1) {
				case 1:
					activityRef.get().isFavorite = true;
					ToastUtil.show(activityRef.get(), (String) msg.obj);
					activityRef.get().favoriteButton
							.setImageResource(R.mipmap.btn_shoucang_ok);
					activityRef.get().sendFavoriteRefresh();
					break;
				case -99:
				case -1:
					ToastUtil.show(activityRef.get(), (String) msg.obj);
					break;
				}
			}
		}
	}
	/**
	 * For arg1 -99, -1 and 3, the tips message replaces the view only while tujiList or newsDetail
	 * is still missing; a toast is shown in every case. For arg1 1, the first element of the
	 * bundle's "list" is itself a list whose first item is the detail. The photo list is then
	 * reloaded by that detail's ID before showImages runs.
	 */
	private static class NewsDetailHandler extends Handler {
		WeakReference<GalleryActivity> activityRef;

		NewsDetailHandler(GalleryActivity context) {
			activityRef = new WeakReference<GalleryActivity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				switch (msg.arg1) {
				case -99:
				case -1:
				case 3:
					if (activityRef.get().tujiList == null || activityRef.get().newsDetail == null) {
						activityRef.get().tipsView.showMessage(true, (String) msg.obj);
					}
					ToastUtil.show(activityRef.get(), msg.obj.toString());
					break;
				case 1:
					List details = (List) msg.getData()
							.getParcelableArrayList("list").get(0);
					activityRef.get().newsDetail = (News_detail) details.get(0);
					activityRef.get().tujiList = AppResources.loadTujiList(activityRef.get(),
							String.valueOf(activityRef.get().newsDetail.ID));
					if (activityRef.get().newsDetail != null) {
						activityRef.get().showImages();
					} else {
						activityRef.get().tipsView.showMessage(true, (String) msg.obj);
					}
					break;
				}
			}
		}
	}


	private LinearLayout toBackGuide;
	
	private FrameLayout contentFrame;

	private boolean showToBackGuide = false;

	/**
	 * When the "to_back" preference is true, the guide is shown and the flag is cleared at once,
	 * so it appears only on this opening. Tapping the guide hides it.
	 */
	private void initToBackGuide() {
		toBackGuide = (LinearLayout) findViewById(R.id.to_back_guide);
		showToBackGuide = AppPrefs.getBoolean(this, "to_back");
		if (showToBackGuide) {
			toBackGuide.setVisibility(View.VISIBLE);
			AppPrefs.putBoolean(this, "to_back", false);
		} else {
			toBackGuide.setVisibility(View.GONE);
		}
		toBackGuide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBackGuide.setVisibility(View.GONE);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back first hides a visible guide; only a second press leaves the screen.
		if (toBackGuide != null && toBackGuide.isShown()) {
			toBackGuide.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	LocalBroadcastManager localBroadcastManager;

	/**
	 * Sends this action through LocalBroadcastManager so receivers in the app can refresh their
	 * favorites lists. The manager is created on first use.
	 */
	private void sendFavoriteRefresh() {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager
					.getInstance(this);
		}
		localBroadcastManager.sendBroadcast(new Intent(
				"cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
	}

	/**
	 * 下面是加载收藏状态的方法
	 * 
	 */
	private void loadFavoriteState() {
		// Queries the favorite state synchronously and stores it in newsDetail.isStore, where 1
		// means favorited. The result sets both the icon and isFavorite, so the next toggle picks
		// the right call.
		if (newsDetail != null) {
			newsDetail.isStore = FavoriteApi.queryFavorite(this,
					String.valueOf(newsDetail.ID),
					String.valueOf(newsDetail.ClassID),
					String.valueOf(ztType), "");
			favoriteButton.setClickable(true);
			if (newsDetail.isStore == 1) {
				// 显示收藏状态;
				favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
				isFavorite = true;
			} else {
				isFavorite = false;
				favoriteButton
						.setImageResource(R.mipmap.btn_shoucang_gallery_no);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("新闻--图集");
		MobclickAgent.onResume(this);
		// Another gallery instance may have replaced the shared static arrays, so this instance's
		// own arrays are put back and the adapter is refreshed.
		imageUrls = ownImageUrls;
		imageTxt = ownImageTxt;
		imagePagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("新闻--图集");
		MobclickAgent.onPause(this);
	}

	@Override
	public void showCustomDialog(int message) {
		// Each call creates a new cancelable progress dialog and replaces the reference to the
		// previous one.
		dialog = new SweetAlertDialog(GalleryActivity.this,
				SweetAlertDialog.PROGRESS_TYPE);
		dialog.setTitleText(getString(message));
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public void dismissCustomDialog() {
		// The reference is cleared only when the dialog was showing; one that was already
		// dismissed stays referenced.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}
}
