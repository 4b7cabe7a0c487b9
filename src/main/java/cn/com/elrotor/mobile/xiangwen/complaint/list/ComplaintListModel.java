/*
 * Loads complaint listings one page at a time and turns each Complaint into a view model for the
 * list screen. The requestType fixed at construction picks the endpoint in load; every call sends
 * the base model's pageNumber and the stored OAuth token. Each filter setter stores its value and
 * calls refresh so that the list reloads with it. onSuccess converts the complaints in order and
 * always notifies listeners, with an empty list when the response, its data or its complaint list
 * is null or empty.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {

    /**
     * Values 2, 3 and 4 also choose an endpoint in load; any other value makes load send no
     * request at all.
     */
    private int requestType=0;//0为获取问政类型，1位获取区域问政。
    private String areaId="";
    private String realmId="";
    /**
     * No constructor argument sets this, so it stays empty until setReplyStatus is called.
     */
    private String replyStatus="";
    public ComplaintListModel(int requestType,String areaId,String realmId) {
        super(true, null,null, new int[]{1});
        this.requestType=requestType;
        this.areaId=areaId;
        this.realmId=realmId;
    }

    @Override
    public void onSuccess(XiangWenHomeBean responseBean, boolean isFromCache) {
        List<BaseViewModel> list = new ArrayList<>();
        // Null or empty at any level still reaches notifyResultToListeners, with an empty list, so
        // listeners hear back on every success.
        if (responseBean != null
                && responseBean.data != null
                && responseBean.data.complaints != null
                && responseBean.data.complaints.size() > 0) {

            for (Complaint complaint : responseBean.data.complaints) {
                // Each complaint is converted separately, so the list keeps the order in which the
                // server sent them.
                BaseViewModel viewModel = CommonViewModelConvertUtils.convert(complaint);
                list.add(viewModel);
            }
        }
        notifyResultToListeners(responseBean, list, isFromCache);
    }

    /**
     * The int is stored as its decimal string, e.g. 12 becomes "12", and refresh then reloads the
     * list with the new area.
     */
    public void  setAreaId(int id){
        this.areaId=id+"";
        refresh();
    }

    /**
     * Same as setAreaId but for the realm filter, e.g. 7 is stored as "7" before refresh.
     */
    public void  setRealmId(int id){
        this.realmId=id+"";
        refresh();
    }

    /**
     * The status string is stored unchanged before refresh reloads the list.
     */
    public void  setReplyStatus(String replyStatus){
        this.replyStatus=replyStatus;
        refresh();
    }

    @Override
    public void load() {
        // Only types 0 and 1 send the area, realm and reply status filters; types 2 to 4 send just
        // the page and the token.
        if(requestType==0){
            // pageNumber goes out as a string, e.g. page 1 is sent as "1", followed by the three
            // filters and the token.
            TsApi.createService(XiangWenApiInterface.class)
                    .getQuestions(String.valueOf(pageNumber),this.areaId,this.realmId,this.replyStatus, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<XiangWenHomeBean>(this, this));
        }else if(requestType==1){
            // Same arguments as type 0 but sent to the area questions endpoint.
            TsApi.createService(XiangWenApiInterface.class)
                    .getAreaQuestions(String.valueOf(pageNumber),this.areaId,this.realmId,this.replyStatus, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<XiangWenHomeBean>(this, this));
        }
        else if(requestType==2){
            //收件箱列表
            TsApi.createService(XiangWenApiInterface.class)
                    .getPushList(String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<XiangWenHomeBean>(this, this));
        }
        else if(requestType==3){
            //回复列表
            TsApi.createService(XiangWenApiInterface.class)
                    .getReplyList(String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<XiangWenHomeBean>(this, this));
        }
        else if(requestType==4){
            //申请列表
            TsApi.createService(XiangWenApiInterface.class)
                    .getSpecialList(String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<XiangWenHomeBean>(this, this));
        }

    }

    @Override
    public void onFailure(ResponseThrowable t) {
        // Only the message text of the error reaches loadFail.
        loadFail(t.getMessage());
    }

}
