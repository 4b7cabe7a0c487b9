/*
 * Holds one page of a short-video list response. data itself has no default and can be null, while
 * list, cursor and pageCount inside DataBean start empty or "0". pageCount is text and hasMore is
 * an int, so callers must compare each as its own type.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;

/**
 * A page of short videos: the list, the cursor of the first page, the number of pages and whether
 * more follow.
 */
@NotProguard
public class WitnessVideoListBean extends BaseBean {
    public DataBean data;

    public WitnessVideoListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class DataBean {
        public ArrayList<Witness> list = new ArrayList<>();
        public String cursor = "";
        public String pageCount = "0";
        public int hasMore;
    }
}
