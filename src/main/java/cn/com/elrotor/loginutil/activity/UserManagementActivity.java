/*
 * Account-management screen that shows the logged-in user's nickname, phone, avatar and
 * third-party binding state from stored user info, and lets the user rename, replace the avatar,
 * log out or open related screens. onCreate binds the views, starts a user-info fetch and fills
 * the screen from stored values; a successful fetch, and each onResume, runs refreshUserInfo
 * again. An avatar change goes from the bottom menu to the camera or gallery, comes back in
 * onActivityResult, and is then downscaled by decodeSampledBitmap, written as a PNG by saveBitmap
 * and sent by uploadAvatar. The photoPath field carries the camera file path from openCamera to
 * onActivityResult and is kept across recreation through the saved state. RxBus LoginEvent and
 * UpdateInfoEvent are posted on logout, avatar change and finish, and this screen also subscribes
 * to both.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.model.UserLogOffModel;
import cn.com.elrotor.loginutil.model.UserModifyNickNameModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 账号管理
 */
@Route(path = "/user/managementactivity")
public class UserManagementActivity extends BaseSlideBackActivity implements View.OnClickListener {


    /**
     * Request code used by openGallery; onActivityResult matches it to run the pick branch. It,
     * CAMERA_IMAGE_REQUEST and loginRequestCode all differ, so each result reaches one branch
     * only.
     */
    public static final int PICK_IMAGE_REQUEST = 50002;
    /**
     * Request code used by openCamera. Its result is read from the photoPath field, not from the
     * returned Intent.
     */
    public static final int CAMERA_IMAGE_REQUEST = 50003;

    /**
     * Bound in initViews from activity_user_manager. The callbacks and refreshUserInfo write to
     * these views, so initViews must run before either of them.
     */
    ImageView topLeftBtn;
    ImageView topRightBtn;
    TextView topTitleView;
    TextView topRightSaveView;
    ImageView avatarView;
    TextView nicknameView;
    /**
     * Hidden until the nickname label is tapped. Its text, compared with the stored "nickname",
     * decides whether the save button shows.
     */
    EditText nicknameEdit;
    RelativeLayout nicknameLayout;
    RelativeLayout resetPwLayout;
    RelativeLayout phoneLayout;
    TextView phoneNumView;
    TextView bindPhoneView;
    Button logoutButton;
    LinearLayout logoffButton;

    /**
     * Each icon's visibility comes from a boolean resource in initViews. Its enabled state is set
     * in refreshUserInfo from a stored flag equal to "1".
     */
    private ImageView wechatLoginIcon;
    private ImageView weiboLoginIcon;
    private ImageView qqLoginIcon;
    private RelativeLayout thirdLoginLayout;

    /**
     * Assigned in initViews. openCamera's permission callback uses it to reach the content
     * resolver.
     */
    private UserManagementActivity selfActivity;

    /**
     * 用户信息
     */
    private UserInfoModel userInfoModel;
    /**
     * 修改昵称
     */
    private UserModifyNickNameModel nickNameModel;

    /**
     * 用户注销
     */
    private UserLogOffModel logOffModel;

    /**
     * Request code for the login screen opened when the user-info fetch fails with ErrorID 20001.
     * Only a cancelled result is acted on in onActivityResult.
     */
    private final int loginRequestCode = 11112;

    /**
     * 拍照
     */
    private String photoPath = "";


    /**
     * 修改昵称回调
     */
    private BaseCallbackInterface nickNameCallback = new BaseCallbackInterface<UserModifyNickNamePackage>() {

        @Override
        public void onFailure(UserModifyNickNamePackage arg0) {
            // Shows the server's message. The edit field and save button stay visible, so the user
            // can retry.
            MyToast.show(UserManagementActivity.this, arg0.message);
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog opened by the save branch of onClick, after both success and
            // failure.
            dismissCustomDialog();
        }

        @Override
        public void onSuccess(UserModifyNickNamePackage arg0) {
            // RESULT_OK tells a caller that started this screen for a result that the profile
            // changed. The label takes the typed text at once, then user info is fetched again,
            // and that fetch's success runs refreshUserInfo.
            setResult(Activity.RESULT_OK);
            nicknameView.setText(nicknameEdit.getText().toString());
            nicknameView.setVisibility(View.VISIBLE);

            userInfoModel.fetchUserInfo(userInfoCallback);
            nicknameEdit.setVisibility(View.GONE);//设置不可见
            topRightSaveView.setVisibility(View.GONE);
            MyToast.show(UserManagementActivity.this, "修改成功！");
        }
    };

    /**
     * 获取用户信息
     */
    private BaseCallbackInterface userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {

        @Override
        public void onFailure(UserInfoPackage arg0) {
            // For ErrorID 20001 the session is treated as ended: stored user info is cleared, a
            // logged-out LoginEvent and an UpdateInfoEvent are posted, and login opens. Any other
            // error code only shows the message.
            if (arg0.ErrorID == 20001) {
                SharedPreferencesTools.clearUserInfo(UserManagementActivity.this);
                RxBus.getDefault().post(new LoginEvent(false));
                RxBus.getDefault().post(new UpdateInfoEvent(true));
                // The request code is loginRequestCode, so the login result comes back to
                // onActivityResult. Stored user info is cleared and the events are posted
                // before the login screen opens, so listeners already see the logged-out state.
                ARouter.getInstance().build("/user/login").navigation(UserManagementActivity.this, loginRequestCode);
            }
            // Shown for every failure, the 20001 case included, through mContext from the base
            // activity.
            MyToast.show(mContext, arg0.message);
        }

        @Override
        public void onFinish() {
            // Closes the shared custom dialog, so a refetch started after a nickname save also
            // ends the progress display.
            dismissCustomDialog();
        }

        @Override
        public void onSuccess(UserInfoPackage arg0) {
            // The returned package isn't read here. The screen is filled again from stored values
            // through refreshUserInfo.
            refreshUserInfo();
        }
    };

    // 头像选择项监听
    private OnSelectListener avatarMenuListener = (which, name) -> onAvatarMenuSelected(which, name);

    /**
     * 上传图片
     */
    private void uploadAvatar(String path) {
        // path is the PNG written by saveBitmap. If that file is gone, only a toast shows and
        // nothing is uploaded.
        File file = new File(path);
        if (!file.exists()) {
            MyToast.show(this, "图片获取失败！");
            return;
        }

        userInfoModel.uploadAvatar(file, new BaseCallbackInterface<UpdateAvatarBean>() {
            @Override
            public void onFailure(UpdateAvatarBean arg0) {
                // Fallback text used when the failure package is null or carries an empty message.
                String message = "头像上传失败";
                if (arg0 != null && !TextUtils.isEmpty(arg0.message)) {
                    message = arg0.message;
                }
                MyToast.show(UserManagementActivity.this, message);
            }

            @Override
            public void onFinish() {
                dismissCustomDialog();
            }

            @Override
            public void onSuccess(UpdateAvatarBean arg0) {
                // The URL is taken from the top-level url first, then from avatar.url, else left
                // empty. For example, an empty url with avatar.url "a.png" gives "a.png".
                if (arg0 != null) {
                    String url = "";
                    if (!TextUtils.isEmpty(arg0.url)) {
                        url = arg0.url;
                    } else if (arg0.avatar != null && !TextUtils.isEmpty(arg0.avatar.url)) {
                        url = arg0.avatar.url;
                    }
                    // Only statecode 1 counts as success. Any other code shows the server message
                    // and leaves the avatar view as it was.
                    if (arg0.statecode == 1) {// 更换成功
                        // commit writes synchronously, so the new "photo" value is stored before
                        // the image load and the event post that follow.
                        SharedPreferences sharedPreferences = getSharedPreferences("USERINFO", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
                        editor.putString("photo", url);
                        editor.commit();// 提交修改

                        // Same options as refreshUserInfo: the personal icon as placeholder and on
                        // error, plus a circular crop.
                        BaseRequestOptions<RequestOptions> opts = new RequestOptions();
                        opts.placeholder(R.mipmap.icon_personal);
                        opts.error(R.mipmap.icon_personal);
                        opts.transform(new CircleTransform(UserManagementActivity.this));
                        Glide.with(UserManagementActivity.this).load(url).apply(opts).into(avatarView);
                        // RESULT_OK informs the calling screen. The event asks subscribers to
                        // refresh, and this class's onUpdateInfoEvent answers it with a user-info
                        // refetch while logged in.
                        setResult(Activity.RESULT_OK);
                        RxBus.getDefault().post(new UpdateInfoEvent(true));// 更新个人中心页面
                    } else {
                        MyToast.show(UserManagementActivity.this, arg0.message);
                    }
                } else {
                    MyToast.show(UserManagementActivity.this, "头像设置失败");
                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveBitmap(String bitName, Bitmap mBitmap) throws IOException {
        // A null bitmap (a failed decode) becomes an IOException, so the caller's catch dismisses
        // the dialog and skips the upload.
        if (mBitmap == null) {
            throw new IOException("bitmap is null");
        }
        File file = new File(bitName);
        // Names are timestamped, so an existing file is unlikely; FileOutputStream would truncate
        // one anyway.
        file.createNewFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // PNG is lossless and ignores the quality value. Re-encoding the already JPEG-compressed
        // bitmap as PNG can give a file larger than compressBitmap's 100 KB bound.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            // Flush and close errors are only logged. The caller goes on to upload whatever was
            // written.
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新用户信息
     */
    @SuppressLint("CheckResult")
    private void refreshUserInfo() {

        // Network callbacks, activity results and the logout callback can arrive after
        // destruction. Returning here keeps Glide.with and the views from being used on a
        // destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // When logged out nothing is changed, and the views keep whatever they last showed.
        if (SharedPreferencesTools.isLogin()) {// 已登录
            String photoUrl = SharedPreferencesTools.getUserInfo("photo");
            nicknameView.setText(SharedPreferencesTools.getUserInfo("nickname"));
            nicknameEdit.setText(SharedPreferencesTools.getUserInfo("nickname"));
            // The tag keeps the nickname as loaded, next to the editable text.
            nicknameEdit.setTag(SharedPreferencesTools.getUserInfo("nickname"));
            phoneNumView.setText(SharedPreferencesTools.getUserInfo("mobile"));

            // An empty stored mobile hides the number and shows the bind entry, which opens
            // BandlePhone through onClick.
            if (SharedPreferencesTools.getUserInfo("mobile").isEmpty()
                    || null == SharedPreferencesTools.getUserInfo("mobile")) {
                phoneNumView.setVisibility(View.GONE);
                bindPhoneView.setVisibility(View.VISIBLE);
            } else {
                phoneNumView.setVisibility(View.VISIBLE);
                phoneNumView.setText(SharedPreferencesTools.getUserInfo("mobile"));
                bindPhoneView.setVisibility(View.GONE);
            }


            BaseRequestOptions<RequestOptions> opts = new RequestOptions();
            opts.placeholder(R.mipmap.icon_personal);
            opts.error(R.mipmap.icon_personal);
            opts.transform(new CircleTransform(this));
            // If photoPath is empty or fails to load, the personal icon set as the error drawable
            // is shown.
            Glide.with(this).load(photoUrl).apply(opts).into(avatarView);


            // Any value other than "1" disables the icon. Only the enabled state changes here;
            // visibility is fixed in initViews.
            if (SharedPreferencesTools.getUserInfo("qq").equals("1")) {
                qqLoginIcon.setEnabled(true);
            } else {
                qqLoginIcon.setEnabled(false);
            }
            if (SharedPreferencesTools.getUserInfo("wechat").equals("1")) {
                wechatLoginIcon.setEnabled(true);
            } else {
                wechatLoginIcon.setEnabled(false);
            }
            if (SharedPreferencesTools.getUserInfo("sina").equals("1")) {
                weiboLoginIcon.setEnabled(true);
            } else {
                weiboLoginIcon.setEnabled(false);
            }

        }
    }

    /**
     * 压缩图片
     */
    private Bitmap compressBitmap(Bitmap image) {
        // The first pass encodes at quality 80. If the result is over 100 KB by integer division
        // (103424 bytes or more), the loop re-encodes at 100, then 90, 80 and so on until it fits.
        // For example, 250 KB at 80 leads to tries at 100 and then 90 before the check passes. The
        // bytes are decoded back, so the dimensions stay the same and only JPEG loss cuts the
        // size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        // The input is recycled here, so callers must use only the returned bitmap.
        image.recycle();
        return bitmap;
    }


    /**
     * Starts a capture into a timestamped .jpg under an "hnrb" folder in external storage and
     * keeps that path in photoPath for onActivityResult. Below API 23 no runtime permission is
     * asked and a file Uri is passed. From 23 the camera starts only from DexterExt's onGranted;
     * API 23 still passes a file Uri, while 24 and up insert a MediaStore row and pass its content
     * Uri, because file Uris handed to other apps throw FileUriExposedException there. Without
     * mounted external storage a toast shows instead.
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT < 23) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 下面这句指定调用相机拍照后的照片存储的路径
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // For example, the path becomes <storage>/hnrb/<currentTimeMillis>.jpg. It is kept
                // in a field because the result Intent doesn't carry it back.
                photoPath = dirPath + "/" + System.currentTimeMillis() + ".jpg";

                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                Uri uri = Uri.fromFile(new File(photoPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("reture-data", true);
                startActivityForResult(intent, CAMERA_IMAGE_REQUEST);
            } else {
                MyToast.show(this, "请确认已经插入SD卡");
            }
            return;
        }
        DexterExt.requestPermission(mContext, Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
            @Override
            public void onGranted() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (Build.VERSION.SDK_INT < 24) {
                        // 下面这句指定调用相机拍照后的照片存储的路径
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        photoPath = dirPath + "/" + System.currentTimeMillis() + ".jpg";

                        intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                        Uri uri = Uri.fromFile(new File(photoPath));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.putExtra("reture-data", true);
                        startActivityForResult(intent, CAMERA_IMAGE_REQUEST);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnrb";
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        photoPath = dirPath + "/" + System.currentTimeMillis() + ".jpg";

                        intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                        intent.putExtra("reture-data", true);
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.ImageColumns.DATA, photoPath);
                        // The row's DATA column is photoPath, so the camera writes through a
                        // content Uri while onActivityResult still decodes from the plain file
                        // path.
                        Uri uri = selfActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, CAMERA_IMAGE_REQUEST);
                    }
                } else {
                    MyToast.show(UserManagementActivity.this, "请确认已经插入SD卡");
                }
            }
        });
    }

    /**
     * Opens the picker over external images. The pick branch of onActivityResult turns the
     * returned Uri into a file path.
     */
    private void openGallery() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Decodes in two passes, bounds only and then subsampled, and hands the result to
     * compressBitmap. Returns null when the file can't be decoded, which saveBitmap turns into an
     * IOException. Every caller passes 480 by 320.
     */
    private Bitmap decodeSampledBitmap(String filePath, int targetWidth, int targetHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不给像素分配内存，这样可以不占空间
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Reset so the second decodeFile returns pixels instead of bounds only.
        options.inJustDecodeBounds = false;

        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        int widthScale = 1;
        int heightScale = 1;

        // Only the longer side is compared with its own target, and the division is integer. For
        // example, 4000x3000 with a 480 target gives a scale of 8, and 1000x1000 (square) gives a
        // scale of 2.
        if (originalWidth >= originalHeight && originalWidth > targetWidth) {// 如果宽度大的话根据宽度固定大小缩放
            widthScale = originalWidth / targetWidth;
        } else if (originalWidth < originalHeight && originalHeight > targetHeight) {// 如果高度高的话根据高度固定大小缩放
            heightScale = originalHeight / targetHeight;
        }

        // At most one branch above sets a scale, so the larger value is that one, or 1 when the
        // image already fits the target.
        int scale = widthScale > heightScale ? widthScale : heightScale;
        options.inSampleSize = scale > 0 ? scale : 1;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A null result means an unreadable or non-image file. No compression is tried then.
        if (bitmap == null) {
            return null;
        }
        return compressBitmap(bitmap);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Uses nicknameEdit's window token to close the keyboard. onBackPressed calls it before
        // leaving, and the save branch of onClick repeats the same show-then-hide pair inline.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

    /**
     * Must run after setContentView and before refreshUserInfo, since it binds every view that
     * method writes to. It also sets selfActivity for openCamera.
     */
    private void initViews() {

        selfActivity = this;

        topLeftBtn = findViewById(R.id.top_left_btn);
        topLeftBtn.setOnClickListener(this);
        topRightBtn = findViewById(R.id.top_right_btn);
        // INVISIBLE keeps the icon's space, while the "保存" text button uses the top-right slot.
        topRightBtn.setVisibility(View.INVISIBLE);

        topTitleView = findViewById(R.id.top_title_view);
        topTitleView.setText("账户管理");

        topRightSaveView = findViewById(R.id.tv_top_right_btn);
        topRightSaveView.setText("保存");
        topRightSaveView.setOnClickListener(this);

        avatarView = findViewById(R.id.im_avatar);
        avatarView.setOnClickListener(this);

        nicknameLayout = findViewById(R.id.user_nickname_layout);
        nicknameView = findViewById(R.id.tv_user_nickname);
        nicknameView.setOnClickListener(this);

        nicknameEdit = findViewById(R.id.et_user_nickname);
        //添加监听
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The save button shows only while the edit text differs from the stored nickname.
                // For example, with "Tom" stored, typing "Tomm" shows it and deleting back to
                // "Tom" hides it. The afterTextChanged check sets the final state.
                if (SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    topRightSaveView.setVisibility(View.GONE);
                } else {
                    topRightSaveView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                    topRightSaveView.setVisibility(View.GONE);
                } else {
                    topRightSaveView.setVisibility(View.VISIBLE);
                }
            }
        });

        phoneNumView = findViewById(R.id.tv_user_phonenum);
        bindPhoneView = findViewById(R.id.tv_bind_user_phonenum);
        bindPhoneView.setOnClickListener(this);

        logoutButton = findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);

        logoffButton = findViewById(R.id.logoff_btn);
        logoffButton.setOnClickListener(this);

        wechatLoginIcon = findViewById(R.id.im_third_login_wx);
        // Boolean resources decide which platforms appear at all; refreshUserInfo then sets each
        // one's enabled state.
        wechatLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);
        weiboLoginIcon = findViewById(R.id.im_third_login_wb);
        weiboLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);
        qqLoginIcon = findViewById(R.id.im_third_login_qq);
        qqLoginIcon.setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);

        thirdLoginLayout = findViewById(R.id.third_login_layout);
        // The whole row is clickable and opens RelationThirdLoginActivity through onClick.
        thirdLoginLayout.setOnClickListener(this);

        //重置密码
        resetPwLayout = findViewById(R.id.reset_pw_layout);
        resetPwLayout.setOnClickListener(this);


    }

    /**
     * Position 0 opens the camera and 1 the gallery, matching the order of the menu array built in
     * onClick. Other positions do nothing, and the name is not consulted.
     */
    private void onAvatarMenuSelected(int position, String name) {
        switch (position) {
            case 0://拍照
                openCamera();

                break;
            case 1://选取图片
                openGallery();
                break;
            default:
                break;
        }
    }

    /**
     * Every exit, back press and logout included, posts UpdateInfoEvent so the personal-center
     * screen refreshes, then plays the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        RxBus.getDefault().post(new UpdateInfoEvent(true));// 更新个人中心页面
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    /**
     * Both image branches show the "set_headimg" dialog, reduce the image to fit 480 by 320, save
     * it as a PNG and upload it. The upload's onFinish or the local failure paths dismiss the
     * dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {// 选取图片
            showCustomDialog(R.string.set_headimg);
            // This branch first looks for a "_data" column in the picked content URI. If the
            // cursor has no such column, the progress dialog is dismissed and a failure toast is
            // shown.
            Uri originalUri = data.getData();
            // This local hides the photoPath field within this branch.
            String photoPath = null;
            String uriStr = originalUri.toString();
            // All columns are queried and scanned for "_data" as a file path. When it is found the
            // image is processed and the method returns; a cursor without it ends in a failure
            // toast.
            Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int colsize = cursor.getColumnCount();
                for (int i = 0; i < colsize; i++) {
                    String coulname = cursor.getColumnName(i);
                    if (coulname.equals("_data")) {
                        photoPath = cursor.getString(i);
                        // Processed copies go under "wxhn", apart from the camera's "hnrb" folder,
                        // and each upload writes a new timestamped PNG.
                        String bitPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                        File tempFile = new File(bitPath);
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                        }
                        bitPath = bitPath + "/" + System.currentTimeMillis() + ".png";
                        try {
                            Bitmap bitAfter = decodeSampledBitmap(photoPath, 480, 320);
                            saveBitmap(bitPath, bitAfter);
                            uploadAvatar(bitPath);
                        } catch (IOException e) {
                            dismissCustomDialog();
                            e.printStackTrace();
                        }

                        return;
                    }
                }
                dismissCustomDialog();
                MyToast.show(this, "设置头像失败!");
            } else if (uriStr.startsWith("file:///storage/")) {
                photoPath = uriStr.replace("file://", "");
                String bitPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                File dir = new File(bitPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                bitPath = bitPath + "/" + System.currentTimeMillis() + ".png";
                try {
                    Bitmap bitAfter = decodeSampledBitmap(photoPath, 480, 320);
                    saveBitmap(bitPath, bitAfter);
                    uploadAvatar(bitPath);
                } catch (IOException e) {
                    dismissCustomDialog();
                    e.printStackTrace();
                }
            } else {
                dismissCustomDialog();
                MyToast.show(this, "设置头像失败!");
            }
        } else if (requestCode == CAMERA_IMAGE_REQUEST && resultCode == RESULT_OK) {// 拍照
            showCustomDialog(R.string.set_headimg);
            // photoPath is the field set in openCamera, not the local in the pick branch. It is
            // restored from the saved state if the activity was recreated before the result came
            // back.
            if (!TextUtils.isEmpty(photoPath)) {
                String bitPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxhn";
                File dir = new File(bitPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                bitPath = bitPath + "/" + System.currentTimeMillis() + ".png";
                try {
                    Bitmap bitAfter = decodeSampledBitmap(photoPath, 480, 320);
                    saveBitmap(bitPath, bitAfter);
                    uploadAvatar(bitPath);
                } catch (IOException e) {
                    dismissCustomDialog();
                    e.printStackTrace();
                }
            }
        } else if (requestCode == loginRequestCode) {
            // Only a cancelled login is handled. If the user is logged in by then the screen
            // refreshes; otherwise logout runs, and its onFinish clears the stored info and closes
            // this screen.
            if (resultCode == Activity.RESULT_CANCELED) {// 返回
                if (SharedPreferencesTools.isLogin()) {// 已登录
                    refreshUserInfo();
                } else {// 未登录
                    LoginUtil.loginOut(this, this.logoutCallback);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before super, while the window token is still valid.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();

        } else if (id == R.id.tv_top_right_btn) {//修改保存
            // A request is sent only when the text differs from the stored nickname. The Monitor
            // event below is reported on every tap, even with no change.
            if (!SharedPreferencesTools.getUserInfo("nickname").equals(nicknameEdit.getText().toString())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
                showCustomDialog(R.string.modify_nickname);
                nickNameModel.modifyNickName(nicknameEdit.getText().toString(), nickNameCallback);
            }
            Monitor.getManager().reportEventWithParams("personal_update_name", Monitor.buildParams(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
        } else if (id == R.id.im_avatar) {
            // Storage permission comes first because the chosen image is written under external
            // storage. The menu opens only if the user is logged in when permission is granted,
            // while the event below is reported on every tap.
            DexterExt.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new DexterExt.CheckPermissionCallback() {
                @Override
                public void onGranted() {
                    if (SharedPreferencesTools.isLogin()) {
                        CommonDialog.Companion.showBottomMenuDialog(mContext, new String[]{"拍照", "选择照片"}, avatarMenuListener);
                    }
                }
            });
//            选取或者更换头像
            Monitor.getManager().reportEventWithParams("personal_update_head", Monitor.buildParams(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
        } else if (id == R.id.loginout_btn) {
//            退出
            LoginUtil.loginOut(this, this.logoutCallback);
            Monitor.getManager().reportEvent("personal_center_loginout");
        } else if (id == R.id.logoff_btn) {// 注销

            startActivity(new Intent(this, LogOffActivity.class));//注销页面

        } else if (id == R.id.tv_user_nickname) {

            // Switches from label to edit mode. The label's text is copied in, the cursor goes to
            // the end and the keyboard is forced open. Because the copied text normally equals the
            // stored nickname, the watcher keeps the save button hidden.
            nicknameView.setVisibility(View.GONE);
            nicknameEdit.setText(nicknameView.getText());
            nicknameEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setFocusable(true);
            nicknameEdit.setFocusableInTouchMode(true);
            nicknameEdit.requestFocus();
            nicknameEdit.requestFocusFromTouch();
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (id == R.id.third_login_layout) {//第三方平台
            startActivity(new Intent(this, RelationThirdLoginActivity.class));

        } else if (id == R.id.reset_pw_layout) {//重置密码展示

            startActivity(new Intent(this, PasswordModifyActivity.class));

        } else if (id == R.id.tv_bind_user_phonenum) {//绑定手机号
            startActivity(new Intent(this, BandlePhone.class));
        }

    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path written in onSaveInstanceState, so a capture result that
        // arrives after recreation can still find its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath", "");
        }
        setContentView(R.layout.activity_user_manager);
        // Status-bar setup needs the root view, so it follows setContentView.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_user_manager_main));

        initViews();

        // The fetch reports back through userInfoCallback, and refreshUserInfo fills the screen
        // from stored values without waiting on it.
        userInfoModel = new UserInfoModel(this);
        userInfoModel.fetchUserInfo(userInfoCallback);

        nickNameModel = new UserModifyNickNameModel(mContext);
        logOffModel = new UserLogOffModel(this);
        refreshUserInfo();

        // Called last, after the models exist, because onUpdateInfoEvent uses userInfoModel.
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtil.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, keeping the pending camera path.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads stored info each time the screen returns to the front, so changes made in the
        // opened sub-screens show up.
        refreshUserInfo();
    }

    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent event) {
        // Refetches only when the event is flagged as updated and the user is still logged in.
        // This screen posts the event itself from finish, the avatar upload and the logout
        // callbacks.
        if (event.getUpdated() && SharedPreferencesTools.isLogin()) {
            userInfoModel.fetchUserInfo(userInfoCallback);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Any logged-out LoginEvent closes the screen, including the ones this class posts itself.
        if (!event.isLogin) {
            finish();
        }
    }
    /**
     * 退出登录回调
     */
    private BaseCallbackInterface<UserLoginOutPackage> logoutCallback = new BaseCallbackInterface<UserLoginOutPackage>() {

        // Success and failure are both left empty, and all cleanup sits in onFinish so it runs
        // after either outcome.
        @Override
        public void onFailure(UserLoginOutPackage arg0) {
        }

        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
            SharedPreferencesTools.clearUserInfo(UserManagementActivity.this);
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));

            Monitor.getManager().reportEvent("activity_personal_center_outlogin");
            // Stored info was just cleared, so this call changes nothing on screen. finish then
            // posts UpdateInfoEvent once more.
            refreshUserInfo();
            finish();

        }

        @Override
        public void onSuccess(UserLoginOutPackage arg0) {

        }
    };
    /**
     * 注销回调
     */
    private BaseCallbackInterface logoffCallback = new BaseCallbackInterface<UserLoginOutPackage>() {

        @Override
        public void onFailure(UserLoginOutPackage object) {

        }

        @Override
        public void onSuccess(UserLoginOutPackage object) {

        }

        // Same cleanup as logout, and it also sets the last stored nickname to an empty string.
        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
            SharedPreferencesTools.clearUserInfo(UserManagementActivity.this);
            SharedPreferencesTools.setLastNickName(UserManagementActivity.this, "");
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Monitor.getManager().reportEvent("activity_personal_center_log_off");
            refreshUserInfo();
            finish();
        }
    };
}
