/*
 * Fetches the list of consumer-protection categories and hands it to listeners. load sends the
 * request with the fixed argument "4" and the stored oauth token, and subscribes a BaseObserver
 * built from this model. onSuccess passes both the raw bean and its data list on, and onFailure
 * reports only the message. The base model is built with the key customer_protection_type and a
 * bundled sample response in the same shape as the real one.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;

import java.util.List;

public class ConsumerProtectionModel extends MvvmBaseModel<CustomerProtectionTypeBean, List<CustomerProtectionTypeBean.Datum>> {
    /**
     * A canned response with statecode 1, message SUCCESS and fifteen entries, each holding a
     * numeric id and a name. The ids are not in ascending order; 29 sits fifth. Whichever list
     * reaches the activity, its order becomes the page and tab order.
     */
    private static final String sampleJson="{\n" +
            "    \"statecode\": 1,\n" +
            "    \"message\": \"SUCCESS\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"id\": 1,\n" +
            "            \"name\": \"网络购物\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 2,\n" +
            "            \"name\": \"快递物流\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 3,\n" +
            "            \"name\": \"网贷金融\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 4,\n" +
            "            \"name\": \"教育培训\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 29,\n" +
            "            \"name\": \"线下消费\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 5,\n" +
            "            \"name\": \"旅游\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 7,\n" +
            "            \"name\": \"通信\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 6,\n" +
            "            \"name\": \"交通出行\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 9,\n" +
            "            \"name\": \"汽车\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 11,\n" +
            "            \"name\": \"医疗卫生\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 12,\n" +
            "            \"name\": \"预付消费\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 8,\n" +
            "            \"name\": \"房产\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 13,\n" +
            "            \"name\": \"网络服务\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 10,\n" +
            "            \"name\": \"婚恋交友\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 14,\n" +
            "            \"name\": \"其他\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    public ConsumerProtectionModel() {
        // The first argument is false here, while the paged fragment model passes true. The key
        // and sample response are handed to the base as they are.
        super(false, "customer_protection_type",sampleJson);
    }

    @Override
    public void onSuccess(CustomerProtectionTypeBean data, boolean isFromCache) {
        // The data list is forwarded as is, so a null data field reaches the activity, which
        // ignores null or empty lists.
        notifyResultToListeners(data, data.data, isFromCache);
    }

    @Override
    public void load() {
        // A fresh service is created on each load, and the token is read from shared preferences
        // at that moment, so a changed login is picked up on the next load.
        TsApi.createService(XiangWenApiInterface.class).getProtectionTypes("4", SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver(this,this));
    }

    @Override
    public void onFailure(ResponseThrowable ex) {
        // Only the exception message is passed on to loadFail.
        loadFail(ex.getMessage());
    }
}
