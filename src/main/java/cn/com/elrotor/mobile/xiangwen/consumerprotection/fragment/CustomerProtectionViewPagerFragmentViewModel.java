/*
 * Holds the category id for one pager page, builds that page's model from it, and forwards region
 * and sort changes to the model.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class CustomerProtectionViewPagerFragmentViewModel extends MvvmBaseViewModel<CustomerProtectionViewPagerFragmentModel, BaseViewModel> {
    private String categoryId = null;

    public CustomerProtectionViewPagerFragmentViewModel(String categoryId) {
        this.categoryId = categoryId;
    }


    @Override
    public CustomerProtectionViewPagerFragmentModel createModel() {
        // The model receives the id the fragment read from its arguments.
        return new CustomerProtectionViewPagerFragmentModel(categoryId);
    }

    /**
     * Each setter forwards to the model setter of the same name.
     */
    public void setSortType(String sortType) {
        model.setSortType(sortType);
    }

    public void setRegion(String region) {
        model.setRegion(region);
    }
}
