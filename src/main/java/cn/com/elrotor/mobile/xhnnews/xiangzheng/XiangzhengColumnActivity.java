package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 乡政栏目：标题 ParentName，栏目 ParentID 的新闻
 */
@Route(path = "/xhnnews/xiangzheng/cloumn")
public class XiangzhengColumnActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        NewsListParams params = super.createParams();
        params.listType = NewsListType.XiangZheng.value();
        return params;
    }
}
