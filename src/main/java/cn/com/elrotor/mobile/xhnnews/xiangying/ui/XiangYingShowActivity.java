package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 乡音的一个栏目：标题 title，栏目 classId 的内容
 */
@Route(path = "/xhnnews/xiangying/show")
public class XiangYingShowActivity extends ColumnActivity {

    @Override
    protected NewsListParams createParams() {
        return columnParams("classId", "title");
    }
}
