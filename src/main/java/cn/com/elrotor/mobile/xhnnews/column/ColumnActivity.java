/*
 * Sets the layout through data binding and asks createParams for the list parameters, then titles
 * the bar from them. It shows the top picture when the topPic extra is set, and on first creation
 * adds the news list fragment built by the list service. Subclasses change only createParams, to
 * read other extras or set other list options.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivitySecondaryColumnBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 栏目页：标题栏（有头图时其下是头图）和栏目的新闻列表，栏目有二级频道时带频道标签。
 * ParentID 栏目 id（或 classIds），ParentName 标题，lbo 栏目的轮播位，topPic 头图。
 */
@Route(path = "/xhnnews/cloumn/first")
public class ColumnActivity extends BaseSlideBackActivity {
    protected ActivitySecondaryColumnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_secondary_column);
        // Subclass overrides run here, during onCreate, and may read intent extras.
        NewsListParams params = createParams();
        initCommonTitleBar(params.title, v -> finish());

        String topPic = getIntent().getStringExtra("topPic");
        ImageView topImage = findViewById(R.id.column_top_pic);
        // An empty or missing topPic leaves the image view as the layout declares it.
        if (!TextUtils.isEmpty(topPic)) {
            topImage.setVisibility(View.VISIBLE);
            CommonTools.loadImage(this, topPic, topImage);
        }
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, RouteServiceManager.provide(INewsListFragmentService.class,
                            "/newslist/news_list_fragment_service").createFragment(params))
                    .commit();
        }
    }

    /**
     * 栏目（extra classIdExtra）的列表，标题为 extra titleExtra
     */
    protected NewsListParams columnParams(String classIdExtra, String titleExtra) {
        NewsListParams params = new NewsListParams();
        // getStringExtra gives null for a missing extra, so classId and title may be null.
        params.classId = getIntent().getStringExtra(classIdExtra);
        params.title = getIntent().getStringExtra(titleExtra);
        return params;
    }

    /**
     * 栏目列表的参数
     */
    protected NewsListParams createParams() {
        NewsListParams params = columnParams("ParentID", "ParentName");
        String classIds = getIntent().getStringExtra("classIds");
        // A non-empty classIds replaces ParentID; for example, ParentID 5 with classIds 5,6 sends
        // classId 5,6.
        if (!TextUtils.isEmpty(classIds)) {
            params.classId = classIds;
        }
        params.lbo = getIntent().getStringExtra("lbo");
        return params;
    }
}
