/*
 * Activity for composing and publishing a complaint, consultation or suggestion with up to nine
 * photos. onCreate reads the starting category, builds the form and configures the GalleryFinal
 * picker. photoPaths is shared by the grid, the gallery callback and the camera result: it holds
 * the chosen file paths and, while not full, a trailing PLUS entry that the grid shows as its add
 * cell. Publishing checks the fields for the current category, then UploadTask compresses each
 * photo, uploads it in chunks, collects the returned image paths and posts the form with them.
 * Leaving goes through confirmExit, which asks before discarding edits.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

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
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;
import cn.com.elrotor.mobile.commonutil.util.ChunkedFileReader;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.common.views.photo.GridAdapter;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ChoiceDialog;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.network.config.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.news.data.loader.AreaResolver;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, so onClick dispatches by view id for the cancel, type, notice,
 * position and publish views registered in initViews.
 */
public class WriteActivity extends Activity implements View.OnClickListener {
    /**
     * 默认类别：发布投诉
     */
    private int type = 0;
    /**
     * These form values are filled by submit just before UploadTask starts, and the task's
     * background thread reads them when it builds the publish request.
     */
    private String title = "";
    private String content = "";
    private String position = "";
    private String area = "";
    private String unit = "";
    private String contactName = "";
    private String contactTel = "";
    private GridAdapter photoAdapter;
    /**
     * The same list instance is handed to the adapter, so every edit is followed by setData to
     * refresh the grid. Code that edits it expects the PLUS entry to be last whenever fewer than
     * PIC_LIMIT photos are present.
     */
    private ArrayList<String> photoPaths;
    public static final int REQUEST_PICK_PHOTO = 10089;
    /**
     * onActivityResult acts only on this code, and only with RESULT_OK, moving takePhotoPath into
     * the photo list.
     */
    public static final int REQUEST_TAKE_PHOTO = 10086;
    // 照片列表末尾的添加按钮占位
    public static final String PLUS = "";
    /**
     * Holds the photo source chooser opened from the add cell; pickDialogListener dismisses it and
     * clears this field before acting on the choice.
     */
    private Dialog dialog;
    /**
     * Category labels indexed by type, so 0 is complaint, 1 consultation and 2 suggestion;
     * switchType shows the matching label.
     */
    public static final String[] data = {"发布投诉", "发布咨询", "发布建议"};
    /**
     * Set from createPhotoFile before the camera opens, and appended to photoPaths in
     * onActivityResult.
     */
    private String takePhotoPath;
    private UploadTask uploadTask;
    /**
     * Maximum number of photos. The list reaches this size without a placeholder only when it is
     * full.
     */
    public static final int PIC_LIMIT = 9;
    private LinearLayout titleLayout, positionLayout, whoLayout;
    private ImageView cancelView, arrowView;
    private TextView typeView, okView, positionView, expView, noticeView;
    private MyGridView photoGrid;
    private EditText titleEdit, contentEdit, whoEdit, nameEdit, telEdit;
    /**
     * Chosen by submit from CategoryCode according to type and sent as the "cid" parameter.
     */
    private int categoryId;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private SweetAlertDialog exitDialog;
    /**
     * Shared by showSelectPopup, togglePopup and showTypePopup; each of those creating calls
     * replaces the previous window.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Despite its name, the "position" extra is the category index, 0 to 2, and defaults to
        // complaint. Any other value matches no case in switchType or submit.
        type = getIntent().getIntExtra("position", 0);
        // initViews must run before initGallery, because initGallery reads photoPaths.size() and
        // photoPaths is created inside initViews.
        initViews();
        initGallery();
    }

    private void initViews() {
        cancelView = (ImageView) findViewById(R.id.publish_cancel);
        typeView = (TextView) findViewById(R.id.publish_type);
        okView = (TextView) findViewById(R.id.publish_ok);
        arrowView = (ImageView) findViewById(R.id.publish_arrow);
        cancelView.setOnClickListener(this);
        typeView.setOnClickListener(this);
        okView.setOnClickListener(this);
        titleLayout = (LinearLayout) findViewById(R.id.publish_title_layout);
        positionLayout = (LinearLayout) findViewById(R.id.publish_position_layout);
        photoGrid = (MyGridView) findViewById(R.id.publish_gridview);
        titleEdit = (EditText) findViewById(R.id.publish_title_et);
        contentEdit = (EditText) findViewById(R.id.publish_content_et);
        whoEdit = (EditText) findViewById(R.id.publish_who_et);
        whoLayout = (LinearLayout) findViewById(R.id.publish_who_layout);
        nameEdit = (EditText) findViewById(R.id.publish_name_et);
        telEdit = (EditText) findViewById(R.id.publish_tel_et);
        positionView = (TextView) findViewById(R.id.publish_position_tv);
        positionView.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(
                R.mipmap.icon_tousu_loc);
        // setCompoundDrawables draws with the drawable's own bounds, so the size is set explicitly
        // from two dimension resources before attaching.
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x8),
                getResources().getDimensionPixelOffset(R.dimen.x10));
        positionView.setCompoundDrawables(drawable, null, null, null);
        expView = (TextView) findViewById(R.id.publish_exp_tv);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        noticeView.setOnClickListener(this);
        // Applies field visibility, hints and the label for the starting category before the grid
        // is built.
        switchType(type);
        // The adapter receives the list before PLUS is added, so the grid starts with only the add
        // cell.
        photoPaths = new ArrayList<>();
        photoAdapter = new GridAdapter(this, photoPaths);
        photoPaths.add(PLUS);
        // For example, a 1080 px wide screen at density 3 gives a grid of 1080 - 120 = 960 px and
        // cells of 210 px. That fits 4 columns, and the gap is (960 - 840) / 3 = 40 px, used both
        // horizontally and vertically.
        int gridWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 40);
        int cellWidth = ScreenUtil.dp2px(this, 70);
        int columnNum = gridWidth / cellWidth; // 计算GridView一行可以放多少格子
        int gap = (gridWidth - cellWidth * columnNum) / (columnNum - 1); // 计算每个格子之间的水平和竖直间距
        photoGrid.setHorizontalSpacing(gap);
        photoGrid.setVerticalSpacing(gap);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(itemClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_cancel:
                confirmExit();
                break;
            case R.id.publish_type:
                showTypePopup(v);
                break;
            case R.id.tv_notice:
                // Opens the notice page in WebPageActivity, passing the page address and its title
                // as extras.
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("url", "https://m.newsportal.example/app/xw.html");
                intent.putExtra("title", "用户投诉须知");
                startActivity(intent);
                break;
            case R.id.publish_position_tv:
                // The position text is read from preferences on each tap. If it is empty, the view
                // shows a message and is disabled, so later taps are ignored.
                position = AppPrefs.getPositionText(this);
                if (!TextUtils.isEmpty(position)) {
                    positionView.setText(position);
                } else {
                    positionView.setText("无法获取您的位置");
                    positionView.setEnabled(false);

                }
                break;
            case R.id.publish_ok:
                // Below API 23 no runtime permission is requested. From API 23 on, submit runs
                // only after READ_PHONE_STATE is granted.
                if (Build.VERSION.SDK_INT < 23){
                    submit();
                }else {
                    // A tap made while another Dexter request is in progress is dropped rather
                    // than queued.
                    if (!DexterExt.isRequestOngoing()) {
                        DexterExt.checkPermission(WriteActivity.this, new CompositePermissionListener(new PermissionListener() {

                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                submit();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                ToastUtil.show(WriteActivity.this, "没有获得权限,授权后才能使用该功能");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continues straight to the system prompt without showing any
                                // explanation first.
                                token.continuePermissionRequest();
                            }
                        }),Manifest.permission.READ_PHONE_STATE);
                    }
                }
                break;
        }
    }

    /**
     * Captures trimmed field text into the member fields, checks the fields required by the
     * current category, and starts a new UploadTask only if every check passes.
     */
    private void submit() {
        title = titleEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        // Takes the first element of the stored address info and maps it through AreaResolver; the
        // result is sent as "area".
        area = AppPrefs.getAddressInfo(this)[0];
        area = AreaResolver.resolve(this, area);
        unit = whoEdit.getText().toString().trim();
        contactName = nameEdit.getText().toString().trim();
        contactTel = telEdit.getText().toString().trim();
        // The first failing check shows a toast and returns, so no upload starts and no dialog
        // appears.
        switch (type) {
            case 0:
                categoryId = CategoryCode.getComplaintId();
                // This amounts to title.length() < 5: an empty title or one such as "abcd" is
                // rejected, and only the lower bound is enforced.
                if (TextUtils.isEmpty(title)
                        || (!TextUtils.isEmpty(title) && title.length() < 5)) {
                    ToastUtil.show(this, "请填写5~20个字的标题！");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "请填写投诉内容！");
                    return;
                }
                if (TextUtils.isEmpty(contactName)) {
                    ToastUtil.show(this, "请填写您的姓名！");
                    return;
                }
                if (TextUtils.isEmpty(contactTel)) {
                    ToastUtil.show(this, "请填写联系方式！");
                    return;
                }
                break;
            // Consultation requires only content. Hidden fields are still read above and sent with
            // whatever text they hold.
            case 1:
                categoryId = CategoryCode.getConsultationId();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "请填写您要咨询的问题！");
                    return;
                }
                break;
            case 2:
                categoryId = CategoryCode.getSuggestionId();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, "请填写建议内容！");
                    return;
                }
                break;
        }
        // A new task is created on each valid submit, and the field keeps only the most recent
        // one.
        uploadTask = new UploadTask(this);
        uploadTask.execute();
    }

    /**
     * 上传照片并提交发布内容
     */
    private class UploadTask extends AsyncTask<Void, Integer, Integer>
            implements DialogInterface.OnCancelListener {
        private Context context;
        private String[] locationInfo;
        private String authToken;
        /**
         * One slot per photo. A slot holds the imgPath from that photo's chunk responses whose
         * status is 1, with later ones overwriting earlier ones, and stays null if none carried a
         * path.
         */
        private String[] imageUrls;
        private int imageCount;
        /**
         * Each photo's share of the 0–90 progress range; the last 10 points cover the final post.
         * For example, 3 photos give 30 each.
         */
        private double perImageProgress;
        private ProgressDialog progressDialog;
        /**
         * Shown by onPostExecute on failure. It is replaced by the server's message when the final
         * post returns a non-1 statecode.
         */
        private String errorMessage = "提交失败";
        /**
         * Volatile because onCancel clears it on the UI thread while doInBackground polls it on
         * the worker thread.
         */
        private volatile boolean running = true;
        /**
         * Set on the worker thread once the final post succeeds, and read in onCancelled to tell
         * whether a cancel came after the post was accepted.
         */
        private volatile boolean uploadSucceeded = false;

        /**
         * Runs on the UI thread from submit, so the progress dialog appears before execute. The
         * back key can cancel the dialog, and that cancel stops the task, but a touch outside it
         * does not.
         */
        public UploadTask(Context context) {
            this.context = context;
            locationInfo = AppPrefs.getCoordinates(this.context);
            authToken = AppPrefs.getString(this.context, "auth");
            progressDialog = new ProgressDialog(this.context);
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
            // A size above 1 means at least one real photo, since an empty selection is just the
            // single placeholder.
            if (photoPaths.size() > 1) {
                progressDialog.setTitle("正在上传照片...");
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Starts the bar at 0 with 0 photos done.
            publishProgress(0, 0);
            if (photoPaths.size() > 1) {
                // A full list of PIC_LIMIT photos has no placeholder, so every entry is uploaded.
                // Otherwise the trailing PLUS is skipped.
                if (photoPaths.get(photoPaths.size() - 1).equals(PLUS)) {
                    imageCount = photoPaths.size() - 1;
                } else {
                    imageCount = photoPaths.size();
                }
                perImageProgress = 1D / imageCount * 90;
                imageUrls = new String[imageCount];
                for (int i = 0; i < imageCount; i++) {
                    // Uploads the compressed copy when compression works, or else the original
                    // file.
                    File uploadFile = toUploadFile(photoPaths.get(i));
                    try {
                        ChunkedFileReader reader = new ChunkedFileReader(uploadFile.getAbsolutePath(), 0L);
                        Long length = reader.getLength();
                        Long now = 0L;
                        // Chunks of 102400 bytes are requested from the reader.
                        Long chunkSize = 1024 * 100L;
                        // Computed once per file, so every chunk update of this photo reports the
                        // photo's base value plus this offset. For example, with 30 points per
                        // photo and a 256000-byte file, the offset is (int)(30 * 0.4) = 12.
                        int fileProgress = (int) (perImageProgress * (chunkSize.doubleValue() / length.doubleValue()));
                        // A new random name for each photo, sent with every chunk of that photo so
                        // all its chunks carry the same FileName.
                        String fileName = UUID.randomUUID().toString();
                        while (now < length) {
                            // Checked before each chunk, so a cancel takes effect between chunks
                            // and yields -1, which onPostExecute treats silently.
                            if (!running) {
                                return -1;
                            }
                            ChunkedFileReader.Chunk chunk = reader.read(now);
                            // now is advanced before the URL is built, so "start" carries the
                            // offset after this chunk; for the first chunk it equals that chunk's
                            // length.
                            now += chunk.length;
                            byte[] chunkData = chunk.data;
                            String chunkUrl = ApiConfig.IMAGE_UPLOAD_URL + "&FileName=" + fileName + "&start=" + now;
                            String response = HttpUtil.postBytes(chunkUrl, chunkData);
                            LogUtil.e(chunkUrl);
                            LogUtil.e(response);
                            try {
                                JSONObject json = new JSONObject(response);
                                int state = json.getInt("status");
                                // Only a response with status 1 and an imgPath fills the slot. A
                                // response that is not valid JSON aborts the whole task with 0.
                                if (state == 1 && json.has("imgPath")) {
                                    imageUrls[i] = json.getString("imgPath");
                                }
                                // The second value is the zero-based index of the photo being
                                // uploaded, shown as the count of photos done.
                                publishProgress((int) (((double) i / imageCount * 90) + fileProgress), i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return 0;
                            }
                        }

                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        return 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    // After a photo finishes, the bar moves to its end of the range; for example,
                    // the 2nd of 3 photos reaches 60.
                    publishProgress((int) (((double) (i + 1) / imageCount * 90)), (i + 1));
                }
            }
            // Reaching exactly 90 switches the dialog title to the submitting stage. Without
            // photos, imageCount is 0 and the bar jumps straight here.
            publishProgress(90, imageCount);
            // Starts from ApiConfig's base parameters and adds the form fields captured by submit.
            Map<String, String> map = ApiConfig.getBaseParams();
            map.put("op", "addts");
            map.put("cid", String.valueOf(categoryId));
            map.put("area", area);
            map.put("uid", AppPrefs.getString(WriteActivity.this, "uid"));
            map.put("device_id", ScreenUtil.getDeviceId(WriteActivity.this));
            map.put("tname", contactName);
            map.put("mobile", contactTel);
            map.put("title", title);
            map.put("content", content);
            map.put("danwei", unit);
            // Coordinates and address are read again from preferences at post time. Index 0 goes
            // to "yindex", index 1 to "xindex", and address entries 1 and 3 go to "address" and
            // "location".
            String[] location = AppPrefs.getCoordinates(WriteActivity.this);
            map.put("yindex", location[0]);
            map.put("xindex", location[1]);
            String[] address = AppPrefs.getAddressInfo(WriteActivity.this);
            map.put("address", address[1]);
            map.put("location", address[3]);
            // Keys run img1 to imgN in grid order. imageUrls is null when there were no photos, so
            // no image keys are sent.
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.length; i++) {
                    map.put("img" + (i + 1), imageUrls[i]);
                }
            }
            try {
                // 最终请求中之前可能发生了取消
                if (!running) {
                    return -1;
                }
                LogUtil.e("upload task final POST !------running=" + running);
                // The returned response body is parsed as JSON, and success is read from its
                // "statecode" field.
                String url = HttpUtil.post(ApiConfig.PUBLISH_URL, map);
                try {
                    JSONObject json = new JSONObject(url);
                    int status = json.getInt("statecode");
                    if (status == 1) {
                        publishProgress(100, imageCount);
                        // Set before returning so that onCancelled can still report success if the
                        // dialog was cancelled after the server accepted the post.
                        uploadSucceeded = true;
                        return 1;
                    } else {
                        errorMessage = json.getString("message");
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the bar position from 0 to 100 and values[1] is the number of photos
            // done. The message reads like "2 / 3" only when photos are present.
            progressDialog.setProgress(values[0]);
            if (photoPaths.size() > 1) {
                progressDialog.setMessage(values[1] + " / " + imageCount);
            }
            // The title changes only at exactly 90, which is reported once after the photo loop or
            // straight away when there are no photos.
            if (values[0] == 90) {
                progressDialog.setTitle("正在提交...");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            LogUtil.e("upload task onPostExecute result = " + result);
            if (progressDialog.getWindow() != null) {
                progressDialog.dismiss();
            }
            if (result == 1) {
                ToastUtil.show(context, "发布成功！");
                // RESULT_OK tells the caller that an item was published before this screen closes.
                setResult(RESULT_OK);
                finish();
            } else if (result != -1) {
                ToastUtil.show(context, errorMessage);
            }
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            LogUtil.e("Dialog onCancel()");
            running = false;
            this.cancel(true);
        }

        @Override
        protected void onCancelled() {
            LogUtil.e("upload task is onCancelled() upLoadSuccess = "
                    + uploadSucceeded + "----running = " + running);
            if (uploadSucceeded && !running) {
                ToastUtil.show(context, "发布成功！");
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    /**
     * Category 0 shows the title, position and unit fields plus the explanation; 1 hides all but
     * content; 2 shows position and the explanation only. Text in hidden fields is kept, not
     * cleared.
     */
    private void switchType(int newType) {
        switch (newType) {
            case 0:
                typeView.setText(data[newType]);
                type = newType;
                titleLayout.setVisibility(View.VISIBLE);
                positionLayout.setVisibility(View.VISIBLE);
                whoEdit.setVisibility(View.VISIBLE);
                whoLayout.setVisibility(View.VISIBLE);
                expView.setVisibility(View.VISIBLE);
                titleEdit.setHint(getResources().getString(
                        R.string.publish_tousu_title));
                contentEdit.setHint(getResources().getString(
                        R.string.publish_tousu_content));
                expView.setText(getResources()
                        .getString(R.string.publish_tousu_exp));
                break;
            case 1:
                typeView.setText(data[newType]);
                type = newType;
                titleLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                whoEdit.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                expView.setVisibility(View.GONE);
                contentEdit.setHint(getResources().getString(
                        R.string.publish_zixun_content));
                break;
            case 2:
                typeView.setText(data[newType]);
                type = newType;
                titleLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);
                whoEdit.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                expView.setVisibility(View.VISIBLE);
                contentEdit.setHint(getResources().getString(
                        R.string.publish_jianyi_content));
                expView.setText(getResources().getString(
                        R.string.publish_jianyi_exp));
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {

            // A tap on the last cell opens the photo source chooser when that cell is the
            // placeholder. A tap on any other cell offers deletion of that photo.
            if (photoPaths.size() - 1 == position
                    && TextUtils.isEmpty(photoPaths.get(position))) {
                dialog = new ChoiceDialog(WriteActivity.this, new String[]{"选择照片",
                        "拍照", "取消"}, pickDialogListener);
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(WriteActivity.this);
                builder.setItems(new String[]{"删除"},
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case 0:
                                        // When the list is full, PLUS is appended first so the add
                                        // cell returns. Appending at the end leaves position
                                        // valid; for example, 9 photos minus one gives 8 photos
                                        // plus the placeholder.
                                        if (photoPaths.size() == PIC_LIMIT
                                                && !TextUtils.isEmpty(photoPaths
                                                .get(photoPaths.size() - 1))) {
                                            photoPaths.add(PLUS);
                                        }
                                        photoPaths.remove(position);
                                        photoAdapter.setData(photoPaths);
                                        break;
                                }
                            }
                        });
                builder.create().show();
            }
        }
    };
    /**
     * Passed to GalleryFinal when opening; galleryCallback does not tell the two apart.
     */
    private final int cameraRequestCode = 1000;
    private final int galleryRequestCode = 1001;
    private ChoiceCallback pickDialogListener = new ChoiceCallback() {

        @Override
        public void onChoice(int which) {

            // The chooser is closed and cleared before acting. Choice 2, cancel, does nothing
            // more.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            switch (which) {
                case 0: // 获取本地照片
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
            }
        }
    };

    /**
     * 选择本地照片
     */
    private void openGallery() {
        // The configuration is rebuilt first so the selection limit matches the current count; for
        // example, 3 photos plus the placeholder give 9 - 4 + 1 = 6.
        initGallery();
        GalleryFinal.openGalleryMuti(galleryRequestCode, galleryConfig, galleryCallback);
    }

    /**
     * 拍照发布
     */
    private void openCamera() {
        // Below API 23, the photo path is prepared and GalleryFinal's camera opens directly; its
        // result arrives through galleryCallback.
        if (Build.VERSION.SDK_INT < 23){
            File takePhotoFile = createPhotoFile();
            takePhotoPath = takePhotoFile.getPath();
            GalleryFinal.openCamera(cameraRequestCode, galleryConfig, galleryCallback);
        }else {
            if (!DexterExt.isRequestOngoing()) {
                // CAMERA is requested first, and WRITE_EXTERNAL_STORAGE only inside its grant
                // callback, so both must be granted in that order. A denial of either shows the
                // same toast.
                DexterExt.checkPermission(WriteActivity.this, new CompositePermissionListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        DexterExt.checkPermission(WriteActivity.this, new CompositePermissionListener(new PermissionListener() {

                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                File takePhotoFile = createPhotoFile();
                                takePhotoPath = takePhotoFile.getPath();
                                Intent takePhoto = new Intent(
                                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT < 24) {
                                    GalleryFinal.openCamera(cameraRequestCode, galleryConfig, galleryCallback);
                                } else if (Build.VERSION.SDK_INT >= 24) {
                                    // android7.0
                                    GalleryFinal.openCamera(cameraRequestCode, galleryConfig, galleryCallback);
                                }
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                ToastUtil.show(WriteActivity.this, "没有获得权限,授权后才能使用该功能");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }),Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        ToastUtil.show(WriteActivity.this, "没有获得权限,授权后才能使用该功能");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }),Manifest.permission.CAMERA);
            }

        }
    }

    private static final String takePhotoDir = "/wxhn/takephoto";

    /**
     * Only names a file in the photo directory, using the current time in milliseconds; nothing is
     * written to disk here. The same naming is used for compressed upload copies.
     */
    private File createPhotoFile() {
        File directory = new File(getPhotoDir());
        return new File(directory, "wxhn_bl_" + System.currentTimeMillis()
                + ".jpg");
    }

    /**
     * Creates the directory under the storage root if it is missing and returns its path.
     */
    private String getPhotoDir() {
        String path = getSDPath() + "/" + takePhotoDir;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, "/mnt/sdcard" + "/" + takePhotoDir creates the directory under that path,
        // but a value with "/mnt" removed is returned. The path is never shorter than four
        // characters, because takePhotoDir is always appended.
        String head = path.substring(0, 4);
        if (head.equals("/mnt")) {
            return path.replace("/mnt", "");
        }
        return path;
    }

    /**
     * 取得SD卡路径
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the take-photo code with RESULT_OK is handled. The trailing placeholder is replaced
        // by the new path and added back while fewer than 9 entries remain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    photoPaths.remove(photoPaths.size() - 1);
                    photoPaths.add(takePhotoPath);
                    if (photoPaths.size() < 9) {
                        photoPaths.add(PLUS);
                    }
                    photoAdapter.setData(photoPaths);
                    break;

            }
        }
    }

    /**
     * Rebuilt by each initGallery call; galleryConfig is passed to every GalleryFinal open call.
     */
    ThemeConfig galleryTheme = null;
    FunctionConfig galleryConfig = null;
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Paths that come back empty are dropped, and emptyPath records that one or more were
            // lost, so the right warning can be shown.
            if (resultList != null) {
                ArrayList<String> photos = new ArrayList<String>();
                for (PhotoInfo info : resultList) {
                    photos.add(info.getPhotoPath());
                }
                boolean emptyPath = false;
                Iterator<String> iterator = photos.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                        emptyPath = true;
                    }
                }
                if (photos.size() > 0) {

                    // photoPaths.size() - 1 is the current photo count. For example, 5 photos plus
                    // 5 picks gives 10 > 9, so the whole selection is refused and the list is left
                    // unchanged.
                    if (photoPaths.size() - 1 + photos.size() > PIC_LIMIT) {
                        ToastUtil.show(WriteActivity.this, "最多选9张照片，请重新选择");
                    } else {
                        // The placeholder is removed, the picks are appended, and it is added back
                        // only while under the limit; 5 + 4 = 9 photos leaves no add cell.
                        photoPaths.remove(photoPaths.size() - 1);
                        photoPaths.addAll(photos);
                        if (photoPaths.size() < PIC_LIMIT) {
                            photoPaths.add(PLUS);
                        }
                        photoAdapter.setData(photoPaths);
                        if (emptyPath) {
                            ToastUtil.show(WriteActivity.this, "您选择的部分照片无法获取");

                        }
                    }
                } else if (emptyPath) {
                    ToastUtil.show(WriteActivity.this, "您选择的照片无法获取");
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String msg) {
            Toast.makeText(WriteActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * A new empty list is passed to setSelected on each initGallery call, so the picker opens with
     * nothing preselected.
     */
    private List<PhotoInfo> selectedMedia;


    private File toUploadFile(String path) {
        File uploadFile = makeNewImageFileByZip(path.replace("file://", ""));
        if (uploadFile == null) {
            uploadFile = new File(path.replace("file://", ""));
        }
        LogUtil.e(uploadFile.getAbsolutePath());
        return uploadFile;
    }

    /**
     * 图片压缩，返回压缩后的新文件，压缩失败时返回null
     */
    public File makeNewImageFileByZip(String path) {
        File imgFile = createPhotoFile();
        File newImgFile = null;
        Bitmap bitmap = null;
        // If another file already has this millisecond-based name, compression is skipped and
        // bitmap stays null.
        if (!imgFile.exists()) {
            try {
                bitmap = decodeSampledBitmap(path);
                if (null != bitmap) {
                    // 创建新文件
                    imgFile.createNewFile();
                    OutputStream out = new FileOutputStream(imgFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
        }

        // The compressed file is returned only when decoding and writing succeeded. The caller then
        // falls back to the original path.
        if (bitmap != null) {
            newImgFile = imgFile;
        }
        return newImgFile;
    }

    /**
     * 取sd卡中的图片
     */
    private Bitmap decodeSampledBitmap(String path) {

        // 先取bitmap的size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);

        // set inSampleSize
        options.inJustDecodeBounds = false;
        float hh = 1280f;
        float ww = 720f;
        int i_w = options.outWidth;
        int i_h = options.outHeight;
        int be = 1;
        // The sample size comes from whichever side is longer, limited to 720 wide for landscape
        // and 1280 tall for portrait. For example, 4000x3000 gives (int)(4000 / 720) = 5, and
        // 3000x4000 gives (int)(4000 / 1280) = 3. Square images are treated as landscape.
        if ((i_w >= i_h) && (i_w > ww)) {
            be = (int) (options.outWidth / ww);
        } else if ((i_w < i_h) && (i_h > hh)) {
            be = (int) (options.outHeight / hh); // 设置采样率
        }
        // Keeps the sample size at 1 when the bounds decode reported no usable size.
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;

        // Second pass decodes pixels at 1/be scale. A null result here makes the caller upload the
        // original file.
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        if (bmp == null)
            return null;

        // 再循环compress 到指定大小
        return compressBitmap(bmp);
    }

    /**
     * 对bmp压缩，循环到100kb以下
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        // The loop repeats quality 100 once, then tries 90, 80 and so on. It stops when the
        // integer kilobyte count is at most 100, so up to 103423 bytes pass.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;//每次都减少10
        }
        
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        // Returns a bitmap decoded from those bytes. The caller compresses it again at quality
        // 100, so the size target applies to this intermediate JPEG.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    private void confirmExit() {
        // 退出
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        String who = whoEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        // Finishes at once when all five fields are blank and the list holds at most the
        // placeholder. Otherwise it asks first: the confirm button discards the input and
        // finishes, and the cancel button only closes the dialog.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)
                && TextUtils.isEmpty(who) && TextUtils.isEmpty(name)
                && TextUtils.isEmpty(tel)
                && (photoPaths == null || photoPaths.size() <= 1)) {
            finish();
        } else {
            exitDialog = new SweetAlertDialog(WriteActivity.this,
                    SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("所编辑的内容将丢失，\n确定取消吗？")
                    .showCancelButton(true).setCancelText("否")
                    .setCancelClickListener(new SweetAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();
                        }
                    }).setConfirmText("是")
                    .setConfirmClickListener(new SweetAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    });
            exitDialog.show();
        }
    }

    private void dismissExitDialog() {
        // Called from onDestroy so a showing dialog is not left attached to the activity's window
        // after the activity is destroyed.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and routed through the same discard check as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        dismissExitDialog();
        super.onDestroy();
    }

    /**
     * Inflates a selection layout into a focusable popup 200 px wide and full height. A touch on
     * its content dismisses it, unselects the arrow and clears popupWindow.
     */
    protected void showSelectPopup() {
        View customView = getLayoutInflater().inflate(
                R.layout.ashen_popup_select_layout, null, false);
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(customView, 200, LayoutParams.MATCH_PARENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // 窗口外触摸
        customView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowView.setSelected(false);
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * 切换popupWindow
     */
    private void togglePopup() {
        // A dismiss here leaves popupWindow set, so a later call dismisses again rather than
        // building a new popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            arrowView.setSelected(false);
        } else {
            showSelectPopup();
        }
    }

    /**
     * Builds a new category popup on each tap and places it just below the arrow. Each of the
     * three options calls switchType and then dismisses the popup.
     */
    private void showTypePopup(View v) {
        View customView = LayoutInflater.from(WriteActivity.this).inflate(
                R.layout.ashen_pop_selected_window, null);
        popupWindow = new PopupWindow(customView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        arrowView.getLocationOnScreen(location);

        /** 设置点击事件 */
        customView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent arg1) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowView.setSelected(false);
                }
                return false;
            }
        });

        TextView complaintTv = (TextView) customView
                .findViewById(R.id.complaint_tv);
        TextView consultationTv = (TextView) customView
                .findViewById(R.id.consultation_tv);
        TextView suggestTv = (TextView) customView
                .findViewById(R.id.suggest_tv);

        complaintTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switchType(0);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowView.setSelected(false);
                }
            }
        });
        consultationTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switchType(1);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowView.setSelected(false);
                }
            }
        });
        suggestTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switchType(2);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowView.setSelected(false);
                }
            }
        });
        // x is the arrow's left edge minus (int)x96 * 200 / 242, computed in integer arithmetic.
        // For example, 96 px and an arrow at 900 give 900 - 79 = 821. y sits at the arrow's bottom
        // edge.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] - (int) getResources().getDimension(R.dimen.x96)
                        * 200 / 242, location[1] + (arrowView.getHeight()));
        arrowView.setSelected(false);
    }

    private void initGallery() {
        galleryTheme = ThemeConfig.DEFAULT;
        selectedMedia = new ArrayList<PhotoInfo>();
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        GlideImageLoader photoProvider = new GlideImageLoader();
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(
                false, true);

        // The limit is the free slots when the list ends with the placeholder; for example, the
        // initial size of 1 allows 9.
        if (photoPaths.size() <= 9 && photoPaths.size() > 0) {
            functionConfigBuilder.setMutiSelectMaxSize(9 - photoPaths.size() + 1);
        } else {
            functionConfigBuilder.setMutiSelectMaxSize(9);

        }
        functionConfigBuilder.setEnableEdit(true);
        functionConfigBuilder.setEnableRotate(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setSelected(selectedMedia);
        galleryConfig = functionConfigBuilder.build();
        CoreConfig.Builder builder = new CoreConfig.Builder(
                this, photoProvider, galleryTheme)
                .setFunctionConfig(galleryConfig).setPauseOnScrollListener(pauseOnScrollListener).setNoAnimcation(false);
        CoreConfig coreConfig = builder.build();
        // Replaces GalleryFinal's global configuration, so the settings from the latest call apply
        // to every later open.
        GalleryFinal.init(coreConfig);
    }
}
