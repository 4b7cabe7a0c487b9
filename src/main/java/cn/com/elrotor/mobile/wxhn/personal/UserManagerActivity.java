/*
 * Lets a logged-in user view and edit their profile: nickname, avatar, bound phone number, linked
 * third-party accounts, password and logout. refreshUserInfo copies stored values from AppPrefs
 * into the views on create, on resume and whenever the user-info request reports success to
 * userInfoHandler. Network requests report back through Handlers wrapped in Messengers; each
 * handler closes the progress dialog and switches on msg.arg1. An avatar change runs camera or
 * gallery, then onActivityResult, decodeSampledBitmap and compressBitmap, saveBitmapToFile as PNG,
 * and finally uploadAvatar through Volley, which stores the returned URL and reloads the image.
 * The activity registers with the event bus in onCreate and unregisters in onDestroy.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.annotation.SuppressLint;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.ChoiceDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.mobile.wxhn.personal.request.LogoutRequest;
import cn.com.elrotor.mobile.wxhn.personal.request.NicknameRequest;
import cn.com.elrotor.mobile.wxhn.personal.request.UserInfoRequest;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import cn.com.elrotor.mobile.network.http.FileUploadRequest;
import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-个人资料
 */
public class UserManagerActivity extends BaseSwipeBackActivity implements View.OnClickListener  {
   /**
    * Request codes given to startActivityForResult and matched again in onActivityResult. The two
    * values must stay distinct so a gallery result is not mistaken for a camera result.
    */
   public static final int PHOTO = 50002; // 选择系统图库图片
    public static final int CAMERA = 50003; // 打开系统相机
    RelativeLayout nicknameLayout;
    RelativeLayout resetPwLayout;
    TextView phoneNumView;
    TextView bindPhoneView;
    Button logoutButton;
    private ImageView wxLoginView, wbLoginView, qqLoginView;
    private RelativeLayout thirdLoginLayout;
    /**
     * Set when the avatar is tapped while logged in, and cleared by photoDialogListener once a
     * choice is made.
     */
    private Dialog photoPickerDialog;

    /**
     * Assigned to this in initViews and used by the handlers and callbacks as the Context for
     * requests. It is null until initViews has run.
     */
    private UserManagerActivity activity;
    ImageView backButton;
    ImageView rightButton;
    TextView titleView;
    TextView saveView;
    ImageView avatarView;
    TextView nicknameView;
    EditText nicknameEdit;
    /**
     * File the camera writes its capture to. openCamera sets it before starting the camera, and
     * onActivityResult reads it for CAMERA. onSaveInstanceState keeps it so it survives the
     * activity being recreated while the camera is in front.
     */
    private String photoPath = "";
    /**
     * Handles the logout result. arg1 values 1 and -1 both take the same path: clear stored user
     * info, refresh the views, log an analytics event, send the local logout broadcast, post a
     * LoginSuccessEvent and finish. -99 shows the text carried in msg.obj.
     */
    private Handler logoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every arg1, including values that match no case below.
            dismissCustomDialog();
            switch (msg.arg1) {
                case -1:
                case 1:
                    //删除用户信息
                    AppPrefs.clearUserInfo(UserManagerActivity.this);
                    // refreshUserInfo only touches the views while AppPrefs.isLogin returns true.
                    refreshUserInfo();
                    MobclickAgent.onEvent(UserManagerActivity.this, "activity_personal_center_outlogin");
                    //发送退出登录广播
                    Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.login.out.success");
                    LocalBroadcastManager.getInstance(UserManagerActivity.this).sendBroadcast(intent);
                    ToastUtil.show(UserManagerActivity.this, "已退出登陆");
                    //发送用户信息刷新事件
                    LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                    loginSuccessEvent.setLoggedIn(true);
                    EventBusHelper.bus.post(loginSuccessEvent);
                    finish();
                    break;
                case -99:
                    // For -99, msg.obj must be a String, or this cast throws.
                    String exceptionLogin = (String) msg.obj;
                    ToastUtil.show(UserManagerActivity.this, exceptionLogin);
                    break;
            }
        }

    };
    //昵称Handler
    private Handler nicknameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    ToastUtil.show(UserManagerActivity.this, "修改昵称成功！");
                    setResult(Activity.RESULT_OK);
                    // The label takes the text from the edit box rather than from the server. The
                    // user-info request below later overwrites it through refreshUserInfo.
                    nicknameView.setText(nicknameEdit.getText().toString());
                    nicknameView.setVisibility(View.VISIBLE);
                    UserInfoRequest.request(activity, new Messenger(userInfoHandler));
                    nicknameEdit.setVisibility(View.GONE);
                    saveView.setVisibility(View.GONE);
                    break;
                case -1:
                case -99:
                    String error = (String) msg.obj;
                    ToastUtil.show(UserManagerActivity.this, error);
                    break;
            }
        }

    };
    /**
     * Only arg1 1 updates the views. Every other value just closes the dialog.
     */
    private Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    refreshUserInfo();
                    break;
            }
        }

    };
    /**
     * which follows the order of the options array built in onClick: 0 is the camera and 1 is the
     * gallery. Index 2 is the cancel entry, which matches no case and so only closes the dialog.
     */
    private ChoiceCallback photoDialogListener = new ChoiceCallback() {

        @Override
        public void onChoice(int which) {
            // The dialog is closed and released before the chosen source opens, so a new one is
            // built on the next avatar tap.
            if (photoPickerDialog != null && photoPickerDialog.isShowing()) {
                photoPickerDialog.dismiss();
                photoPickerDialog = null;
            }

            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openGallery();
                    break;

            }
        }
    };

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manager);
        // Restores the pending camera path when the activity is recreated, so a later CAMERA
        // result can still find the captured file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath", "");
        }
        // Registration is needed for the @Subscribe method below to receive events. It is paired
        // with unregister in onDestroy.
        EventBusHelper.bus.register(this);
        // initViews must run before refreshUserInfo, because refreshUserInfo writes into the views
        // that initViews looks up.
        initViews();
        //获取用户信息
        UserInfoRequest.request(this, new Messenger(userInfoHandler));
        refreshUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private void initViews() {
        activity = this;
        initTopBar();
        avatarView = this.findViewById(R.id.im_avatar);
        avatarView.setOnClickListener(this);
        nicknameLayout = findViewById(R.id.user_nickname_layout);
        nicknameView = this.findViewById(R.id.tv_user_nickname);
        nicknameView.setOnClickListener(this);
        nicknameEdit = findViewById(R.id.et_user_nickname);
        // The save button is shown only while the edit text differs from the stored username. For
        // example, with stored "Tom", typing "Tom1" shows it and deleting back to "Tom" hides it.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged still sees the old text, so its result is replaced by
                // afterTextChanged, which runs after the edit with the new text.
                if (!AppPrefs.getUserInfo(UserManagerActivity.this,"username").equals(nicknameEdit.getText().toString())) {
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    saveView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!AppPrefs.getUserInfo(UserManagerActivity.this,"username").equals(nicknameEdit.getText().toString())) {
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    saveView.setVisibility(View.GONE);
                }

            }
        });
        //绑定手机号
        phoneNumView = findViewById(R.id.tv_user_phonenum);
        bindPhoneView = findViewById(R.id.tv_bind_user_phonenum);
        bindPhoneView.setOnClickListener(this);
        //退出登录
        logoutButton = this.findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);
        //第三方登录
        wxLoginView = findViewById(R.id.im_third_login_wx);
        wbLoginView = findViewById(R.id.im_third_login_wb);
        qqLoginView = findViewById(R.id.im_third_login_qq);
        thirdLoginLayout = findViewById(R.id.third_login_layout);
        thirdLoginLayout.setOnClickListener(this);
        //重置密码
        resetPwLayout = findViewById(R.id.reset_pw_layout);
        resetPwLayout.setOnClickListener(this);
    }

    /**
     * The right-hand icon is made INVISIBLE rather than GONE, so it keeps its space. The text
     * button "保存" (save) submits the nickname.
     */
    private void initTopBar() {
        backButton = this.findViewById(R.id.top_left_btn);
        backButton.setOnClickListener(this);
        backButton.setImageResource(R.mipmap.icon_back_personal);
        rightButton = this.findViewById(R.id.top_right_btn);
        rightButton.setVisibility(View.INVISIBLE);
        titleView = this.findViewById(R.id.top_title_view);
        titleView.setTextColor(getResources().getColor(R.color.perCenterColor));
        titleView.setText("修改资料");
        saveView = this.findViewById(R.id.tv_top_right_btn);
        saveView.setTextColor(getResources().getColor(R.color.perCenterColor));
        saveView.setText("保存");
        saveView.setOnClickListener(this);
    }

    /**
     * When no user is logged in, the views are left as they are.
     */
    private void refreshUserInfo() {
        if (AppPrefs.isLogin(this)) {
            String photoUrl = AppPrefs.getUserInfo(this, "photo");
            nicknameView.setText(AppPrefs.getUserInfo(this, "username"));
            // Setting the edit text fires the TextWatcher. Because the text now equals the stored
            // username, this hides the save button.
            nicknameEdit.setText(AppPrefs.getUserInfo(this, "username"));
            nicknameEdit.setTag(AppPrefs.getUserInfo(this, "username"));
            phoneNumView.setText(AppPrefs.getUserInfo(this, "mobile"));
            // An empty stored mobile number shows the bind-phone link in place of the number.
            if (AppPrefs.getUserInfo(this, "mobile").isEmpty() || AppPrefs.getUserInfo(this, "mobile") == null){
                phoneNumView.setVisibility(View.GONE);
                bindPhoneView.setVisibility(View.VISIBLE);
            }else {
                phoneNumView.setVisibility(View.VISIBLE);
                phoneNumView.setText(AppPrefs.getUserInfo(this, "mobile"));
                bindPhoneView.setVisibility(View.GONE);
            }
            // The default head icon is shown while the image loads and also if photoUrl fails to
            // load. CircleTransform crops the result to a circle.
            Glide.with(this)
                    .load(photoUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_head)
                    .error(R.mipmap.icon_user_head)
                    .transform(new CircleTransform(this))
                    .into(avatarView);
            // Each third-party icon is enabled only when its stored flag is exactly "1". Any other
            // value disables it.
            if (AppPrefs.getUserInfo(this, "qq").equals("1")){
                qqLoginView.setEnabled(true);
            }else {
                qqLoginView.setEnabled(false);
            }
            if (AppPrefs.getUserInfo(this, "wechat").equals("1")){
                wxLoginView.setEnabled(true);
            }else {
                wxLoginView.setEnabled(false);
            }
            if (AppPrefs.getUserInfo(this, "sina").equals("1")){
                wbLoginView.setEnabled(true);
            }else {
                wbLoginView.setEnabled(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity leaves.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored values are re-read each time the activity returns to the foreground, for example
        // after one of the screens opened from onClick closes.
        refreshUserInfo();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_avatar:
                // The avatar picker opens only for a logged-in user. Otherwise the tap does
                // nothing.
                if (AppPrefs.isLogin(UserManagerActivity.this)) {
                    photoPickerDialog = new ChoiceDialog(UserManagerActivity.this, new String[]{"使用相机拍照",
                            "选择照片", "取消"}, photoDialogListener);
                    photoPickerDialog.show();
                }
                break;
            case R.id.tv_user_nickname:
                // Swaps the label for the editor, fills it with the current label text, moves
                // focus to it and forces the keyboard open.
                nicknameView.setVisibility(View.GONE);
                nicknameEdit.setText(nicknameView.getText());
                nicknameEdit.setVisibility(View.VISIBLE);
                nicknameEdit.setFocusable(true);
                nicknameEdit.setFocusableInTouchMode(true);
                nicknameEdit.requestFocus();
                nicknameEdit.requestFocusFromTouch();
                // The cursor goes after the last character: for "Tom" the length is 3, so the
                // selection is at index 3.
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.tv_bind_user_phonenum:{
                startActivity(new Intent(UserManagerActivity.this,BandlePhoneFirstStep.class));
            }
            break;
            case R.id.third_login_layout:
                startActivity(new Intent(this, RelationThirdLoginActivity.class));
                break;
            case R.id.reset_pw_layout:
                startActivity(new Intent(this, PasswordModifyActivity.class));
                break;
            case R.id.loginout_btn:
                // The progress dialog opens before the request is sent, and logoutHandler closes
                // it.
                showCustomDialog(R.string.login_out);
                //退出登陆
                LogoutRequest.request(activity, new Messenger(logoutHandler));
                break;
            case R.id.pc_login_btn:
                if (AppPrefs.isLogin(this)) {
                }
                break;
            case R.id.top_left_btn:
                this.onBackPressed();
                break;
            case R.id.tv_top_right_btn:
                // A save is sent only when the text differs from the stored username. Otherwise
                // the click does nothing.
                if ((!AppPrefs.getUserInfo(this, "username").equals(nicknameEdit.getText().toString()))) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);

                    //强制隐藏键盘
                    imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
                    showCustomDialog(R.string.modify_nickname);
                    NicknameRequest.request(activity, nicknameEdit.getText().toString(), new Messenger(nicknameHandler));
                }
                break;
        }
    }

    private void openGallery() {
        // Picks from the external image store. The result arrives in onActivityResult under the
        // PHOTO code.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, PHOTO);
    }

    private void openCamera() {
        // Below Android 6.0 there is no runtime permission step. On 6.0 and above, the CAMERA
        // permission is requested first. Every branch that starts the camera first sets photoPath
        // to a file in the hnrb folder named by the current time in milliseconds.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){//SDK版本判断是否为6.0以下版本
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                // The timestamped name gives each capture its own file, so earlier photos are not
                // overwritten.
                photoPath = path + "/" + System.currentTimeMillis() + ".jpg";
                // 指定哪个路径，及怎么命名
                camera.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(photoPath)));
                camera.putExtra("orientation", 0);
                camera.putExtra("reture-data", true);
                startActivityForResult(camera,CAMERA);
            } else {
                ToastUtil.show(UserManagerActivity.this, "请确认已经插入SD卡");
            }
        }else if (!DexterExt.isRequestOngoing()) {
            DexterExt.checkPermission(UserManagerActivity.this, new CompositePermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            if (Environment.getExternalStorageState().equals(
                                    android.os.Environment.MEDIA_MOUNTED)) {
                                // Below Android 7.0 the camera gets a file Uri. On 7.0 and above
                                // it gets a content Uri from MediaStore instead.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){//SDK版本判断是否为7.0以下版本
                                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                                    File pathFile = new File(path);
                                    if (!pathFile.exists()) {
                                        pathFile.mkdirs();
                                    }
                                    photoPath = path + "/" + System.currentTimeMillis() + ".jpg";
                                    // 指定哪个路径，及怎么命名
                                    camera.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(photoPath)));
                                    camera.putExtra("orientation", 0);
                                    camera.putExtra("reture-data", true);
                                    startActivityForResult(camera,CAMERA);
                                }else {
                                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                                    File pathFile = new File(path);
                                    if (!pathFile.exists()) {
                                        pathFile.mkdirs();
                                    }
                                    photoPath = path + "/" + System.currentTimeMillis() + ".jpg";
                                    camera.putExtra("orientation", 0);
                                    camera.putExtra("reture-data", true);
                                    ContentValues contentValues = new ContentValues(1);
                                    contentValues.put(MediaStore.Images.Media.DATA, photoPath);
                                    // Inserting a MediaStore row whose DATA column is photoPath
                                    // returns the content Uri the camera writes to. photoPath
                                    // still holds the plain file path that onActivityResult
                                    // decodes later.
                                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
                                    camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(camera,CAMERA);
                                }

                            } else {
                                ToastUtil.show(UserManagerActivity.this, "请确认已经插入SD卡");
                            }
                        }
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.show(activity, "没有拍照权限,授权后才能使用拍照功能");

                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request continues without showing any custom explanation first.
                            token.continuePermissionRequest();
                        }
                    }), "android.permission.CAMERA");
        }
    }

    /**
     * Sends the image file to the avatar endpoint. The oauth_token and the file name go in the
     * query string, for example "...?oauth_token=<token>&FileName=123.png". On success the
     * returned url is stored and shown.
     */
    private void uploadAvatar(String path) {
        final File f = new File(path);
        if (f != null && !f.exists()) {
            // If the file does not exist, the method stops here with a toast and no request is
            // sent.
            ToastUtil.show(this, "图片获取失败！");
            return;
        }
        // A new Volley queue is created for each upload.
        RequestQueue requestQueue = Volley.newRequestQueue(this); // 获得请求队列
        String url = NetworkConfig.UPLOAD_HEAD_IMG_URL + "?oauth_token=" + AppPrefs.getUserInfo(this, "oauth_token") + "&FileName=" + f.getName();
        FileUploadRequest request = new FileUploadRequest(url, f,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("-------------------HttpResponse-------------------\n" + response + "\n" + "-------------------end-------------------");
                        // Every response, whether it succeeds, fails or cannot be parsed, first
                        // closes the dialog shown in onActivityResult.
                        dismissCustomDialog();
                        if (response == null || "".equals(response)) {
                            ToastUtil.show(UserManagerActivity.this, "设置失败");
                            return;
                        }

                        try {
                            JSONObject rootJson = new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing. The
                            // catch below turns that into a toast.
                            int code = rootJson.getInt("statecode");
                            String message = rootJson.getString("message");
                            if (code == 1) {
                                String photo = rootJson.getString("url");
                                LogUtil.e("头像地址：" + photo);
                                SharedPreferences.Editor editor = getSharedPreferences("USERINFO", MODE_PRIVATE).edit();
                                editor.putString("photo", photo);
                                // commit writes synchronously, so the new URL is saved before the
                                // event below is posted.
                                editor.commit();
                                //发送用户信息刷新事件
                                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                                // This activity's own subscriber also receives the event and
                                // issues a user-info request.
                                loginSuccessEvent.setLoggedIn(true);
                                EventBusHelper.bus.post(loginSuccessEvent);
                                Glide.with(UserManagerActivity.this)
                                        .load(photo)
                                        .dontAnimate()
                                        .placeholder(R.mipmap.icon_user_head)
                                        .error(R.mipmap.icon_user_head)
                                        .transform(new CircleTransform(UserManagerActivity.this))
                                        .into(avatarView);
                                // RESULT_OK lets the calling screen know the avatar changed.
                                setResult(Activity.RESULT_OK);
                                return;
                            } else {
                                ToastUtil.show(UserManagerActivity.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(UserManagerActivity.this, "服务器不稳定");
                            return;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomDialog();
                error.printStackTrace();
                ToastUtil.show(UserManagerActivity.this, "设置失败");
            }
        });
        requestQueue.add(request); // 请求添加到请求队列
    }

    /**
     * 将bitmap写入到file中
     *
     * @param filename
     *            文件名
     * @param bitmap
     *            需要写入的bitmap
     * @throws IOException
     */
    private void saveBitmapToFile(String filename, Bitmap bitmap)
            throws IOException {
        // decodeSampledBitmap returns null for an image it cannot decode. Here that becomes an
        // IOException, which onActivityResult catches to close the dialog.
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        File file = new File(filename);
        // Each caller passes a new timestamped name, so the file normally does not exist yet.
        file.createNewFile();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The PNG format is lossless, so Android ignores the quality value of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩路径path上的图片，压缩至宽度为widthRequested, 高度为heightRequested. 先得出采集率，再decode进bitmap，再压缩bitmap
     *
     * @return 压缩好的bitmap
     * @see #compressBitmap(Bitmap)
     */
    private Bitmap decodeSampledBitmap(String path, int widthRequested,
                                       int heightRequested) {
        // The first decode reads only the image size, not its pixels, so the sampling rate can be
        // chosen before any full bitmap is allocated.
        final BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // If the file cannot be decoded, outWidth and outHeight stay at their -1 defaults, the
        // rate falls back to 1, and the second decode returns null. That null is then returned
        // to the caller.
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;

        int inSampleSize = 1; // 采集率

		/* 根据requested的值，选择大的 ，借此得出采集率inSampleSize */
        if (o.outWidth > o.outHeight && o.outWidth > widthRequested) {
            // Example with 480x320 requested: a 4000x3000 image is landscape and 4000 > 480,
            // giving 4000/480 = 8. A 3000x4000 image gives 4000/320 = 12. A square image matches
            // neither branch, so the rate stays at 1.
            inSampleSize = o.outWidth / widthRequested;
        } else if (o.outWidth < o.outHeight && o.outHeight > heightRequested) {
            inSampleSize = o.outHeight / heightRequested;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        // The decoder rounds this value down to a power of two, so a rate of 12 decodes at 1/8
        // scale.
        o.inSampleSize = inSampleSize;

        // 加载当前对象的bitmap
        Bitmap bmp = BitmapFactory.decodeFile(path, o);
        if (bmp == null) {
            return null;
        }
        return compressBitmap(bmp);
    }

    /**
     * 压缩bitmap到100kb以内
     *
     * @return 压缩好的bitmap
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap bmp = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first full-quality encoding only measures the size. If it is already 100 KB or
        // less, the loop never runs and this encoding is the one decoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Each pass re-encodes the original bitmap at the current quality into a reset buffer, so
        // the size check always applies to one fresh encoding and never to stacked recompressions.
        // The first pass repeats quality 100 before quality starts falling by 10 per pass.
        while (baos.toByteArray().length / 1024 > 100) { // 图片大于100kb,压缩
            baos.reset();// 重置baos
            // The quality handed to compress here is the value before the decrement, so the passes
            // run at 100, 90, 80 and so on. If the image is still over 100 KB once quality drops
            // below zero, the next compress call gets a negative quality, which Bitmap.compress
            // rejects.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The compressed JPEG bytes are decoded into a new bitmap that the caller owns.
        bmp = BitmapFactory.decodeStream(isBm, null, null);
        // The input bitmap is recycled here, so callers must not use the argument after this call.
        bitmap.recycle();
        return bmp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO && resultCode == RESULT_OK) { //图库选择
            showCustomDialog(R.string.set_headimg);
            // A RESULT_OK from the picker is expected to carry a data Uri.
            Uri selectedImage = data.getData();
            String selectedImagePath = selectedImage.toString();
            Cursor cursor = getContentResolver().query(selectedImage, null,
                    null, null, null);
            if (cursor != null) {
                // Only the first row of the query result is read.
                cursor.moveToFirst();
                int index = -1;
                String resultPath = "";
                // The loop stops at the first column named DATA. If no such column exists, index
                // stays -1 and the method returns without uploading.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getColumnName(i).equals(Media.DATA)) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    resultPath = cursor.getString(index);
                } else {
                    return;
                }
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                String photo = path + "/" + System.currentTimeMillis() + ".png";
                try {
                    saveBitmapToFile(photo, decodeSampledBitmap(resultPath, 480, 320));
                    uploadAvatar(photo);
                } catch (IOException e) {
                    dismissCustomDialog();
                    e.printStackTrace();
                }
            } else {
                if (selectedImagePath.startsWith("file:///storage/")) {
                    selectedImagePath = selectedImagePath.replace("file://", "");
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                    File pathFile = new File(path);
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    String photo = path + "/" + System.currentTimeMillis() + ".png";
                    try {
                        saveBitmapToFile(photo, decodeSampledBitmap(selectedImagePath, 480, 320));
                        uploadAvatar(photo);
                    } catch (IOException e) {
                        dismissCustomDialog();
                        e.printStackTrace();
                    }
                } else {
                    dismissCustomDialog();
                    ToastUtil.show(this, "设置头像失败!");
                }
            }
        } else if (requestCode == CAMERA && resultCode == RESULT_OK) {//摄像头拍照
            // Decodes the capture from photoPath, which openCamera set, or which onCreate restored
            // after the activity was recreated.
            showCustomDialog(R.string.set_headimg);
            // If photoPath is empty, nothing is uploaded and the progress dialog shown above is
            // closed.
            if (!TextUtils.isEmpty(photoPath)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                String photo = path + "/" + System.currentTimeMillis() + ".png";
                try {
                    // The same 480x320 sampling and 100 KB compression are used as for gallery
                    // images.
                    saveBitmapToFile(photo, decodeSampledBitmap(photoPath, 480, 320));
                    uploadAvatar(photo);
                } catch (IOException e) {
                    dismissCustomDialog();
                    e.printStackTrace();
                }

            } else {
                dismissCustomDialog();
            }

        }
    }
    /**
     * Any event with loggedIn true, including ones this activity posts itself, triggers a
     * user-info request. userInfoHandler then refreshes the views.
     */
    @Subscribe
    public void upDateUserInfoEventHandler(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent.isLoggedIn()) {
            UserInfoRequest.request(activity, new Messenger(userInfoHandler));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBusHelper.bus.unregister(this);
    }

    /**
     * The keyboard is hidden using the nickname editor's window token.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

}
