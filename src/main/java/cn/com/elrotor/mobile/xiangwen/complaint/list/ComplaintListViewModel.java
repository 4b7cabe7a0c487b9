/*
 * Keeps the request type and initial filters and builds the ComplaintListModel from them on the
 * first createModel call, reusing it afterwards. The three filter setters only forward to that
 * model, which stores the value and reloads.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class ComplaintListViewModel extends MvvmBaseViewModel<ComplaintListModel, BaseViewModel> {
    private ComplaintListModel model;
    private int requestType=0;//0为获取问政类型，1位获取区域问政。
    private String areaId="";
    private String realmId="";

    public ComplaintListViewModel(int requestType,String areaId,String realmId){
        super();
        this.requestType=requestType;
        this.areaId=areaId;
        this.realmId=realmId;
    }

    @Override
    public ComplaintListModel createModel() {
        // Later calls return the same model, so the filters it holds survive repeated createModel
        // calls.
        if (model == null) {
            model = new ComplaintListModel(requestType,areaId,realmId);
        }
        return model;
    }

    /**
     * model is null until createModel has run, so the setters need that call first.
     */
    public void  setAreaId(int id){
        model.setAreaId(id);
    }

    public void  setRealmId(int id){
        model.setRealmId(id);
    }

    public void  setReplyStatus(String replyStatus){
        model.setReplyStatus(replyStatus);
    }
}
