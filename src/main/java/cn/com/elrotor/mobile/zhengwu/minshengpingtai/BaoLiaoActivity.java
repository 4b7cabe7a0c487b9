/*
 * Lets a logged-in user submit a wenzheng. onCreate reads the preset title, department and
 * category from the Intent. pickDept with onActivityResult changes the chosen department in orgId,
 * and pickPhotos fills photoPaths, which the grid shows with an empty "add" cell at the end.
 * submit checks login, content and department, then runs post on an io thread, which uploads each
 * photo in turn and posts the form with the collected image ids. Back on the main thread the
 * server message is shown, and on statecode 1 a PublishEvent is posted and the activity finishes
 * with RESULT_OK.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.common.views.photo.GridAdapter;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发起问政：标题、内容、所问部门（org_id，或从 gov_ids 所列或 type_id 这一类的部门中选）和至多 9 张照片。
 * 先逐张上传照片，再提交问政；需要登录
 */
@Route(path = "/zhengwu/publish")
public class BaoLiaoActivity extends BaseSlideBackActivity {
    /**
     * Request code for the department picker; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int REQUEST_DEPT = 10087;
    /**
     * Upper bound on photos; both the gallery selection limit and the add-cell logic derive from
     * it.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    /**
     * Photo paths shown by the grid; an empty string marks the add cell, which post skips.
     */
    private final ArrayList<String> photoPaths = new ArrayList<>();
    private EditText titleEditText;
    private EditText contentEditText;
    private TextView deptView;
    private GridAdapter gridAdapter;
    /**
     * Department sent as org_id; seeded from the Intent, replaced by the picker, and submit
     * refuses to send while it is empty.
     */
    private String orgId;
    /**
     * The running submission, kept so onDestroy can dispose it.
     */
    private Disposable submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        String typeName = getIntent().getStringExtra("type_name");
        // Falls back to the default title when there is no type_name extra.
        initCommonTitleBar(TextUtils.isEmpty(typeName) ? getString(R.string.baoliao_title) : typeName, v -> finish());
        titleEditText = findViewById(R.id.bl_title);
        contentEditText = findViewById(R.id.bl_content);
        deptView = findViewById(R.id.bl_dept);
        orgId = getIntent().getStringExtra("org_id");
        // Without org_name the department view keeps its layout text even when org_id was preset.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("org_name"))) {
            deptView.setText(getIntent().getStringExtra("org_name"));
        }
        deptView.setOnClickListener(v -> pickDept());
        MyGridView gridView = findViewById(R.id.bl_gridview);
        // Starts with only the add cell, so the first tap on the grid opens the gallery.
        photoPaths.add("");
        gridAdapter = new GridAdapter(this, photoPaths);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the add cell reacts to taps; cells holding a photo do nothing.
            if (TextUtils.isEmpty(photoPaths.get(position))) {
                pickPhotos();
            }
        });
        findViewById(R.id.bl_submit).setOnClickListener(v -> submit());
    }

    /**
     * 有 gov_ids 时从其中选，否则从这一类（type_id）的全部部门中选
     */
    private void pickDept() {
        String govIds = getIntent().getStringExtra("gov_ids");
        Intent intent = TextUtils.isEmpty(govIds)
                ? new Intent(this, GovDeptActivity.class).putExtra("isBaoLiao", true).putExtra("type_id", getIntent().getStringExtra("type_id"))
                : new Intent(this, SelectGovDeptActivity.class).putExtra("gov_ids", govIds).putExtra("level", "0");
        // The picker hands its choice back to onActivityResult under REQUEST_DEPT.
        startActivityForResult(intent, REQUEST_DEPT);
    }

    private void pickPhotos() {
        // The add cell is counted in photoPaths, hence the + 1: with 3 photos plus the add cell
        // the size is 4, so up to 9 - 4 + 1 = 6 more can be picked.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(MAX_PHOTO_COUNT - photoPaths.size() + 1)
                .build();
        // Re-initializes GalleryFinal on every pick so its config carries the current selection
        // limit.
        GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), ThemeConfig.DEFAULT)
                .setFunctionConfig(functionConfig).build());
        // 1001 is the gallery's own request code; the callbacks below ignore it.
        GalleryFinal.openGalleryMuti(1001, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // the empty "add" cell stays last while there is room for more photos
                photoPaths.remove(photoPaths.size() - 1);
                for (PhotoInfo photo : resultList) {
                    // Picked paths are appended after the existing ones, in the order the gallery
                    // returns them.
                    photoPaths.add(photo.getPhotoPath());
                }
                // Re-adds the add cell only while under the limit: 3 photos plus 6 picked makes 9,
                // so no add cell returns and the grid stops offering more.
                if (photoPaths.size() < MAX_PHOTO_COUNT) {
                    photoPaths.add("");
                }
                gridAdapter.setData(photoPaths);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // A failed pick leaves photoPaths untouched, add cell included.
                MyToast.show(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the current department.
        if (requestCode == REQUEST_DEPT && resultCode == RESULT_OK && data != null) {
            // The picker puts a DeptListPackage.DataListBean under "dept"; its gov_id becomes the
            // org_id to submit.
            DeptListPackage.DataListBean dept = (DeptListPackage.DataListBean) data.getSerializableExtra("dept");
            orgId = dept.gov_id;
            deptView.setText(dept.gov_name);
        }
    }

    private void submit() {
        // When not logged in, opens the login route and submits nothing; the user has to tap
        // submit again afterwards.
        if (!SharedPreferencesTools.isLogin()) {
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        // Content is required and trimmed; the title may be empty.
        String content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            MyToast.show(this, getString(R.string.baoliao_no_content));
            return;
        }
        if (TextUtils.isEmpty(orgId)) {
            MyToast.show(this, getString(R.string.baoliao_no_dept));
            return;
        }
        // The loading view is hidden again in both result branches of the subscription.
        showLoading(true);
        // post runs off the main thread because the upload and submit calls it makes return their
        // results directly.
        submitting = Observable.fromCallable(() -> post(titleEditText.getText().toString().trim(), content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    MyToast.show(mContext, result.message);
                    // Only statecode 1 counts as success; any other result just shows its message
                    // and keeps the form for another try.
                    if (result.statecode == 1) {
                        PublishEvent publishEvent = new PublishEvent();
                        publishEvent.setPublished(true);
                        // Tells other screens through RxBus that a wenzheng was published.
                        RxBus.getDefault().post(publishEvent);
                        setResult(RESULT_OK);
                        finish();
                    }
                }, error -> {
                    // Exceptions thrown by post end up here and show the generic failure text.
                    hideLoading();
                    MyToast.show(mContext, getString(R.string.baoliao_failed));
                });
    }

    /**
     * 上传照片并提交问政（在后台线程中）；照片上传失败时不提交，回上传的失败
     */
    private BaseBean post(String title, String content) throws Exception {
        // Ids are collected in photo order and sent comma-separated as imgs.
        List<String> imageIds = new ArrayList<>();
        for (String path : photoPaths) {
            // Skips the add cell.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            // Each upload gets fresh base params plus the user's uid and the file name.
            Map<String, String> params = ApixhncloudApi.getBaseParams();
            params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
            params.put("file_name", file.getName());
            ZhengWuUploadImageBean uploaded = ZhengWuApi.uploadImage(params, file);
            // An upload counts only with statecode 1 and a JSON object in data; the first failure
            // ends the loop and no wenzheng is posted.
            if (uploaded == null || uploaded.statecode != 1 || uploaded.data == null || !uploaded.data.isJsonObject()) {
                // Returns the server's own answer when it reported an error, and a local failure
                // bean when there was no answer or a success without a usable data object.
                return uploaded == null || uploaded.statecode == 1 ? new BaseBean(0, 0, getString(R.string.baoliao_failed)) : uploaded;
            }
            // Takes the id field of the upload result as a string.
            imageIds.add(uploaded.data.getAsJsonObject().get("id").getAsString());
        }
        // The submit uses the common params, not the base params used for the uploads.
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("title", title);
        params.put("content", content);
        params.put("org_id", orgId);
        // type_id is sent as an empty string when the Intent has none.
        params.put("type_id", TextUtils.isEmpty(getIntent().getStringExtra("type_id")) ? "" : getIntent().getStringExtra("type_id"));
        // With no photos imgs is an empty string.
        params.put("imgs", TextUtils.join(",", imageIds));
        BaseBean result = ZhengWuApi.postWzSync(params);
        // A null reply becomes a local failure bean carrying the failure text, so the subscriber
        // always gets a message to show.
        return result == null ? new BaseBean(0, 0, getString(R.string.baoliao_failed)) : result;
    }

    @Override
    protected void onDestroy() {
        // submitting is still null if submit never got past its checks.
        if (submitting != null) {
            submitting.dispose();
        }
        super.onDestroy();
    }
}
