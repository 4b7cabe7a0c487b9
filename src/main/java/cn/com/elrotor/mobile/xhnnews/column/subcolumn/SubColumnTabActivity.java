/*
 * Same screen as ColumnActivity, but the parameters come only from the classid and title extras:
 * no classIds override, lbo or list type is set here.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 栏目（classid）的子栏目标签页，标题 title
 */
@Route(path = "/xhnnews/cloumn/subColumnTab")
public class SubColumnTabActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        return columnParams("classid", "title");
    }
}
