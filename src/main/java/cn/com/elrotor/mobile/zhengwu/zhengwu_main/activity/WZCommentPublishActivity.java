/*
 * Lets the user write a comment, attach up to nine photos from the GalleryFinal gallery or camera,
 * optionally pick a location, then upload everything on a background AsyncTask. The photoPaths
 * list drives the photo grid; while fewer than nine photos are chosen, an empty string at its end
 * stands for the "add" cell that opens the picker. onCreate must read the intent extras before
 * initViews, and initViews must build photoPaths before initGalleryConfig reads its size.
 * UploadTask reads photoPaths, content and wzId from the activity, uploads each photo and then
 * posts the comment with the returned image ids. The outcome goes out as a PublishEvent on RxBus,
 * and on success as RESULT_OK before the activity finishes.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.common.views.photo.GridAdapter;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter so other modules can open it by route; the "wz_id", "url" and "hint"
 * extras are read in onCreate.
 */
@Route(path = "/zhengwu/comment_publish")
public class WZCommentPublishActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * Marks the trailing "add photo" cell in photoPaths and is the initial comment text.
     */
    public static final String EMPTY_STRING = "";
    /**
     * Joined onto the external storage root by getPhotoDir.
     */
    private final static String PHOTO_DIR_PATH = "/xhn/takephoto";
    /**
     * Request codes matched in onActivityResult; REQUEST_LOCATION is also handed to the ARouter
     * navigation for the map picker.
     */
    public final static int REQUEST_TAKE_PHOTO = 10086;
    public final static int REQUEST_EDIT_PHOTO = 10089;
    public final static int REQUEST_LOCATION = 10099;
    /**
     * Caps the photo count; at nine photos the grid drops its add cell, so photoPaths never holds
     * more than nine entries outside a delete in progress.
     */
    public final static int MAX_PHOTO_COUNT = 9;
    private ViewFlipper locationFlipper;
    private TextView locationAddressView;
    private TextView locationNameView;

    private MyGridView gridView;
    private TextView publishButton;
    private ImageView cancelButton;
    private EditText contentEditText;
    /**
     * Holds selected photo paths in grid order, followed by an empty add cell whenever fewer than
     * MAX_PHOTO_COUNT photos are present.
     */
    private ArrayList<String> photoPaths;
    private GridAdapter gridAdapter;
    private LinearLayout positionLayout;
    private String wzId;
    private String url;
    private String hint;

    private PopupWindow popupWindow;
    /**
     * Set by takePhoto and appended to the grid by the REQUEST_TAKE_PHOTO branch of
     * onActivityResult.
     */
    private String cameraPhotoPath;
    /**
     * Trimmed text captured on the UI thread by startUpload and read by UploadTask in the
     * background.
     */
    private String content = EMPTY_STRING;
    ThemeConfig themeConfig = null;
    FunctionConfig functionConfig = null;
    /**
     * Replaced with an empty list on every initGalleryConfig, so the picker opens with nothing
     * preselected.
     */
    private List<PhotoInfo> selectedPhotos;

    private File resolveImageFile(String photo) {
        File photoFile = saveCompressedImage(photo.replace("file://", ""));
        if (photoFile == null) {
            photoFile = new File(photo.replace("file://", ""));
        }
        Logcat.I(photoFile.getAbsolutePath());
        return photoFile;
    }

    /**
     * Names the file after the current milliseconds but does not create it; saveCompressedImage
     * writes nothing when the name already exists.
     */
    private File createImageFile() {
        return new File(getPhotoDir(), "wxhn_bl_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Rebuilds the global GalleryFinal setup so the multi-select limit matches the room left in
     * the grid. It is called from onCreate and again before each gallery pick.
     */
    private void initGalleryConfig() {
        themeConfig = ThemeConfig.DEFAULT;
        selectedPhotos = new ArrayList<>();
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        GlideImageLoader imageLoader = new GlideImageLoader();
        final GlidePauseOnScrollListener listener = new GlidePauseOnScrollListener(false, true);
        // Example: three photos plus the add cell give size 4, so the limit is 9 - 4 + 1 = 6; at
        // start, with only the add cell (size 1), the limit is 9.
        if (photoPaths.size() <= MAX_PHOTO_COUNT && photoPaths.size() > 0) {
            // the empty "add" cell does not count as a photo
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTO_COUNT - photoPaths.size() + 1);
        } else {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTO_COUNT);
        }
        // Camera and preview are shown inside the picker, rotation is allowed and editing is off.
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(true);
        functionConfigBuilder.setEnableEdit(false);
        functionConfigBuilder.setEnableRotate(true);
        functionConfigBuilder.setSelected(selectedPhotos);

        functionConfig = functionConfigBuilder.build();

        // Replaces the library-wide configuration; the same functionConfig is also passed directly
        // to openGalleryMuti and openCamera.
        GalleryFinal.init(new CoreConfig.Builder(mContext.getApplicationContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(listener)
                .setNoAnimcation(false)
                .build());
    }

    /**
     * Binds the views, wires the click handlers and text watcher, and creates photoPaths with just
     * the add cell.
     */
    private void initViews() {
        cancelButton = findViewById(R.id.publish_cancel);
        publishButton = findViewById(R.id.publish_ok);
        locationFlipper = findViewById(R.id.location_vf);
        locationNameView = findViewById(R.id.location_name);
        locationAddressView = findViewById(R.id.location_address);
        cancelButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);
        positionLayout = findViewById(R.id.publish_position_layout);
        gridView = (MyGridView) findViewById(R.id.publish_gridview);
        contentEditText = (EditText) findViewById(R.id.publish_content_et);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Any character enables publishing, whitespace included; startUpload trims the
                // text and refuses to send a blank comment.
                publishButton.setEnabled(arg0.length() > 0);
                updateButtonColor(publishButton);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
        // Relies on hint having been read from the intent in onCreate before initViews runs.
        setupPositionLayout();
        photoPaths = new ArrayList<>();
        // The adapter is built with the same list object that the add cell is appended to on the
        // next line.
        gridAdapter = new GridAdapter(this, photoPaths);
        photoPaths.add(EMPTY_STRING);
        // spread the leftover width evenly between the grid cells
        int gridViewWidth = Tools.get_screenWidth(this) - Tools.dip2px(this, 40);
        // Example: on a 1080 px wide screen at density 3, the grid width is 1080 - 120 = 960,
        // cells are 210 px and 4 fit; the spacing is (960 - 840) / 3 = 40 px.
        int cellSize = Tools.dip2px(this, 70);
        int cellCount = gridViewWidth / cellSize;

        int spacing = (gridViewWidth - cellSize * cellCount) / (cellCount - 1);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
        // The watcher only fires on later edits, so the button state is set once here for the
        // initial text.
        publishButton.setEnabled(contentEditText.getText().length() > 0);
        updateButtonColor(publishButton);
    }

    /**
     * Hands the index of the chosen bottom-menu entry to onPhotoSourceSelected; the text is
     * ignored.
     */
    private OnSelectListener onSelectListener = (position, text) -> onPhotoSourceSelected(position, text);

    /**
     * Red means enabled and gray disabled; it is called after every change to the publish button's
     * enabled state.
     */
    private void updateButtonColor(TextView textView) {
        if (textView.isEnabled()) {
            textView.setTextColor(getResources().getColor(R.color.red));
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * The add cell opens the photo-source menu; any other cell opens a one-item dialog that
     * deletes that photo.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            // the last cell with an empty path is the "add photo" button
            if ((photoPaths.size() - 1) == position && TextUtils.isEmpty(photoPaths.get(position))) {
                // The entry order has to match onPhotoSourceSelected: index 0 opens the gallery,
                // index 1 the camera.
                CommonDialog.Companion.showBottomMenuDialog(mContext, new String[]{"\u9009\u62e9\u7167\u7247", "\u62cd\u7167"}, onSelectListener);
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        WZCommentPublishActivity.this.mContext);
                builder.setItems(new String[]{"\u5220\u9664"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {
                                    case 0:
                                        // A full grid has nine photos and no add cell, so one is
                                        // appended before the removal. Example: nine photos become
                                        // ten entries, then eight photos plus the add cell.
                                        if (photoPaths.size() == MAX_PHOTO_COUNT && !TextUtils.isEmpty(photoPaths.get(MAX_PHOTO_COUNT - 1))) {
                                            photoPaths.add(EMPTY_STRING);
                                        }
                                        // The add cell is appended at the end, so position still
                                        // points at the tapped photo.
                                        photoPaths.remove(position);
                                        gridAdapter.setData(photoPaths);
                                        break;
                                }
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }

        }
    };

    /**
     * Receives photos from both the gallery and the camera; the request code is not looked at.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                ArrayList<String> selectedPhotos = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    selectedPhotos.add(photoInfo.getPhotoPath());
                }
                // drop photos whose path could not be read
                boolean isInvalidPhoto = false;
                Iterator<String> iterator = selectedPhotos.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                        isInvalidPhoto = true;
                    }
                }
                if (selectedPhotos.size() > 0) {
                    // Example: three photos plus the add cell (size 4) and 7 new ones give 3 + 7 =
                    // 10, which exceeds 9, so a toast is shown and nothing is added; with 6 new
                    // ones the grid becomes exactly nine photos and no add cell.
                    if ((photoPaths.size() - 1 + selectedPhotos.size()) > MAX_PHOTO_COUNT) {
                        MyToast.show(mContext, "\u6700\u591a\u90099\u5f20\u7167\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    } else {
                        // The last entry is the add cell here, because the picker can only be
                        // opened from that cell.
                        photoPaths.remove(photoPaths.size() - 1);
                        photoPaths.addAll(selectedPhotos);
                        if (photoPaths.size() < MAX_PHOTO_COUNT) {
                            photoPaths.add(EMPTY_STRING);
                        }
                        gridAdapter.setData(photoPaths);
                        if (isInvalidPhoto) {
                            MyToast.show(mContext, "\u60a8\u9009\u62e9\u7684\u90e8\u5206\u7167\u7247\u65e0\u6cd5\u83b7\u53d6");
                        }
                    }

                } else if (isInvalidPhoto) {
                    MyToast.show(mContext, "\u60a8\u9009\u62e9\u7684\u7167\u7247\u65e0\u6cd5\u83b7\u53d6");
                }
            }
        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 0 opens the multi-select gallery and 1 the camera; other indexes do nothing.
     */
    private void onPhotoSourceSelected(int photoSource, String text) {
        switch (photoSource) {
            case 0:
                pickPhotos();
                break;
            case 1:
                takePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Always shows the position row; the hint extra replaces the editor hint only when it is
     * non-empty.
     */
    private void setupPositionLayout() {
        positionLayout.setVisibility(View.VISIBLE);
        if (hint != null && !hint.isEmpty()) {
            contentEditText.setHint(hint);
        }
    }

    /**
     * The captured photo comes back through resultCallback, like gallery picks, using the
     * functionConfig from the most recent initGalleryConfig.
     */
    private void takePhoto() {
        File file = createImageFile();
        cameraPhotoPath = file.getPath();
        int REQUEST_CAMERA = 1000;
        GalleryFinal.openCamera(REQUEST_CAMERA, functionConfig, resultCallback);
    }


    /**
     * Only runs once READ_PHONE_STATE is granted; a blank trimmed comment is refused with a toast
     * and no task starts.
     */
    private void startUpload() {
        content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.show(mContext, "\u8bf7\u586b\u5199\u6295\u8bc9\u5185\u5bb9\uff01");
            return;
        }
        uploadTask = new UploadTask(mContext);
        uploadTask.execute();
    }

    private UploadTask uploadTask;

    /**
     * The first decode reads only the size; the second decodes with a sample factor and passes the
     * bitmap on for JPEG compression. Returns null when the file can't be decoded.
     */
    private Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        float maxSize = 720;
        // Square images are sampled by their width, like landscape ones.
        if (width >= height && width > maxSize) {
            // Example: a 4000x3000 photo gives (int)(4000 / 720) = 5; a 3000x4000 portrait photo
            // gives (int)(4000 / 1280.) = 3 below; images inside the limits keep 1.
            inSampleSize = (int) (width / maxSize);
        } else if (width < height && height > 1280) {
            inSampleSize = (int) (height / 1280.);
        }
        // Keeps the factor at least 1 for any size.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (null == bitmap) {
            return null;
        }
        return compressBitmap(bitmap);
    }

    /**
     * Used by the cancel button and the back key. With blank text and at most one grid entry (just
     * the add cell) the screen closes at once; otherwise the confirm action of a dialog closes it.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim())
                && (photoPaths == null || photoPaths.size() <= 1)) {
            finish();
        } else {
            CommonDialog.Companion.showConfirmDialog(mContext, "\u6240\u7f16\u8f91\u7684\u5185\u5bb9\u5c06\u4e22\u5931\uff0c\n\u786e\u5b9a\u53d6\u6d88\u5417\uff1f",
                    "\u53d6\u6d88", "\u786e\u5b9a", () -> finish());
        }
    }

    /**
     * Encodes the bitmap as JPEG, lowering quality in steps of 10 until it fits, then decodes the
     * bytes back into a bitmap.
     */
    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // lower the JPEG quality until the image is at most 100 KB or the quality reaches zero
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Re-runs initGalleryConfig first so the selection limit reflects the photos already in the
     * grid; request code 1001 only goes to the library.
     */
    private void pickPhotos() {
        initGalleryConfig();
        int requestCode = 1001;
        GalleryFinal.openGalleryMuti(requestCode, functionConfig, resultCallback);
    }

    /**
     * Creates the directory when missing, then drops a leading "/mnt" from the returned path, e.g.
     * "/mnt/sdcard/..." becomes "/sdcard/...". The path is never shorter than four characters
     * because PHOTO_DIR_PATH is always appended.
     */
    private String getPhotoDir() {
        String dirPath = getExternalStoragePath() + "/" + PHOTO_DIR_PATH;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dirPath.substring(0, 4).equals("/mnt")) {
            dirPath = dirPath.replace("/mnt", "");
        }
        return dirPath;
    }

    /**
     * Returns an empty string when external storage is not mounted, which makes getPhotoDir build
     * a path from the root.
     */
    public String getExternalStoragePath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Builds a 200 px wide, full-height, focusable popup; any touch on its content dismisses it
     * and clears the field.
     */
    protected void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.ashen_popup_select_layout, null, false);

        popupWindow = new PopupWindow(view,
                200, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * Writes a scaled and compressed copy of the image to a new file.
     *
     * @param path path of the source image
     * @return the new file, or null if the image could not be decoded
     */
    public File saveCompressedImage(String path) {
        // If a file with this name already exists nothing is written and null is returned, so
        // resolveImageFile uses the original image instead.
        File tmpFile = createImageFile();
        Bitmap compressedImage = null;
        if (!tmpFile.exists()) {
            try {
                compressedImage = decodeSampledBitmap(path);
                if (null != compressedImage) {
                    tmpFile.createNewFile();
                    OutputStream os = new FileOutputStream(tmpFile);
                    compressedImage.compress(Bitmap.CompressFormat.JPEG, 100,
                            os);
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressedImage == null ? null : tmpFile;
    }

    /**
     * Sends a statistics event on every close, whether cancelled, confirmed or after a successful
     * publish.
     */
    @Override
    public void finish() {
        Monitor.getManager().reportEvent("personal_center_disclose_back");
        super.finish();
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // Replaces the trailing add cell with the camera photo and re-adds the add cell
                // while below the limit.
                photoPaths.remove(photoPaths.size() - 1);
                photoPaths.add(cameraPhotoPath);
                if (photoPaths.size() < MAX_PHOTO_COUNT) {
                    photoPaths.add(EMPTY_STRING);
                }
                gridAdapter.setData(photoPaths);
                break;
            case REQUEST_LOCATION:
                // The "address" extra decides whether the address line is shown; either way the
                // name is set and the flipper shows its second child.
                if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
                    locationAddressView.setVisibility(View.VISIBLE);
                    locationNameView.setText(intent.getStringExtra("name"));
                    locationAddressView.setText(intent.getStringExtra("address"));
                    locationFlipper.setDisplayedChild(1);
                } else {
                    locationNameView.setText(intent.getStringExtra("name"));
                    locationAddressView.setVisibility(View.GONE);
                    locationFlipper.setDisplayedChild(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Location and publishing each wait for a runtime permission; cancel goes through confirmExit.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location_vf) {
            DexterExt.requestPermission(this, "android.permission.ACCESS_COARSE_LOCATION", new DexterExt.CheckPermissionCallback() {
                @Override
                public void onGranted() {
                    // The map picker's result comes back to onActivityResult under
                    // REQUEST_LOCATION.
                    ARouter.getInstance().build("/map//choicelocation")
                            .navigation(WZCommentPublishActivity.this, REQUEST_LOCATION);
                }
            });
        } else if (id == R.id.publish_cancel) {
            confirmExit();
        } else if (id != R.id.publish_type && id == R.id.publish_ok) {
            DexterExt.requestPermission(mContext, "android.permission.READ_PHONE_STATE", new DexterExt.CheckPermissionCallback() {
                @Override
                public void onGranted() {
                    startUpload();
                }
            });
        }

    }

    /**
     * Extras have to be read before initViews, which applies the hint; initGalleryConfig has to
     * follow initViews, which creates photoPaths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window when the keyboard opens instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.publish_layout_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_publish_ll));

        wzId = getIntent().getStringExtra("wz_id");
        url = getIntent().getStringExtra("url");
        hint = getIntent().getStringExtra("hint");

        initViews();
        initGalleryConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back goes through confirmExit and is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Shows a progress dialog from construction, uploads the photos in order, then posts the
     * comment. doInBackground returns 1 on success, 0 on failure and -1 when the user cancelled;
     * cancelling the dialog stops the task.
     */
    private class UploadTask extends AsyncTask<Void, Integer, Integer> implements DialogInterface.OnCancelListener {
        /**
         * Number of real photos, excluding the add cell; stays 0 when none are attached.
         */
        private int photoCount;
        private ProgressDialog progressDialog;
        private Context context;
        // cleared when the user cancels the progress dialog
        private volatile boolean running = true;
        /**
         * Set once the server accepts the comment, so onCancelled can still report success.
         */
        private volatile boolean uploadSuccess = false;
        /**
         * Server image ids in grid order; stays null when there are no photos.
         */
        private String[] uploadedIds;
        /**
         * Default failure text, replaced by the server's message whenever a response arrives.
         */
        private String errorMessage = "\u63d0\u4ea4\u5931\u8d25";

        public UploadTask(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(this.context);
            progressDialog
                    .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("\u51c6\u5907\u4e2d...");
            progressDialog.setMessage("");
            // Back cancels the dialog, which reaches onCancel and stops the task.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Photos are uploaded one by one, filling the first 90% of the progress bar, then the
         * comment is posted with the collected image ids.
         */
        @Override
        protected Integer doInBackground(Void... arg0) {
            publishProgress(0, 0);
            // A size above 1 means at least one photo, since the add cell alone is size 1.
            // Example: three photos plus the add cell give photoCount 3; nine photos with no add
            // cell give 9.
            if (photoPaths.size() > 1) {
                // skip the trailing empty "add" cell
                if (photoPaths.get(photoPaths.size() - 1).equals(EMPTY_STRING)) {
                    photoCount = photoPaths.size() - 1;
                } else {
                    photoCount = photoPaths.size();
                }
                uploadedIds = new String[photoCount];
                for (int i = 0; i < photoCount; i++) {
                    // The flag is checked between steps: before each photo and once more before
                    // the comment is posted.
                    if (!running) {
                        return -1;
                    }
                    File photoFile = resolveImageFile(photoPaths.get(i));
                    Map<String, String> uploadParams = ApixhncloudApi.getBaseParams();
                    uploadParams.put("uid", SharedPreferencesTools.getUserInfo("uid"));
                    uploadParams.put("file_name", photoFile.getName());
                    ZhengWuUploadImageBean response = null;
                    try {
                        response = ZhengWuApi.uploadImage(uploadParams, photoFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null response (an IOException) fails with the default text; a reply fails
                    // unless statecode is 1 and data is a JSON object with "imgPath", in which
                    // case the server's message is kept.
                    if (response == null) {
                        return 0;
                    } else if (response.statecode != 1
                            || response.data == null
                            || !response.data.isJsonObject()
                            || !response.data.getAsJsonObject()
                            .has("imgPath")) {
                        errorMessage = response.message;
                        return 0;
                    }
                    JsonObject json = response.data.getAsJsonObject();
                    // Stored at the photo's own index so the ids keep grid order.
                    uploadedIds[i] = json.get("id").getAsString();
                    // photo uploads take up the first 90% of the progress
                    publishProgress((int) ((i + 0.0) / photoCount * 90),
                            i + 0);
                    publishProgress((int) ((i + 1.0) / photoCount * 90),
                            i + 1);

                }
            }

            // Reaching 90 also switches the dialog title in onProgressUpdate.
            publishProgress(90, photoCount);

            Map<String, String> commentParams = ApixhncloudApi.getBaseParams();
            commentParams.put("id", wzId);
            commentParams.put("content", content);
            String[] location = SharedPreferencesTools.getLocation(mContext);
            // Element 0 of the stored location goes in as yindex and element 1 as xindex; element
            // 3 of the stored address is sent as location.
            commentParams.put("yindex", location[0]);
            commentParams.put("xindex", location[1]);
            String[] locationAddress = SharedPreferencesTools.getLocationAddress();
            commentParams.put("location", locationAddress[3]);
            // Joins the ids with commas, e.g. "a", "b", "c" become "a,b,c"; it stays empty when no
            // photos were uploaded.
            String imgs = "";
            if (uploadedIds!=null){
                for (int i = 0; i < uploadedIds.length; i++) {
                    imgs += uploadedIds[i];
                    if (i < uploadedIds.length - 1) {
                        imgs += ",";
                    }
                }
            }
            commentParams.put("imgs", imgs);
            if (!running) {
                return -1;
            }
            BaseBean response= null;
            try {
                response = ZhengWuApi.addCommentSync(commentParams);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response == null) {
                return 0;
            }
            // The server's message is shown by onPostExecute for success and failure alike.
            errorMessage = response.message;
            if (response.statecode == 1) {
                publishProgress(100, photoCount);
                uploadSuccess = true;
                return 1;
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Logcat.I("upload task onPostExecute result = " + result);
            if(progressDialog.getWindow()!=null){
                progressDialog.dismiss();
            }
            PublishEvent publishEvent = new PublishEvent();
            if (1 == result) {
                MyToast.show(context, errorMessage);
                publishEvent.setPublished(true);
                setResult(RESULT_OK);
                finish();
            } else if (-1 == result) {
                MyToast.show(context, "\u5df2\u53d6\u6d88\u53d1\u5e03");
            } else {
                MyToast.show(context, errorMessage);
            }
            RxBus.getDefault().post(publishEvent);
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
            if (photoPaths.size() > 1) {
                progressDialog.setMessage(values[1] + " / " + photoCount);
            }
            if (values[0] == 90) {
                progressDialog.setTitle("\u6b63\u5728\u63d0\u4ea4...");
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Logcat.I("Dialog onCancel()");
            running = false;
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            Logcat.I("upload task is onCancelled() upLoadSuccess = " + uploadSuccess + "----running = " + running);
            // cancelled after the comment was already published
            if (uploadSuccess && !running) {
                MyToast.show(context, "\u53d1\u5e03\u6210\u529f\uff01");
                PublishEvent publishEvent = new PublishEvent();
                publishEvent.setPublished(true);
                RxBus.getDefault().post(publishEvent);
                setResult(RESULT_OK);
                finish();
            }

        }

        @Override
        protected void onPreExecute() {
            if (photoPaths.size() > 1) {
                progressDialog.setTitle("\u6b63\u5728\u4e0a\u4f20\u7167\u7247...");
            }

            super.onPreExecute();
        }


    }
}
