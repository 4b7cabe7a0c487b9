/*
 * Each constant carries a fixed int code, 0 to 5 in declaration order, and getValue and value both
 * return it, so the code can be stored in an int field.
 */
package cn.com.elrotor.mobile.common.router.newslist;

/**
 * 新闻列表的种类（NewsListParams.type / listType）
 */
public enum NewsListType {
    News(0),
    PushList(1),
    NewChannelNews(2),
    ShouChang(3),
    XiangZheng(4),
    XiangxiangLeaderNews(5);

    private final int value;

    NewsListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }
}
