/*
 * Fetches the payment order for one item code from the user-grow API. When the answer carries both
 * a site id and an order id, it opens the cashier route with them through ARouter. create is the
 * only way to build the model and load sends the request. BaseObserver then delivers the answer to
 * onSuccess or onFailure, and each of these reports back through the base model.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 云支付：按 itemCode 取得订单后打开收银台。
 */
public class CloudPaymentModel extends MvvmBaseModel<CloudPaymentItem, CloudPaymentItem> {
    private final String itemCode;

    private CloudPaymentModel(String itemCode) {
        super(false, null, null);
        this.itemCode = itemCode;
    }

    public static CloudPaymentModel create(String itemCode) {
        return new CloudPaymentModel(itemCode);
    }

    @Override
    public void load() {
        // Sends the stored oauth_token, the app id string resource and the item code.
        TuiGuangApi.createService(UserGrowApiInterface.class)
                .getCloudPaymentItem("v2", SharedPreferencesTools.getUserInfo("oauth_token"), BaseApplication.INSTANCE.getResources().getString(R.string.appid), itemCode)
                .subscribe(new BaseObserver<CloudPaymentItem>(this, this));
    }

    @Override
    public void onSuccess(CloudPaymentItem item, boolean isFromCache) {
        // Both ids must be non-empty. Otherwise the server message is toasted, or the fixed
        // fallback text when the item or its message is missing.
        if (item != null && item.data != null && !TextUtils.isEmpty(item.data.siteId) && !TextUtils.isEmpty(item.data.orderId)) {
            ARouter.getInstance().build("/pay/cashier").withString("siteId", item.data.siteId).withString("orderId", item.data.orderId).navigation();
        } else {
            MyToast.show(BaseApplication.INSTANCE, item != null && !TextUtils.isEmpty(item.message) ? item.message : "参数错误");
        }
        // Listeners are notified even when navigation was skipped, so they may receive a null
        // item.
        notifyResultToListeners(item, item, isFromCache);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        MyToast.show(BaseApplication.INSTANCE, e.getMessage());
        loadFail(e.getMessage());
    }
}
