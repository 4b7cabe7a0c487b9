/*
 * Collects a photo news tip (title, description, category, reporter name and phone, up to nine
 * photos) and sends it to the server. The categories come from XiangYingTypes, and ActivityHandler
 * fills them in later through a Messenger. The ViewFlipper switches between the form and a reload
 * view depending on whether any categories arrived. Photos are gathered in imagePaths from
 * GalleryFinal or the camera and shown in a grid whose last cell adds more. Submitting checks a
 * runtime permission, validates the form and runs UploadTask. UploadTask compresses each photo,
 * uploads it in chunks, then posts the form with the returned image URLs.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;
import cn.com.elrotor.mobile.commonutil.util.ChunkedFileReader;
import cn.com.elrotor.mobile.commonutil.util.DeviceUtil;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.commonutil.widget.ChoiceDialog;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.photo.PhotoAdapter;
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.news.api.xiangying.XiangYingTypes;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_type;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要爆料，发表图片报料
 */
public class XiangYingSubmitActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {


	private ImageButton backButton;
	private TextView submitView;

	private EditText titleEdit;
	private EditText contentEdit;
	private EditText nameEdit;
	private EditText telEdit;

	private PopupWindow typePopup;
	private ListView spinnerList;

	private TypeSpinnerAdapter spinnerAdapter;

	/**
	 * Address sent with the tip; submitPost overwrites it from AppPrefs location info before
	 * uploading.
	 */
	private String address = "";
	private TextView channelText;
	private TextView positionText;
	private String typeName = "";
	/**
	 * Position of the chosen category in types; -1 means none has been picked yet.
	 */
	private int typeIndex = -1;
	private ViewFlipper viewFlipper;
	private Button reloadButton;
	private String title;
	private String titleText = "";
	private String contentText = "";
	/**
	 * Category id sent as classid; while it is empty, submitPost refuses to upload.
	 */
	private String typeId = "";
	private String nameText = "";
	private String telText = "";
	private List<XY_type> types;

	/**
	 * Empty-string placeholder kept as the last entry of imagePaths so the grid shows an add cell;
	 * TextUtils.isEmpty on an entry identifies it.
	 */
	public static final String PLUS = "";
	public static final int REQUEST_PICK_PHOTO = 10066;
	public static final int REQUEST_TAKE_PHOTO = 10067;
	/**
	 * Maximum number of photos; once imagePaths holds this many real paths, no placeholder is
	 * appended.
	 */
	public static final int PIC_LIMIT = 9;

	private MyGridView photoGrid;
	private PhotoAdapter photoAdapter;
	/**
	 * Picked photo paths followed by the PLUS placeholder whenever there are fewer than PIC_LIMIT
	 * photos, so size() <= 1 means no photo yet.
	 */
	private  ArrayList<String> imagePaths;
	/**
	 * Path of the most recent camera capture file, set before the camera opens and appended to
	 * imagePaths in onActivityResult.
	 */
	private String photoPath;
	private SweetAlertDialog sweetAlert;
	private LayoutInflater inflater;
	private UploadTask uploadTask;

	ThemeConfig galleryTheme = null;
	FunctionConfig functionConfig = null;
	/**
	 * Passed to GalleryFinal as the preselected list; initGalleryConfig replaces it with a fresh
	 * empty list on every call.
	 */
	List<PhotoInfo> selectedPhotos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xiangying_submit);
		initViews();
	}

	/**
	 * Reads the optional "title" extra, which later selects the matching category, then binds
	 * views and click handlers, sizes the photo grid and starts loading categories.
	 */
	private void initViews() {
		title = getIntent().getStringExtra("title");
		inflater = LayoutInflater.from(this);
		backButton = (ImageButton) findViewById(R.id.xiangying_submit_back);
		titleEdit = (EditText) findViewById(R.id.xiangying_submit_title_et);
		contentEdit = (EditText) findViewById(R.id.xiangying_submit_content_et);
		submitView = (TextView) findViewById(R.id.xiangying_submit_ok);
		channelText = (TextView) findViewById(R.id.xiangying_submit_channel_tv);
		positionText = (TextView) findViewById(R.id.xiangying_submit_position_tv);
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_type);
		reloadButton = (Button) findViewById(R.id.btn_reload_type);
		nameEdit = (EditText) findViewById(R.id.xiangying_submit_name_et);
		telEdit = (EditText) findViewById(R.id.xiangying_submit_tel_et);

		backButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
		channelText.setOnClickListener(this);
		positionText.setOnClickListener(this);
		reloadButton.setOnClickListener(this);

		photoGrid = (MyGridView) findViewById(R.id.xiangying_submit_gridview);
		// Usable grid width is the screen width minus 40dp, which is then divided into cells of
		// the x60 dimension.
		int gridWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40);

		ScreenUtil.dip2px(this, 70);
		int size = (int) getResources().getDimension(R.dimen.x60);

		int columns = gridWidth / size;// 每行个数

		// Leftover width is shared between the gaps, one fewer than cells. Example: gridWidth =
		// 1000px, size = 120px gives columns = 8 and margin = (1000 - 960) / 7 = 5px, used for both
		// horizontal and vertical spacing.
		final int margin = (gridWidth - size * columns) / (columns - 1);
		photoGrid.setHorizontalSpacing(margin);
		photoGrid.setVerticalSpacing(margin);

		// The list starts as just the placeholder, so the grid first shows only the add cell.
		imagePaths = new ArrayList<String>();
		photoAdapter = new PhotoAdapter(this, imagePaths, true);
		imagePaths.add(PLUS);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);

		// Must run after imagePaths is filled, because it reads the list size to set how many
		// photos the gallery may still return.
		initGalleryConfig();

		loadTypes();
	}

	/**
	 * Whatever list getTypes returns is used at once; the Messenger lets later results reach
	 * ActivityHandler, which updates the same fields.
	 */
	private void loadTypes() {
		types = XiangYingTypes.getTypes(this, new Messenger(new ActivityHandler(this)));
		// With no types yet the flipper is left as it is, and the handler switches it when a
		// result or error message arrives.
		if (types.size() > 0) {
			selectCurrentType();
			viewFlipper.setDisplayedChild(1);
		}
	}

	/**
	 * Preselects the category whose name equals the "title" extra; if several names match, the
	 * last one wins, and with no extra nothing changes.
	 */
	private void selectCurrentType() {
		if (!TextUtils.isEmpty(title)) {
			for (int i = 0; i < types.size(); i++) {
				XY_type xy = types.get(i);
				if (xy.getName().equals(title)) {
					typeIndex = i;
					typeName = xy.getName();
					typeId = xy.getDID();
					channelText.setText(typeName);
				}
			}
		}
	}

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep a destroyed
	 * activity alive; messages arriving after it is gone are dropped.
	 */
	private static class ActivityHandler extends Handler {
		WeakReference<XiangYingSubmitActivity> activityRef;

		ActivityHandler(XiangYingSubmitActivity activity) {
			this.activityRef = new WeakReference<XiangYingSubmitActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get() == null) {
				return;
			}
			// arg1 carries the outcome: 1 delivers a type list, 0 just shows the form, and -1, 3
			// and -99 are failures whose text is in msg.obj.
			switch (msg.arg1) {
			case 1:
				// The list travels as the first element of the "list" parcelable ArrayList in the
				// message data, so it is unwrapped with get(0).
				List<XY_type> types = (List<XY_type>) msg.getData().getParcelableArrayList("list").get(0);
				if (types != null) {
					activityRef.get().types = types;
					activityRef.get().selectCurrentType();
					activityRef.get().viewFlipper.setDisplayedChild(1);
				}
				break;
			case 0:
				activityRef.get().viewFlipper.setDisplayedChild(1);
				break;
			case -1:
			case 3:
			case -99:
				// A failure only shows the error and the reload view (child 2) when no categories
				// are loaded yet; otherwise the form stays usable.
				if (activityRef.get().types.size() == 0) {
					ToastUtil.show(activityRef.get(), (String) msg.obj);
					activityRef.get().viewFlipper.setDisplayedChild(2);
				}
				break;
			}
		}
	}

	/**
	 * Builds a drop-down under the category text as wide as that text, listing every loaded type;
	 * nothing opens while types is null or empty.
	 */
	private void showTypePopup(View view) {
		if (types != null && types.size() > 0) {
			View contentView = inflater.inflate(R.layout.xiangying_spinner_layout, null);
			spinnerList = (ListView) contentView.findViewById(R.id.xiangying_spinner_listview);
			spinnerAdapter = new TypeSpinnerAdapter(this);
			spinnerList.setAdapter(spinnerAdapter);

			typePopup = new PopupWindow(view);
			typePopup.setWidth(channelText.getWidth());
			typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable together with outside-touchable lets a tap outside the popup
			// dismiss it.
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			typePopup.setOutsideTouchable(true);
			typePopup.setFocusable(true);
			typePopup.setContentView(contentView);
			// 让popupwindow在指定的位置显示
			typePopup.showAsDropDown(view, 0, 0);
			typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			});

			spinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tapping the already selected row only closes the popup; any other row
					// updates typeIndex, typeName, typeId and the label.
					if (position != typeIndex) {
						typeIndex = position;
						XY_type type = types.get(typeIndex);
						typeName = type.getName();
						typeId = type.getDID();
						channelText.setText(typeName);
					}
					typePopup.dismiss();
					typePopup = null;
				}
			});
		}
	}

	/**
	 * 提交内容到服务器
	 */
	private void submitPost() {

		// Skips the tap while a Dexter permission request is still in progress, so repeated taps
		// cannot stack requests.
		if (DexterExt.isRequestOngoing()) {
			return;
		}

		// The form is only read and validated after READ_PHONE_STATE is granted; denial shows a
		// toast and nothing is sent.
		DexterExt.checkPermission(XiangYingSubmitActivity.this, new CompositePermissionListener(
				new PermissionListener() {

					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {

						// 标题的非空判断
						titleText = titleEdit.getText().toString().trim();
						contentText = contentEdit.getText().toString().trim();
						nameText = nameEdit.getText().toString().trim();
						telText = telEdit.getText().toString().trim();
						// Index 1 of the stored location info becomes the address, replacing any
						// value set through the position text.
						address = AppPrefs.getLocationInfo(XiangYingSubmitActivity.this)[1];
						// Checks run in order and only the first failure is shown: title of at
						// least 5 characters, description, category, then at least one photo.
						if (TextUtils.isEmpty(titleText)
								|| (!TextUtils.isEmpty(titleText) && titleText.length() < 5)) {
							ToastUtil.show(XiangYingSubmitActivity.this, "请填写5~20个字的标题！");
						} else if (TextUtils.isEmpty(contentText)) {
							ToastUtil.show(XiangYingSubmitActivity.this, "请填写图片说明！");
						} else if (TextUtils.isEmpty(typeId)) {
							ToastUtil.show(XiangYingSubmitActivity.this, "请选择栏目！");
						} else if (imagePaths.size() <= 1) {
							ToastUtil.show(XiangYingSubmitActivity.this, "请选取照片！");
						} else {

							// A new task is created per submission, because an AsyncTask instance
							// can run only once.
							uploadTask = new UploadTask(XiangYingSubmitActivity.this);
							uploadTask.execute();

						}

					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						ToastUtil.show(XiangYingSubmitActivity.this, "没有获得权限,授权后才能使用该功能");
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
							PermissionToken token) {
						token.continuePermissionRequest();
					}
				}), Manifest.permission.READ_PHONE_STATE);

	}

	/**
	 * The result is 1 for success, 0 for failure (errorMessage is shown) and -1 when the user
	 * cancelled the progress dialog. Progress values run 0 to 100, with the photo uploads filling
	 * 0 to 90 and the final form post taking the rest.
	 */
	private class UploadTask extends AsyncTask<Void, Integer, Integer> implements DialogInterface.OnCancelListener {
		private String errorMessage = "提交失败";
		private String[] userInfo;
		private String authToken;
		private Context context;
		private String[] uploadedUrls;
		private int photoCount;
		private double progressStep;
		private ProgressDialog progressDialog;
		/**
		 * Written on the UI thread by onCancel and doInBackground's caller, read on the background
		 * thread, hence volatile for visibility between threads.
		 */
		private volatile boolean running = true;
		private volatile boolean uploadSuccess = false;

		/**
		 * The progress dialog is built and shown here, before execute, and cancelling it with back
		 * calls onCancel below.
		 */
		public UploadTask(Context ctx) {
			this.context = ctx;
			userInfo = AppPrefs.getCoordinates(context);
			authToken = AppPrefs.getString(context, "auth");
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle("准备中...");
			progressDialog.setMessage("");
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		@Override
		protected void onPreExecute() {
			if (imagePaths.size() > 1)
				progressDialog.setTitle("正在上传照片...");
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {

			// Resets the bar to 0 with zero photos done.
			this.publishProgress(0, 0);

			if (imagePaths.size() > 1) {
				// The placeholder is present unless all nine slots are filled, so it is excluded
				// from the count only when it is last.
				if (imagePaths.get(imagePaths.size() - 1).equals(PLUS)) {
					photoCount = imagePaths.size() - 1;
				} else {
					photoCount = imagePaths.size();
				}
				// Each photo owns an equal slice of the first 90 percent. Example: 3 photos give
				// progressStep = 30.
				double percent = 1.0 / photoCount;
				progressStep = percent * 90;
				uploadedUrls = new String[photoCount];
				for (int i = 0; i < photoCount; i++) {
					// Uploads a compressed copy when one can be made, otherwise the original file.
					File localFile = toLocalFile(imagePaths.get(i));
					try {

						ChunkedFileReader reader = new ChunkedFileReader(localFile.getAbsolutePath(),
								0L);
						Long fileSize = reader.getLength();
						int chunkSize = 102400;// 每片 100K
						// One chunk's share of this photo's slice. Example: progressStep 30 and a
						// 204800-byte file give 30 * 102400 / 204800 = 15.
						int nextChunkProgress = (int) (progressStep * ((double) chunkSize / fileSize));
						long start = 0;

						// One random name is used for every chunk of this photo and a new one for
						// the next photo.
						String fileName = UUID.randomUUID().toString();
						while (start < fileSize) {
							// Checked before each chunk, so cancelling stops the loop at the next
							// chunk boundary and returns -1.
							if (!running) {
								// 取消了
								return -1;
							}
							ChunkedFileReader.Chunk chunk = reader.readChunk(start);
							// start now points past this chunk, and that end offset is what the
							// URL carries as start.
							start = start + chunk.length;

							String uploadUrl = NetworkConfig.UPLOAD_IMAGE_URL + "&FileName=" + fileName + "&start="
									+ start;
							String ret = HttpUtil.postBytes(uploadUrl, chunk.data);
							LogUtil.e(uploadUrl);
							LogUtil.e(ret);
							try {
								JSONObject obj = new JSONObject(ret);
								// A status other than 1 is not treated as an error here; the photo
								// only fails at the end if no imgPath ever arrived.
								if (obj.getInt("status") == 1) {
									// Only a response that carries imgPath sets the URL. If none
									// does, the task fails after the last chunk.
									if (obj.has("imgPath")) {
										uploadedUrls[i] = obj.getString("imgPath");
									}
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
								// An unparseable chunk response aborts the whole task with 0.
								return 0;
							}

							// Base share of the photos already done plus one chunk's share.
							// Example: second photo (i = 1) of 3 with nextChunkProgress 15 gives
							// 30 + 15 = 45.
							this.publishProgress(
									(int) ((double) (i) / photoCount * 90) + nextChunkProgress, i);
						}
						// A photo whose chunks all went up without any imgPath reply fails the
						// whole submission.
						if (uploadedUrls[i] == null) {
							return 0;
						}
					} catch (ClientProtocolException e1) {
						e1.printStackTrace();
						return 0;
					} catch (IOException e1) {
						e1.printStackTrace();
						return 0;
					}
					// After photo i finishes, the bar moves to the end of its slice. Example: i =
					// 0 of 3 gives 30, with 1 photo done.
					this.publishProgress((int) ((double) (i + 1) / photoCount * 90), i + 1);
				}
			}
			// 90 marks the start of the form post; onProgressUpdate switches the dialog title when
			// it sees this value.
			this.publishProgress(90, photoCount);

			// The form fields are added on top of the base parameters from NetworkConfig, and
			// coordinates index 0 and 1 become yindex and xindex.
			Map<String, String> map = NetworkConfig.getBaseParams();

			map.put("action", "set_info_xiangyin");
			map.put("title", titleText);
			map.put("content", contentText);
			map.put("oauth_token", AppPrefs.getString(XiangYingSubmitActivity.this, "oauth_token"));
			map.put("add", address);
			map.put("classid", typeId);
			map.put("udid", new DeviceUtil(XiangYingSubmitActivity.this).getUdid());
			String[] location = AppPrefs.getCoordinates(XiangYingSubmitActivity.this);
			map.put("yindex", location[0]);
			map.put("xindex", location[1]);
			map.put("Source", nameText);
			map.put("mobile", telText);

			String url = NetworkConfig.SUBMIT_URL;

			// Image URLs are numbered from 1, so three photos add img1, img2 and img3.
			if (uploadedUrls != null) {
				for (int i = 0; i < uploadedUrls.length; i++) {
					map.put("img" + (i + 1), uploadedUrls[i]);
				}
			}
			int ret = 0;
			try {
				// Last cancellation point; once the post starts it runs to completion even if the
				// dialog is cancelled.
				if (!running) {
					// 取消了
					return -1;
				}
				LogUtil.e("upload task final POST !------"+"running="+running);
				String upRet = HttpUtil.postParams(url, map);
				try {
					JSONObject obj = new JSONObject(upRet);
					// statecode 1 means the tip was accepted; any other value shows the server's
					// message text instead of the default error.
					if (obj.getInt("statecode") == 1) {
						this.publishProgress(100, photoCount);
						ret = 1;
						uploadSuccess = true;
					} else {
						errorMessage = obj.getString("message");
						ret = 0;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ret = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ret = 0;
			}
			return ret;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the percentage and values[1] the number of photos finished, shown as
			// "done / total".
			progressDialog.setProgress(values[0]);
			if (imagePaths.size() > 1)
				progressDialog.setMessage(values[1] + " / " + photoCount);
			if (values[0] == 90) {
				progressDialog.setTitle("正在提交...");
			}
		}

		@Override
		protected void onPostExecute(Integer ret) {
			LogUtil.e("upload task onPostExecute result = "+ret );
			// Dismisses only while the dialog still has a window, so an already dismissed or
			// cancelled dialog is left alone.
			if (progressDialog.getWindow() != null) {
				progressDialog.dismiss();
			}
			// Success reports back with RESULT_OK and closes the screen; -1 (user cancelled) stays
			// silent; anything else shows errorMessage.
			if (ret == 1) {
				ToastUtil.show(context, "发布成功，编辑审核通过后可见");
				XiangYingSubmitActivity.this.setResult(RESULT_OK);
				XiangYingSubmitActivity.this.finish();
			} else if(ret != -1){
				ToastUtil.show(context, errorMessage);
			}
			super.onPostExecute(ret);
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			LogUtil.e("Dialog onCancel()");
			running = false;
			cancel(true);
		}

		@Override
		protected void onCancelled() {
			LogUtil.e("upload task is onCancelled() upLoadSuccess = "+ uploadSuccess +"----running = "+running);
			//如果已经上传成功，但因dialog异步调用返回-1,需要toast并finish();否则不提示
			if (uploadSuccess && !running) {
				ToastUtil.show(context, "发布成功，编辑审核通过后可见");
				XiangYingSubmitActivity.this.setResult(RESULT_OK);
				XiangYingSubmitActivity.this.finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiangying_submit_back:
			confirmExit();
			break;
		case R.id.xiangying_submit_ok:
			hideKeyboard();
			submitPost(); // 提交内容到服务器
			break;
		case R.id.xiangying_submit_channel_tv:
			hideKeyboard();
			showTypePopup(v);
			break;
		case R.id.btn_reload_type:
			hideKeyboard();
			loadTypes();
			break;
		case R.id.xiangying_submit_position_tv:
			hideKeyboard();
			// Shows the stored address; if none is stored, the text becomes a notice and is
			// disabled so it cannot be tapped again.
			address = AppPrefs.getAddress(this);
			if (!TextUtils.isEmpty(address)) {
				positionText.setText(address);
			} else {
				positionText.setText("无法获取您的位置");
				positionText.setEnabled(false);
			}

			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if (imagePaths.size() - 1 == position && TextUtils.isEmpty(imagePaths.get(position))) {

			dialog = new ChoiceDialog(this, new String[] { "选择照片", "拍照", "取消" }, permissionCallback);
			dialog.show();

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(new String[] { "删除" }, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					switch (i) {
					case 0:
						// A full grid has no placeholder, so one is added back before removing.
						// Example: nine photos, delete index 2: add the placeholder (size 10),
						// remove index 2, leaving eight photos plus the add cell.
						if (imagePaths.size() == PIC_LIMIT
								&& !TextUtils.isEmpty(imagePaths.get(PIC_LIMIT - 1))) {
							imagePaths.add(PLUS);
						}
						imagePaths.remove(position);
						photoAdapter.setData(imagePaths);
						break;
					}
				}
			});

			builder.create().show();
		}
	}

	// 程序试图退出
	private void confirmExit() {
		// Leaves at once when title, description and photos are all empty; otherwise asks for
		// confirmation before discarding the input.
		if (TextUtils.isEmpty(titleEdit.getText().toString().trim())
				&& TextUtils.isEmpty(contentEdit.getText().toString().trim())
				&& (imagePaths == null || imagePaths.size() <= 1)) {
			finish();
		} else {
			sweetAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("所编辑的内容将丢失，\n确定取消吗？")
					.showCancelButton(true)
					.setCancelText("否")
					.setCancelClickListener(new SweetAlertDialog.OnButtonClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
						}
					}).setConfirmText("是").setConfirmClickListener(new SweetAlertDialog.OnButtonClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							finish();
						}
					});
			sweetAlert.show();
		}
	}

	/**
	 * Lists the names in the activity's types field; row clicks read types by position, so getItem
	 * is not needed by this screen's code.
	 */
	private class TypeSpinnerAdapter extends BaseAdapter {
		private TypeSpinnerAdapter(Context context) {
			super();
		}

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.popup_select_layout_item, null);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.popup_select_layout_item_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			XY_type type = types.get(position);
			viewHolder.nameView.setText(type.getName());

			return convertView;
		}

		private class ViewHolder {
			TextView nameView;
		}
	}



	/**
	 * Hides the soft keyboard of the currently focused view.
	 */
	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(XiangYingSubmitActivity.this.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Request codes handed to GalleryFinal for camera and multi-select gallery calls.
	 */
	private final int takePhotoRequest = 1000;
	private final int pickPhotoRequest = 1001;

	/**
	 * The photo source chooser currently shown, cleared when a choice is made.
	 */
	Dialog dialog;

	/** 选择照片来源的回调 */
	private ChoiceCallback permissionCallback = new ChoiceCallback() {
		@Override
		public void onChoice(int position) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			switch (position) {
			case 0:
				openGallery();
				break;
			case 1:
				openCamera();
				break;
			}
		}
	};

	/**
	 * Rebuilds the configuration first, so the selection limit reflects how many photos are
	 * already in the grid.
	 */
	private void openGallery() {
		initGalleryConfig();
		GalleryFinal.openGalleryMuti(pickPhotoRequest, functionConfig, galleryListener);
	}

	/**
	 * Below API 23 the camera opens directly; from 23 on it asks for CAMERA and then
	 * WRITE_EXTERNAL_STORAGE, skipping the tap while another request is pending.
	 */
	private void openCamera() {

		if (Build.VERSION.SDK_INT < 23) {
			File captureFile = createCaptureFile();
			photoPath = captureFile.getPath();
			GalleryFinal.openCamera(takePhotoRequest, functionConfig, galleryListener);

		} else if (!DexterExt.isRequestOngoing()) {

			DexterExt.checkPermission(XiangYingSubmitActivity.this, new CompositePermissionListener(
					new PermissionListener() {

						@Override
						public void onPermissionGranted(PermissionGrantedResponse response) {

							// The storage request starts only after the camera request is granted,
							// and a denial of either shows a toast and stops.
							DexterExt.checkPermission(XiangYingSubmitActivity.this, new CompositePermissionListener(
									new PermissionListener() {

										@Override
										public void onPermissionGranted(
												PermissionGrantedResponse response) {
											//文件保存的路径

											File captureFile = createCaptureFile();
											// Records the planned capture path before the camera
											// opens, so onActivityResult can add it to the grid.
											photoPath = captureFile.getPath();

											final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
												GalleryFinal.openCamera(takePhotoRequest, functionConfig,
														galleryListener);
											} else {


												GalleryFinal.openCamera(takePhotoRequest, functionConfig,
														galleryListener);

											}

										}

										@Override
										public void onPermissionDenied(
												PermissionDeniedResponse response) {
											ToastUtil.show(XiangYingSubmitActivity.this, "没有获得权限,授权后才能使用该功能");
										}

										@Override
										public void onPermissionRationaleShouldBeShown(
												PermissionRequest permission, PermissionToken token) {
											token.continuePermissionRequest();
										}
									}), Manifest.permission.WRITE_EXTERNAL_STORAGE);

						}

						@Override
						public void onPermissionDenied(PermissionDeniedResponse response) {
							ToastUtil.show(XiangYingSubmitActivity.this, "没有获得权限,授权后才能使用该功能");
						}

						@Override
						public void onPermissionRationaleShouldBeShown(
								PermissionRequest permission, PermissionToken token) {
							token.continuePermissionRequest();
						}
					}), Manifest.permission.CAMERA);

		}
	}

	/**
	 * Names the file with the current time in milliseconds, so each call gets a new name; the
	 * directory is created by getPhotoDirectory if missing.
	 */
	private File createCaptureFile() {
		String filename = "wxhn_bl_" + System.currentTimeMillis() + ".jpg";
		File photoDirectory = new File(getPhotoDirectory());
		return new File(photoDirectory, filename);
	}

	/**
	 * Joins the storage root with the photo folder and creates the folder if needed. When external
	 * storage is not mounted the root is empty and the path starts at "//wxhn/takephoto".
	 */
	private String getPhotoDirectory() {

		String IMAGE_PATH = "/wxhn/takephoto";

		String CAMERA_SAVE_PATH = this.getSDPath() + "/" + IMAGE_PATH;
		File file = new File(CAMERA_SAVE_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}

		// A leading "/mnt" is stripped. Example: "/mnt/sdcard//wxhn/takephoto" becomes
		// "/sdcard//wxhn/takephoto".
		if (CAMERA_SAVE_PATH.substring(0, 4).equals("/mnt"))
			CAMERA_SAVE_PATH = CAMERA_SAVE_PATH.replace("/mnt", "");
		return CAMERA_SAVE_PATH;

	}

	/** 获取SD卡的根目录 */
	public String getSDPath() {
		// Returns the external storage root when it is mounted, otherwise an empty string.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir != null ? sdDir.toString() : "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful REQUEST_TAKE_PHOTO result is handled: the last entry is removed and
		// the stored photoPath takes its place, with the placeholder re-added while fewer than 9
		// entries remain.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_TAKE_PHOTO:
				imagePaths.remove(imagePaths.size() - 1);
				imagePaths.add(photoPath);
				if (imagePaths.size() < 9) {
					imagePaths.add(PLUS);
				}
				photoAdapter.setData(imagePaths);
				break;
			}

		}
	}

	private File toLocalFile(String uri) {
		File f = makeNewImageFileByZip(uri.replace("file://", ""));
		if (f == null)
			f = new File(uri.replace("file://", ""));

		LogUtil.e(f.getAbsolutePath());
		return f;
	}

	/**
	 * 根据路径读取图片并压缩，将压缩后的图片保存至内存卡
	 * 
	 * @param uri
	 *            图片的路径
	 * @return 压缩后的图片文件，压缩失败时为null
	 */
	public File makeNewImageFileByZip(String uri) {
		// A new capture-style file is created for each call, and the decoded bitmap is written
		// into it as a JPEG.
		File localFile = null;
		OutputStream os = null;
		// The name carries a millisecond timestamp, so the existence check below normally passes
		// and compression goes ahead.
		File fileCatch = createCaptureFile();
		Bitmap bitmap = null;
		if (!fileCatch.exists()) {
			try {
				bitmap = decodeScaledBitmap(uri);
				if (bitmap != null) {
					fileCatch.createNewFile();
					os = new FileOutputStream(fileCatch);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os); // 将图片压缩到流中
					os.flush();
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns the new file only when decoding produced a bitmap, otherwise null.
		return bitmap != null ? fileCatch : localFile;
	}

	/**
	 * 
	 * Description:图片缩放
	 * 
	 * @param uri 图片的路径
	 * @return 缩放后图片的位图
	 */
	private Bitmap decodeScaledBitmap(String uri) {

		// The first decode only reads the dimensions; the second decodes the pixels with a sample
		// size derived from them.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 设置inJustDecodeBounds为true后，decodeFile并不分配空间，但可计算出原始图片的长度和宽度，即限制压缩大小
		BitmapFactory.decodeFile(uri, options);
		options.inJustDecodeBounds = false;
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
		float maxSize;
		float minSize = 1280;
		int rate = 1;
		// Landscape images wider than 720 scale by width/720 and portrait images taller than 1280
		// by height/1280; square images keep rate 1. Example: 4000x3000 gives 5, 3000x4000 gives
		// 3.
		if (realWidth > realHeight && realWidth > (maxSize = 720)) {
			rate = (int) (options.outWidth / maxSize);
		} else if (realWidth < realHeight && realHeight > minSize) {
			rate = (int) (options.outHeight / minSize);
		}
		// Truncation can yield 0 (for example width 1000 in a rule that divides by 1280), which
		// falls back to 1.
		options.inSampleSize = rate > 0 ? rate : 1;

		Bitmap bitmap = BitmapFactory.decodeFile(uri, options);
		if (bitmap == null)
			return null;
		return compressBitmap(bitmap);

	}

	/**
	 * Re-encodes the bitmap as JPEG at falling quality until the bytes reach about 100 KB, then
	 * decodes those bytes back into a bitmap.
	 */
	private Bitmap compressBitmap(Bitmap img) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		img.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		int quality = 100;
		// The KB figure is integer division, so anything up to 102399 bytes passes. Quality drops
		// by 10 per pass and the loop ends once it goes below 0.
		while (baos.toByteArray().length / 1024 > 100 && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			img.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;// 每次都减少10
		}

		// The result is decoded from the compressed bytes, and the caller encodes it again at
		// quality 100.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back takes the same confirmation path as the back button and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 重写返回按钮处理事件
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Closes the exit confirmation if it is still open when the activity goes away.
		if (sweetAlert != null && sweetAlert.isShowing()) {
			sweetAlert.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Sets up GalleryFinal globally with editing, camera, crop and preview enabled and the number
	 * of photos still allowed.
	 */
	private void initGalleryConfig() {
		galleryTheme = ThemeConfig.DEFAULT;

		selectedPhotos = new ArrayList<PhotoInfo>();

		GlideImageLoader photoProvider = new GlideImageLoader();
		FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
		GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

		// With the placeholder counted in the list size, the remaining slots are PIC_LIMIT - size
		// + 1. Example: 3 photos plus placeholder (size 4) allow 9 - 4 + 1 = 6.
		if (imagePaths.size() <= PIC_LIMIT && imagePaths.size() > 0) {
			// +1 是去掉+号占位的那一项
			functionConfigBuilder.setMutiSelectMaxSize(PIC_LIMIT - imagePaths.size() + 1);
		} else {
			functionConfigBuilder.setMutiSelectMaxSize(PIC_LIMIT);
		}
		functionConfigBuilder.setEnableEdit(true);
		functionConfigBuilder.setEnableCamera(true);
		functionConfigBuilder.setEnableCrop(true);
		functionConfigBuilder.setEnablePreview(true);

		functionConfigBuilder.setSelected(selectedPhotos);

		functionConfig = functionConfigBuilder.build();
		CoreConfig.Builder builder = new CoreConfig.Builder(
				this, photoProvider, galleryTheme);
		builder.setFunctionConfig(functionConfig);
		builder.setPauseOnScrollListener(pauseOnScrollListener);
		builder.setNoAnimcation(false);
		CoreConfig config = builder.build();
		// Re-initialises GalleryFinal each time, so the newest limit applies to the next gallery
		// call.
		GalleryFinal.init(config);
	}

	/**
	 * Receives gallery and camera results from GalleryFinal and appends their paths to the grid.
	 */
	GalleryFinal.OnHanlderResultCallback galleryListener = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
			if (resultList != null) {
				ArrayList<String> list = new ArrayList<String>();
				for (PhotoInfo p : resultList) {
					list.add(p.getPhotoPath());
				}

				boolean haveRemove = false;
				Iterator<String> iterator = list.iterator();
				// Drops entries without a path and notes that some were dropped, so the user can
				// be told afterwards.
				while (iterator.hasNext()) {
					if (TextUtils.isEmpty(iterator.next())) {
						iterator.remove();
						haveRemove = true;
					}
				}

				if (list.size() > 0) {
					// Rejects the whole batch when it would exceed the limit. Example: 3 photos
					// plus placeholder (size 4) and 7 new ones give 3 + 7 = 10 > 9; with 6 new
					// ones there are 9 photos and no placeholder is re-added.
					if (imagePaths.size() - 1 + list.size() > PIC_LIMIT) {
						ToastUtil.show(XiangYingSubmitActivity.this, "最多选9张照片，请重新选择");
						return;
					}
					// The last entry is the placeholder here, because the add cell is only offered
					// while it exists; it is removed before the new paths are appended.
					imagePaths.remove(imagePaths.size() - 1);
					imagePaths.addAll(list);
					if (imagePaths.size() < PIC_LIMIT) {
						imagePaths.add(PLUS);
					}
					photoAdapter.setData(imagePaths);

					if (haveRemove) {
						ToastUtil.show(XiangYingSubmitActivity.this, "您选择的部分照片无法获取");
					}
				} else {
					if (haveRemove) {
						ToastUtil.show(XiangYingSubmitActivity.this, "您选择的照片无法获取");
					}
				}

			}

		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			// GalleryFinal's failure text is shown to the user as it is.
			Toast.makeText(XiangYingSubmitActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
		}

	};

}
