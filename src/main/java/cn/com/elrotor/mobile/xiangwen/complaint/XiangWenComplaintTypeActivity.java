/*
 * Complaint form screen. onCreate sets up a three-column grid of realms, fed from
 * RealmDataUtil.realmList after a load with an empty keyword, and a region picker that reports
 * back through onRegionSelected; both choices are kept as ids in hangye and areaId. The submit
 * button checks the login, reads the text fields and the contact checkbox, and sends them in one
 * submitQuestion call with the stored oauth token. A success state code closes the screen, and a
 * pending request is dropped in onDestroy.
 */
package cn.com.elrotor.mobile.xiangwen.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmDataUtil;
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmEntity;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView;
import cn.com.elrotor.mobile.xiangwen.complaint.adapter.RealmRvAdapter;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.RealmTypePackage;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 投诉：选领域和地区，填标题、内容和联系方式后提交（xw/question/addPost.html），提交后进入审核。
 * 图片和视频没有上传，地址为空
 */
public class XiangWenComplaintTypeActivity extends BaseSlideBackActivity implements ComplaintRegionSelectView.RegionCallBack {
    private final RealmRvAdapter realmAdapter = new RealmRvAdapter(R.layout.item_xw_realm, new ArrayList<>());
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The row view that was last marked selected, kept so a new pick can clear it; only one row is
     * highlighted at a time.
     */
    private View selectedRealm;
    /**
     * Both stay empty strings until the user picks a realm and a region, and are sent that way if
     * no pick was made.
     */
    private String hangye = "";
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_wen_complaint_type);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        initCommonTitleBar(getString(R.string.xw_form_title), v -> finish());

        RecyclerView realms = findViewById(R.id.xw_form_realms);
        realms.setLayoutManager(new GridLayoutManager(this, 3));
        realms.setAdapter(realmAdapter);
        realmAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedRealm != null) {
                selectedRealm.setSelected(false);
            }
            selectedRealm = view;
            view.setSelected(true);
            hangye = realmAdapter.getData().get(position).getId();
        });
        // Each list posted to realmList while this screen is active replaces the grid through
        // showRealms.
        RealmDataUtil.realmList.observe(this, this::showRealms);
        RealmDataUtil.loadWithKeyword("");

        ((ComplaintRegionSelectView) findViewById(R.id.xw_form_area)).setComplaintRegionCallBack(this);
        findViewById(R.id.xw_form_submit).setOnClickListener(v -> submit());
    }

    /**
     * Copies each RealmEntity's id and name into the adapter's row type; setNewData then replaces
     * all rows at once.
     */
    private void showRealms(List<RealmEntity> entities) {
        List<RealmTypePackage.DataListBean> realms = new ArrayList<>();
        for (RealmEntity entity : entities) {
            RealmTypePackage.DataListBean realm = new RealmTypePackage.DataListBean();
            realm.setId(entity.id);
            realm.setName(entity.name);
            realms.add(realm);
        }
        realmAdapter.setNewData(realms);
    }

    @Override
    public void onRegionSelected(int id) {
        areaId = String.valueOf(id);
    }

    /**
     * Reads an EditText by id with the surrounding spaces trimmed; an untouched field gives an
     * empty string.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        // Without a login nothing is sent: the user is told and routed to the login page.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        // A checked box sends "1" and an unchecked one sends "0".
        String allowContact = ((CheckBox) findViewById(R.id.xw_form_allow_contact)).isChecked() ? "1" : "0";
        disposables.add(TsApi.createService(XiangWenApiInterface.class)
                .submitQuestion("", text(R.id.xw_form_title), text(R.id.xw_form_content), text(R.id.xw_form_name),
                        text(R.id.xw_form_mobile), hangye, areaId, allowContact, text(R.id.xw_form_danwei), "", "",
                        SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(bean -> {
                    // The server message is shown on every reply, and only state code 1 closes the
                    // form. A rejected submission keeps the form open for editing, and a failed
                    // request shows the error message.
                    MyToast.show(BaseApplication.INSTANCE, bean.message);
                    if (bean.statecode == 1) {
                        finish();
                    }
                }, e -> MyToast.show(BaseApplication.INSTANCE, e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a request still in progress, so its callback cannot act on a finished
        // screen.
        disposables.dispose();
    }
}
