/*
 * Reuses the my-complaints screen for followed complaints. It changes only the view model, the
 * title and the fragment tag.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintViewModel;

/**
 * 我的关注：与我的诉求一样，列出用户关注的诉求
 */
public class MyFollowedComplaintActivity extends MyComplaintActivity {

    @Override
    public MyComplaintViewModel createViewModel() {
        // Returns the follow subclass from ViewModelProvider, so the parent's code, typed against
        // MyComplaintViewModel, loads followed complaints instead.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(MyFollowedComplaintViewModel.class);
    }

    @Override
    public void onViewCreated() {
        // The title is written before super.onViewCreated, so the parent's setup runs with it
        // already in place.
        viewDataBinding.titleText.setText(R.string.xw_my_follows);
        super.onViewCreated();
    }

    @Override
    protected String getFragmentTag() {
        return "MyFollowedComplaintActivity";
    }
}
