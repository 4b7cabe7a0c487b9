package cn.com.elrotor.mobile.xiangwen.complaint.list;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * Keeps one ComplaintListModel and sends filter changes on to it.
 */
public class ComplaintListViewModel extends MvvmBaseViewModel<ComplaintListModel, BaseViewModel> {
    private ComplaintListModel model;
    private int requestType=0;//0为获取问政类型，1位获取区域问政。
    private String categoryId="";
    private String statusId="";

    public ComplaintListViewModel(int requestType,String categoryId,String statusId){
        super();
        this.requestType=requestType;
        this.categoryId=categoryId;
        this.statusId=statusId;
    }

    @Override
    public ComplaintListModel createModel() {
        // Builds the model only once, so later calls return the same instance with its current
        // filters.
        if (model == null) {
            model = new ComplaintListModel(requestType,categoryId,statusId);
        }
        return model;
    }

    public void  setCategoryId(int id){
        // Needs createModel to have run first, since model is still null before that.
        model.setCategoryId(id);
    }

    public void  setStatusId(int id){
        model.setStatusId(id);
    }

    public void  setKeyword(String keyword){
        model.setKeyword(keyword);
    }
}
