/*
 * Screen for posting a topic comment with text and picked photos. photoPaths is the one list
 * shared by the grid adapter, the gallery result callback and upload. It ends with an add cell
 * whenever fewer than MAX_PHOTO_COUNT photos are chosen. Tapping OK checks login and content on
 * the main thread, runs upload on an I/O thread and handles the resulting BaseBean back on the
 * main thread. The subscription is kept in publishing so onDestroy can dispose it.
 */
package cn.com.elrotor.mobile.xhnnews.comment.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.views.photo.GlideImageLoader;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.adapter.GridAdapter;
import cn.com.elrotor.mobile.xhnnews.comment.api.CommentApi;
import cn.com.elrotor.mobile.xhnnews.comment.api.XhnapiCommentApiInterface;
import cn.com.elrotor.mobile.xhnnews.comment.bean.UploadImageBean;
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentPresenter;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发表话题互动：文字和最多九张图片。图片先逐张上传（upload2），再带着图片的 id 发表（newscomment）；
 * 成功后发出 PublishEvent，评论列表随之刷新。由 topicid、url 和 hint（输入框提示）打开。
 */
@Route(path = "/comment/publish")
public class CommentPublishActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private static final String EMPTY_STRING = "";
    /**
     * Caps the gallery's multi-select size and decides whether the add cell is appended after a
     * pick.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    private static final int REQUEST_PICK = 1001;

    private EditText contentEditText;
    private GridAdapter gridAdapter;
    /**
     * 选中的图片，不满九张时最后是一个空的"添加"格
     */
    private final ArrayList<String> photoPaths = new ArrayList<>();
    private String topicId;
    private Disposable publishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_layout_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_publish_ll));
        topicId = getIntent().getStringExtra("topicid");
        String hint = getIntent().getStringExtra("hint");

        findViewById(R.id.publish_position_layout).setVisibility(View.GONE);
        findViewById(R.id.publish_cancel).setOnClickListener(this);
        findViewById(R.id.publish_ok).setOnClickListener(this);
        contentEditText = findViewById(R.id.publish_content_et);
        if (!TextUtils.isEmpty(hint)) {
            contentEditText.setHint(hint);
        }
        // The grid starts with only the add cell, so a tap at position 0 opens the gallery.
        photoPaths.add(EMPTY_STRING);
        gridAdapter = new GridAdapter(this, photoPaths, true);
        GridView gridView = findViewById(R.id.publish_gridview);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(position));
        // GalleryFinal is configured here, before any tap can reach openGalleryMuti.
        GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(), ThemeConfig.DEFAULT).build());
    }

    /**
     * 点"添加"格选图片，点一张图片把它去掉
     */
    private void onPhotoClick(int position) {
        if (TextUtils.isEmpty(photoPaths.get(position))) {
            // The allowance counts the photos already chosen, leaving out the add cell. With three
            // photos the list has size 4, so up to 9 - 3 = 6 more can be picked. The add cell only
            // exists below nine photos, so the allowance is at least 1.
            FunctionConfig config = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(MAX_PHOTO_COUNT - (photoPaths.size() - 1))
                    .build();
            GalleryFinal.openGalleryMuti(REQUEST_PICK, config, resultCallback);
        } else {
            photoPaths.remove(position);
            // Removing one of nine photos leaves eight and no add cell, so the add cell is
            // appended at the end again.
            if (!photoPaths.contains(EMPTY_STRING)) {
                photoPaths.add(EMPTY_STRING);
            }
            gridAdapter.setItems(photoPaths);
        }
    }

    private final GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // The add cell is taken out first so that new paths follow the existing photos. Two
            // photos plus five picks give seven and the cell comes back, while two plus seven give
            // nine and it does not.
            photoPaths.remove(EMPTY_STRING);
            for (PhotoInfo photo : resultList) {
                photoPaths.add(photo.getPhotoPath());
            }
            if (photoPaths.size() < MAX_PHOTO_COUNT) {
                photoPaths.add(EMPTY_STRING);
            }
            gridAdapter.setItems(photoPaths);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            MyToast.show(mContext, errorMsg);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.publish_cancel) {
            finish();
        } else if (v.getId() == R.id.publish_ok) {
            publish();
        }
    }

    private void publish() {
        String content = contentEditText.getText().toString();
        // Login is checked before content, so a signed-out user is sent to the login route even
        // when the text would be rejected.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录");
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        // checkContent shows its own toast when it rejects the text.
        if (!CommentPresenter.Companion.checkContent(content)) {
            return;
        }
        showCustomDialog(R.string.submit);
        // upload blocks on network calls, so it runs on Schedulers.io(). Any exception it throws,
        // such as IOException, reaches the error branch, which dismisses the dialog and shows a
        // fixed failure toast.
        publishing = Observable.fromCallable(() -> upload(content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissCustomDialog();
                    MyToast.show(mContext, result.message);
                    // Only statecode 1 counts as success: the PublishEvent is posted and the
                    // screen closes. Any other code, including one from a failed image upload,
                    // shows the server message and leaves the text and photos in place for another
                    // try.
                    if (result.statecode == 1) {
                        PublishEvent event = new PublishEvent();
                        event.setPublished(true);
                        RxBus.getDefault().post(event);
                        finish();
                    }
                }, error -> {
                    dismissCustomDialog();
                    MyToast.show(mContext, "提交失败");
                });
    }

    /**
     * 逐张上传图片，再发表；一张图片上传失败就不发表，返回它的结果
     */
    private BaseBean upload(String content) throws IOException {
        XhnapiCommentApiInterface api = XhnapiApi.createService(XhnapiCommentApiInterface.class);
        List<String> imageIds = new ArrayList<>();
        // Walks the shared photoPaths and skips the add cell, so the image ids keep the grid's
        // order.
        for (String path : photoPaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Map.Entry<String, String> param : CommentApi.userParams().entrySet()) {
                parts.add(MultipartBody.Part.createFormData(param.getKey(), param.getValue()));
            }
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
            UploadImageBean image = api.uploadImage(parts).execute().body();
            if (image.statecode != 1) {
                return image;
            }
            imageIds.add(image.data.id);
        }
        Map<String, String> params = CommentApi.userParams();
        params.put("topicid", topicId);
        params.put("content", content);
        // The image ids are comma-joined, so ids 12 and 15 become 12,15.
        params.put("imgs", TextUtils.join(",", imageIds));
        return api.postNewsCommentCall(params).execute().body();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (publishing != null) {
            // Disposing stops the main-thread callbacks, so dismissCustomDialog and finish are not
            // run after the activity is destroyed.
            publishing.dispose();
        }
    }
}
