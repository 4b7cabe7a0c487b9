/*
 * Hosts a complaint form: the user picks a complaint type, enters a title, body, name, phone and
 * target, attaches up to nine photos, and may set a location by a location fix or an address
 * picker. Photo paths live in photoPaths, which ends with a PLUS add slot while there is room.
 * GalleryFinal and the camera return new paths through galleryCallback, and the grid adapter
 * redraws from that list. On submit the form is checked and its values are copied into fields.
 * UploadTask then sends each photo in chunks, gathers the server image paths and posts the form
 * with those paths joined by commas. Location fixes arrive in LocationReceiver, are saved to
 * AppPrefs and read back into the location label.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;
import cn.com.elrotor.mobile.commonutil.util.ChunkedFileReader;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.ChoiceDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.photo.PhotoAdapter;
import cn.com.elrotor.mobile.common.views.photo.GlidePauseOnScrollListener;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.area.AreaTreeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng.ComplaintTypeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker.AddressPicker;
import cn.com.elrotor.mobile.wxhn.zhengwu.addressPicker.model.AddressItem;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_type;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.AreaTree;
import cn.com.elrotor.mobile.wxhn.zhengwu.nicespinner.NiceSpinner;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the submit button, the location row and the change
 * link, and as the item listener for the photo grid.
 */
public class ComplaintsActivity extends BaseSwipeBackActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private MyGridView photoGrid;
    private PhotoAdapter photoAdapter;

    private EditText titleInput;
    private EditText contentInput;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText departmentInput;
    private EditText complaintsNameEdit;
    private TextView locationText;
    private TextView locationChangeText;
    private Button submitButton;
    private LinearLayout locationLayout;
    private LinearLayout popLayout;


    /**
     * Selected photo paths in display order; while fewer than PIC_LIMIT paths are held, the last
     * entry is the PLUS add slot, so the real photo count is size minus one in that case.
     */
    private ArrayList<String> photoPaths;

    private static final String TAKE_PHOTO_DIR = "/wxhn/takephoto";

    /**
     * Maximum number of attached photos; it bounds both the gallery multi-select size in
     * setupGallery and the merge check in galleryCallback.
     */
    public static final int PIC_LIMIT = 9;
    /**
     * Marker entry appended to photoPaths to show the add-photo cell; code finds it with
     * PLUS.equals or by checking the last entry of the list.
     */
    public static final String PLUS = "";

    public static final int REQUEST_PICK_PHOTO = 10066;
    public static final int REQUEST_TAKE_PHOTO = 10067;

    /**
     * Path of the temp image file created in openCamera just before the camera is opened.
     */
    private String photoFilePath;

    private ThemeConfig themeConfig = null;
    private FunctionConfig functionConfig = null;

    /**
     * Request codes handed to GalleryFinal for camera and gallery launches; galleryCallback
     * receives them back but does not branch on them.
     */
    private final int CAMERA_REQUEST_CODE = 1000;
    private final int GALLERY_REQUEST_CODE = 1001;
    private String district;

    // 投诉类型
    private NiceSpinner typeSpinner;
    // 1级部门
    private NiceSpinner departmentSpinner;
    // 2级部门
    private NiceSpinner subDepartmentSpinner;
    // 上次定位的地址代码
    private String areaId = "";
    // 选定的部门id
    private String departmentId = "";
    // 实际投诉的地址id
    private String submitAreaId = "";
    // 选择的留言id
    private String typeId = "";
    private String isReal = "";
    // 昵称
    private String nickname = "";
    // 电话
    private String mobile = "";
    // 标题
    private String title = "";
    // 内容
    private String content = "";
    // 图片
    private String pics = "";
    private String dstatus = "";
    // 二级部门
    private String subDepartmentId = "";
    // 投诉目标名字
    private String targetName = "";

    /**
     * Selected positions in the three spinners; -1 means no list has been loaded yet, and each is
     * set to 0 when its list is filled.
     */
    private int typeIndex = -1;
    private int departmentIndex = -1;
    private int subDepartmentIndex = -1;

    /**
     * Backing lists for the spinners; each name list below is rebuilt from the matching list in
     * the same order, so a spinner position indexes straight into its list.
     */
    private List<Wenzheng_type> typeList = new ArrayList<Wenzheng_type>();
    private List<Wenzheng_department> departmentList = new ArrayList<Wenzheng_department>();
    private List<Wenzheng_department> subDepartmentList = new ArrayList<Wenzheng_department>();

    private List<String> typeNames = new ArrayList<String>();
    private List<String> departmentNames = new ArrayList<String>();
    private List<String> subDepartmentNames = new ArrayList<String>();
    private String province;
    private String city;
    private String locationCity;
    private String address;

    /**
     * Created anew by each startLocation call and set back to null by LocationStopHandler once the
     * client is stopped.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new ComplaintsActivity.LocationReceiver();
    /**
     * Passed to GalleryFinal as the pre-selected set; it is recreated empty on every setupGallery
     * call, so each gallery opening starts with nothing checked.
     */
    private List<PhotoInfo> selectedMedia;
    /**
     * Photo source chooser currently on screen, kept so pickerListener can dismiss it before
     * acting on the choice.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);

        StatusBarUtil.setStatusBarPadding(this, findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));

        photoGrid = (MyGridView) findViewById(R.id.activity_write_question_photo_gridview);
        titleInput = (EditText) findViewById(R.id.activity_write_question_title_et);
        contentInput = (EditText) findViewById(R.id.activity_write_question_content_et);
        nameInput = (EditText) findViewById(R.id.activity_submit_question_name_et);
        phoneInput = (EditText) findViewById(R.id.activity_submit_question_tell_et);
        departmentInput = (EditText) findViewById(R.id.activity_submit_question_complaints_department);
        complaintsNameEdit = (EditText) findViewById(R.id.activity_complaints_complaints_name);
        locationLayout = (LinearLayout) findViewById(R.id.activity_complainst_location_ll);
        locationText = (TextView) findViewById(R.id.activity_complainst_location);
        locationChangeText = (TextView) findViewById(R.id.activity_complainst_location_change);
        locationChangeText.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit);
        popLayout = (LinearLayout) findViewById(R.id.activity_complaints_pop);

        submitButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        typeSpinner = (NiceSpinner) findViewById(R.id.NiceSpinner0);
        departmentSpinner = (NiceSpinner) findViewById(R.id.NiceSpinner1);
        subDepartmentSpinner = (NiceSpinner) findViewById(R.id.NiceSpinner2);
        if (AppConfig.showBackIcon) {
            initCommonTitleBar("投诉建议", R.mipmap.icon_back_white, 0,0,4, this);
        } else {
            initCommonTitleBar("投诉建议",0,0,0,4, this);
        }

        // Seeds areaId from the root of the stored area tree so a complaint carries an area even
        // if the user never locates or picks one; if no tree loads, areaId stays blank.
        AreaTree rootAreaTree = AreaTreeLoader.loadAreaTree(mContext, AppPrefs.getAreaInfo(mContext)[4]);
        if (rootAreaTree != null) {
            areaId = "" + rootAreaTree.getId();
        }
        // initData must run after every view is bound, since it writes into the inputs and builds
        // the photo grid.
        initData();
    }

    private void initData() {
        // Prefills name and phone from stored preferences; the user can still edit them before
        // submit reads them.
        nameInput.setText(AppPrefs.getString(this, "username"));
        phoneInput.setText(AppPrefs.getString(this, "mobile"));
        String address = AppPrefs.getLocationAddress(mContext);
        // A saved address locks the label by disabling it; without one a prompt is shown and the
        // label stays enabled.
        if (!TextUtils.isEmpty(address)) {
            locationText.setText(address);
            locationText.setEnabled(false);
        } else {
            locationText.setText("无法获取您的位置");
            locationText.setEnabled(true);
        }

        // setupPhotoGrid must run before setupGallery, which reads photoPaths.size() to size the
        // multi-select limit; with only the add slot present that limit works out to 9 - 1 + 1 =
        // 9.
        setupPhotoGrid();

        setupGallery();

        // 加载投述数据
        loadComplaintTypes();

    }

    private void loadComplaintTypes() {
        // The loader returns a list right away and is also given a Messenger on typeHandler, which
        // handles replies sent through it.
        typeList = ComplaintTypeLoader.load(mContext, new Messenger(typeHandler));
        // An empty result leaves the spinner unfilled and typeId blank, so submit rejects the form
        // until typeHandler fills the list.
        if (typeList.size() > 0) {
            // addDefaultType puts the placeholder type with id "0" first, so index 0 selects it
            // and submit refuses it until the user picks a real type.
            addDefaultType(typeList);
            typeIndex = 0;
            typeId = typeList.get(typeIndex).getType_id();
            fillTypeSpinner(typeList);
        }
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reselecting the current position is ignored; the position maps directly into
                // typeList because typeNames was built from it in the same order.
                if (position != typeIndex) {
                    typeIndex = position;
                    typeId = typeList.get(typeIndex).getType_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void submit() {
        // Copies the area and input values into fields here, on the UI thread, because UploadTask
        // reads these fields from its background thread rather than touching the views.
        submitAreaId = areaId;
        title = titleInput.getText().toString();
        content = contentInput.getText().toString();
        nickname = nameInput.getText().toString();
        mobile = phoneInput.getText().toString();
        targetName = complaintsNameEdit.getText().toString();
        // Checks run in order and only the first failure is toasted; for example a 4-character
        // title stops here before the content is looked at.
        if (TextUtils.isEmpty(title) || title.length() < 5) {
            Toast.makeText(mContext, "请填写5个字以上的标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content) || content.length() < 20) {
            Toast.makeText(mContext, "请填写20个字以上的投诉内容", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(typeId) || typeId.equals("0")) {
            Toast.makeText(mContext, "请选择投诉类型", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            Toast.makeText(mContext, "请填写正确的手机号码", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(targetName)) {
            Toast.makeText(mContext, "投诉对象不能为空", Toast.LENGTH_SHORT).show();
        }else {
            // A new task is built per submit; its constructor shows the progress dialog at once,
            // before execute starts the background work.
            uploadTask = new UploadTask(mContext);
            uploadTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_left:
                Log.e("test", photoPaths.toString());
                finish();
                break;
            case R.id.submit:
                hideKeyboard();
                submit();
                break;
            case R.id.activity_complainst_location_ll:
                // From Android 6.0 location needs a runtime grant; on older versions it is granted
                // at install, so locating starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    } else {
                        // While another Dexter request is in progress the click is dropped; the
                        // return also skips the avoidRepeatClick call at the end of the method.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(ComplaintsActivity.this, new CompositePermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    startLocation();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    Toast.makeText(mContext, "无法获取您的位置信息", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Continues the permission request without showing a custom
                                    // rationale.
                                    token.continuePermissionRequest();
                                }
                            }), Manifest.permission.ACCESS_COARSE_LOCATION);
                        } else {
                            return;
                        }
                    }

                } else {
                    startLocation();
                }
                break;

            case R.id.activity_complainst_location_change:
                AddressPicker picker = new AddressPicker(ComplaintsActivity.this);
                picker.setCyclic(true);
                picker.setShowTitle(false);
                picker.setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAddressSelected(AddressItem province, AddressItem city, AddressItem district) {
                        // A picked address overrides the located one: the label shows city plus
                        // district, and areaId becomes the district id that submit sends.
                        locationText.setText(city.getName() + district.getName());
                        areaId = district.getId();
                    }
                });
                picker.execute();
                break;
        }
        ScreenUtil.avoidRepeatClick(v);
    }

    /**
     * Inserts the placeholder type at index 0 of the given list in place; callers pass a freshly
     * loaded or just-cleared list, so one placeholder sits at the front.
     */
    private void addDefaultType(List<Wenzheng_type> typeList) {
        Wenzheng_type type = new Wenzheng_type();
        type.setType_id("0");
        type.setName("全部类别");
        typeList.add(0, type);
    }

    /**
     * Puts a manual-entry department with id "0" at the front of the list, the same pattern
     * addDefaultType uses for types.
     */
    private void addManualDepartment(List<Wenzheng_department> departmentList) {
        Wenzheng_department department = new Wenzheng_department();
        department.setGov_name("手动填写");
        department.setGov_id("0");
        departmentList.add(0, department);
    }

    /**
     * Rebuilds the shared name list from the given list and reattaches it, so the spinner mirrors
     * the list in the same order.
     */
    private void fillTypeSpinner(List<Wenzheng_type> list) {
        typeNames.clear();
        for (int i = 0; i < list.size(); i++) {
            typeNames.add(list.get(i).getName());
        }
        typeSpinner.attachDataSource(typeNames);
    }

    private void fillDepartmentSpinner(List<Wenzheng_department> list) {
        departmentNames.clear();
        for (int i = 0; i < list.size(); i++) {
            departmentNames.add(list.get(i).getGov_name());
        }
        departmentSpinner.attachDataSource(departmentNames);
    }

    private void fillSubDepartmentSpinner(List<Wenzheng_department> list) {
        subDepartmentNames.clear();
        for (int i = 0; i < list.size(); i++) {
            subDepartmentNames.add(list.get(i).getGov_name());
        }
        subDepartmentSpinner.attachDataSource(subDepartmentNames);
    }

    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the result code: 1 brings a new list, while 0, -99, 2, -1 and 3 all
            // show msg.obj as a toast.
            switch (msg.arg1) {
                case 1:
                    typeList.clear();
                    // The parcelable list's first element is itself the list of types, so it is
                    // unwrapped with get(0) before being copied in; clearing first keeps
                    // addDefaultType from stacking placeholders.
                    typeList.addAll((List) msg.getData()
                            .getParcelableArrayList("list")
                            .get(0));
                    addDefaultType(typeList);
                    fillTypeSpinner(typeList);
                    // Selection resets to the placeholder after each reload, so typeId becomes "0"
                    // and the user must choose a type again.
                    typeIndex = 0;
                    typeId = typeList.get(typeIndex).getType_id();
                    break;
                case 0:
                case -99:
                case 2:
                    ToastUtil.show(mContext, (String) msg.obj);
                    break;
                case -1:
                case 3:
                    ToastUtil.show(mContext, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private Handler departmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Same reply pattern as typeHandler for top-level departments, but no placeholder is
            // added, so the first real department becomes selected.
            switch (msg.arg1) {
                case 1:
                    departmentList.clear();
                    departmentList.addAll((List) msg.getData()
                            .getParcelableArrayList("list")
                            .get(0));

                    fillDepartmentSpinner(departmentList);
                    departmentIndex = 0;
                    departmentId = departmentList.get(departmentIndex)
                            .getGov_id();
                    break;
                case 0:
                case -99:
                case 2:
                    ToastUtil.show(mContext, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private Handler subDepartmentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                    subDepartmentList.clear();
                    subDepartmentList.addAll((List) msg.getData()
                            .getParcelableArrayList("list")
                            .get(0));
                    // Sub-department replies get the manual entry at index 0, so subDepartmentId
                    // starts as "0" after each load.
                    addManualDepartment(subDepartmentList);
                    fillSubDepartmentSpinner(subDepartmentList);
                    subDepartmentIndex = 0;
                    subDepartmentId = subDepartmentList
                            .get(subDepartmentIndex).getGov_id();
                    break;
                case 0:
                case -99:
                case 2:
                    ToastUtil.show(mContext, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private UploadTask uploadTask;

    private void setupPhotoGrid() {
        // Width left for the grid is the screen width minus 40dp; how many cells fit and the
        // leftover width then set the spacing.
        int screenWidth = ScreenUtil.getScreenWidth(mContext)
                - ScreenUtil.dp2px(mContext, 40.0F);
        ScreenUtil.dp2px(mContext, 70.0F);
        int photoSize = (int) getResources().getDimension(R.dimen.x60);
        int maxCount = screenWidth / photoSize;
        // Spreads the leftover width over the gaps between cells; e.g. 960px usable with 180px
        // cells gives 5 cells and (960 - 900) / 4 = 15px spacing.
        int gap = (screenWidth - photoSize * maxCount) / (maxCount - 1);
        photoGrid.setHorizontalSpacing(gap);
        photoGrid.setVerticalSpacing(gap);

        // Starts the list with only the add slot, so the grid first shows one tappable cell.
        photoPaths = new ArrayList<>();
        photoAdapter = new PhotoAdapter((Activity) mContext, photoPaths, true);
        photoPaths.add(PLUS);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The last cell with no path is the add slot and opens the photo source chooser; any other
        // cell offers deletion of that photo.
        if (photoPaths.size() - 1 == position && TextUtils.isEmpty(photoPaths.get(position))) {
            dialog = new ChoiceDialog(mContext, new String[]{"选择照片", "拍照", "取消"},
                    pickerListener);
            dialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setItems(new String[]{"删除"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // When the grid is full, 9 photos and no add slot, the slot is
                                    // appended before the removal so it comes back; e.g. 9 photos
                                    // become 8 photos plus the slot.
                                    if (photoPaths.size() == 9 && !TextUtils.isEmpty(photoPaths.get(8))) {
                                        photoPaths.add(PLUS);
                                    }
                                    photoPaths.remove(position);
                                    photoAdapter.setPhotoPaths(photoPaths);
                                    // popLayout shows only when the add slot is all that is left,
                                    // that is, when no photos are attached.
                                    if(photoPaths.size() == 1 && PLUS.equals(photoPaths.get(0))) {
                                        popLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        popLayout.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    });
            builder.create().show();
        }
    }

    private ChoiceCallback pickerListener = new ChoiceCallback() {

        @Override
        public void onChoice(int index) {
            // Closes the chooser before acting so it does not stay over the gallery or camera
            // screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            // Index follows the chooser labels: 0 opens the gallery, 1 the camera, and 2 only
            // closes the chooser.
            switch (index) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }

    };

    private void setupGallery() {
        themeConfig = ThemeConfig.DEFAULT; //皮肤配置

        selectedMedia = new ArrayList<>();

        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        GlideImageLoader provider = new GlideImageLoader();

        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Limits a multi-select to the free slots, counting the add slot as free: with 3 photos
        // plus the slot (size 4) the limit is 9 - 4 + 1 = 6.
        if (photoPaths.size() <= PIC_LIMIT && photoPaths.size() > 0) {
            functionConfigBuilder.setMutiSelectMaxSize(PIC_LIMIT - photoPaths.size() + 1);
        } else {
            functionConfigBuilder.setMutiSelectMaxSize(PIC_LIMIT);
        }


        functionConfigBuilder.setEnableEdit(true);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setEnablePreview(true);
        // Passes the empty list made above, so no photos start out pre-selected in the gallery.
        functionConfigBuilder.setSelected(selectedMedia);

        functionConfig = functionConfigBuilder.build();

        CoreConfig.Builder galleryFinalBuilder = new CoreConfig.Builder(
                mContext, provider, themeConfig).setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener).setNoAnimcation(false);

        // GalleryFinal is reinitialized globally on each call, which is how openGallery gets the
        // updated selection limit.
        GalleryFinal.init(galleryFinalBuilder.build());
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token so the keyboard hides no matter which input holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // Rebuilds the gallery config first so the selection limit reflects photos added or
        // removed since the last opening.
        setupGallery();
        GalleryFinal.openGalleryMuti(GALLERY_REQUEST_CODE, functionConfig, galleryCallback);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Below API 23 no runtime grant is needed, so the camera opens straight away.
        if (Build.VERSION.SDK_INT < 23) {
            File file = createTempImageFile();
            photoFilePath = file.getPath();
            GalleryFinal.openCamera(CAMERA_REQUEST_CODE, functionConfig, galleryCallback);
        } else {
            // Camera and storage permissions are requested one after the other; the camera opens
            // only after both are granted, and nothing happens while another Dexter request is in
            // progress.
            if (!DexterExt.isRequestOngoing()) {
                DexterExt.checkPermission(ComplaintsActivity.this, new CompositePermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // 判断是否有外部读写权限
                        DexterExt.checkPermission(ComplaintsActivity.this, new CompositePermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                File file = createTempImageFile();
                                photoFilePath = file.getPath();
                                Intent pickCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                                if (Build.VERSION.SDK_INT < 24) {
                                    GalleryFinal.openCamera(CAMERA_REQUEST_CODE, functionConfig, galleryCallback);

                                } else {
                                    GalleryFinal.openCamera(CAMERA_REQUEST_CODE, functionConfig, galleryCallback);

                                }

                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                ToastUtil.show(mContext, "没有获得权限,授权后才能使用该功能");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        ToastUtil.show(mContext, "没有获得权限,授权后才能使用该功能");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }), Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * 选择返回的回调函数
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override

        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Collects each result's path, then drops null or empty ones and counts them so the
            // user can be told that some photos could not be read.
            if (resultList != null) {
                int removeCount = 0;
                ArrayList<String> paths = new ArrayList<String>();
                for (PhotoInfo info : resultList) {
                    paths.add(info.getPhotoPath());
                }
                // Iterates a copy so removing from paths does not disturb the loop.
                for (String path : new ArrayList<String>(paths)) {
                    if (TextUtils.isEmpty(path)) {
                        paths.remove(path);
                        removeCount++;
                    }
                }

                if (paths.size() > 0) {


                    // size() - 1 counts the photos already attached, taking the last entry as the
                    // add slot; e.g. 4 photos plus the slot and 6 new ones gives 4 + 6 = 10 > 9,
                    // so nothing is added.
                    if (photoPaths.size() - 1 + paths.size() > PIC_LIMIT) {
                        ToastUtil.show(mContext, "最多选" + PIC_LIMIT + "张照片，请重新选择");
                    } else {
                        // Removes the add slot, appends the new paths and restores the slot only
                        // while under the limit: 4 photos plus 3 new ones gives 7 and the list
                        // ends with the slot at size 8, while reaching 9 photos leaves it out.
                        photoPaths.remove(photoPaths.size() - 1);
                        photoPaths.addAll(paths);
                        if (photoPaths.size() < PIC_LIMIT) {
                            photoPaths.add(PLUS);
                        }
                        photoAdapter.setPhotoPaths(photoPaths);
                        if(photoPaths.size() == 1 && PLUS.equals(photoPaths.get(0))) {
                            popLayout.setVisibility(View.VISIBLE);
                        } else {
                            popLayout.setVisibility(View.GONE);
                        }

                        // A partial loss is reported only after the usable photos were added to
                        // the grid.
                        if (removeCount > 0) {
                            ToastUtil.show(mContext, "您选择的部分照片无法获取");
                        }
                    }
                } else if (removeCount > 0) {
                    // When every returned path was empty, nothing is added and the whole pick is
                    // reported as failed.
                    ToastUtil.show(mContext, "您选择的照片无法获取");
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows GalleryFinal's error text as given.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * 获取照片类
     */
    private File getUploadImageFile(String path) {
        File file = makeNewImageFileByZip(path.replace("file://", ""));
        if (file == null) {
            file = new File(path.replace("file://", ""));
        }
        LogUtil.e(file.getAbsolutePath());
        return file;
    }

    public File makeNewImageFileByZip(String sourcePath) {
        // Returns the new compressed file, or null when the target name already exists or decoding
        // yields no bitmap.
        File _bitmap = null;
        File _file = createTempImageFile();
        if (!_file.exists()) {

            Bitmap imageBitmap = null;
            try {
                imageBitmap = decodeSampledBitmap(sourcePath);
                if (imageBitmap != null) {
                    _file.createNewFile();
                    FileOutputStream outputStream = new FileOutputStream(_file);
                    // The bitmap was already shrunk by decodeSampledBitmap, so it is written here
                    // at full JPEG quality.
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                            outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            _bitmap = imageBitmap == null ? null : _file;
        }
        return _bitmap;
    }

    private File createTempImageFile() {
        // Names the file by the current millisecond timestamp inside the photo directory; the file
        // itself is not created here.
        return new File(getPhotoDir(), "wxhn_bl_"
                + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Decodes the image subsampled toward a 720 x 1280 bound, then limits its JPEG size through
     * compressBitmap; returns null if the file does not decode.
     */
    private Bitmap decodeSampledBitmap(String pathName) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, to choose a sample
        // size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        float width = 720f, height = 1280f;
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSize = 1;
        // Uses the longer side's ratio to the 720 x 1280 bound: 4000 x 3000 gives 4000 / 720 = 5,
        // 3000 x 4000 gives 4000 / 1280 = 3, and square images or ones within the bound keep 1.
        if (w > h && w > width) {
            sampleSize = (int) (options.outWidth / width);
        } else if (w < h && h > height) {
            sampleSize = (int) (options.outHeight / height);
        }
        // Guards against zero from the integer cast or from a file whose bounds could not be read.
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(pathName, options);
        if (bitmap == null)
            return null;
        return compressBitmap(bitmap);
    }

    /**
     * Finds a JPEG quality whose output fits in 100 KB and returns the bitmap decoded from that
     * JPEG.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Recompresses until the JPEG is at most 100 KB: the first retry is still at quality 100,
        // then 90, 80 and so on, each pass lowering quality by 10 after compressing.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the size-limited JPEG back into a bitmap, so the caller gets the recompressed
        // pixels rather than the original ones.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    private String getPhotoDir() {
        // Builds the directory under the storage root from ScreenUtil.getSdPath and creates it if
        // missing.
        String photoDir = ScreenUtil.getSdPath() + "/" + TAKE_PHOTO_DIR;
        File file = new File(photoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A leading /mnt is dropped from the returned string after the directory was created under
        // the full path.
        if (photoDir.substring(0, 4).equals("/mnt")) {
            photoDir = photoDir.replace("/mnt", "");

        }
        return photoDir;
    }

    /**
     * 上传图片图片
     */
    private class UploadTask extends
            AsyncTask<Void, Integer, Integer> implements
            DialogInterface.OnCancelListener {

        /**
         * Created and shown in the constructor, so it is on screen before execute() is called.
         */
        private ProgressDialog progressDialog;

        private String userInfo[];
        private String authToken;
        private Context context;
        /**
         * Default message shown on failure unless the server returns its own in the final reply.
         */
        private String errorMessage = "提交失败";
        /**
         * Server image path per picture, filled from chunk replies and joined into pics for the
         * final post.
         */
        private String[] uploadedPaths;
        private int pictureCount;
        /**
         * Set false by onCancel on the UI thread and polled by the background loop, hence
         * volatile.
         */
        private volatile boolean running = true;
        /**
         * Set true once the final post succeeds, so onCancelled can still report success if the
         * user cancelled after it.
         */
        private volatile boolean uploadSuccess = false;
        /**
         * Share of the 0 to 90 progress range for one picture; the last 10 is left for the form
         * post.
         */
        private double progressUnit;

        @Override
        protected void onPreExecute() {
            // The title changes only when photos are attached; with just the add slot the dialog
            // keeps its preparing title.
            if (photoPaths.size() > 1) {
                progressDialog.setTitle("正在上传照片...");
            }
            super.onPreExecute();
        }

        /**
         * Reads user info and tokens and builds a horizontal progress dialog that back can cancel
         * but a touch outside cannot.
         */
        public UploadTask(Context c) {
            context = c;
            userInfo = AppPrefs.getUserInfo(context);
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
        protected Integer doInBackground(Void... params) {
            return upload(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onUploadResult(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgressValues(values);
        }

        /**
         * Two phases: chunked photo uploads covering progress 0 to 90, then one form post for the
         * rest; returns 1 on success, 0 on failure and -1 when cancelled.
         */
        protected Integer upload(Void... params) {

            publishProgress(0, 0);
            // The photo phase runs only when the list holds more than the add slot; pictureCount
            // leaves the slot out when it is last.
            if (photoPaths.size() > 1) {
                if (photoPaths.get(photoPaths.size() - 1).equals(PLUS)) {
                    pictureCount = photoPaths.size() - 1;
                } else {
                    pictureCount = photoPaths.size();
                }
                // For example 3 pictures give 30 progress points each.
                progressUnit = 1.0 / (pictureCount) * 90.0;
                uploadedPaths = new String[pictureCount];
                for (int i = 0; i < pictureCount; i++) {
                    ChunkedFileReader chunkedFileReader = null;
                    try {
                        File source = getUploadImageFile(photoPaths.get(i));

                        chunkedFileReader = new ChunkedFileReader(
                                source.getAbsolutePath(), 0);
                        long totalFileLength = chunkedFileReader.getTotalLength();
                        long currentLength = 0;

                        // Progress bump for one file, 102400 bytes measured against its length:
                        // with 30 points per picture and a 204800-byte file it is 30 * 0.5 = 15.
                        int chunkUnit = (int) (progressUnit * (102400d / totalFileLength));
                        // A fresh random name per picture ties all its chunks together on the
                        // server.
                        String UrlKey = UUID.randomUUID().toString();

                        while (currentLength < totalFileLength) {
                            if (!running) {
                                return -1;
                            }
                            ChunkedFileReader.Chunk chunk = chunkedFileReader.getChunk(currentLength);
                            long size = chunk.size;
                            byte[] bytes = chunk.data;

                            // Each chunk sends its byte offset as start and, once a reply has
                            // carried an imgPath, that path as SName; the first chunk sends SName
                            // empty.
                            String uploadChunkUrl = NetworkConfig.uploadChunkUrl
                                    + "&appid=" + NetworkConfig.appId
                                    + "&FileName=" + UrlKey + "&SName="
                                    + (uploadedPaths[i] == null ? "" : uploadedPaths[i])
                                    + "&start=" + currentLength;

                            String retStr = "";
                            retStr = HttpUtil
                                    .uploadChunk(
                                            uploadChunkUrl,
                                            bytes);

                            // Advances by the bytes read in this chunk, ending the loop once the
                            // whole file is sent.
                            currentLength += size;

                            LogUtil.e(uploadChunkUrl);
                            LogUtil.e(retStr);
                            try {
                                JSONObject jsonObject = new JSONObject(retStr);
                                // Any statecode other than 1, or an unparsable reply, ends the
                                // whole task with 0; imgPath is kept only when data.status is 1.
                                if (jsonObject.getInt("statecode") == 1) {
                                    JSONObject data = jsonObject
                                            .getJSONObject("data");
                                    if (data.getInt("status") == 1) {
                                        if (data.has("imgPath")) {
                                            uploadedPaths[i] = data
                                                    .getString(
                                                            "imgPath");
                                        }
                                    }
                                } else {
                                    return 0;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return 0;
                            }
                            // Reports the picture's start point plus the fixed chunkUnit, e.g.
                            // index 1 of 3 with chunkUnit 15 gives 30 + 15 = 45, with i as the
                            // count done.
                            publishProgress((int) (i / (double) pictureCount * 90) + chunkUnit, i);
                        }
                    } catch (ClientProtocolException e) {

                        e.printStackTrace();
                        return 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    // Moves to the end of this picture's share, e.g. (1 + 1) / 3 * 90 = 60, and
                    // reports i + 1 pictures done.
                    publishProgress(
                            (int) ((i + 1) / (double) (pictureCount) * 90), i + 1);
                }
            }
            // 90 marks the start of the form post; onProgressValues switches the title at this
            // value.
            publishProgress(90, pictureCount);
            // Starts from the shared parameters in NetworkConfig and adds the form fields captured
            // in submit.
            HashMap<String, String> nameValuePairs = (HashMap<String, String>) NetworkConfig
                    .getCommonParams();
            nameValuePairs.put("type_id", typeId);
            nameValuePairs.put("nickname", nickname);
            nameValuePairs.put("mobile", mobile);
            nameValuePairs.put("area_id", submitAreaId);
            nameValuePairs.put("title", title);


            // Joins the server paths with commas, e.g. {a, b, c} becomes a,b,c; with no photos
            // pics keeps its earlier value.
            if (uploadedPaths != null) {
                pics = "";
                for (int i = 0; i < uploadedPaths.length; i++) {
                    if (i < uploadedPaths.length - 1) {
                        pics += uploadedPaths[i] + ",";
                    } else {
                        pics += uploadedPaths[i];
                    }
                }
            }
            nameValuePairs.put("content", content);
            nameValuePairs.put("pics", pics);

            nameValuePairs.put("oauth_token", AppPrefs.getString(context, "oauth_token"));

            nameValuePairs.put("to_name", targetName);
            try {

                // Last cancellation check before the form is posted.
                if (!running) {
                    return -1;
                }
                LogUtil.e("upload task final POST !------" + "running=" + running);
                String retStr = HttpUtil.post(NetworkConfig.submitUrl,
                        nameValuePairs);

                try {
                    JSONObject jsonObject = new JSONObject(retStr);
                    // statecode 1 sets uploadSuccess before returning so onCancelled can tell the
                    // post went through; otherwise the server's message replaces the default
                    // error.
                    if (jsonObject.getInt("statecode") == 1) {
                        publishProgress(100, pictureCount);
                        uploadSuccess = true;
                        return 1;
                    } else {
                        errorMessage = jsonObject.getString("message");
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when building or sending the post throws; the default error message is then
            // shown.
            return 0;
        }

        protected void onProgressValues(Integer... values) {
            // values[0] is the percent and values[1] the number of pictures done, shown as done /
            // total only when photos are attached.
            progressDialog.setProgress(values[0]);
            if (photoPaths.size() > 1) {
                progressDialog.setMessage(values[1] + " / "
                        + pictureCount);
            }
            if (values[0] == 90) {
                progressDialog.setTitle("正在提交...");
            }
        }

        protected void onUploadResult(Integer result) {
            LogUtil.e("upload task onPostExecute result = " + result);
            // Dismisses only while the dialog still has a window.
            if (progressDialog.getWindow() != null) {
                progressDialog.dismiss();
            }
            // 1 shows the review notice and closes the activity, -1 from a cancellation stays
            // silent, and 0 shows errorMessage.
            if (result == 1) {
                ToastUtil.show(context, "发布成功，编辑审核通过后可见");
                finish();
            } else if (result != -1) {
                ToastUtil.show(context, errorMessage);
            }
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            LogUtil.e("Dialog onCancel()");
            // Cancelling the dialog stops the loop at its next running check and also cancels the
            // AsyncTask, so onCancelled runs instead of onPostExecute.
            running = false;
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            LogUtil.e("upload task is onCancelled()" + " upLoadSuccess = "
                    + uploadSuccess + "----" + "running = " + running);
            // If the form post had already succeeded when the user cancelled, success is still
            // announced.
            if (uploadSuccess && !running) {
                ToastUtil.show(context, "发布成功，编辑审核通过后可见");
            }
        }


    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Each call builds and registers a new client with high-accuracy mode and bd09ll
        // coordinates.
        mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类

        mLocationClient.registerLocationListener(myListener); //注册监听函数

        LocationClientOption option = new LocationClientOption();

        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setAddrType("all");
        // 百度经纬度坐标
        option.setCoorType("bd09ll");

        // 定位请求的间隔，单位ms
        option.setScanSpan(5000);

        // The 5000 ms scan span would repeat fixes, but LocationReceiver stops the client after
        // its first result.
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    /**
     * 停止定位，并防止handle的内存泄露
     */
    private static class LocationStopHandler extends Handler {
        /**
         * The weak reference lets the activity be collected even if a message is still queued.
         */
        WeakReference<ComplaintsActivity> activityRef;

        LocationStopHandler(ComplaintsActivity baseActivity) {
            activityRef = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing to do if the activity is gone or the client was already cleared.
            if (activityRef.get() == null || activityRef.get().mLocationClient == null) {
                return;
            }
            // Stops a running client and clears the field so the next location tap starts fresh.
            if (activityRef.get().mLocationClient.isStarted()) {
                activityRef.get().mLocationClient.stop();
                activityRef.get().mLocationClient = null;
            }
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix is ignored and leaves the client running for the next scan.
            if (location == null)
                return;

            // Collects the fix details for the log only; nothing else reads this text.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\ndirection : ");
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append(location.getDirection());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
            }
            LogUtil.e(sb.toString());
            // The fix details are kept on the activity, then saved together below.
            province = location.getProvince();
            city = location.getCity(); //获取城市
            locationCity = location.getCity();
            address = location.getAddrStr(); //获取详细地址信息
            district = location.getDistrict(); //获取区县
            // Both outcomes send a message to LocationStopHandler, so the client stops after the
            // first callback either way; only the log line differs.
            if (TextUtils.isEmpty(city)) {
                LogUtil.e("Main 定位城市失败！");
                new ComplaintsActivity.LocationStopHandler(ComplaintsActivity.this).
                        sendEmptyMessage(0);

            } else {
                LogUtil.e("Main 定位城市成功，当前城市：" + city);
                new ComplaintsActivity.LocationStopHandler(ComplaintsActivity.this).
                        sendEmptyMessage(1);
            }

            // Saves the fix even when the city is empty, then redraws the label from the saved
            // address with the same rule initData uses.
            AppPrefs.saveLocation(ComplaintsActivity.this, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                    province, locationCity, city, district, address);
            String address = AppPrefs.getLocationAddress(mContext);
            if (!TextUtils.isEmpty(address)) {
                locationText.setText(address);
                locationText.setEnabled(false);
            } else {
                locationText.setText("无法获取您的位置");
                locationText.setEnabled(true);
            }
        }
    }
}
