package cn.com.elrotor.mobile.common.router.newslist;

/**
 * 按栏目加载新闻列表，结果（列表项的 view model）交给创建时给出的监听者
 */
public interface INewsListModelFactory {
    /**
     * 重新加载第一页
     */
    void refresh();

    /**
     * 加载下一页
     */
    void loadNextPage();
}
